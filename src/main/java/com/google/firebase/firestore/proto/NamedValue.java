/*
 * Holds a name string and an optional Timestamp as an immutable protobuf-lite message with a
 * copy-on-write Builder, read through the static parse overloads. Decoding runs through the
 * MERGE_FROM_STREAM case of dynamicMethod, which fills name_ from tag 10 and value_ from tag 18.
 * writeTo and getSerializedSize apply the same presence tests, and the private setters are called
 * by Builder after copyOnWrite.
 */
package com.google.firebase.firestore.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Timestamp;

import java.io.IOException;

/**
 * Message with a string name (field 1) and a Timestamp value (field 2). name_ starts as "" and is never
 * null, so isEmpty() is the presence test in writeTo, getSerializedSize() and VISIT.
 */
public final class NamedValue extends
    com.google.protobuf.GeneratedMessageLite<
        NamedValue, NamedValue.Builder> implements
    NamedValueOrBuilder {
  private NamedValue() {
    name_ = "";
  }
  public static final int NAME_FIELD_NUMBER = 1;
  private java.lang.String name_;
  /**
   * <code>string name = 1;</code>
   * @return The name.
   */
  @java.lang.Override
  public java.lang.String getName() {
    return name_;
  }
  /**
   * <code>string name = 1;</code>
   * @return The bytes for name.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getNameBytes() {
    // Encodes name_ to UTF-8 again on every call, so each call builds a new ByteString.
    return com.google.protobuf.ByteString.copyFromUtf8(name_);
  }
  /**
   * <code>string name = 1;</code>
   * @param value The name to set.
   */
  private void setName(
      java.lang.String value) {
    // getClass() throws NullPointerException for null, which keeps name_ non-null.
    value.getClass();
  
    name_ = value;
  }
  /**
   * <code>string name = 1;</code>
   */
  private void clearName() {
    
    // Resets to the default instance's name, the empty string, which writeTo then leaves out.
    name_ = getDefaultInstance().getName();
  }
  /**
   * <code>string name = 1;</code>
   * @param value The bytes for name to set.
   */
  private void setNameBytes(
      com.google.protobuf.ByteString value) {
    value.getClass();
    // Throws if the bytes are not valid UTF-8, before name_ is assigned, so bad input leaves the
    // old name in place.
    com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
    name_ = value.toStringUtf8();
    
  }

  public static final int VALUE_FIELD_NUMBER = 2;
  /**
   * null means unset, which is what hasValue tests; writeTo emits field 2 whenever this is
   * non-null.
   */
  private Timestamp value_;
  @java.lang.Override
  public boolean hasValue() {
    return value_ != null;
  }
  @java.lang.Override
  public Timestamp getValue() {
    return value_ == null ? Timestamp.getDefaultInstance() : value_;
  }
  private void setValue(Timestamp value) {
    // getClass() throws NullPointerException for null, so this setter cannot store null;
    // clearValue is the way to unset the field.
    value.getClass();
    value_ = value;
    
  }
  private void setValue(
      Timestamp.Builder builderForValue) {
    value_ = builderForValue.build();
    
  }
  // Merges into the current value unless it is unset or still the default instance.
  private void mergeValue(Timestamp value) {
  // The test uses reference identity against Timestamp.getDefaultInstance(), so an equal but distinct instance still
  // takes the merge path.
  if (value_ != null &&
        value_ != Timestamp.getDefaultInstance()) {
      // Example: a current value of seconds=3, nanos=0 merged with nanos=9 gives seconds=3,
      // nanos=9, because only the non-default scalars of value are copied over.
      value_ =
        Timestamp.newBuilder(value_).mergeFrom(value).buildPartial();
    } else {
      // When value_ is unset or still the default instance, value replaces it without a merge.
      value_ = value;
    }
    
  }
  /**
   * Back to null, so hasValue returns false and field 2 is not written.
   */
  private void clearValue() {  value_ = null;
    
  }

  /**
   * Each overload passes DEFAULT_INSTANCE to GeneratedMessageLite as the template for the type to
   * build; the variants that take a registry forward it to the nested Timestamp read.
   */
  public static NamedValue parseFrom(com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static NamedValue parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static NamedValue parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static NamedValue parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static NamedValue parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static NamedValue parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  /**
   * Expects a varint length prefix first, so that consecutive messages can share one stream.
   */
  public static NamedValue parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static NamedValue parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static NamedValue parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static NamedValue parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.toBuilder();
  }
  /**
   * Starts from the empty default instance and merges prototype in, copying a non-empty name and a
   * set value.
   */
  public static Builder newBuilder(NamedValue prototype) {
    return ((Builder) DEFAULT_INSTANCE.toBuilder())
        .mergeFrom(prototype);
  }

  /**
   * Every mutator calls copyOnWrite() before changing b and returns this for chaining.
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        NamedValue, Builder> implements
      NamedValueOrBuilder {
    /**
     * Private; builders come from newBuilder or from the NEW_BUILDER case of dynamicMethod.
     */
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>string name = 1;</code>
     * @return The name.
     */
    @java.lang.Override
    public java.lang.String getName() {
      // Reads the builder's working instance, so it reflects every change made through this
      // builder so far.
      return instance.getName();
    }
    /**
     * <code>string name = 1;</code>
     * @return The bytes for name.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getNameBytes() {
      return instance.getNameBytes();
    }
    /**
     * <code>string name = 1;</code>
     * @param value The name to set.
     */
    public Builder setName(
        java.lang.String value) {
      copyOnWrite();
      instance.setName(value);
      return this;
    }
    /**
     * <code>string name = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearName() {
      copyOnWrite();
      instance.clearName();
      return this;
    }
    /**
     * <code>string name = 1;</code>
     * @param value The bytes for name to set.
     * @return This builder for chaining.
     */
    public Builder setNameBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      // The UTF-8 check in setNameBytes runs after copyOnWrite, so invalid bytes throw without
      // changing the name.
      instance.setNameBytes(value);
      return this;
    }

    @java.lang.Override
    public boolean hasValue() {
      return instance.hasValue();
    }
    @java.lang.Override
    public Timestamp getValue() {
      return instance.getValue();
    }
    public Builder setValue(Timestamp value) {
      copyOnWrite();
      instance.setValue(value);
      return this;
    }
    public Builder setValue(
        Timestamp.Builder builderForValue) {
      copyOnWrite();
      instance.setValue(builderForValue);
      return this;
    }
    public Builder mergeValue(Timestamp value) {
      copyOnWrite();
      // Merges rather than replaces, unless the current value is unset or is the default instance.
      instance.mergeValue(value);
      return this;
    }
    public Builder clearValue() {  copyOnWrite();
      instance.clearValue();
      return this;
    }
  }
  /**
   * The single entry point for type-specific work requested by GeneratedMessageLite; method picks
   * the case, and the meaning of arg0 and arg1 depends on it.
   */
  @java.lang.Override
  @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
  public final java.lang.Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      java.lang.Object arg0, java.lang.Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        // A fresh instance holding an empty name and a null value, ready to be filled by parsing.
        return new NamedValue();
      }
      case IS_INITIALIZED: {
        return DEFAULT_INSTANCE;
      }
      case MAKE_IMMUTABLE: {
        return null;
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case VISIT: {
        GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
        NamedValue other = (NamedValue) arg1;
        // The flags are false for an empty name, the same test writeTo uses, so an empty name
        // counts as absent on either side.
        name_ = visitor.visitString(!name_.isEmpty(), name_, !other.name_.isEmpty(), other.name_);
        // Both Timestamp references are passed as they are, with null standing for unset.
        value_ = visitor.visitMessage(value_, other.value_);
        GeneratedMessageLite.MergeFromVisitor mergeFromVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
        return this;
      }
      case MERGE_FROM_STREAM: {
        CodedInputStream input = (CodedInputStream) arg0;
        ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
        boolean done = false;
        while (!done) {
          try {
            // Tag 0 marks the end of the input; unknown fields are skipped.
            int tag = input.readTag();
            if (tag != 0) {
              // Tag 10 is field 1 with wire type 2 (1 times 8 plus 2); readStringRequireUtf8
              // rejects invalid UTF-8 by throwing InvalidProtocolBufferException, which is caught
              // below.
              if (tag == 10) {
                name_ = input.readStringRequireUtf8();
                continue;
              }
              // Tag 18 is field 2, length-delimited; a repeated field 2 is merged into the earlier
              // value through subBuilder instead of replacing it.
              if (tag == 18) {
                Timestamp.Builder subBuilder = null;
                if (value_ != null) {
                  subBuilder = (Timestamp.Builder) value_.toBuilder();
                }
                value_ = input.readMessage(Timestamp.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom(value_);
                  value_ = (Timestamp) subBuilder.buildPartial();
                }
                continue;
              }
              // Unknown fields are consumed and dropped so that the loop can continue with the
              // next tag.
              if (input.skipField(tag)) {
                continue;
              }
            }
            // Ends the loop at the end of input (tag 0) or on an end-group tag that skipField does
            // not accept.
            done = true;
          } catch (InvalidProtocolBufferException e) {
            // The partly read instance travels with the exception, wrapped in RuntimeException
            // because dynamicMethod declares no checked exceptions.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e) {
            throw new RuntimeException(
                new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
          }
        }
        // Leaves the switch for the final return of DEFAULT_INSTANCE; the decoded values are
        // already stored on this instance.
        break;
      }
      case GET_DEFAULT_INSTANCE: {
        break;
      }
      case GET_PARSER: {
        // Double-checked locking on the volatile PARSER, so that at most one parser is built even
        // when several threads ask at once.
        com.google.protobuf.Parser<NamedValue> parser = PARSER;
        if (parser == null) {
          synchronized (NamedValue.class) {
            parser = PARSER;
            if (parser == null) {
              PARSER =
                  parser = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
            }
          }
        }
        return parser;
    }
    default:
      // Any other MethodToInvoke value is rejected.
      throw new UnsupportedOperationException();
    }
    return DEFAULT_INSTANCE;
  }

  @java.lang.Override
  public void writeTo(CodedOutputStream output) throws IOException {
    // These conditions must stay in step with getSerializedSize(); an empty name is not written.
    if (!name_.isEmpty()) {
      // writeString emits tag 10, the UTF-8 byte length and then the bytes.
      output.writeString(1, getName());
    }
    if (value_ != null) {
      output.writeMessage(2, getValue());
    }
  }

  // Serialized size, memoized after the first computation.
  @java.lang.Override
  public int getSerializedSize() {
    // -1 means not yet computed; once set, the stored size is returned without walking the fields
    // again.
    int size = memoizedSerializedSize;
    if (size != -1) {
      return size;
    }
    size = 0;
    if (!name_.isEmpty()) {
      // Example: the name "ab" adds 4, made up of one tag byte, one length byte and two bytes of
      // text; a name like "é" also adds 4, because that character takes two UTF-8 bytes.
      size += CodedOutputStream.computeStringSize(1, getName());
    }
    if (value_ != null) {
      // An unset value_ adds nothing, while a set default Timestamp adds 2: the tag and a zero
      // length.
      size += CodedOutputStream.computeMessageSize(2, getValue());
    }
    memoizedSerializedSize = size;
    return size;
  }


  /**
   * One shared empty instance, made immutable in the static block; parsing, newBuilder and
   * parser() start from it.
   */
  private static final NamedValue DEFAULT_INSTANCE;
  static {
    NamedValue defaultInstance = new NamedValue();
    DEFAULT_INSTANCE = defaultInstance;
    DEFAULT_INSTANCE.makeImmutable();
  }

  public static NamedValue getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Created lazily in the GET_PARSER case; volatile so that other threads see the parser fully
   * built.
   */
  private static volatile com.google.protobuf.Parser<NamedValue> PARSER;

  public static com.google.protobuf.Parser<NamedValue> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
