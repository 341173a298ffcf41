/*
 * A protocol-buffer-lite message holding one string field, number 1, together with its builder
 * b_2. The empty string stands for an unset name: it is not written, adds nothing to the size, and
 * counts as absent when VISIT merges. The static default f is frozen at class load and is the
 * starting point for builders and the parser. Builders copy their instance on the first change and
 * then use the private setters, while dynamicMethod answers the GeneratedMessageLite runtime's
 * create, merge and parse requests.
 */
package com.google.longrunning;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.Parser;
import com.google.protobuf.CodedInputStream;

import java.io.IOException;
import java.io.InputStream;

/**
 * Message with a single string field (field number 1).
 */
public final class c_2 extends
    GeneratedMessageLite<
        c_2, c_2.b_2> implements
    com.google.longrunning.d_2 {
  private c_2() {
    // Empty is the unset state, which writeTo omits.
    d = "";
  }
  public static final int e = 1;
  private String d;

  @Override
  public String getName() {
    return d;
  }

  @Override
  public ByteString
      a() {
    return ByteString.copyFromUtf8(d);
  }

  private void Lh(
      String value) {
    if (value == null) {
    throw new NullPointerException();
  }

    d = value;
  }

  // Resets the name to the default instance's value.
  private void wh() {

    // f is built by the constructor and never written through a builder, so its name is "" and
    // this clears d.
    d = xh().getName();
  }

  private void Mh(
      ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    // The UTF-8 check runs before assignment, so bad bytes throw and leave d as it was.
    com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
    d = value.toStringUtf8();
  }

  @Override
  public void writeTo(CodedOutputStream output) throws IOException {
    // Skipping the empty name makes a default instance encode to no bytes at all.
    if (!d.isEmpty()) {
      output.writeString(1, getName());
    }
  }

  @Override
  public int getSerializedSize() {
    // A stored -1 means the size has not been computed yet; otherwise the cached value is reused.
    int size = memoizedSerializedSize;
    if (size != -1) {
      return size;
    }
    size = 0;
    if (!d.isEmpty()) {
      // The size covers tag, length and data: a 3-character ASCII name gives 1 + 1 + 3 = 5 bytes.
      size = 0 + CodedOutputStream.computeStringSize(1, getName());
    }
    memoizedSerializedSize = size;
    return size;
  }

  /**
   * The static parse overloads all pass f to GeneratedMessageLite as the prototype for the result.
   */
  public static c_2 Ch(
      ByteString data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        f, data);
  }
  public static c_2 Dh(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        f, data, extensionRegistry);
  }
  public static c_2 Ih(byte[] data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        f, data);
  }
  public static c_2 Jh(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        f, data, extensionRegistry);
  }
  public static c_2 Ah(InputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        f, input);
  }
  public static c_2 Bh(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        f, input, extensionRegistry);
  }
  /**
   * These read a varint length prefix and parse just that many bytes from the stream.
   */
  public static c_2 Gh(InputStream input)
      throws IOException {
    return GeneratedMessageLite.parseDelimitedFrom(
        f, input);
  }
  public static c_2 Hh(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseDelimitedFrom(
        f, input, extensionRegistry);
  }
  public static c_2 Eh(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        f, input);
  }
  public static c_2 Fh(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        f, input, extensionRegistry);
  }

  public static c_2.b_2 yh() {
    return f.toBuilder();
  }
  /**
   * Begins from f and merges prototype; only a non-empty prototype name replaces the builder's
   * value.
   */
  public static c_2.b_2 zh(c_2 prototype) {
    return ((c_2.b_2) f.toBuilder())
        .mergeFrom(prototype);
  }

  public static final class b_2 extends
      GeneratedMessageLite.Builder<
        c_2, c_2.b_2> implements
      com.google.longrunning.d_2 {
    /**
     * f is the first instance; copyOnWrite copies it before any change so the default stays
     * untouched.
     */
    private b_2() {
      super(c_2.f);
    }

    @Override
    public String getName() {
      return ((c_2) instance).getName();
    }

    @Override
    public ByteString
        a() {
      return ((c_2) instance).a();
    }

    public c_2.b_2 kh(
        String value) {
      copyOnWrite();
      ((c_2) instance).Lh(value);
      return this;
    }

    public c_2.b_2 jh() {
      copyOnWrite();
      ((c_2) instance).wh();
      return this;
    }

    public c_2.b_2 lh(
        ByteString value) {
      copyOnWrite();
      ((c_2) instance).Mh(value);
      return this;
    }
  }

  @Override
  public final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new c_2();
      }
      case IS_INITIALIZED: {
        return f;
      }
      case MAKE_IMMUTABLE: {
        // The single String field is already immutable, so there is nothing to freeze.
        return null;
      }
      case NEW_BUILDER: {
        return new c_2.b_2();
      }
      case VISIT: {
        GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
        c_2 other = (c_2) arg1;
        // Each side's presence flag is whether its name is non-empty; the visitor's choice becomes
        // d.
        d = visitor.visitString(
            !d.isEmpty(), d,
            !other.d.isEmpty(), other.d);
        GeneratedMessageLite.MergeFromVisitor mergeFromVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
        return this;
      }
      case MERGE_FROM_STREAM: {
        CodedInputStream input =
            (CodedInputStream) arg0;
        ExtensionRegistryLite extensionRegistry =
            (ExtensionRegistryLite) arg1;
        boolean done = false;
        while (!done) {
          try {
            // A tag of 0 marks end of input; unknown fields are skipped and discarded, and a false
            // skipField result ends the loop.
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              default: {
                if (!input.skipField(tag)) {
                  done = true;
                }
                break;
              }
              case 10: {
                // Tag 10 is (1 << 3) | 2, field 1 as length-delimited; non-UTF-8 data throws, and
                // a later occurrence overwrites an earlier one.
                String s = input.readStringRequireUtf8();

                d = s;
                break;
              }
            }
          } catch (InvalidProtocolBufferException e) {
            // Errors leave wrapped in RuntimeException with this partial instance attached as the
            // unfinished message.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e) {
            throw new RuntimeException(
                new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          }
        }
      }
      // After the parse loop ends, MERGE_FROM_STREAM falls through to here and returns f.
      case GET_DEFAULT_INSTANCE: {
        return f;
      }
      case GET_PARSER: {
        // volatile g with double-checked locking means the parser is built only once.
        if (g == null) {
            synchronized (c_2.class) {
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
   * Shared default, frozen in the static block before use.
   */
  private static final c_2 f = new c_2();
  static {
    f.makeImmutable();
  }

  public static c_2 xh() {
    return f;
  }

  private static volatile Parser<c_2> g;

  public static Parser<c_2> Kh() {
    return f.getParserForType();
  }
}
