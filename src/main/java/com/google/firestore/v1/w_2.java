/*
 * Holds a protobuf lite message with a string, a Timestamp and a repeated int32 list, and reads
 * and writes it in the protobuf wire format. Parsing enters dynamicMethod through the static parse
 * helpers or the shared parser, filling a fresh mutable instance tag by tag, while writeTo and
 * getSerializedSize emit fields in ascending field number. The builder b_2 wraps its own copy of
 * the message: each change calls copyOnWrite and then a static bridge that reaches a private
 * mutator. The frozen default instance k seeds builders and parsers, and its immutable empty list
 * forces a mutable copy before the first list change.
 */
package com.google.firestore.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Timestamp;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Message with a string at field 1, a nested Timestamp at field 4 and a repeated int list at field 6.
 * Its setters are private; b_2 reaches them through the public static helpers near the end of the
 * class.
 */
public final class w_2 extends GeneratedMessageLite<w_2, w_2.b_2> implements x_2 {
    /**
     * Default instance, created and frozen in the static block; the parse helpers and builders
     * start from it.
     */
    private static final w_2 k;
    /**
     * Field number constants: 6 for the int list, 1 for the string and 4 for the Timestamp, the
     * same numbers writeTo uses.
     */
    public static final int i = 6;
    public static final int h = 1;
    public static final int j = 4;
    /**
     * Parser created lazily in GET_PARSER; volatile so the double-checked lock there publishes a
     * fully built object.
     */
    private static volatile com.google.protobuf.Parser<w_2> l;
    /**
     * Bit field touched only when VISIT combines another message into this one.
     */
    private int d;
    /**
     * Starts as the shared immutable empty list; Jh swaps in a mutable copy before any change.
     */
    private com.google.protobuf.Internal.IntList f = GeneratedMessageLite.emptyIntList();
    private String e = "";
    /**
     * Null means unset; w() tests this and d() substitutes the default Timestamp.
     */
    private Timestamp g;

    /**
     * Getters read straight from instance, the message being built. Every change goes through the
     * matching static helper on w_2.
     */
    public static final class b_2 extends GeneratedMessageLite.Builder<w_2, w_2.b_2> implements x_2 {
        /**
         * Wraps the default instance; each mutator below calls copyOnWrite first so the message it
         * changes is the builder's own.
         */
        private b_2() {
            super(w_2.sh());
        }

        @Override
        public String n() {
            return instance.n();
        }

        @Override
        public ByteString D0() {
            return instance.D0();
        }

        public w_2.b_2 ph(String value) {
            copyOnWrite();
            // Null is rejected by requireNonNull in Zh.
            w_2.th(instance, value);
            return this;
        }

        public w_2.b_2 lh() {
            copyOnWrite();
            // Resets the string to the default instance's value.
            w_2.wh(instance);
            return this;
        }

        public w_2.b_2 qh(ByteString value) {
            copyOnWrite();
            // The bytes are checked as UTF-8 and decoded into the string field, so invalid bytes
            // throw before anything changes.
            w_2.xh(instance, value);
            return this;
        }

        @Override
        public List<Integer> F0() {
            // Wrapped read-only so callers cannot change the list without going through
            // copyOnWrite.
            return Collections.unmodifiableList(instance.F0());
        }

        @Override
        public int i0() {
            return instance.i0();
        }

        @Override
        public int y0(int index) {
            return instance.y0(index);
        }

        public w_2.b_2 th(int index, int value) {
            copyOnWrite();
            // Replaces an existing element and never appends; index must be below i0().
            w_2.yh(instance, index, value);
            return this;
        }

        public w_2.b_2 kh(int value) {
            copyOnWrite();
            w_2.zh(instance, value);
            return this;
        }

        public w_2.b_2 jh(Iterable<? extends Integer> values) {
            copyOnWrite();
            w_2.Ah(instance, values);
            return this;
        }

        public w_2.b_2 nh() {
            copyOnWrite();
            // Swaps in the shared empty list rather than clearing the current list in place.
            w_2.Bh(instance);
            return this;
        }

        @Override
        public boolean w() {
            return instance.w();
        }

        @Override
        public Timestamp d() {
            return instance.d();
        }

