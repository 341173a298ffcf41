/*
 * Holds a protobuf-lite message with two UTF-8 string fields (1 and 3) and one int32 field (2),
 * and converts it to and from the wire format. The nested builder reads through the same getters.
 * Its mutators call copyOnWrite first and then reach the private setters through the static
 * forwarding helpers at the end of the class. One immutable default instance, frozen in the static
 * block, serves as the parse template, the builder seed and the source of reset values. Fields
 * equal to their defaults are left out of both writeTo and getSerializedSize.
 */
package com.google.firestore.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;

/**
 * Message with a string field 1 (the parent), an int32 field 2 and a string field 3.
 */
public final class k0_2 extends GeneratedMessageLite<k0_2, k0_2.b_2> implements l0_2 {
  /**
   * Both strings start non-null, so getters, the isEmpty tests in serialization and the visitor
   * never meet null.
   */
  private k0_2() {
    d = "";
    f = "";
  }
  public static final int g = 1;
  private String d;

  /**
   * @return The value of field 1.
   */
  @Override
  public String getParent() {
    return d;
  }

  /**
   * @return Field 1 as UTF-8 bytes.
   */
  @Override
  public ByteString E() {
    // Encodes the stored String on every call, so each call builds a new ByteString.
    return ByteString.copyFromUtf8(d);
  }

  private void Vh(
      String value) {
    // Null is rejected before the field changes, so field 1 never holds null.
    Objects.requireNonNull(value);

    d = value;
  }

  private void Dh() {

    // Clearing copies field 1 from the shared default instance, so the reset value always matches
    // what that instance holds.
    d = Eh().getParent();
  }

  private void Wh(
      ByteString value) {
    Objects.requireNonNull(value);
    // Bytes that are not valid UTF-8 throw here, before decoding, so the field never holds text
    // decoded from malformed bytes.
    com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);

