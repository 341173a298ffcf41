/*
 * Holds a protobuf-lite message of two UTF-8 strings, d as field 1 and e as field 2, which are
 * read through the i_2 accessors. Changes go through b_2, which copies its instance on write and
 * then calls the private setters Ph, Qh, Rh and Sh or the clear methods zh and Ah. The static
 * parse methods pass the default instance h to GeneratedMessageLite, which calls dynamicMethod to
 * create an instance and fill it in the MERGE_FROM_STREAM loop. writeTo and getSerializedSize skip
 * empty strings alike, and the size is cached in memoizedSerializedSize.
 */
package com.google.cloud.audit;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;

public final class h_2 extends GeneratedMessageLite<h_2, h_2.b_2> implements i_2 {
    // field numbers of d and e
    public static final int f = 1;
    /**
     * Field 1 text, read back by v5 and W5. "" is the default and is treated as absent when
     * writing, sizing and visiting.
     */
    private String d = "";
    public static final int g = 2;
    /**
     * Field 2 text, read back by Ue and xf, with the same empty-means-absent rule as d.
     */
    private String e = "";
    /**
     * Shared default instance with both strings empty. Builders, parsers and the clear methods
     * start from or copy out of it.
     */
    private static final h_2 h;
    /**
     * Parser built lazily by GET_PARSER. It is volatile so the double-checked locking there is
     * sound across threads.
     */
    private static volatile Parser<h_2> i;

    /**
     * Builder over h_2: jh and kh reset d and e; lh and mh set d; nh and oh set e. Each mutator
     * calls copyOnWrite() before writing through this.instance and returns this.
     */
    public static final class b_2 extends GeneratedMessageLite.Builder<h_2, b_2> implements i_2 {
        /**
         * Starts on h itself. copyOnWrite() in the mutators replaces it with a private copy before
         * any write, leaving h unchanged.
         */
        private b_2() {
            super(h_2.h);
        }

        /**
         * Builder getters read the current instance, so they reflect every change made so far.
         */
        @Override // com.google.cloud.audit.i_2
        public String Ue() {
            return ((h_2) this.instance).Ue();
        }

        @Override // com.google.cloud.audit.i_2
        public ByteString W5() {
            return ((h_2) this.instance).W5();
        }

        public b_2 jh() {
            copyOnWrite();
            ((h_2) this.instance).zh();
            return this;
        }

        public b_2 kh() {
            copyOnWrite();
            ((h_2) this.instance).Ah();
            return this;
        }

        /**
         * A null value makes Ph throw NullPointerException before d is assigned.
         */
        public b_2 lh(String value) {
            copyOnWrite();
            ((h_2) this.instance).Ph(value);
            return this;
        }

        /**
         * Non-UTF-8 bytes make Qh throw before d is assigned.
         */
        public b_2 mh(ByteString byteString) {
            copyOnWrite();
            ((h_2) this.instance).Qh(byteString);
            return this;
        }

        public b_2 nh(String value) {
            copyOnWrite();
            ((h_2) this.instance).Rh(value);
            return this;
        }

        public b_2 oh(ByteString byteString) {
            copyOnWrite();
            ((h_2) this.instance).Sh(byteString);
            return this;
        }

        @Override // com.google.cloud.audit.i_2
        public String v5() {
            return ((h_2) this.instance).v5();
        }

        @Override // com.google.cloud.audit.i_2
        public ByteString xf() {
            return ((h_2) this.instance).xf();
        }
    }

    private h_2() {
    }

    /**
     * Copies e from the default instance, where it is "", so field 2 is no longer serialized.
     */
    private void Ah() {
        this.e = Bh().Ue();
    }

    /**
     * Resets d the same way through v5() on the default instance.
     */
    private void zh() {
        this.d = Bh().v5();
    }

    /**
     * Each call returns a new builder holding two empty strings.
     */
    public static b_2 Ch() {
        return (b_2) h.toBuilder();
    }

    /**
     * Merges prototype into a default builder, so the builder begins with prototype's values.
     */
    public static b_2 Dh(h_2 prototype) {
        return (b_2) ((b_2) h.toBuilder()).mergeFrom(prototype);
    }

