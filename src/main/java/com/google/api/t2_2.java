/*
 * Holds an immutable protobuf-lite message with three string fields, numbered 1, 2 and 3. Callers
 * read the fields through getters and change them only through the nested Builder, whose mutators
 * copy the working instance before calling the private setters. Serialization writes only
 * non-empty fields, and getSerializedSize caches its total. Every parse overload goes through
 * GeneratedMessageLite, which calls dynamicMethod to make a mutable instance and fill it from the
 * stream by tag. The shared DEFAULT_INSTANCE is frozen at class load and seeds builders, clears
 * and the lazily built parser.
 */
package com.google.api;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;

import java.io.IOException;

public final class t2_2 extends
    com.google.protobuf.GeneratedMessageLite<
        t2_2, t2_2.Builder> implements
    u2_2 {
  /**
   * Each string field starts empty rather than null, because writeTo, getSerializedSize and the
   * visitor call isEmpty on these fields with no null check.
   */
  private t2_2() {
    name_ = "";
    e = "";
    f = "";
  }
  public static final int NAME_FIELD_NUMBER = 1;
  private String name_;
  @java.lang.Override
  public String getName() {
    return name_;
  }
  @java.lang.Override
  public com.google.protobuf.ByteString
      a() {
    // Builds a new ByteString from the stored string on each call, so repeated calls repeat the
    // UTF-8 encoding.
    return com.google.protobuf.ByteString.copyFromUtf8(name_);
  }
  private void setName(
      String value) {
    // Null is rejected so that the non-null rule set by the constructor holds. The builder reaches
    // this setter only after copyOnWrite.
    if (value == null) {
    throw new NullPointerException();
  }
  
    name_ = value;
  }
  private void clearName() {
    
    // Resets the field to the frozen default's value, the empty string set in the constructor, so
    // writeTo skips the field afterward.
    name_ = getDefaultInstance().getName();
  }
  private void setNameBytes(
      com.google.protobuf.ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    // Throws on bytes that are not valid UTF-8, so malformed input is rejected rather than decoded
    // with replacement characters.
    checkByteStringIsUtf8(value);
    name_ = value.toStringUtf8();
    
  }

  public static final int h = 2;
  private String e;
  @java.lang.Override
  public String ie() {
    return e;
  }
  @java.lang.Override
  public com.google.protobuf.ByteString
      rf() {
    return com.google.protobuf.ByteString.copyFromUtf8(e);
  }
  /**
   * Applies to field 2 the same null rule and builder-only access as setName. Ch and Uh mirror
   * clearName and setNameBytes.
   */
  private void Th(
      String value) {
    if (value == null) {
    throw new NullPointerException();
  }
  
    e = value;
  }
  private void Ch() {
    
    e = getDefaultInstance().ie();
  }
  private void Uh(
      com.google.protobuf.ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    checkByteStringIsUtf8(value);
    e = value.toStringUtf8();
    
  }

  public static final int i = 3;
  private String f;
  @java.lang.Override
  public String R6() {
    return f;
  }
  @java.lang.Override
  public com.google.protobuf.ByteString
      k7() {
    return com.google.protobuf.ByteString.copyFromUtf8(f);
  }
  /**
   * Field 3 counterparts of the field 1 setters: Xh sets the value, Eh clears it, and Yh sets it
   * from UTF-8-checked bytes.
   */
  private void Xh(
      String value) {
    if (value == null) {
    throw new NullPointerException();
  }
  
    f = value;
  }
  private void Eh() {
    
    f = getDefaultInstance().R6();
  }
  private void Yh(
      com.google.protobuf.ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    checkByteStringIsUtf8(value);
    f = value.toStringUtf8();
    
  }

  @java.lang.Override
  public void writeTo(CodedOutputStream output) throws IOException {
    // Fields are written in ascending number order and empty strings are left out, so a message
    // whose fields are all empty serializes to zero bytes.
    if (!name_.isEmpty()) {
      output.writeString(1, getName());
    }
    if (!e.isEmpty()) {
      output.writeString(2, ie());
    }
    if (!f.isEmpty()) {
      output.writeString(3, R6());
    }
  }

  @java.lang.Override
  public int getSerializedSize() {
    // c caches the serialized size; -1 means not computed yet
    int size = memoizedSerializedSize;
    if (size != -1) {
      return size;
    }
    size = 0;
    if (!name_.isEmpty()) {
      // computeStringSize counts the tag, the length varint and the UTF-8 bytes. For field 1
      // holding "ab", that is 1 + 1 + 2 = 4.
      size += CodedOutputStream.computeStringSize(1, getName());
    }
    if (!e.isEmpty()) {
      size += CodedOutputStream.computeStringSize(2, ie());
    }
    if (!f.isEmpty()) {
      size += CodedOutputStream.computeStringSize(3, R6());
    }
    // Stored so the next call returns at the early check above.
    memoizedSerializedSize = size;
    return size;
  }

  public static t2_2 parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static t2_2 parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static t2_2 parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static t2_2 parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  /**
   * Reads a varint length prefix first and parses only that many bytes, so several messages can be
   * read in turn from one stream. Ph does the same with an extension registry.
   */
  public static t2_2 Oh(
      java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(
        DEFAULT_INSTANCE, input);
  }
  public static t2_2 Ph(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  /**
   * Unlike Oh, this reads the stream to its end as one message. Jh does the same with a registry.
   */
  public static t2_2 Ih(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static t2_2 Jh(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static t2_2 parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static t2_2 parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    // Builders start from the default instance. The cast is needed because toBuilder returns the
    // generic builder type.
    return (Builder) DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(t2_2 prototype) {
    // Merges the non-empty fields of prototype onto the all-empty default, which gives a builder
    // whose fields equal prototype's.
    return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }

  /**
   * Wraps a working instance: reads pass straight through to it, and each setter copies it first,
   * so a message that was already built is left unchanged.
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        t2_2, Builder> implements
      u2_2 {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    @java.lang.Override
    public String getName() {
      return instance.getName();
    }
    @java.lang.Override
    public com.google.protobuf.ByteString
        a() {
      return instance.a();
    }
    public Builder setName(
        String value) {
      // Every mutator calls copyOnWrite() before writing to instance, and added mutators should keep that order.
      copyOnWrite();
      ((t2_2) instance).setName(value);
      return this;
    }
    public Builder clearName() {
      copyOnWrite();
      ((t2_2) instance).clearName();
      return this;
    }
    public Builder setNameBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      ((t2_2) instance).setNameBytes(value);
      return this;
    }

    @java.lang.Override
    public String ie() {
      return instance.ie();
    }
    @java.lang.Override
    public com.google.protobuf.ByteString
        rf() {
      return instance.rf();
    }
    public Builder mh(String value) {
      copyOnWrite();
      ((t2_2) instance).Th(value);
      return this;
    }
    public Builder jh() {
      copyOnWrite();
      ((t2_2) instance).Ch();
      return this;
    }
    public Builder nh(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      ((t2_2) instance).Uh(value);
      return this;
    }

    @java.lang.Override
    public String R6() {
      return instance.R6();
    }
    @java.lang.Override
    public com.google.protobuf.ByteString
        k7() {
      return instance.k7();
    }
    public Builder qh(String value) {
      copyOnWrite();
      ((t2_2) instance).Xh(value);
      return this;
    }
    public Builder lh() {
      copyOnWrite();
      ((t2_2) instance).Eh();
      return this;
    }
    public Builder rh(
        ByteString value) {
      copyOnWrite();
      ((t2_2) instance).Yh(value);
      return this;
    }

  }
  @java.lang.Override
  @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
  public final Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    // Single entry point the lite runtime calls for creation, merging, parsing and parser lookup.
    // Any case not listed ends at the exception at the bottom.
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new t2_2();
      }
      case IS_INITIALIZED: {
        // The runtime treats a non-null result as initialized, and this message declares no
        // required fields to check.
        return DEFAULT_INSTANCE;
      }
      case MAKE_IMMUTABLE: {
        return null;
      }
      case NEW_BUILDER: {
        return new Builder(); 
      }
      case VISIT: {
        com.google.protobuf.GeneratedMessageLite.Visitor visitor = 
            (com.google.protobuf.GeneratedMessageLite.Visitor) arg0;
        t2_2 other = (t2_2) arg1;
        // Each field counts as present only when non-empty, so the visitor treats empty strings as
        // unset. A merge keeps this value unless other's value is non-empty.
        name_ = visitor.visitString(!name_.isEmpty(), name_,
            !other.name_.isEmpty(), other.name_);
        e = visitor.visitString(
            !e.isEmpty(), e,
            !other.e.isEmpty(), other.e);
        f = visitor.visitString(!f.isEmpty(), f,
            !other.f.isEmpty(), other.f);
        if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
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
            // A tag is the field number shifted left three bits, plus the wire type. Tags 10, 18
            // and 26 are fields 1, 2 and 3 with wire type 2, length-delimited; for example, 1 << 3
            // | 2 = 10.
            int tag = input.readTag();
            switch (tag) {
              // A tag of zero means the input has ended.
              case 0:
                done = true;
                break;
              default: {
                // Unknown tags are skipped. skipField returns false on an end-group tag, which
                // also ends this message.
                if (!input.skipField(tag)) {
                  done = true;
                }
                break;
              }
              case 10: {
                // A later occurrence of the same field overwrites the earlier value. Invalid UTF-8
                // throws, and the catch below handles it.
                String s = input.readStringRequireUtf8();

                name_ = s;
                break;
              }
              case 18: {
                String s = input.readStringRequireUtf8();

                e = s;
                break;
              }
              case 26: {
                String s = input.readStringRequireUtf8();

                f = s;
                break;
              }
            }
          }
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          // Wrapped in an unchecked exception because dynamicMethod declares no checked
          // exceptions. The partly filled message travels with the exception.
          throw new RuntimeException(e.setUnfinishedMessage(this));
        } catch (java.io.IOException e) {
          // Plain I/O failures are turned into the protobuf exception type first, so callers see a
          // single kind of exception.
          throw new RuntimeException(
              new com.google.protobuf.InvalidProtocolBufferException(
                  e.getMessage()).setUnfinishedMessage(this));
        } finally {
        }
        // falls through to return the default instance
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<t2_2> parser = PARSER;
        // Double-checked locking: the volatile read skips the lock once the parser is set, and the
        // second read under the lock stops two threads from each building a parser.
        if (parser == null) {
          synchronized (t2_2.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<t2_2>(
                      DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
    }
    }
    throw new UnsupportedOperationException();
  }


  private static final t2_2 DEFAULT_INSTANCE;
  static {
    // Created and frozen once at class load. Builders, clears and parses all start from this
    // instance, so it must not change afterward.
    t2_2 defaultInstance = new t2_2();
    DEFAULT_INSTANCE = defaultInstance;
    defaultInstance.makeImmutable();
  }

  public static t2_2 getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<t2_2> PARSER;

  public static com.google.protobuf.Parser<t2_2> parser() {
    // Goes through GET_PARSER in dynamicMethod, which creates the shared parser on first use.
    return DEFAULT_INSTANCE.getParserForType();
  }
}