        public w_2.b_2 sh(Timestamp value) {
            copyOnWrite();
            // Replaces the Timestamp outright; null is rejected.
            w_2.Ch(instance, value);
            return this;
        }

        public w_2.b_2 rh(Timestamp.Builder builderForValue) {
            copyOnWrite();
            // The Timestamp is built now, so later changes to builderForValue do not reach this
            // message.
            w_2.Dh(instance, builderForValue);
            return this;
        }

        public w_2.b_2 oh(Timestamp value) {
            copyOnWrite();
            // Merges rather than replaces when a non-default Timestamp is already set; see Lh.
            w_2.uh(instance, value);
            return this;
        }

        public w_2.b_2 mh() {
            copyOnWrite();
            // Clears to null, so w() turns false.
            w_2.vh(instance);
            return this;
        }
    }

    private w_2() {
    }

    @Override
    public String n() {
        return this.e;
    }

    @Override
    public ByteString D0() {
        // Encodes e to UTF-8 on every call, allocating a new ByteString each time.
        return ByteString.copyFromUtf8(this.e);
    }

    private void Zh(String value) {
        Objects.requireNonNull(value);
        this.e = value;
    }

    private void Gh() {
        // Resets to the value held by the frozen default instance Kh().
        this.e = Kh().n();
    }

    private void ai(ByteString value) {
        Objects.requireNonNull(value);
        // Throws on bytes that are not valid UTF-8, before e is changed.
        com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
        this.e = value.toStringUtf8();
    }

    @Override
    public List<Integer> F0() {
        // Returns the live list; only the builder wraps it as unmodifiable.
        return this.f;
    }

    @Override
    public int i0() {
        return this.f.size();
    }

    @Override
    public int y0(int index) {
        return this.f.getInt(index);
    }

    private void di(int index, int value) {
        Jh();
        // index must lie within the current list, after Jh has made it mutable.
        this.f.setInt(index, value);
    }

    private void Fh(int value) {
        Jh();
        this.f.addInt(value);
    }

    private void Eh(Iterable<? extends Integer> values) {
        Jh();
        // Appends each value in order, after Jh has made the list mutable.
        com.google.protobuf.AbstractMessageLite.addAll(values, this.f);
    }

    private void Ih() {
        // Jh will copy this shared list again on the next change.
        this.f = GeneratedMessageLite.emptyIntList();
    }

    // Replaces a frozen list with a mutable copy before it is changed.
    private void Jh() {
        // False for the shared empty list and after MAKE_IMMUTABLE has frozen a built message.
        if (!this.f.isModifiable()) {
            this.f = GeneratedMessageLite.mutableCopy(this.f);
        }
    }

    @Override
    public boolean w() {
        return this.g != null;
    }

    @Override
    public Timestamp d() {
        Timestamp value = this.g;
        // This never returns null: an unset field yields Timestamp's default instance. Use w() to tell
        // "unset" apart from "set to the default".
        return value == null ? Timestamp.getDefaultInstance() : value;
    }

    private void ci(Timestamp value) {
        Objects.requireNonNull(value);
        this.g = value;
    }

    private void bi(Timestamp.Builder builderForValue) {
        // Built at this moment; later edits to the builder are not seen.
        this.g = builderForValue.build();
    }

    // An unset or default value is replaced; otherwise the new value is merged into it.
    private void Lh(Timestamp value) {
        Timestamp current = this.g;
        if (current == null || current == Timestamp.getDefaultInstance()) {
            this.g = value;
            return;
        }
        // Timestamp's mergeFrom overwrites fields that are non-zero in value: current seconds 5
        // nanos 7 merged with seconds 9 nanos 0 gives seconds 9 nanos 7.
        this.g = Timestamp.newBuilder(this.g).mergeFrom(value).buildPartial();
    }

    private void Hh() {
        // w() reports false afterwards and d() returns the default Timestamp.
        this.g = null;
    }

    public static w_2 Kh() {
        return k;
    }

    public static w_2.b_2 Mh() {
        // Builder starting from the empty default message.
        return k.toBuilder();
    }

    public static w_2.b_2 Nh(w_2 prototype) {
        // Builder seeded with the default and then every set field of prototype merged on top.
        return ((w_2.b_2) k.toBuilder()).mergeFrom(prototype);
    }