    /**
     * Treats the whole stream as one message. Kh and Lh read a varint length prefix first and stop
     * after that many bytes.
     */
    public static h_2 Eh(InputStream inputStream) throws IOException {
        return (h_2) GeneratedMessageLite.parseFrom(h, inputStream);
    }

    public static h_2 Fh(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (h_2) GeneratedMessageLite.parseFrom(h, inputStream, extensionRegistry);
    }

    /**
     * Malformed input, including invalid UTF-8 in either string, is reported as
     * InvalidProtocolBufferException.
     */
    public static h_2 Gh(ByteString byteString) throws InvalidProtocolBufferException {
        return (h_2) GeneratedMessageLite.parseFrom(h, byteString);
    }

    public static h_2 Hh(ByteString byteString, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (h_2) GeneratedMessageLite.parseFrom(h, byteString, extensionRegistry);
    }

    public static h_2 Ih(CodedInputStream codedInputStream) throws IOException {
        return (h_2) GeneratedMessageLite.parseFrom(h, codedInputStream);
    }

    public static h_2 Jh(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (h_2) GeneratedMessageLite.parseFrom(h, codedInputStream, extensionRegistry);
    }

    public static h_2 Kh(InputStream inputStream) throws IOException {
        return (h_2) GeneratedMessageLite.parseDelimitedFrom(h, inputStream);
    }

    public static h_2 Lh(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (h_2) GeneratedMessageLite.parseDelimitedFrom(h, inputStream, extensionRegistry);
    }

    public static h_2 Mh(byte[] bytes) throws InvalidProtocolBufferException {
        return (h_2) GeneratedMessageLite.parseFrom(h, bytes);
    }

    public static h_2 Nh(byte[] bytes, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (h_2) GeneratedMessageLite.parseFrom(h, bytes, extensionRegistry);
    }

    /**
     * Returns the parser that GET_PARSER caches in i.
     */
    public static Parser<h_2> Oh() {
        return h.getParserForType();
    }

    /**
     * Null is rejected. An empty value is allowed and has the same effect as Ah.
     */
    private void Rh(String value) {
        Objects.requireNonNull(value);
        this.e = value;
    }

    /**
     * The UTF-8 decoded String is stored after AbstractMessageLite.checkByteStringIsUtf8(byteString) runs, not the
     * ByteString itself.
     */
    private void Sh(ByteString byteString) {
        Objects.requireNonNull(byteString);
        // checkByteStringIsUtf8 throws IllegalArgumentException on bad bytes, so e keeps its
        // previous value then.
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.e = byteString.toStringUtf8();
    }

    /**
     * Null is rejected. "" is allowed and removes field 1 from the output, as zh does.
     */
    private void Ph(String value) {
        Objects.requireNonNull(value);
        this.d = value;
    }

    /**
     * Applies the same UTF-8 check as Sh, this time to d.
     */
    private void Qh(ByteString byteString) {
        Objects.requireNonNull(byteString);
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.d = byteString.toStringUtf8();
    }

    /**
     * Returns the shared instance made immutable in the static block, not a copy.
     */
    public static h_2 Bh() {
        return h;
    }

