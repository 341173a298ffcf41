/*
 * A protocol-buffer-lite message whose only field, number 1, is a list of strings, plus its
 * builder b_2. The static default f is frozen at class load and seeds every builder and the
 * parser. Builders copy their instance before the first write and then call the private mutators,
 * and each of these mutators changes the list only after Ch has made it modifiable. dynamicMethod
 * is the single entry the GeneratedMessageLite runtime calls to create, freeze, merge and parse
 * instances, and getSerializedSize caches its result in memoizedSerializedSize.
 */
package com.google.firestore.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;

/**
 * Message holding a single repeated string field (field number 1).
 */
public final class y_2 extends
    GeneratedMessageLite<y_2, y_2.b_2> implements
    z_2 {
  /**
   * d always starts as the list from emptyProtobufList(); Ch copies it before the first change, so the starting
   * list is never written through.
   */
  private y_2() {
    d = GeneratedMessageLite.emptyProtobufList();
  }
  /**
   * Field number written by writeTo; combined with wire type 2 it gives tag 10, since (1 << 3) | 2
   * = 10, which is the case MERGE_FROM_STREAM matches.
   */
  public static final int e = 1;
  /**
   * Element list; it may be immutable (the shared empty list, or after MAKE_IMMUTABLE), so each
   * write first goes through Ch or the matching check in MERGE_FROM_STREAM.
   */
  private com.google.protobuf.Internal.ProtobufList<String> d;

  @Override
  public List<String> te() {
    // Returns the internal list itself; the builder's te wraps it in an unmodifiable view instead.
    return d;
  }

  @Override
  public int p5() {
    return d.size();
  }

  @Override
  public String Ic(int index) {
    return d.get(index);
  }

  @Override
  public ByteString Ac(int index) {
    return ByteString.copyFromUtf8(
        d.get(index));
  }

  // Replaces the list with a mutable copy when it is still immutable.
  private void Ch() {
    if (!d.isModifiable()) {
      d =
          GeneratedMessageLite.mutableCopy(d);
    }
  }

  private void Rh(
      int index, String value) {
    // The null check comes before Ch, so a rejected value neither copies nor changes the list.
    if (value == null) {
      throw new NullPointerException();
    }
    Ch();
    d.set(index, value);
  }

  private void zh(
      String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    Ch();
    d.add(value);
  }

  private void yh(
      Iterable<String> values) {
    // Ch runs first so addAll appends into a modifiable list rather than the shared empty or
    // frozen one.
    Ch();
    com.google.protobuf.AbstractMessageLite.addAll(
        values, d);
  }

  private void Bh() {
    // Clears by swapping in a fresh list from emptyProtobufList() rather than emptying the current one in place.
    d = GeneratedMessageLite.emptyProtobufList();
  }

  private void Ah(
      ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    // Bytes that are not valid UTF-8 throw here, before Ch, leaving the list as it was; valid
    // bytes are stored decoded as a String.
    com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
    Ch();
    d.add(value.toStringUtf8());
  }

  @Override
  public void writeTo(CodedOutputStream output) throws IOException {
    // Each element, an empty string included, becomes its own tagged, length-prefixed record, in
    // list order.
    for (int i = 0; i < d.size(); i++) {
      output.writeString(1, d.get(i));
    }
  }

  @Override
  public int getSerializedSize() {
    // -1 marks the size as not yet computed; any other value is the cached result of an earlier
    // call.
    int size = this.memoizedSerializedSize;
    if (size != -1) {
      return size;
    }
    // Example: elements "ab" and "c" need one length byte each plus 2 and 1 data bytes, so
    // dataSize = 3 + 2 = 5, and one tag byte per element gives 5 + 2 = 7.
    int dataSize = 0;
    for (int i = 0; i < d.size(); i++) {
      dataSize += CodedOutputStream.computeStringSizeNoTag(d.get(i));
    }
    // one tag byte per element
    return this.memoizedSerializedSize = 0 + dataSize + te().size() * 1;
  }

  /**
   * Each static parse overload hands f to GeneratedMessageLite as the prototype from which the
   * result is built.
   */
  public static y_2 Ih(
      ByteString data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        f, data);
  }
  public static y_2 Jh(
      ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        f, data, extensionRegistry);
  }
  public static y_2 Oh(byte[] data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        f, data);
  }
  public static y_2 Ph(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        f, data, extensionRegistry);
  }
  public static y_2 Gh(InputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        f, input);
  }
  public static y_2 Hh(
      InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        f, input, extensionRegistry);
  }
  /**
   * The delimited forms read a varint length first and parse only that many bytes, so several
   * messages can share one stream.
   */
  public static y_2 Mh(InputStream input)
      throws IOException {
    return GeneratedMessageLite.parseDelimitedFrom(
        f, input);
  }
  public static y_2 Nh(
      InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseDelimitedFrom(
        f, input, extensionRegistry);
  }
  public static y_2 Kh(
      com.google.protobuf.CodedInputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        f, input);
  }
  public static y_2 Lh(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        f, input, extensionRegistry);
  }

  public static y_2.b_2 Eh() {
    return f.toBuilder();
  }
  /**
   * Starts from f and merges prototype in; for this repeated field the builder ends with
   * prototype's elements.
   */
  public static y_2.b_2 Fh(y_2 prototype) {
    return ((y_2.b_2) f.toBuilder())
        .mergeFrom(prototype);
  }

  public static final class b_2 extends
      GeneratedMessageLite.Builder<
        y_2, y_2.b_2> implements
      z_2 {
    /**
     * The builder begins with f as its instance; copyOnWrite replaces it with a private copy
     * before the first change, so f itself is never modified.
     */
    private b_2() {
      super(y_2.f);
    }

    @Override
    public List<String>
        te() {
      // Read-only view, so edits must go through the builder's mutators and their copyOnWrite
      // calls.
      return Collections.unmodifiableList(
          ((y_2) instance).te());
    }

    @Override
    public int p5() {
      return ((y_2) instance).p5();
    }

    @Override
    public String Ic(int index) {
      return ((y_2) instance).Ic(index);
    }

    @Override
    public ByteString
        Ac(int index) {
      return ((y_2) instance).Ac(index);
    }

    public y_2.b_2 nh(
        int index, String value) {
      // Each mutator calls copyOnWrite() before changing b.
      copyOnWrite();
      ((y_2) instance).Rh(
          index, value);
      return this;
    }

    public y_2.b_2 kh(
        String value) {
      copyOnWrite();
      ((y_2) instance).zh(value);
      return this;
    }

    public y_2.b_2 jh(
        Iterable<String> values) {
      copyOnWrite();
      ((y_2) instance).yh(
          values);
      return this;
    }

    public y_2.b_2 mh() {
      copyOnWrite();
      ((y_2) instance).Bh();
      return this;
    }

    public y_2.b_2 lh(
        ByteString value) {
      copyOnWrite();
      ((y_2) instance).Ah(value);
      return this;
    }
  }

  @Override
  public final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    // Each case returns its result directly except MERGE_FROM_STREAM, which falls into
    // GET_DEFAULT_INSTANCE when its loop ends.
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new y_2();
      }
      case IS_INITIALIZED: {
        return f;
      }
      case MAKE_IMMUTABLE: {
        // Freezes the list, so any later write from Ch or the parser copies it first.
        d.makeImmutable();
        return null;
      }
      case NEW_BUILDER: {
        return new y_2.b_2();
      }
      case VISIT: {
        GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
        y_2 other = (y_2) arg1;
        // The visitor decides how this list and other's combine; the result replaces d.
        d = visitor.visitList(d, other.d);
        GeneratedMessageLite.MergeFromVisitor mergeFromVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
        return this;
      }
      case MERGE_FROM_STREAM: {
        com.google.protobuf.CodedInputStream input =
            (com.google.protobuf.CodedInputStream) arg0;
        com.google.protobuf.ExtensionRegistryLite extensionRegistry =
            (com.google.protobuf.ExtensionRegistryLite) arg1;
        boolean done = false;
        while (!done) {
          try {
            // readTag returns 0 at end of input, which ends the loop through case 0.
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              default: {
                // Unknown fields are read past and dropped; skipField returns false on an
                // end-group tag, which also stops parsing.
                if (!input.skipField(tag)) {
                  done = true;
                }
                break;
              }
              case 10: {
                // Non-UTF-8 data throws InvalidProtocolBufferException; each field-1 record
                // appends one element, so repeated records accumulate in arrival order.
                String s = input.readStringRequireUtf8();
                if (!d.isModifiable()) {
                  d = GeneratedMessageLite.mutableCopy(d);
                }
                d.add(s);
                break;
              }
            }
          } catch (InvalidProtocolBufferException e) {
            // Parse errors leave as RuntimeException carrying this partly filled instance as the
            // unfinished message.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e) {
            throw new RuntimeException(
                new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          }
        }
      }
      case GET_DEFAULT_INSTANCE: {
        return f;
      }
      case GET_PARSER: {
        // Double-checked locking on the class with volatile g builds the parser at most once, even
        // with concurrent callers.
        if (g == null) {
            synchronized (y_2.class) {
              if (g == null) {
                g = new GeneratedMessageLite.DefaultInstanceBasedParser<>(f);
              }
            }
          }
          return g;
      }
    }
    throw new UnsupportedOperationException();
  }


  /**
   * Shared default instance; the static block freezes it before any parse or builder can use it.
   */
  private static final y_2 f = new y_2();
  static {
    f.makeImmutable();
  }

  public static y_2 Dh() {
    return f;
  }

  private static volatile com.google.protobuf.Parser<y_2> g;

  public static com.google.protobuf.Parser<y_2> Qh() {
    return f.getParserForType();
  }
}
