/*
 * Holds a protobuf lite message with a UTF-8 string at field 1 and raw bytes at field 2, and
 * converts it to and from the wire format. Static parse helpers and the lazily created parser feed
 * a fresh instance through the MERGE_FROM_STREAM loop in dynamicMethod, while writeTo and
 * getSerializedSize emit only non-empty fields. The builder b_2 changes its own copy of the
 * message through copyOnWrite followed by public static bridges to the private mutators. The
 * frozen default instance h is the starting point for builders and parsers and supplies the values
 * the clear methods restore.
 */
package com.google.firestore.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;

public final class x0_2 extends GeneratedMessageLite<x0_2, x0_2.b_2> implements y0_2 {
    /**
     * Frozen default instance from the static block; parsing and builders start from it and the
     * clear methods copy its values.
     */
    private static final x0_2 h;
    /**
     * Field numbers: 1 for the string d, 2 for the bytes e.
     */
    public static final int f = 1;
    /**
     * Lazily created parser; volatile for the double-checked lock in GET_PARSER.
     */
    private static volatile com.google.protobuf.Parser<x0_2> i = null;
    public static final int g = 2;
    /**
     * Bytes at field 2; empty means unset and is not written.
     */
    private ByteString e = ByteString.EMPTY;
    /**
     * String at field 1; empty means unset and is not written.
     */
    private String d = "";

    private x0_2() {
    }

    @Override
    public String z() {
        return this.d;
    }

    @Override
    public ByteString v() {
        // Encodes d anew on each call.
        return ByteString.copyFromUtf8(this.d);
    }

    private void Oh(String value) {
        Objects.requireNonNull(value);
        this.d = value;
    }

    private void yh() {
        // Resets d to the default instance's value.
        this.d = Ah().z();
    }

    private void Ph(ByteString value) {
        Objects.requireNonNull(value);
        // Throws on invalid UTF-8 before d changes.
        com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
        this.d = value.toStringUtf8();
    }

    @Override
    public ByteString j() {
        // Returns the stored ByteString itself; ByteString is immutable, so no copy is needed.
        return this.e;
    }

    private void Qh(ByteString value) {
        Objects.requireNonNull(value);
        this.e = value;
    }

    private void zh() {
        // Resets e to the default instance's value.
        this.e = Ah().j();
    }

    public static x0_2 Ah() {
        return h;
    }

    public static final class b_2 extends GeneratedMessageLite.Builder<x0_2, x0_2.b_2> implements y0_2 {
        private b_2() {
            // Wraps the default instance; each mutator calls copyOnWrite so it changes the
            // builder's own message.
            super(x0_2.sh());
        }

        @Override
        public String z() {
            return instance.z();
        }

        @Override
        public ByteString v() {
            return instance.v();
        }

        public x0_2.b_2 lh(String value) {
            copyOnWrite();
            // Null is rejected in Oh.
            x0_2.th(instance, value);
            return this;
        }

        public x0_2.b_2 jh() {
            copyOnWrite();
            x0_2.uh(instance);
            return this;
        }

        public x0_2.b_2 mh(ByteString value) {
            copyOnWrite();
            // Validated UTF-8 bytes go into the string field d, not into e.
            x0_2.vh(instance, value);
            return this;
        }

        @Override
        public ByteString j() {
            return instance.j();
        }

        public x0_2.b_2 nh(ByteString value) {
            copyOnWrite();
            // Stores raw bytes in e with no UTF-8 check.
            x0_2.wh(instance, value);
            return this;
        }