    d = value.toStringUtf8();
  }

  public static final int h = 2;
  private int e;

  /**
   * @return The value of field 2.
   */
  @Override
  public int n0() {
    return e;
  }

  private void Sh(int value) {

    e = value;
  }

  private void Bh() {

    // Zero is the int32 default, so after clearing, writeTo and getSerializedSize skip field 2.
    e = 0;
  }

  public static final int i = 3;
  private String f;

  /**
   * @return The value of field 3.
   */
  @Override
  public String k0() {
    return f;
  }

  /**
   * @return Field 3 as UTF-8 bytes.
   */
  @Override
  public ByteString H0() {
    return ByteString.copyFromUtf8(f);
  }

  private void Th(
      String value) {
    Objects.requireNonNull(value);

    f = value;
  }

  private void Ch() {

    // Field 3 is reset the same way, from the default instance.
    f = Eh().k0();
  }

  private void Uh(
      ByteString value) {
    Objects.requireNonNull(value);
    com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);

    f = value.toStringUtf8();
  }

  public static k0_2 Jh(
      ByteString data)
      throws InvalidProtocolBufferException {
    // Every parse variant hands the default instance j to GeneratedMessageLite as the template.
    // Variants with a registry pass it through. The two delimited variants first read a varint
    // length prefix and then parse only that many bytes.
    return GeneratedMessageLite.parseFrom(
        j, data);
  }
  public static k0_2 Kh(
      ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        j, data, extensionRegistry);
  }
  public static k0_2 Ph(byte[] data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        j, data);
  }
  public static k0_2 Qh(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        j, data, extensionRegistry);
  }
  public static k0_2 Hh(InputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        j, input);
  }
  public static k0_2 Ih(
      InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        j, input, extensionRegistry);
  }
  public static k0_2 Nh(InputStream input)
      throws IOException {
    return GeneratedMessageLite.parseDelimitedFrom(
        j, input);
  }
  public static k0_2 Oh(
      InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseDelimitedFrom(
        j, input, extensionRegistry);
  }
  public static k0_2 Lh(
      com.google.protobuf.CodedInputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        j, input);
  }
  public static k0_2 Mh(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        j, input, extensionRegistry);
  }

  public static b_2 Fh() {
    return j.toBuilder();
  }
  public static b_2 Gh(k0_2 prototype) {
    // Starts from a copy of the default instance and merges the prototype's non-default fields on
    // top.
    return ((b_2) j.toBuilder())
        .mergeFrom(prototype);
  }

  /**
   * Builder for {@link k0_2}.
   */
  public static final class b_2 extends
      GeneratedMessageLite.Builder<
        k0_2, k0_2.b_2> implements
      l0_2 {
    private b_2() {
      // The builder is seeded with the default instance; copyOnWrite replaces it with a private
      // copy before the first change.
      super(k0_2.sh());
    }


    @Override
    public String getParent() {
      return instance.getParent();
    }

    @Override
    public ByteString
        E() {
      return instance.E();
    }

    public k0_2.b_2 ph(
        String value) {
      // copyOnWrite must run before the helper, or the setter would change the instance the
      // builder was seeded with, which can be the shared default instance.
      copyOnWrite();
      k0_2.th(instance, value);
      return this;
    }

    public k0_2.b_2 lh() {
      copyOnWrite();
      k0_2.uh(instance);
      return this;
    }

    public k0_2.b_2 qh(
        ByteString value) {
      copyOnWrite();
      k0_2.vh(instance, value);
      return this;
    }

    @Override
    public int n0() {
      return instance.n0();
    }

    public k0_2.b_2 mh(int value) {
      copyOnWrite();
      k0_2.wh(instance, value);
      return this;
    }

    public k0_2.b_2 jh() {
      copyOnWrite();
      k0_2.xh(instance);
      return this;
    }

    @Override
    public String k0() {
      return instance.k0();
    }

    @Override
    public ByteString
        H0() {
      return instance.H0();
    }

    public k0_2.b_2 nh(
        String value) {
      copyOnWrite();
      k0_2.yh(instance, value);
      return this;
    }

    public k0_2.b_2 kh() {
      copyOnWrite();
      k0_2.zh(instance);
      return this;
    }

    public k0_2.b_2 oh(
        ByteString value) {
      copyOnWrite();
      k0_2.Ah(instance, value);
      return this;
    }
  }

  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  public final Object dynamicMethod(
      GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    // Cases that break out of the switch fall through to the final return of the default instance.
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new k0_2();
      }
      case IS_INITIALIZED: {
        return j;
      }
      case MAKE_IMMUTABLE: {
        // Strings and an int need no freezing.
        return null;
      }
      case NEW_BUILDER: {
        return new b_2();
      }
      case VISIT: {
        GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
        k0_2 other = (k0_2) arg1;
        // Each field is passed with flags saying whether it is non-default on this message and on
        // the other, so the visitor can choose which value to keep.
        d = visitor.visitString(!d.isEmpty(), d, !other.d.isEmpty(), other.d);
        e = visitor.visitInt(e != 0, e, other.e != 0, other.e);
        f = visitor.visitString(!f.isEmpty(), f, !other.f.isEmpty(), other.f);
        GeneratedMessageLite.MergeFromVisitor mergeVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
        return this;
      }
      case MERGE_FROM_STREAM: {
        com.google.protobuf.CodedInputStream input = (com.google.protobuf.CodedInputStream) arg0;
        com.google.protobuf.ExtensionRegistryLite extensionRegistry = (com.google.protobuf.ExtensionRegistryLite) arg1;
        boolean done = false;
        while (!done) {
          try {
            // readTag returns zero at end of input, which ends the loop. A tag is the field number
            // times 8 plus the wire type: 10 is field 1 length-delimited (1*8+2), 16 is field 2
            // varint (2*8+0) and 26 is field 3 length-delimited (3*8+2).
            int tag = input.readTag();
            if (tag != 0) {
              if (tag == 10) {
                // A repeated occurrence of a field in the input overwrites the earlier value, and
                // invalid UTF-8 fails the parse.
                d = input.readStringRequireUtf8();
                continue;
              }
              if (tag == 16) {
                e = input.readInt32();
                continue;
              }
              if (tag == 26) {
                f = input.readStringRequireUtf8();
                continue;
              }
              // Unknown fields are skipped; skipField returns false on an end-group tag, which
              // also ends the loop.
              if (input.skipField(tag)) {
                continue;
              }
            }
            done = true;
          } catch (InvalidProtocolBufferException e) {
            // Errors leave as unchecked exceptions carrying the partly filled message; a plain
            // IOException is first turned into InvalidProtocolBufferException.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e) {
            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage())
                .setUnfinishedMessage(this));
          }
        }
        break;
      }
      case GET_DEFAULT_INSTANCE: {
        break;
      }
      case GET_PARSER: {
        // Double-checked locking on the volatile k creates the parser once and lets other threads
        // see it fully built.
        if (k == null) {
          synchronized (k0_2.class) {
            if (k == null) {
              k = new GeneratedMessageLite.DefaultInstanceBasedParser<>(j);
            }
          }
        }
        return k;
      }
      default:
        throw new UnsupportedOperationException();
    }
    return j;
  }

  @Override
  public void writeTo(CodedOutputStream output) throws IOException {
    // Each field is written only when non-default, in field-number order; getSerializedSize must
    // test the same conditions or its size would disagree with the bytes written.
    if (!d.isEmpty()) {
      output.writeString(1, getParent());
    }
    if (e != 0) {
      output.writeInt32(2, e);
    }
    if (!f.isEmpty()) {
      output.writeString(3, k0());
    }
  }

  @Override
  public int getSerializedSize() {
    int memoized = this.memoizedSerializedSize;
    // -1 marks a size not yet computed; afterwards the cached value holds only while the fields
    // stay unchanged.
    if (memoized != -1) {
      return memoized;
    }
    int size = 0;
    if (!d.isEmpty()) {
      size += CodedOutputStream.computeStringSize(1, getParent());
    }
    if (e != 0) {
      size += CodedOutputStream.computeInt32Size(2, e);
    }
    if (!f.isEmpty()) {
      size += CodedOutputStream.computeStringSize(3, k0());
    }
    this.memoizedSerializedSize = size;
    return size;
  }


  private static final k0_2 j = new k0_2();
  static {
    j.makeImmutable();
  }

  public static k0_2 Eh() {
    return j;
  }

  private static volatile com.google.protobuf.Parser<k0_2> k;

  public static com.google.protobuf.Parser<k0_2> Rh() {
    // getParserForType dispatches to the GET_PARSER case, so this returns the lazily created k.
    return j.getParserForType();
  }

  public static k0_2 sh() {
    return j;
  }

  /**
   * These helpers only forward to the private mutators and copy nothing, so callers must pass an
   * instance they own, as the builder does after copyOnWrite.
   */
  public static void th(
      k0_2 instance,
      String value) {
  instance.Vh(
      value);
}
public static void uh(k0_2 instance) {
  instance.Dh();
}
public static void vh(
      k0_2 instance,
      ByteString value) {
    instance.Wh(
        value);
  }
public static void wh(
      k0_2 instance,
      int value) {
  instance.Sh(
      value);
}
public static void xh(k0_2 instance) {
  instance.Bh();
}
public static void yh(
      k0_2 instance,
      String value) {
  instance.Th(
      value);
}
public static void zh(k0_2 instance) {
  instance.Ch();
}
public static void Ah(
      k0_2 instance,
      ByteString value) {
    instance.Uh(
        value);
  }
}
