/*
 * Holds a protobuf-lite message with a string in field 1 and an optional TransactionOptions
 * message in field 2, plus its builder b_2. Builder setters call copyOnWrite, then reach the
 * private mutators through static bridge methods, while getters read the current instance. writeTo
 * and getSerializedSize skip an empty string and a null options field. MERGE_FROM_STREAM reads
 * both fields back and merges a repeated field 2 into the one already held. A single frozen
 * default instance, set in the static initializer, seeds every builder and parse call.
 */
package com.google.firestore.v1;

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

public final class e_2 extends GeneratedMessageLite<e_2, e_2.b_2> implements f_2 {
    /**
     * Equals the field number that writeTo uses for d.
     */
    public static final int f = 1;
    /**
     * Frozen default instance, returned by sh() and Ch().
     */
    private static final e_2 h;
    /**
     * Equals the field number that writeTo uses for e.
     */
    public static final int g = 2;
    /**
     * Lazily created parser, guarded by double-checked locking in GET_PARSER.
     */
    private static volatile Parser<e_2> i;
    /**
     * An empty value means unset, and writeTo then leaves field 1 off.
     */
    private String d = "";
    /**
     * Null means field 2 is absent; f() reports this, and e() never hands out the null itself.
     */
    private TransactionOptions e;

    /**
     * Private, so instances come only from the static initializer and NEW_MUTABLE_INSTANCE.
     */
    private e_2() {}

    /**
     * Every setter calls copyOnWrite() before changing this.instance. Getters read this.instance directly.
     */
    public static final class b_2 extends GeneratedMessageLite.Builder<e_2, b_2> implements f_2 {
        // Used by NEW_BUILDER.
        public b_2(Void ignored) {
            // Goes to the private constructor, which seeds the builder with the default instance.
            this();
        }

        /**
         * Reads the current instance; use f() to tell whether field 2 is set.
         */
        public TransactionOptions e() {
            return ((e_2) this.instance).e();
        }

        public boolean f() {
            return ((e_2) this.instance).f();
        }

        /**
         * Resets d to the default instance's string.
         */
        public b_2 jh() {
            copyOnWrite();
            e_2.uh((e_2) this.instance);
            return this;
        }

        /**
         * Drops e, so field 2 is no longer written.
         */
        public b_2 kh() {
            copyOnWrite();
            e_2.zh((e_2) this.instance);
            return this;
        }

        /**
         * Merges into any existing e rather than replacing it; see Dh.
         */
        public b_2 lh(TransactionOptions transactionOptions) {
            copyOnWrite();
            e_2.yh((e_2) this.instance, transactionOptions);
            return this;
        }

        /**
         * Sets d; a null argument throws NullPointerException.
         */
        public b_2 mh(String str) {
            copyOnWrite();
            e_2.th((e_2) this.instance, str);
            return this;
        }

        /**
         * Sets d from bytes; invalid UTF-8 throws IllegalArgumentException and leaves d unchanged.
         */
        public b_2 nh(ByteString byteString) {
            copyOnWrite();
            e_2.vh((e_2) this.instance, byteString);
            return this;
        }

        /**
         * Stores the message built from builder; later edits to that builder do not reach e.
         */
        public b_2 oh(com.google.firestore.v1.TransactionOptions.b_2 builder) {
            copyOnWrite();
            e_2.xh((e_2) this.instance, builder);
            return this;
        }

        /**
         * Replaces e outright, discarding any earlier value; null throws NullPointerException.
         */
        public b_2 ph(TransactionOptions transactionOptions) {
            copyOnWrite();
            e_2.wh((e_2) this.instance, transactionOptions);
            return this;
        }

        /**
         * Encodes d afresh on every call.
         */
        public ByteString v() {
            return ((e_2) this.instance).v();
        }

        public String z() {
            return ((e_2) this.instance).z();
        }

        private b_2() {
            super(e_2.sh());
        }
    }

    /**
     * Static bridges such as this one give b_2 access to the private mutators, and each forwards
     * its arguments unchanged.
     */
    public static void uh(e_2 request) {
        request.Ah();
    }

    public static void zh(e_2 request) {
        request.Bh();
    }

    public static e_2 Ch() {
        return h;
    }

