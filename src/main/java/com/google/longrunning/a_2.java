/*
 * A protocol-buffer-lite message with one string field, number 1, and its builder b_2. An empty
 * string counts as unset: writeTo skips it, getSerializedSize counts it as zero bytes, and VISIT
 * passes non-emptiness as the presence flags. The frozen static default f seeds every builder and
 * the parser, and builders copy their instance before calling the private setters. dynamicMethod
 * is the one entry the GeneratedMessageLite runtime uses to create, merge and parse instances.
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
public final class a_2 extends
    GeneratedMessageLite<
        a_2, a_2.b_2> implements
    com.google.longrunning.b_2 {
  private a_2() {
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

    // xh() returns f, whose name stays the constructor's empty string because builders copy before
    // writing, so this sets d to "".
    d = xh().getName();
  }

  private void Mh(
      ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    // Invalid UTF-8 throws here before d is assigned, so a failed call leaves the name unchanged.
    com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
    d = value.toStringUtf8();
  }

  @Override
  public void writeTo(CodedOutputStream output) throws IOException {
    // An empty name writes nothing, so the default instance serializes to zero bytes.
    if (!d.isEmpty()) {
      output.writeString(1, getName());
    }
  }

  @Override
  public int getSerializedSize() {
    // -1 means not yet computed; any other value is returned from the cache.
    int size = this.memoizedSerializedSize;
    if (size != -1) {
      return size;
    }
    size = 0;
    if (!d.isEmpty()) {
      // computeStringSize counts tag, length prefix and UTF-8 bytes: a 5-character ASCII name
      // gives 1 + 1 + 5 = 7.
      size = 0 + CodedOutputStream.computeStringSize(1, getName());
    }
    this.memoizedSerializedSize = size;
    return size;
  }

  public static a_2 Ch(
      ByteString data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        f, data);
  }
  public static a_2 Dh(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        f, data, extensionRegistry);
  }
  public static a_2 Ih(byte[] data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        f, data);
  }
  public static a_2 Jh(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        f, data, extensionRegistry);
  }
  public static a_2 Ah(InputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        f, input);
  }
  public static a_2 Bh(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        f, input, extensionRegistry);
  }
  /**
   * Delimited forms read a varint length prefix first and parse only that many bytes.
   */
  public static a_2 Gh(InputStream input)
      throws IOException {
    return GeneratedMessageLite.parseDelimitedFrom(
        f, input);
  }
  public static a_2 Hh(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseDelimitedFrom(
        f, input, extensionRegistry);
  }
  public static a_2 Eh(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        f, input);
  }
  public static a_2 Fh(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        f, input, extensionRegistry);
  }

  public static a_2.b_2 yh() {
    return f.toBuilder();
  }
  /**
   * Starts from f and merges prototype in; a non-empty prototype name replaces the builder's.
   */
  public static a_2.b_2 zh(a_2 prototype) {
    return ((a_2.b_2) f.toBuilder())
        .mergeFrom(prototype);
  }

  public static final class b_2 extends
      GeneratedMessageLite.Builder<
        a_2, a_2.b_2> implements
      com.google.longrunning.b_2 {
    /**
     * Starts with f as its instance; copyOnWrite swaps in a copy before the first change, so f is
     * never written.
     */
    private b_2() {
      super(a_2.f);
    }

    @Override
    public String getName() {
      return ((a_2) instance).getName();
    }

    @Override
    public ByteString
        a() {
      return ((a_2) instance).a();
    }

    public a_2.b_2 kh(
        String value) {
      copyOnWrite();
      ((a_2) instance).Lh(value);
      return this;
    }

    public a_2.b_2 jh() {
      copyOnWrite();
      ((a_2) instance).wh();
      return this;
    }

    public a_2.b_2 lh(
        ByteString value) {
      copyOnWrite();
      ((a_2) instance).Mh(value);
      return this;
    }
  }

  @Override
  public final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new a_2();
      }
      case IS_INITIALIZED: {
        return f;
      }
      case MAKE_IMMUTABLE: {
        // Nothing to freeze: the only field is an immutable String.
        return null;
      }
      case NEW_BUILDER: {
        return new a_2.b_2();
      }
      case VISIT: {
        GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
        a_2 other = (a_2) arg1;
        // Presence for each side is whether its string is non-empty; the visitor picks the
        // resulting d.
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
            // readTag returns 0 at end of input; unknown tags are skipped and dropped, and
            // skipField returning false ends the loop.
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
                // Tag 10 is field 1 with wire type 2 ((1 << 3) | 2); invalid UTF-8 throws, and if
                // the field appears more than once the last value wins because each overwrites d.
                String s = input.readStringRequireUtf8();

                d = s;
                break;
              }
            }
          } catch (InvalidProtocolBufferException e) {
            // Parse failures leave as RuntimeException carrying this partly filled instance; other
            // I/O errors first become InvalidProtocolBufferException.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e) {
            throw new RuntimeException(
                new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          }
        }
      }
      // MERGE_FROM_STREAM has no return of its own, so after its loop control falls into this case
      // and returns f.
      case GET_DEFAULT_INSTANCE: {
        return f;
      }
      case GET_PARSER: {
        // Double-checked locking with volatile g creates the parser at most once.
        if (g == null) {
            synchronized (a_2.class) {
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
   * Default instance, frozen by the static block at class load.
   */
  private static final a_2 f = new a_2();
  static {
    f.makeImmutable();
  }

  public static a_2 xh() {
    return f;
  }

  private static volatile Parser<a_2> g;

  public static Parser<a_2> Kh() {
    return f.getParserForType();
  }
}