    /**
     * GeneratedMessageLite dispatches through this to create instances and builders, merge, parse,
     * and fetch the default instance or parser. Unlisted requests throw
     * UnsupportedOperationException.
     */
    @Override
    public final Object dynamicMethod(MethodToInvoke methodToInvoke, Object firstArgument, Object secondArgument) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new h_2();
            case NEW_BUILDER:
                return new b_2();
            case IS_INITIALIZED:
                return h;
            case MAKE_IMMUTABLE:
                return null;
            // Each string goes to the visitor with a presence flag that is true when it is
            // non-empty. Whatever the visitor returns becomes the field's new value.
            case VISIT:
                Visitor visitor = (Visitor) firstArgument;
                h_2 other = (h_2) secondArgument;
                boolean thisHasValue = !this.d.isEmpty();
                String thisValue = this.d;
                boolean otherHasValue = !other.d.isEmpty();
                this.d = visitor.visitString(thisHasValue, thisValue, otherHasValue, other.d);
                this.e = visitor.visitString(!this.e.isEmpty(), this.e, !other.e.isEmpty(), other.e);
                GeneratedMessageLite.MergeFromVisitor mergeFromVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                return this;
            // Fields may come in any order and may repeat, and the last value read wins: field 2
            // sent as "x" and then "y" leaves e as "y".
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream) firstArgument;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) secondArgument;
                boolean done = false;
                while (!done) {
                    try {
                        try {
                            int tag = input.readTag();
                            // readTag gives 0 at end of input, which stops the loop. A tag is
                            // field number times 8 plus wire type 2, so 1*8+2 = 10 and 2*8+2 = 18.
                            if (tag != 0) {
                                // tags 10 and 18 carry fields 1 and 2
                                if (tag == 10) {
                                    // Invalid UTF-8 here throws InvalidProtocolBufferException,
                                    // handled by the catch below.
                                    this.d = input.readStringRequireUtf8();
                                    continue;
                                }
                                if (tag == 18) {
                                    this.e = input.readStringRequireUtf8();
                                    continue;
                                }
                                // Unrecognised fields are skipped and not kept. A false result
                                // marks an end-group tag and stops the loop.
                                if (input.skipField(tag)) {
                                    continue;
                                }
                            }
                            done = true;
                        } catch (InvalidProtocolBufferException e) {
                            // The partly parsed message rides on the exception inside a
                            // RuntimeException. IOExceptions are first converted to
                            // InvalidProtocolBufferException so both paths look alike.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        }
                    } catch (Throwable t) {
                        throw t;
                    }
                }
                break;
            case GET_DEFAULT_INSTANCE:
                return h;
            case GET_PARSER:
                // The first check avoids locking once the parser exists. The second, under the
                // class lock, stops two threads that both saw null from each creating one.
                if (i == null) {
                    synchronized (h_2.class) {
                        if (i == null) {
                            i = new DefaultInstanceBasedParser<>(h);
                        }
                    }
                }
                return i;
            default:
                throw new UnsupportedOperationException();
        }
        return h;
    }

    @Override // com.google.cloud.audit.i_2
    public String Ue() {
        return this.e;
    }

    @Override // com.google.cloud.audit.i_2
    public ByteString W5() {
        // Encodes d afresh on each call. An empty d yields zero bytes.
        return ByteString.copyFromUtf8(this.d);
    }

    @Override
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // Empty strings are skipped, and field 1 is written before field 2. getSerializedSize() uses the same
        // conditions, so its size matches what is written.
        if (!this.d.isEmpty()) {
            codedOutputStream.writeString(1, v5());
        }
        if (!this.e.isEmpty()) {
            codedOutputStream.writeString(2, Ue());
        }
    }

    @Override // com.google.cloud.audit.i_2
    public String v5() {
        return this.d;
    }

    @Override // com.google.cloud.audit.i_2
    public ByteString xf() {
        // Encodes e afresh on each call, pairing with Ue as W5 pairs with v5.
        return ByteString.copyFromUtf8(this.e);
    }

    @Override
    public int getSerializedSize() {
        // A cached value other than -1 is returned directly. Otherwise the computed sum is stored
        // in this.memoizedSerializedSize.
        int memoizedSize = this.memoizedSerializedSize;
        if (memoizedSize != -1) {
            return memoizedSize;
        }
        // Each non-empty string costs a tag byte, a varint length and its UTF-8 bytes. d = "abc"
        // and e = "xy" give (1+1+3) + (1+1+2) = 9.
        int computeStringSize = !this.d.isEmpty() ? 0 + CodedOutputStream.computeStringSize(1, v5()) : 0;
        if (!this.e.isEmpty()) {
            computeStringSize += CodedOutputStream.computeStringSize(2, Ue());
        }
        // Stored so the check at the top returns it on later calls.
        this.memoizedSerializedSize = computeStringSize;
        return computeStringSize;
    }

    static {
        h_2 defaultInstance = new h_2();
        h = defaultInstance;
        defaultInstance.makeImmutable();
    }

}