    public static void vh(e_2 request, ByteString byteString) {
        request.Sh(byteString);
    }

    public static void wh(e_2 request, TransactionOptions transactionOptions) {
        request.Uh(transactionOptions);
    }

    public static void xh(e_2 request, com.google.firestore.v1.TransactionOptions.b_2 builder) {
        request.Th(builder);
    }

    public static void yh(e_2 request, TransactionOptions transactionOptions) {
        request.Dh(transactionOptions);
    }

    /**
     * Resets d to whatever the frozen default instance holds.
     */
    private void Ah() {
        this.d = Ch().z();
    }

    private void Bh() {
        this.e = null;
    }

    public static b_2 Eh() {
        return (b_2) ((b_2) h.toBuilder());
    }

    public static void th(e_2 request, String str) {
        request.Rh(str);
    }

    public static e_2 sh() {
        return h;
    }

    /**
     * Stores transactionOptions directly when e is null or is the very object
     * TransactionOptions.Fh() returns. Otherwise the two are combined by a builder merge and
     * buildPartial, which skips the initialization check.
     */
    private void Dh(TransactionOptions transactionOptions) {
        TransactionOptions current = this.e;
        if (current == null || current == TransactionOptions.Fh()) {
            this.e = transactionOptions;
        } else {
            this.e = (TransactionOptions) TransactionOptions.Jh(this.e).mergeFrom(transactionOptions).buildPartial();
        }
    }

    /**
     * Builder that starts as a copy of request.
     */
    public static b_2 Fh(e_2 request) {
        return (b_2) ((b_2) h.toBuilder()).mergeFrom(request);
    }

    /**
     * Each parse helper passes h as the prototype to GeneratedMessageLite's parse methods.
     */
    public static e_2 Gh(InputStream inputStream) throws IOException {
        return (e_2) GeneratedMessageLite.parseFrom(h, inputStream);
    }

    public static Parser<e_2> Qh() {
        return h.getParserForType();
    }

    private void Rh(String str) {
        Objects.requireNonNull(str);
        this.d = str;
    }

    /**
     * Checks UTF-8 before assigning, so bad bytes leave d unchanged.
     */
    private void Sh(ByteString byteString) {
        Objects.requireNonNull(byteString);
        com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.d = byteString.toStringUtf8();
    }

    private void Th(com.google.firestore.v1.TransactionOptions.b_2 builder) {
        this.e = (TransactionOptions) builder.build();
    }

    private void Uh(TransactionOptions transactionOptions) {
        Objects.requireNonNull(transactionOptions);
        this.e = transactionOptions;
    }

    /**
     * Never returns the null field; f() is the presence test.
     */
    public TransactionOptions e() {
        TransactionOptions transactionOptions = this.e;
        return transactionOptions == null ? TransactionOptions.Fh() : transactionOptions;
    }

    public boolean f() {
        return this.e != null;
    }