        public x0_2.b_2 kh() {
            copyOnWrite();
            x0_2.xh(instance);
            return this;
        }
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        com.google.protobuf.Parser<x0_2> parser;
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new x0_2();
            case IS_INITIALIZED:
                return h;
            case VISIT:
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                x0_2 other = (x0_2) arg1;
                // Presence of d is judged by non-emptiness; in a merge a non-empty value from
                // other replaces this one.
                this.d = visitor.visitString(!this.d.isEmpty(), this.d, !other.d.isEmpty(), other.d);
                this.e = visitor.visitByteString(this.e != ByteString.EMPTY, this.e, other.e != ByteString.EMPTY, other.e);
                GeneratedMessageLite.MergeFromVisitor mergeFromVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                return this;
            case MERGE_FROM_STREAM:
                com.google.protobuf.CodedInputStream input = (com.google.protobuf.CodedInputStream) arg0;
                com.google.protobuf.ExtensionRegistryLite extensionRegistry = (com.google.protobuf.ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        try {
                            try {
                                // Tag 10 is field 1 and tag 18 field 2, both length-delimited
                                // ((field << 3) | 2); 0 ends input.
                                int tag = input.readTag();
                                if (tag != 0) {
                                    if (tag == 10) {
                                        // Invalid UTF-8 fails the parse; for both fields a later
                                        // occurrence overwrites the earlier one.
                                        this.d = input.readStringRequireUtf8();
                                    } else if (tag == 18) {
                                        this.e = input.readBytes();
                                    } else if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                } else {
                                    done = true;
                                }
                            } catch (InvalidProtocolBufferException e) {
                                // Rethrown unchecked with the partly parsed message attached.
                                throw new RuntimeException(e.setUnfinishedMessage(this));
                            }
                        } catch (IOException e2) {
                            // Other IO errors become InvalidProtocolBufferException carrying the
                            // unfinished message.
                            throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                        }
                    } finally {
                    }
                }
                break;
            case GET_PARSER:
                com.google.protobuf.Parser<x0_2> current = i;
                // Double-checked locking so only one parser is created and published.
                if (current == null) {
                    synchronized (x0_2.class) {
                        parser = i;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(h);
                            i = parser;
                        }
                    }
                    return parser;
                }
                return current;
            case GET_DEFAULT_INSTANCE:
                return h;
            case MAKE_IMMUTABLE:
                // No repeated field to freeze, so there is nothing to do.
                return null;
            case NEW_BUILDER:
                return new b_2();
            default:
                throw new UnsupportedOperationException();
        }
        // Reached after MERGE_FROM_STREAM completes.
        return h;
    }

    public static x0_2.b_2 Bh() {
        return h.toBuilder();
    }

    public static x0_2.b_2 Ch(x0_2 prototype) {
        // Builder holding the default with prototype's set fields merged on top.
        return ((x0_2.b_2) h.toBuilder()).mergeFrom(prototype);
    }

    public static x0_2 sh() {
        return h;
    }

    /**
     * Each parse helper reads one message from its source using h as prototype; the Jh and Kh
     * delimited forms expect a varint length prefix first.
     */
    public static x0_2 Dh(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(h, input);
    }

    public static x0_2 Eh(InputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(h, input, extensionRegistry);
    }

    public static x0_2 Fh(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(h, data);
    }

    public static x0_2 Gh(ByteString data, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(h, data, extensionRegistry);
    }

    public static x0_2 Hh(com.google.protobuf.CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(h, input);
    }

    public static x0_2 Ih(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(h, input, extensionRegistry);
    }

    public static x0_2 Jh(InputStream input) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(h, input);
    }

    public static x0_2 Kh(InputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(h, input, extensionRegistry);
    }

    public static x0_2 Lh(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(h, data);
    }

    public static x0_2 Mh(byte[] data, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(h, data, extensionRegistry);
    }

    public static com.google.protobuf.Parser<x0_2> Nh() {
        // The same parser GET_PARSER creates lazily.
        return h.getParserForType();
    }

    static {
        // Frozen once at class load before any builder or parser uses it.
        x0_2 defaultInstance = new x0_2();
        h = defaultInstance;
        defaultInstance.makeImmutable();
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Empty fields are omitted; field 1 is written before field 2.
        if (!this.d.isEmpty()) {
            output.writeString(1, z());
        }
        if (!this.e.isEmpty()) {
            output.writeBytes(2, this.e);
        }
    }

    @Override
    public int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        // -1 means not yet computed.
        if (size != -1) {
            return size;
        }
        int computeStringSize = 0;
        if (!this.d.isEmpty()) {
            computeStringSize = 0 + CodedOutputStream.computeStringSize(1, z());
        }
        if (!this.e.isEmpty()) {
            computeStringSize += CodedOutputStream.computeBytesSize(2, this.e);
        }
        // Example: d "ab" costs 1 tag + 1 length + 2 = 4 bytes, e of 3 bytes costs 1+1+3 = 5,
        // total 9; cached for later calls.
        this.memoizedSerializedSize = computeStringSize;
        return computeStringSize;
    }

    /**
     * Bridges that let b_2 reach the private mutators; vh sets the string from bytes, wh sets the
     * raw bytes.
     */
    public static void th(x0_2 instance, String value) {
        instance.Oh(value);
    }

    public static void uh(x0_2 instance) {
        instance.yh();
    }

    public static void vh(x0_2 instance, ByteString value) {
        instance.Ph(value);
    }

    public static void wh(x0_2 instance, ByteString value) {
        instance.Qh(value);
    }

    public static void xh(x0_2 instance) {
        instance.zh();
    }
}
