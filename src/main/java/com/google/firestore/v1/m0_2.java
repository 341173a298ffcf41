/*
 * Holds a protocol buffer lite message with a repeated string field (number 1) and a single string
 * field (number 2), along with static parse entry points, a shared immutable default instance and
 * a builder. Parsing and building both start from that default instance. The builder b_2 calls
 * copyOnWrite and then reaches the private mutators through the static helpers th to Ah. Gh copies
 * the list to a mutable form before any change, so the shared empty list and frozen lists are
 * never written. writeTo and getSerializedSize leave f out when it is empty.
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
import java.util.Objects;

public final class m0_2
    extends GeneratedMessageLite<m0_2, m0_2.b_2>
    implements
    n0_2 {
  /**
   * Sets both fields to their defaults: an empty list and the empty string. The static block
   * builds the default instance i with this constructor.
   */
  private m0_2() {
    e = GeneratedMessageLite.emptyProtobufList();
    f = "";
  }

  /**
   * Touched only in VISIT, where it takes the other message's bits during a merge.
   */
  private int d;
  // Field number of e.
  public static final int g = 1;
  /**
   * Starts as the shared empty list, which cannot be modified. Every mutator calls Gh first so
   * that list is never written.
   */
  private com.google.protobuf.Internal.ProtobufList<String> e;

  @Override
  public List<String> B9() {
    return e;
  }

  @Override
  public int na() {
    return e.size();
  }

  @Override
  public String xe(int index) {
    return e.get(index);
  }

  /**
   * Encodes the element as UTF-8 again on each call, rather than returning a stored byte form.
   */
  @Override
  public ByteString i7(int index) {
    return ByteString.copyFromUtf8(e.get(index));
  }

  // Field number of f.
  public static final int h = 2;
  /**
   * The empty string counts as unset, so setting it to "" serializes the same as never setting it.
   */
  private String f;

  @Override
  public String v0() {
    return f;
  }

  @Override
  public ByteString j0() {
    return ByteString.copyFromUtf8(f);
  }

  /**
   * A null value throws NullPointerException before f changes.
   */
  private void Wh(String value) {
    Objects.requireNonNull(value);
    f = value;
  }

  /**
   * Resets f to the default instance's value, which the constructor set to the empty string.
   */
  private void Fh() {
    f = Hh().v0();
  }

  /**
   * checkByteStringIsUtf8 throws on malformed UTF-8, so only valid text reaches f.
   */
  private void Xh(com.google.protobuf.ByteString value) {
    Objects.requireNonNull(value);
    com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
    f = value.toStringUtf8();
  }

  /**
   * Reads the whole stream as one message; Qh and Rh read a length-prefixed message instead.
   */
  public static m0_2 Kh(InputStream input) throws IOException {
    return parseFrom(i, input);
  }

  public static m0_2 Lh(
      InputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return parseFrom(i, input, extensionRegistry);
  }

  /**
   * Built once in the static block and frozen by makeImmutable, so parsers and builders can share
   * it.
   */
  private static final m0_2 i;

  static {
    i = new m0_2();
    i.makeImmutable();
  }

  public static m0_2 Hh() {
    return i;
  }

  /**
   * Returns the same object as Hh.
   */
  public static m0_2 sh() {
    return i;
  }

  /**
   * The index must be in 0 to size minus 1; otherwise the list's set throws.
   */
  private void Vh(
      int index, String value) {
    Objects.requireNonNull(value);
    Gh();
    e.set(index, value);
  }

  private void Ch(
      String value) {
    Objects.requireNonNull(value);
    Gh();
    e.add(value);
  }

  private void Bh(
      Iterable<String> values) {
    // Null checks on the elements are left to AbstractMessageLite.addAll.
    Gh();
    com.google.protobuf.AbstractMessageLite.addAll(values, e);
  }

  private void Eh() {
    // Clearing assigns a fresh list from emptyProtobufList(), the same start state as the constructor, instead of
    // emptying the current list.
    e = emptyProtobufList();
  }

  /**
   * Both checks run before Gh, so invalid input throws without copying or changing the list.
   */
  private void Dh(
      com.google.protobuf.ByteString value) {
    Objects.requireNonNull(value);
    com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
    Gh();
    e.add(value.toStringUtf8());
  }

  // Replaces e with a mutable copy when it cannot be modified.
  private void Gh() {
    // e may be the shared empty list or a list frozen by MAKE_IMMUTABLE. The copy happens only
    // once, and later adds reuse the mutable list.
    if (!e.isModifiable()) {
      e = GeneratedMessageLite.mutableCopy(e);
    }
  }

  /**
   * These helpers change the given message in place with no copy. The builder calls copyOnWrite
   * before using them.
   */
  public static void th(
      m0_2 message, int index, String value) {
    message.Vh(index, value);
  }

  public static void uh(
      m0_2 message, String value) {
    message.Ch(value);
  }

  public static void vh(
      m0_2 message, Iterable values) {
    message.Bh(values);
  }

  public static void wh(
      m0_2 message) {
    message.Eh();
  }

  public static void xh(
      m0_2 message,
      com.google.protobuf.ByteString value) {
    message.Dh(value);
  }

  public static void yh(
      m0_2 message, String value) {
    message.Wh(value);
  }

  public static void zh(
      m0_2 message) {
    message.Fh();
  }

  public static void Ah(
      m0_2 message,
      com.google.protobuf.ByteString value) {
    message.Xh(value);
  }

  /**
   * Parses a complete message from the bytes, throwing InvalidProtocolBufferException on malformed
   * input.
   */
  public static m0_2 Sh(byte[] data)
      throws InvalidProtocolBufferException {
    return parseFrom(i, data);
  }

  public static m0_2 Th(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseFrom(i, data, extensionRegistry);
  }

  public static m0_2 Mh(
      ByteString data)
      throws InvalidProtocolBufferException {
    return parseFrom(i, data);
  }

  public static m0_2 Nh(
      ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseFrom(i, data, extensionRegistry);
  }

  public static m0_2 Oh(
      com.google.protobuf.CodedInputStream input)
      throws IOException {
    return parseFrom(i, input);
  }

  public static m0_2 Ph(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return parseFrom(i, input, extensionRegistry);
  }

  /**
   * Reads a varint length prefix first, so several messages can follow each other in one stream;
   * it returns null if the stream is already at its end.
   */
  public static m0_2 Rh(InputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return parseDelimitedFrom(i, input, extensionRegistry);
  }

  public static m0_2 Qh(InputStream input)
      throws IOException {
    return parseDelimitedFrom(i, input);
  }

  public static b_2 Ih() {
    return i.toBuilder();
  }

  /**
   * Seeds the builder from the default instance, then merges in the prototype's fields.
   */
  public static b_2 Jh(m0_2 prototype) {
    return i.toBuilder().mergeFrom(prototype);
  }

  public static com.google.protobuf.Parser<m0_2> Uh() {
    return i.getParserForType();
  }

  @Override
  public final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      // Supplies the fresh object that parsing and copyOnWrite fill in.
      case NEW_MUTABLE_INSTANCE: {
        return new m0_2();
      }
      case IS_INITIALIZED: {
        return i;
      }
      // Only the list needs freezing, because String values are already immutable.
      case MAKE_IMMUTABLE: {
        e.makeImmutable();
        return null;
      }
      case NEW_BUILDER: {
        return new b_2();
      }
      case VISIT: {
        Visitor visitor = (Visitor) arg0;
        m0_2 other = (m0_2) arg1;
        // For a merge, visitList appends the other list's elements, and visitString takes other.f
        // only when it is non-empty. For example, f "a" merged with other f "" stays "a".
        e = visitor.visitList(e, other.e);
        f = visitor.visitString(
            !f.isEmpty(),
            f,
            !other.f.isEmpty(),
            other.f);
        // d from other is OR-ed in only for the visitor MergeFromVisitor.INSTANCE.
        if (visitor == MergeFromVisitor.INSTANCE) {
          d |= other.d;
        }
        return this;
      }
      case MERGE_FROM_STREAM: {
        com.google.protobuf.CodedInputStream input =
            (com.google.protobuf.CodedInputStream) arg0;
        com.google.protobuf.ExtensionRegistryLite extensionRegistry =
            (com.google.protobuf.ExtensionRegistryLite) arg1;
        try {
          boolean done = false;
          while (!done) {
            // readTag returns 0 at the end of input, which ends the loop.
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              default: {
                // Unknown fields are skipped; skipField returns false on an end-group tag, which
                // stops parsing.
                if (!input.skipField(tag)) {
                  done = true;
                }
                break;
              }
              // Tag 10 is field 1 with wire type 2 ((1<<3)|2), and tag 18 is field 2 ((2<<3)|2).
              // Each tag 10 appends one element. A repeated tag 18 overwrites f, so the last value
              // wins.
              case 10: {
                String s = input.readStringRequireUtf8();
                if (!e.isModifiable()) {
                  e = GeneratedMessageLite.mutableCopy(e);
                }
                e.add(s);
                break;
              }
              case 18: {
                String s = input.readStringRequireUtf8();
                f = s;
                break;
              }
            }
          }
        } catch (InvalidProtocolBufferException e) {
          // Attaches the partly parsed message to the exception and wraps it unchecked.
          throw new RuntimeException(e.setUnfinishedMessage(this));
        } catch (IOException e) {
          throw new RuntimeException(
              new InvalidProtocolBufferException(
                  e.getMessage()).setUnfinishedMessage(this));
        }
        // falls through to return the default instance
      }
      case GET_DEFAULT_INSTANCE: {
        return i;
      }
      case GET_PARSER: {
        // Double-checked lazy creation: the volatile field j is read again under the class lock,
        // so only one parser is stored.
        com.google.protobuf.Parser<m0_2> parser = j;
        if (parser == null) {
          synchronized (m0_2.class) {
            parser = j;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<m0_2>(i);
              j = parser;
            }
          }
        }
        return parser;
      }
    }
    throw new UnsupportedOperationException();
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // Writes every element with tag 1 in list order, including empty strings. f is written only
    // when it is non-empty.
    for (int i = 0; i < e.size(); i++) {
      output.writeString(1, e.get(i));
    }
    if (!f.isEmpty()) {
      output.writeString(2, v0());
    }
  }

  @Override
  public int getSerializedSize() {
    // A value of -1 means the size has not been computed yet. Once computed, the size is cached
    // and returned without recounting.
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    {
      int dataSize = 0;
      for (int i = 0; i < e.size(); i++) {
        dataSize += CodedOutputStream
            .computeStringSizeNoTag(e.get(i));
      }
      size += dataSize;
      // Adds one tag byte per element, since tag 10 fits in one varint byte. For example, e =
      // ["ab"] gives 3 data bytes (1 length byte + 2) plus 1 tag byte, so 4.
      size += 1 * B9().size();
    }
    if (!f.isEmpty()) {
      size += CodedOutputStream
          .computeStringSize(2, v0());
    }
    memoizedSerializedSize = size;
    return size;
  }

  /**
   * Builder whose instance starts as the default instance. copyOnWrite replaces it with a private
   * copy before the first change, so the default is never modified.
   */
  public static final class b_2 extends
      com.google.protobuf.GeneratedMessageLite.Builder<m0_2, m0_2.b_2> implements
      com.google.firestore.v1.n0_2 {
    private b_2() {
      super(m0_2.sh());
    }

    @Override
    public List<String> B9() {
      // Wrapped as unmodifiable so callers cannot change the list without going through
      // copyOnWrite.
      return Collections.unmodifiableList(
          ((m0_2) instance).B9());
    }

    @Override
    public int na() {
      return ((m0_2) instance).na();
    }

    @Override
    public String xe(int index) {
      return ((m0_2) instance).xe(index);
    }

    @Override
    public com.google.protobuf.ByteString i7(
        int index) {
      return ((m0_2) instance).i7(index);
    }

    public m0_2.b_2 oh(
        int index, String value) {
      // Each setter calls copyOnWrite() before forwarding to the static helper on b.
      copyOnWrite();
      m0_2.th(instance, index, value);
      return this;
    }

    public m0_2.b_2 kh(
        String value) {
      copyOnWrite();
      m0_2.uh(instance, value);
      return this;
    }

    public m0_2.b_2 jh(
        Iterable<String> values) {
      copyOnWrite();
      m0_2.vh(instance, values);
      return this;
    }

    public m0_2.b_2 mh() {
      copyOnWrite();
      m0_2.wh(instance);
      return this;
    }

    public m0_2.b_2 lh(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      m0_2.xh(instance, value);
      return this;
    }

    @Override
    public String v0() {
      return ((m0_2) instance).v0();
    }

    @Override
    public com.google.protobuf.ByteString j0() {
      return ((m0_2) instance).j0();
    }

    public m0_2.b_2 ph(
        String value) {
      copyOnWrite();
      m0_2.yh(instance, value);
      return this;
    }

    /**
     * Resets f to the default empty string.
     */
    public m0_2.b_2 nh() {
      copyOnWrite();
      m0_2.zh(instance);
      return this;
    }

    public m0_2.b_2 qh(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      m0_2.Ah(instance, value);
      return this;
    }
  }

  /**
   * Filled lazily by GET_PARSER; it is volatile so the double-checked read sees a fully built
   * parser.
   */
  private static volatile com.google.protobuf.Parser<m0_2> j;
}
