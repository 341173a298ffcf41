/*
 * Protocol-buffer lite message holding two UTF-8 strings: a key (field 1) and a value (field 2),
 * each defaulting to the empty string. The static parseFrom and parseDelimitedFrom methods give
 * the shared immutable DEFAULT_INSTANCE to the library. The library then calls dynamicMethod to
 * create a new mutable instance and fill it in the MERGE_FROM_STREAM loop. writeTo and
 * getSerializedSize write only fields that are not empty. Instances change only through Builder,
 * whose setters call copyOnWrite before the private setters.
 */
package com.google.api;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;

/**
 * Implements KeyValueOrBuilder so key and value are read through the same getters on a built
 * message and on a Builder.
 */
public final class KeyValue extends
        GeneratedMessageLite<KeyValue, KeyValue.Builder> implements
        com.google.api.KeyValueOrBuilder {
    /**
     * Starts both fields at "" so the isEmpty checks in writeTo, getSerializedSize and VISIT can
     * run on a fresh instance.
     */
    private KeyValue() {
        key_ = "";
        value_ = "";
    }
    /**
     * On the wire, field 1 joins the length-delimited wire type 2 to form tag (1 << 3) | 2 = 10,
     * the case matched in MERGE_FROM_STREAM.
     */
    public static final int KEY_FIELD_NUMBER = 1;
    private String key_;
    /**
     * <code>string key = 1;</code>
     */
    @Override
    public String getKey() {
        return key_;
    }
    /**
     * <code>string key = 1;</code>
     */
    @Override
    public ByteString
    getKeyBytes() {
        // Encodes key_ to UTF-8 on every call and returns a new ByteString; nothing is cached. For
        // "héllo" this gives 6 bytes, since é takes two.
        return ByteString.copyFromUtf8(key_);
    }
    /**
     * <code>string key = 1;</code>
     * @param value
     *     要设置的值。
     */
    private void setKey(
            String value) {
        // Null is rejected with NullPointerException before the field changes, so key_ keeps a
        // string for the isEmpty checks.
        Objects.requireNonNull(value);

        key_ = value;
    }
    /**
     * <code>string key = 1;</code>
     * @param value
     *     要设置的字节。
     */
    private void setKeyBytes(
            ByteString value) {
        Objects.requireNonNull(value);
        // Bytes that are not valid UTF-8 are rejected with IllegalArgumentException before
        // decoding, so such input never reaches key_.
        com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
        key_ = value.toStringUtf8();

    }
    /**
     * <code>string key = 1;</code>
     */
    private void resetKey() {
        // Restores the default instance's key, which the private constructor sets to "", so a
        // cleared key is left out by writeTo.
        key_ = getDefaultInstance().getKey();
    }

    /**
     * Field number 2 gives tag (2 << 3) | 2 = 18 for a length-delimited string.
     */
    public static final int VALUE_FIELD_NUMBER = 2;
    private String value_;
    /**
     * <code>string value = 2;</code>
     */
    @Override
    public String getValue() {
        return value_;
    }
    /**
     * <code>string value = 2;</code>
     */
    @Override
    public ByteString
    getValueBytes() {
        return ByteString.copyFromUtf8(value_);
    }
    /**
     * <code>string value = 2;</code>
     * @param value
     *     要设置的值。
     */
    private void setValue(
            String value) {
        // Same null rule as setKey; value_ stays non-null.
        Objects.requireNonNull(value);

        value_ = value;
    }
    /**
     * <code>string value = 2;</code>
     * @param value
     *     要设置的字节。
     */
    private void setValueBytes(
            ByteString value) {
        Objects.requireNonNull(value);
        // Invalid UTF-8 is rejected before value_ is replaced.
        com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
        value_ = value.toStringUtf8();

    }
    /**
     * <code>string value = 2;</code>
     */
    private void resetValue() {
        // Back to "", so writeTo skips the value.
        value_ = getDefaultInstance().getValue();
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Empty strings are the default and are not written. A message with key "" and value ""
        // serializes to zero bytes, and parsing it yields "" again from the constructor.
        if (!key_.isEmpty()) {
            // Fields are written in ascending field number, key before value.
            output.writeString(1, getKey());
        }
        if (!value_.isEmpty()) {
            output.writeString(2, getValue());
        }
    }

    @Override
    public int getSerializedSize() {
        // The size is kept in memoizedSerializedSize, where -1 means not yet computed; the first
        // call sums the fields and stores the total.
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (!key_.isEmpty()) {
            // computeStringSize counts the tag byte, the varint length and the UTF-8 bytes; for
            // key "ab" that is 1 + 1 + 2 = 4 bytes.
            size += CodedOutputStream
                    .computeStringSize(1, getKey());
        }
        if (!value_.isEmpty()) {
            size += CodedOutputStream
                    .computeStringSize(2, getValue());
        }
        memoizedSerializedSize = size;
        return size;
    }

    /**
     * Each parseFrom overload hands DEFAULT_INSTANCE to the library, which builds and fills a new
     * instance through dynamicMethod. The registry overloads pass extensionRegistry along as arg1.
     */
    public static com.google.api.KeyValue parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static com.google.api.KeyValue parseFrom(
            ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.google.api.KeyValue parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static com.google.api.KeyValue parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.google.api.KeyValue parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static com.google.api.KeyValue parseFrom(
            InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix and then exactly that many bytes, so several messages can
     * follow each other on one stream.
     */
    public static com.google.api.KeyValue parseDelimitedFrom(InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static com.google.api.KeyValue parseDelimitedFrom(
            InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static com.google.api.KeyValue parseFrom(com.google.protobuf.CodedInputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static com.google.api.KeyValue parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * A new builder starts from the default instance, so its key and value are both "".
     */
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(com.google.api.KeyValue prototype) {
        // Merges prototype into a default-based builder through VISIT. Each non-empty field of
        // prototype is copied; an empty one stays "".
        return DEFAULT_INSTANCE.toBuilder()
                .mergeFrom(prototype);
    }

    /**
     * Mutable front for KeyValue. Getters read the builder's current instance, and each setter or
     * clear calls copyOnWrite first so a message already returned by build does not change.
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    com.google.api.KeyValue, Builder> implements
            com.google.api.KeyValueOrBuilder {
        // 构造函数使用 KeyValue.newBuilder()。
        private Builder() {
            // The builder's instance starts as the default instance; copyOnWrite swaps in a
            // mutable copy before the first change.
            super(DEFAULT_INSTANCE);
        }


        /**
         * <code>string value = 2;</code>
         * @return 值。
         */
        @Override
        public String getValue() {
            // Reads the builder's current instance, so it reflects edits made so far.
            return instance.getValue();
        }
        /**
         * <code>string value = 2;</code>
         * @return 值的字节。
         */
        @Override
        public ByteString
        getValueBytes() {
            return instance.getValueBytes();
        }
        /**
         * <code>string value = 2;</code>
         * @param value 要设置的值。
         * @return 这个，用于链接调用。
         */
        public Builder setValue(
                String value) {
            // copyOnWrite must come before the write; otherwise the change could land in the
            // shared default or in a message already built.
            copyOnWrite();
            instance.setValue(value);
            return this;
        }
        /**
         * <code>string value = 2;</code>
         * @param value 要设置的字节。
         * @return 这个，用于链接调用。
         */
        public Builder setValueBytes(
                ByteString value) {
            copyOnWrite();
            // Null or non-UTF-8 bytes fail in the private setter, leaving the old value in place.
            instance.setValueBytes(value);
            return this;
        }
        /**
         * <code>string value = 2;</code>
         * @return 这个，用于链接调用。
         */
        public Builder clearValue() {
            copyOnWrite();
            instance.resetValue();
            return this;
        }

        /**
         * <code>string key = 1;</code>
         * @return 键。
         */
        @Override
        public String getKey() {
            return instance.getKey();
        }
        /**
         * <code>string key = 1;</code>
         * @return 键的字节。
         */
        @Override
        public ByteString
        getKeyBytes() {
            return instance.getKeyBytes();
        }
        /**
         * <code>string key = 1;</code>
         * @param value 要设置的值。
         * @return 这个，用于链接调用。
         */
        public Builder setKey(
                String value) {
            copyOnWrite();
            // Same order as setValue: copy first, then write the key.
            instance.setKey(value);
            return this;
        }
        /**
         * <code>string key = 1;</code>
         * @param value 要设置的字节。
         * @return 这个，用于链接调用。
         */
        public Builder setKeyBytes(
                ByteString value) {
            copyOnWrite();
            instance.setKeyBytes(value);
            return this;
        }
        /**
         * <code>string key = 1;</code>
         * @return 这个，用于链接调用。
         */
        public Builder clearKey() {
            copyOnWrite();
            instance.resetKey();
            return this;
        }

    }
    /**
     * Single entry point the lite runtime uses to create instances, builders and the parser, to
     * visit fields, and to parse a stream. arg0 and arg1 mean different things in each case.
     */
    @SuppressWarnings("unchecked")
    @Override
    public final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new KeyValue();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case GET_PARSER: {
                // PARSER is made lazily with double-checked locking. The volatile read skips the
                // lock once it is set, and the second read inside the lock stops two threads from
                // both creating one.
                com.google.protobuf.Parser<KeyValue> parser = PARSER;
                if (parser == null) {
                    synchronized (KeyValue.class) {
                        parser = PARSER;
                        if (parser == null) {
                            PARSER =
                                    parser = new DefaultInstanceBasedParser<KeyValue>(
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
                KeyValue other = (KeyValue) arg1;
                // visitString receives, for each side, whether the field is non-empty and its
                // value. In a merge, this key "a" with other "" stays "a", and with other "b"
                // becomes "b".
                key_ = visitor.visitString(
                        !key_.isEmpty(), key_,
                        !other.key_.isEmpty(), other.key_);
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
                // Reads tags until end of input, where readTag returns 0, or an end-group tag for
                // which skipField returns false.
                boolean done = false;
                while (!done) {
                    try {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            // The bytes 0A 01 61 mean tag 10, length 1, 'a', and set key_ to "a".
                            // If field 1 appears twice, the later one overwrites, so the last
                            // occurrence wins.
                            case 10: {
                                // Invalid UTF-8 throws InvalidProtocolBufferException, which the
                                // catch below handles.
                                String s = input.readStringRequireUtf8();

                                key_ = s;
                                break;
                            }
                            case 18: {
                                String s = input.readStringRequireUtf8();

                                value_ = s;
                                break;
                            }
                            default: {
                                // Unknown fields are skipped and not stored, so they are lost if
                                // the message is written again.
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Parse errors leave dynamicMethod wrapped in RuntimeException, with the
                        // partly filled message attached as the unfinished message.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // Other I/O errors become an InvalidProtocolBufferException with the same
                        // message, so both failures reach the caller the same way.
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(
                                        e.getMessage()).setUnfinishedMessage(this));
                    } finally {
                    }
                }
            }
            // fall through
            case GET_DEFAULT_INSTANCE: {
                // After a completed stream merge, control falls into this case and returns
                // DEFAULT_INSTANCE; the parsed fields stay in this instance.
                return DEFAULT_INSTANCE;
            }
        }
        // Any MethodToInvoke value not handled above ends here.
        throw new UnsupportedOperationException();
    }


    private static final com.google.api.KeyValue DEFAULT_INSTANCE;
    static {
        // Created once at class initialisation and frozen by makeImmutable; newBuilder, the parse
        // methods, resetKey and resetValue all depend on it.
        DEFAULT_INSTANCE = new KeyValue();
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static com.google.api.KeyValue getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Volatile so that a parser stored in GET_PARSER is seen fully built by other threads.
     */
    private static volatile com.google.protobuf.Parser<KeyValue> PARSER;

    public static com.google.protobuf.Parser<KeyValue> parser() {
        // Reaches dynamicMethod's GET_PARSER case, creating the parser on first use.
        return DEFAULT_INSTANCE.getParserForType();
    }
}
