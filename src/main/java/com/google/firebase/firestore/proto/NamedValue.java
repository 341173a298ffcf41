package com.google.firebase.firestore.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.d2_2;

import java.io.IOException;

/**
 * Message with a string name (field 1) and a d2_2 value (field 2). name_ starts as "" and is never
 * null, so isEmpty() is the presence test in writeTo, ya() and VISIT.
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
    // Encodes name_ as UTF-8 on every call.
    return com.google.protobuf.ByteString.copyFromUtf8(name_);
  }
  /**
   * <code>string name = 1;</code>
   * @param value The name to set.
   */
  private void setName(
      java.lang.String value) {
    // A null value throws NullPointerException, which keeps name_ non-null.
    value.getClass();
  
    name_ = value;
  }
  /**
   * <code>string name = 1;</code>
   */
  private void clearName() {
    
    // Resets to the default instance's name, which its constructor set to "".
    name_ = getDefaultInstance().getName();
  }
  /**
   * <code>string name = 1;</code>
   * @param value The bytes for name to set.
   */
  private void setNameBytes(
      com.google.protobuf.ByteString value) {
    value.getClass();
    // Bytes that are not valid UTF-8 are refused with an exception before decoding.
    com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
    name_ = value.toStringUtf8();
    
  }

  public static final int VALUE_FIELD_NUMBER = 2;
  private d2_2 value_;
  @java.lang.Override
  public boolean hasValue() {
    return value_ != null;
  }
  @java.lang.Override
  public d2_2 getValue() {
    // Never null; use hasValue to tell unset from set.
    return value_ == null ? d2_2.zh() : value_;
  }
  private void setValue(d2_2 value) {
    value.getClass();
    value_ = value;
    
  }
  private void setValue(
      d2_2.b_2 builderForValue) {
    value_ = builderForValue.U();
    
  }
  // Merges into the current value unless it is unset or still the default instance.
  private void mergeValue(d2_2 value) {
  // The test uses reference identity against d2_2.zh(), so an equal but distinct instance still
  // takes the merge path.
  if (value_ != null &&
        value_ != d2_2.zh()) {
      value_ =
        d2_2.Bh(value_).ih(value).pc();
    } else {
      value_ = value;
    }
    
  }
  /**
   * Null marks field 2 unset; writeTo then omits it.
   */
  private void clearValue() {  value_ = null;
    
  }

  public static NamedValue parseFrom(com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.ch(DEFAULT_INSTANCE, data);
  }
  public static NamedValue parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.dh(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static NamedValue parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.ih(DEFAULT_INSTANCE, data);
  }
  public static NamedValue parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.jh(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static NamedValue parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.ah(DEFAULT_INSTANCE, input);
  }
  public static NamedValue parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.bh(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static NamedValue parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.gh(DEFAULT_INSTANCE, input);
  }
  public static NamedValue parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.hh(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static NamedValue parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.eh(DEFAULT_INSTANCE, input);
  }
  public static NamedValue parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.fh(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.h4();
  }
  public static Builder newBuilder(NamedValue prototype) {
    return ((Builder) DEFAULT_INSTANCE.h4())
        .ih(prototype);
  }

  /**
   * Every mutator calls eh() before changing b and returns this for chaining.
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        NamedValue, Builder> implements
      NamedValueOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>string name = 1;</code>
     * @return The name.
     */
    @java.lang.Override
    public java.lang.String getName() {
      return b.getName();
    }
    /**
     * <code>string name = 1;</code>
     * @return The bytes for name.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getNameBytes() {
      return b.getNameBytes();
    }
    /**
     * <code>string name = 1;</code>
     * @param value The name to set.
     */
    public Builder setName(
        java.lang.String value) {
      eh();
      b.setName(value);
      return this;
    }
    /**
     * <code>string name = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearName() {
      eh();
      b.clearName();
      return this;
    }
    /**
     * <code>string name = 1;</code>
     * @param value The bytes for name to set.
     * @return This builder for chaining.
     */
    public Builder setNameBytes(
        com.google.protobuf.ByteString value) {
      eh();
      b.setNameBytes(value);
      return this;
    }

    @java.lang.Override
    public boolean hasValue() {
      return b.hasValue();
    }
    @java.lang.Override
    public d2_2 getValue() {
      return b.getValue();
    }
    public Builder setValue(d2_2 value) {
      eh();
      b.setValue(value);
      return this;
    }
    public Builder setValue(
        d2_2.b_2 builderForValue) {
      eh();
      b.setValue(builderForValue);
      return this;
    }
    public Builder mergeValue(d2_2 value) {
      eh();
      b.mergeValue(value);
      return this;
    }
    public Builder clearValue() {  eh();
      b.clearValue();
      return this;
    }
  }
  @java.lang.Override
  @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
  public final java.lang.Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      java.lang.Object arg0, java.lang.Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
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
        // Name presence means non-empty, so an empty name on either side counts as unset.
        name_ = visitor.p(!name_.isEmpty(), name_, !other.name_.isEmpty(), other.name_);
        value_ = visitor.c(value_, other.value_);
        GeneratedMessageLite.MergeFromVisitor mergeFromVisitor = GeneratedMessageLite.MergeFromVisitor.a;
        return this;
      }
      case MERGE_FROM_STREAM: {
        CodedInputStream input = (CodedInputStream) arg0;
        ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
        boolean done = false;
        while (!done) {
          try {
            // Tag 0 marks the end of the input; unknown fields are skipped.
            int tag = input.X();
            if (tag != 0) {
              // 10 is field 1, length-delimited (1 << 3 | 2); 18 is field 2 (2 << 3 | 2).
              if (tag == 10) {
                name_ = input.W();
                continue;
              }
              if (tag == 18) {
                // A repeated field 2 merges into the current value. The builder must be taken
                // before the read overwrites value_.
                d2_2.b_2 subBuilder = null;
                if (value_ != null) {
                  subBuilder = (d2_2.b_2) value_.h4();
                }
                value_ = input.F(d2_2.Mh(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.ih(value_);
                  value_ = (d2_2) subBuilder.pc();
                }
                continue;
              }
              if (input.g0(tag)) {
                continue;
              }
            }
            done = true;
          } catch (InvalidProtocolBufferException e) {
            // dynamicMethod declares no checked exceptions, so failures leave wrapped in
            // RuntimeException, carrying this partly filled message.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e) {
            throw new RuntimeException(
                new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
          }
        }
        break;
      }
      case GET_DEFAULT_INSTANCE: {
        break;
      }
      case GET_PARSER: {
        // Double-checked locking on the volatile PARSER; at most one parser is ever stored.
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
      throw new UnsupportedOperationException();
    }
    return DEFAULT_INSTANCE;
  }

  @java.lang.Override
  public void writeTo(CodedOutputStream output) throws IOException {
    // These conditions must stay in step with ya(); an empty name is not written.
    if (!name_.isEmpty()) {
      output.o1(1, getName());
    }
    if (value_ != null) {
      // Written whenever non-null, even when its content is empty.
      output.S0(2, getValue());
    }
  }

  // Serialized size, memoized after the first computation.
  @java.lang.Override
  public int ya() {
    int size = c;
    // Only -1 triggers computation; any other stored size is returned unchanged.
    if (size != -1) {
      return size;
    }
    size = 0;
    if (!name_.isEmpty()) {
      size += CodedOutputStream.Z(1, getName());
    }
    if (value_ != null) {
      size += CodedOutputStream.L(2, getValue());
    }
    c = size;
    return size;
  }


  private static final NamedValue DEFAULT_INSTANCE;
  static {
    // Constructed with an empty name; builders and parsers start from this instance.
    NamedValue defaultInstance = new NamedValue();
    DEFAULT_INSTANCE = defaultInstance;
    DEFAULT_INSTANCE.Mg();
  }

  public static NamedValue getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<NamedValue> PARSER;

  public static com.google.protobuf.Parser<NamedValue> parser() {
    return DEFAULT_INSTANCE.Of();
  }
}