    /**
     * Field 1 is skipped when d is empty and field 2 when e is null. getSerializedSize() applies the same tests
     * so its size matches.
     */
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        if (!this.d.isEmpty()) {
            codedOutputStream.writeString(1, z());
        }
        if (this.e != null) {
            codedOutputStream.writeMessage(2, e());
        }
    }

    public static e_2 Hh(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (e_2) GeneratedMessageLite.parseFrom(h, inputStream, extensionRegistry);
    }

    /**
     * Allocates a new ByteString from d on each call.
     */
    public ByteString v() {
        return ByteString.copyFromUtf8(this.d);
    }

    public String z() {
        return this.d;
    }

    public static e_2 Ih(ByteString byteString) throws InvalidProtocolBufferException {
        return (e_2) GeneratedMessageLite.parseFrom(h, byteString);
    }

    public int getSerializedSize() {
        // -1 means not yet computed; once set, the cached size is returned without a recount.
        int i = this.memoizedSerializedSize;
        if (i != -1) {
            return i;
        }
        int i2 = 0;
        if (!this.d.isEmpty()) {
            // Counts the tag, the length varint and the UTF-8 bytes: d = "abc" gives 1 + 1 + 3 =
            // 5.
            i2 = 0 + CodedOutputStream.computeStringSize(1, z());
        }
        if (this.e != null) {
            // Counts the tag, the length varint and the body: an e that serializes to 4 bytes adds
            // 1 + 1 + 4 = 6.
            i2 += CodedOutputStream.computeMessageSize(2, e());
        }
        this.memoizedSerializedSize = i2;
        return i2;
    }

    public static e_2 Jh(ByteString byteString, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (e_2) GeneratedMessageLite.parseFrom(h, byteString, extensionRegistry);
    }

    public static e_2 Kh(CodedInputStream input) throws IOException {
        return (e_2) GeneratedMessageLite.parseFrom(h, input);
    }

    public static e_2 Lh(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (e_2) GeneratedMessageLite.parseFrom(h, input, extensionRegistry);
    }

    /**
     * Expects a varint length prefix before the message bytes.
     */
    public static e_2 Mh(InputStream inputStream) throws IOException {
        return (e_2) GeneratedMessageLite.parseDelimitedFrom(h, inputStream);
    }

    public static e_2 Nh(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (e_2) GeneratedMessageLite.parseDelimitedFrom(h, inputStream, extensionRegistry);
    }

    public static e_2 Oh(byte[] bArr) throws InvalidProtocolBufferException {
        return (e_2) GeneratedMessageLite.parseFrom(h, bArr);
    }

    public static e_2 Ph(byte[] bArr, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (e_2) GeneratedMessageLite.parseFrom(h, bArr, extensionRegistry);
    }

    public final Object dynamicMethod(MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new e_2();
            case IS_INITIALIZED:
                return h;
            case VISIT:
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) obj;
                e_2 other = (e_2) obj2;
                // Non-empty strings count as present for the visitor.
                this.d = visitor.visitString(this.d.isEmpty() ^ true, this.d, other.d.isEmpty() ^ true, other.d);
                this.e = (TransactionOptions) visitor.visitMessage(this.e, other.e);
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream) obj;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) obj2;
                boolean done = false;
                while (!done) {
                    try {
                        // Tag 10 is field 1 and tag 18 is field 2, both length-delimited as (field
                        // << 3) | 2; 0 ends the input and any other tag is skipped.
                        int tag = input.readTag();
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 10) {
                            // Invalid UTF-8 throws InvalidProtocolBufferException; a later field-1
                            // value replaces an earlier one.
                            this.d = input.readStringRequireUtf8();
                        } else if (tag != 18) {
                            // skipField returns false for an end-group tag, which stops the loop.
                            if (!input.skipField(tag)) {
                                done = true;
                            }
                        } else {
                            com.google.firestore.v1.TransactionOptions.b_2 builder = null;
                            // Holding the current e in a builder lets a repeated field 2 merge
                            // onto it instead of replacing it.
                            if (this.e != null) {
                                builder = (com.google.firestore.v1.TransactionOptions.b_2) this.e.toBuilder();
                            }
                            this.e = (TransactionOptions) input.readMessage(TransactionOptions.Uh(), extensionRegistry);
                            if (builder != null) {
                                builder.mergeFrom(this.e);
                                this.e = (TransactionOptions) builder.buildPartial();
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Parse errors escape as a RuntimeException carrying the partly read
                        // message.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e2) {
                        // Other I/O errors become InvalidProtocolBufferException first, so callers
                        // unwrap a single type.
                        throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                    } catch (Throwable th) {
                        throw th;
                    }
                }
                return h;
            case MAKE_IMMUTABLE:
                // Nothing to freeze: both fields hold immutable values.
                return null;
            case NEW_BUILDER:
                return new b_2(null);
            case GET_DEFAULT_INSTANCE:
                return h;
            case GET_PARSER:
                // Double-checked locking on the volatile i: the lock is taken only while no parser
                // exists yet.
                if (e_2.i == null) {
                    synchronized (e_2.class) {
                        if (e_2.i == null) {
                            e_2.i = new GeneratedMessageLite.DefaultInstanceBasedParser<>(h);
                        }
                    }
                }
                return e_2.i;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        // Freezes the default instance before it is published through h.
        e_2 defaultInstance = new e_2();
        h = defaultInstance;
        defaultInstance.makeImmutable();
    }
}
