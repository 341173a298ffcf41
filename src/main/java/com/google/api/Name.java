/*
 * Protocol-buffer lite message with one UTF-8 string, value (field number 1), which defaults to
 * the empty string. The static parse methods pass the shared immutable DEFAULT_INSTANCE to the
 * library. The library calls dynamicMethod to make a new mutable instance and fill it in the
 * MERGE_FROM_STREAM loop. writeTo and getSerializedSize emit the field only when it is non-empty.
 * Changes go through Builder, whose setters call copyOnWrite before the private setters.
 */
package com.google.api;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;

public final class Name extends
        GeneratedMessageLite<Name, Name.Builder> implements
        NameOrBuilder {
    /**
     * Starts value_ at "" so the isEmpty checks in writeTo, getSerializedSize and VISIT can run on
     * a fresh instance.
     */
    private Name() {
        value_ = "";
    }
    /**
     * Field 1 with the length-delimited wire type 2 gives tag (1 << 3) | 2 = 10, the case handled
     * in MERGE_FROM_STREAM.
     */
    public static final int VALUE_FIELD_NUMBER = 1;
    private String value_;

    /**
     * <code>string value = 1;</code>
     */
    @Override
    public String getValue() {
        return value_;
    }

    /**
     * <code>string value = 1;</code>
     */
    @Override
    public ByteString
    getValueBytes() {
        // Encodes value_ anew on each call; "héllo" gives 6 bytes because é takes two.
        return ByteString.copyFromUtf8(value_);
    }

    /**
     * <code>string value = 1;</code>
     * @param value
     *     要设置的值。
     */
    private void setValue(
            String value) {
        // Null fails with NullPointerException before value_ changes.
        Objects.requireNonNull(value);

        value_ = value;
    }

    /**
     * <code>string value = 1;</code>
     * @param value
     *     要设置的字节。
     */
    private void setValueBytes(
            ByteString value) {
        Objects.requireNonNull(value);
        // Bytes that are not valid UTF-8 are rejected with IllegalArgumentException before
        // decoding, so value_ never holds a lossy decode.
        com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
        value_ = value.toStringUtf8();

    }

    /**
     * <code>string value = 1;</code>
     */
    private void resetValue() {
        // Restores "", the default set by the private constructor, so writeTo then writes nothing.
        value_ = getDefaultInstance().getValue();
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // An empty value is the default and is not written, so a default Name serializes to zero
        // bytes.
        if (!value_.isEmpty()) {
            output.writeString(1, getValue());
        }
    }

    @Override
    public int getSerializedSize() {
        // Cached in memoizedSerializedSize; -1 means not yet computed, and the first call stores
        // the result.
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (!value_.isEmpty()) {
            // Tag byte plus varint length plus UTF-8 bytes; for "abc" that is 1 + 1 + 3 = 5 bytes.
            size += CodedOutputStream
                    .computeStringSize(1, getValue());
        }
        memoizedSerializedSize = size;
        return size;
    }

    /**
     * Each parse overload gives DEFAULT_INSTANCE to the library, which makes and fills a new
     * instance through dynamicMethod; registry overloads pass the registry as arg1.
     */
    public static Name parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Name parseFrom(
            ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Name parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Name parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Name parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static Name parseFrom(
            InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Reads a varint length first and then that many bytes, so messages can follow one another on
     * one stream.
     */
    public static Name parseDelimitedFrom(InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static Name parseDelimitedFrom(
            InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static Name parseFrom(com.google.protobuf.CodedInputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static Name parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * The builder begins from the default, so its value is "".
     */
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(Name prototype) {
        // Merging through VISIT copies prototype's value only when it is non-empty.
        return DEFAULT_INSTANCE.toBuilder()
                .mergeFrom(prototype);
    }

    /**
     * Mutable front for Name. Each setter or clear calls copyOnWrite first, so messages already
     * built stay unchanged.
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    Name, Builder> implements
            NameOrBuilder {
        // 使用 Name.newBuilder() 构造。
        private Builder() {
            // Holds the default instance until copyOnWrite replaces it with a mutable copy.
            super(DEFAULT_INSTANCE);
        }


        /**
         * <code>string value = 1;</code>
         * @return 值。
         */
        @Override
        public String getValue() {
            return instance.getValue();
        }
        /**
         * <code>string value = 1;</code>
         * @return 值的字节。
         */
        @Override
        public ByteString
        getValueBytes() {
            return instance.getValueBytes();
        }
        /**
         * <code>string value = 1;</code>
         * @param value 要设置的值。
         * @return 这个，用于链接调用。
         */
        public Builder setValue(
                String value) {
            // The copy must come before the write, or the change could reach the shared default or
            // a built message.
            copyOnWrite();
            instance.setValue(value);
            return this;
        }
        /**
         * <code>string value = 1;</code>
         * @param value 要设置的字节。
         * @return 这个，用于链接调用。
         */
        public Builder setValueBytes(
                ByteString value) {
            copyOnWrite();
            // Null or invalid UTF-8 fails in the private setter, leaving the old value in place.
            instance.setValueBytes(value);
            return this;
        }
        /**
         * <code>string value = 1;</code>
         * @return 这个，用于链接调用。
         */
        public Builder clearValue() {
            copyOnWrite();
            // Resets to "" on the builder's own copy.
            instance.resetValue();
            return this;
        }

    }
    /**
     * Single entry point the lite runtime uses for creating instances, builders and the parser,
     * for visiting fields and for parsing a stream; arg0 and arg1 differ by case.
     */
    @SuppressWarnings("unchecked")
    @Override
    public final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new Name();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case GET_PARSER: {
                // Lazy double-checked creation: the volatile read avoids the lock once PARSER is
                // set, and the second read under the lock stops a second parser from being made.
                com.google.protobuf.Parser<Name> parser = PARSER;
                if (parser == null) {
                    synchronized (Name.class) {
                        parser = PARSER;
                        if (parser == null) {
                            PARSER =
                                    parser = new DefaultInstanceBasedParser<Name>(
                                            DEFAULT_INSTANCE);
                        }
                    }
                }
                return parser;
            }
            case IS_INITIALIZED: {
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                return null;
            }
            case VISIT: {
                Visitor visitor =
                        (Visitor) arg0;
                Name other = (Name) arg1;
                // In a merge, this value "a" with other "" stays "a", and with other "b" becomes
                // "b".
                value_ = visitor.visitString(
                        !value_.isEmpty(), value_,
                        !other.value_.isEmpty(), other.value_);
                if (visitor == MergeFromVisitor.INSTANCE) {
                    // 合并时没有额外状态需要处理。
                }
                return this;
            }
            case MERGE_FROM_STREAM: {
                com.google.protobuf.CodedInputStream input =
                        (com.google.protobuf.CodedInputStream) arg0;
                com.google.protobuf.ExtensionRegistryLite extensionRegistry =
                        (com.google.protobuf.ExtensionRegistryLite) arg1;
                // Loops until readTag returns 0 at end of input or skipField returns false on an
                // end-group tag.
                boolean done = false;
                while (!done) {
                    try {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            // Bytes 0A 01 78 mean tag 10, length 1, 'x', and set value_ to "x"; a
                            // repeated field 1 overwrites, so the last one wins.
                            case 10: {
                                String s = input.readStringRequireUtf8();

                                value_ = s;
                                break;
                            }
                            // Any other tag is skipped and dropped; parsing a KeyValue's bytes
                            // here would keep its key as value and skip tag 18.
                            default: {
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Parse errors leave wrapped in RuntimeException, carrying the partly
                        // filled message.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // Plain I/O errors are wrapped as InvalidProtocolBufferException so both
                        // failures look alike to the caller.
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(
                                        e.getMessage()).setUnfinishedMessage(this));
                    } finally {
                    }
                }
            }
            // fall through
            case GET_DEFAULT_INSTANCE: {
                // Reached after a completed merge as well; parsed data stays in this instance.
                return DEFAULT_INSTANCE;
            }
        }
        throw new UnsupportedOperationException();
    }


    private static final Name DEFAULT_INSTANCE;
    static {
        // Created and frozen once at class initialisation; builders, parsers and resetValue read
        // from it.
        DEFAULT_INSTANCE = new Name();
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static Name getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Volatile so other threads see the parser fully built.
     */
    private static volatile com.google.protobuf.Parser<Name> PARSER;

    public static com.google.protobuf.Parser<Name> parser() {
        // Goes through dynamicMethod's GET_PARSER case, creating the parser on first use.
        return DEFAULT_INSTANCE.getParserForType();
    }
}