    public static w_2 sh() {
        return k;
    }

    public static w_2 Oh(InputStream input) throws IOException {
        // Each parse helper reads one message from its source using k as the prototype; the
        // extensionRegistry variants pass the registry through to nested reads.
        return GeneratedMessageLite.parseFrom(k, input);
    }

    public static w_2 Ph(InputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(k, input, extensionRegistry);
    }

    public static w_2 Qh(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(k, data);
    }

    public static w_2 Rh(ByteString data, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(k, data, extensionRegistry);
    }

    public static w_2 Sh(com.google.protobuf.CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(k, input);
    }

    public static w_2 Th(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(k, input, extensionRegistry);
    }

    public static w_2 Uh(InputStream input) throws IOException {
        // Delimited variants first read a varint length prefix, so several messages can follow
        // each other in one stream.
        return GeneratedMessageLite.parseDelimitedFrom(k, input);
    }

    public static w_2 Vh(InputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(k, input, extensionRegistry);
    }

    public static w_2 Wh(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(k, data);
    }

    public static w_2 Xh(byte[] data, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(k, data, extensionRegistry);
    }

    public static com.google.protobuf.Parser<w_2> Yh() {
        // The same parser that GET_PARSER creates lazily.
        return k.getParserForType();
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            // Fresh mutable message used as the target of parsing and of builders.
            case NEW_MUTABLE_INSTANCE:
                return new w_2();
            case IS_INITIALIZED:
                // A non-null return means initialized; with no required fields this holds for
                // every message.
                return k;
            case VISIT: {
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                w_2 other = (w_2) arg1;
                // Presence of the string is judged by non-emptiness; in a merge a non-empty
                // other.e replaces this one.
                this.e = visitor.visitString(!this.e.isEmpty(), this.e, !other.e.isEmpty(), other.e);
                // In a merge, other's ints are appended after this list's.
                this.f = visitor.visitIntList(this.f, other.f);
                // In a merge, nested Timestamps are merged field by field when both are set.
                this.g = visitor.visitMessage(this.g, other.g);
                if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                    // The bit field d is combined only for the MergeFromVisitor.INSTANCE visitor.
                    this.d |= other.d;
                }
                return this;
            }
            case MAKE_IMMUTABLE:
                // Freezes the int list so later changes go through Jh's mutable copy; the string
                // and Timestamp are immutable already.
                this.f.makeImmutable();
                return null;
            case NEW_BUILDER:
                return new b_2();
            case GET_DEFAULT_INSTANCE:
                return k;
            case GET_PARSER: {
                com.google.protobuf.Parser<w_2> parser = l;
                // Double-checked locking: the second read under the lock stops two threads
                // building separate parsers.
                if (parser == null) {
                    synchronized (w_2.class) {
                        parser = l;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(k);
                            l = parser;
                        }
                    }
                }
                return parser;
            }
            case MERGE_FROM_STREAM: {
                com.google.protobuf.CodedInputStream input = (com.google.protobuf.CodedInputStream) arg0;
                com.google.protobuf.ExtensionRegistryLite extensionRegistry = (com.google.protobuf.ExtensionRegistryLite) arg1;
                Timestamp.Builder builder;
                boolean done = false;
                while (!done) {
                    try {
                        // Tags are (field << 3) | wire type: 10 is field 1 length-delimited, 34
                        // field 4 length-delimited, 48 field 6 varint, 50 field 6 packed; 0 marks
                        // the end of input.
                        int tag = input.readTag();
                        if (tag != 0) {
                            if (tag == 10) {
                                // Invalid UTF-8 fails the parse; a repeated field 1 overwrites the
                                // earlier value.
                                this.e = input.readStringRequireUtf8();
                            } else if (tag == 34) {
                                // A second occurrence of field 4 is merged into the Timestamp
                                // already read rather than replacing it.
                                builder = null;
                                if (this.g != null) {
                                    builder = this.g.toBuilder();
                                }
                                this.g = input.readMessage(Timestamp.parser(), extensionRegistry);
                                if (builder != null) {
                                    builder.mergeFrom(this.g);
                                    this.g = builder.buildPartial();
                                }
                            } else if (tag == 48) {
                                if (!this.f.isModifiable()) {
                                    this.f = GeneratedMessageLite.mutableCopy(this.f);
                                }
                                // Unpacked element, one varint per tag, so a list may arrive as a
                                // mix of packed and unpacked runs.
                                this.f.addInt(input.readInt32());
                            } else if (tag == 50) {
                                // packed form of the repeated field
                                int limit = input.pushLimit(input.readRawVarint32());
                                // The limit confines reading to the packed run's byte length; a
                                // zero-length run leaves a frozen list uncopied.
                                if (!this.f.isModifiable() && input.getBytesUntilLimit() > 0) {
                                    this.f = GeneratedMessageLite.mutableCopy(this.f);
                                }
                                while (input.getBytesUntilLimit() > 0) {
                                    this.f.addInt(input.readInt32());
                                }
                                // Restores the outer limit so reading continues with the next tag.
                                input.popLimit(limit);
                            } else if (!input.skipField(tag)) {
                                done = true;
                            }
                        } else {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Parse errors are rethrown unchecked with the partly filled message
                        // attached.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e2) {
                        // Other IO failures become InvalidProtocolBufferException carrying the
                        // same unfinished message.
                        throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                    }
                }
                break;
            }
            default:
                throw new UnsupportedOperationException();
        }
        // Reached only after MERGE_FROM_STREAM finishes.
        return k;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Computes and caches sizes, including the nested Timestamp's, before anything is written.
        getSerializedSize();
        // Empty string and unset Timestamp are omitted; fields go out in order 1, 4, 6.
        if (!this.e.isEmpty()) {
            output.writeString(1, n());
        }
        if (this.g != null) {
            output.writeMessage(4, d());
        }
        // Each element gets its own tag 48 (unpacked), matching the one tag byte per element
        // counted in getSerializedSize.
        for (int index = 0; index < this.f.size(); index++) {
            output.writeInt32(6, this.f.getInt(index));
        }
    }

    @Override
    public int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        // -1 means not yet computed; otherwise the cached value is reused.
        if (size != -1) {
            return size;
        }
        size = 0;
        if (!this.e.isEmpty()) {
            size = CodedOutputStream.computeStringSize(1, n()) + 0;
        }
        if (this.g != null) {
            size += CodedOutputStream.computeMessageSize(4, d());
        }
        int dataSize = 0;
        for (int index = 0; index < this.f.size(); index++) {
            dataSize += CodedOutputStream.computeInt32SizeNoTag(this.f.getInt(index));
        }
        // Adds one tag byte per element for the unpacked field 6. Example: string "ab" costs 1+1+2
        // = 4, list [1, 300] costs 1+2 data bytes plus 2 tag bytes, total 9; a negative int takes
        // 10 data bytes.
        return this.memoizedSerializedSize = size + dataSize + F0().size() * 1;
    }

    public static void th(w_2 instance, String value) {
        instance.Zh(value);
    }

    public static void wh(w_2 instance) {
        instance.Gh();
    }

    public static void xh(w_2 instance, ByteString value) {
        instance.ai(value);
    }

    public static void yh(w_2 instance, int index, int value) {
        instance.di(index, value);
    }

    public static void zh(w_2 instance, int value) {
        instance.Fh(value);
    }

    public static void Ah(w_2 instance, Iterable<? extends Integer> values) {
        instance.Eh(values);
    }

    public static void Bh(w_2 instance) {
        instance.Ih();
    }

    public static void Ch(w_2 instance, Timestamp value) {
        instance.ci(value);
    }

    public static void Dh(w_2 instance, Timestamp.Builder builderForValue) {
        instance.bi(builderForValue);
    }

    /**
     * Merges rather than replaces; see Lh.
     */
    public static void uh(w_2 instance, Timestamp value) {
        instance.Lh(value);
    }

    public static void vh(w_2 instance) {
        instance.Hh();
    }

    static {
        // Frozen once at class load; its empty list stays immutable, which is why every list
        // mutator goes through Jh.
        w_2 defaultInstance = new w_2();
        k = defaultInstance;
        defaultInstance.makeImmutable();
    }
}
