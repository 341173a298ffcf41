/*
 * Defines a protobuf-lite message that holds one repeated field of nested b_2 messages. Each b_2
 * carries a single string and a repeated string list. Callers change values through the d_2 and
 * a_2 builders: each builder method calls copyOnWrite, then reaches a private mutator through a
 * static bridge, so an already built message is not edited in place. Parsing runs through the
 * MERGE_FROM_STREAM case of dynamicMethod, which reads wire tags, while writeTo and
 * getSerializedSize emit and measure the same fields. Each message type keeps one frozen default
 * instance that backs its builders and parsers.
 */
package com.google.api;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class u_2 extends GeneratedMessageLite<u_2, u_2.d_2> implements v_2 {
    /**
     * Field number of the repeated b_2 field; it matches the literal 8 that writeTo and
     * getSerializedSize pass to CodedOutputStream.
     */
    public static final int e = 8;
    /**
     * Created lazily by the GET_PARSER case under double-checked locking; volatile makes the
     * assigned parser visible to other threads once published.
     */
    private static volatile Parser<u_2> g;
    /**
     * Shared default instance, frozen by the static block, returned by Lh and sh and used as the
     * prototype for every parse and new builder.
     */
    private static final u_2 f = new u_2();
    /**
     * Starts as the library's shared empty list, which is not modifiable, so the first write goes
     * through Ih and replaces it with a private copy.
     */
    private Internal.ProtobufList<u_2.b_2> d = GeneratedMessageLite.emptyProtobufList();

    static {
        // Runs the MAKE_IMMUTABLE case, freezing d on the shared default so that no caller can
        // append to it.
        f.makeImmutable();
    }

    private u_2() {
    }

    /**
     * Static bridges such as this one let the d_2 builder call the private mutators on its own
     * instance; Ah clears the list through Hh.
     */
    public static void Ah(u_2 message) {
        message.Hh();
    }

    public static void Bh(u_2 message, int index) {
        message.Zh(index);
    }

    /**
     * Appends every element of values, in iteration order, after copying d if it is frozen.
     */
    private void Ch(Iterable<? extends u_2.b_2> values) {
        Ih();
        AbstractMessageLite.addAll(values, d);
    }

    /**
     * Builds the element from builderForValue at call time and inserts it at index, shifting later
     * elements right; index may equal size to append.
     */
    private void Dh(int index, u_2.b_2.a_2 builderForValue) {
        Ih();
        d.add(index, builderForValue.build());
    }

    private void Eh(int index, u_2.b_2 value) {
        Objects.requireNonNull(value);
        Ih();
        d.add(index, value);
    }

    private void Fh(u_2.b_2.a_2 builderForValue) {
        Ih();
        d.add(builderForValue.build());
    }

    private void Gh(u_2.b_2 value) {
        Objects.requireNonNull(value);
        Ih();
        d.add(value);
    }

    /**
     * Assigns the shared empty list instead of clearing d, so a frozen list that d pointed to is
     * left untouched.
     */
    private void Hh() {
        d = GeneratedMessageLite.emptyProtobufList();
    }

    /**
     * Every mutator calls this before touching d. When d.isModifiable() is false, d is replaced with a
     * mutableCopy, so the change lands on the copy rather than the list d held before.
     */
    private void Ih() {
        if (!d.isModifiable()) {
            d = GeneratedMessageLite.mutableCopy(d);
        }
    }

    /**
     * Lh and sh both hand out the same frozen default, never a new object.
     */
    public static u_2 Lh() {
        return f;
    }

    public static u_2.d_2 Mh() {
        // Mh starts a builder from the empty default; Nh also merges prototype, so its repeated
        // elements are appended to the builder's list.
        return f.toBuilder();
    }

    public static u_2.d_2 Nh(u_2 prototype) {
        return f.toBuilder().mergeFrom(prototype);
    }

    public static u_2 Oh(InputStream input) throws IOException {
        // Every parse overload delegates to GeneratedMessageLite with f as the prototype; the
        // delimited forms in Uh and Vh first read a varint length prefix.
        return GeneratedMessageLite.parseFrom(f, input);
    }

    public static u_2 Ph(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(f, input, extensionRegistry);
    }

    public static u_2 Qh(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(f, data);
    }

    public static u_2 Rh(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(f, data, extensionRegistry);
    }

    public static u_2 Sh(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(f, input);
    }

    public static u_2 Th(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(f, input, extensionRegistry);
    }

    public static u_2 Uh(InputStream input) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(f, input);
    }

    public static u_2 Vh(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(f, input, extensionRegistry);
    }

    public static u_2 Wh(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(f, data);
    }

    public static u_2 Xh(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(f, data, extensionRegistry);
    }

    public static Parser<u_2> Yh() {
        return f.getParserForType();
    }

    /**
     * Removes the element at index and shifts later ones left; an out-of-range index fails inside
     * the list.
     */
    private void Zh(int index) {
        Ih();
        d.remove(index);
    }

    /**
     * Replaces the element at index with a freshly built value, keeping the list size unchanged.
     */
    private void ai(int index, u_2.b_2.a_2 builderForValue) {
        Ih();
        d.set(index, builderForValue.build());
    }

    private void bi(int index, u_2.b_2 value) {
        Objects.requireNonNull(value);
        Ih();
        d.set(index, value);
    }

    public static u_2 sh() {
        return f;
    }

    public static void th(u_2 message, int index, u_2.b_2 value) {
        message.bi(index, value);
    }

    public static void uh(u_2 message, int index, u_2.b_2.a_2 builderForValue) {
        message.ai(index, builderForValue);
    }

    public static void vh(u_2 message, u_2.b_2 value) {
        message.Gh(value);
    }

    public static void wh(u_2 message, int index, u_2.b_2 value) {
        message.Eh(index, value);
    }

    public static void xh(u_2 message, u_2.b_2.a_2 builderForValue) {
        message.Fh(builderForValue);
    }

    public static void yh(u_2 message, int index, u_2.b_2.a_2 builderForValue) {
        message.Dh(index, builderForValue);
    }

    public static void zh(u_2 message, Iterable<? extends u_2.b_2> values) {
        message.Ch(values);
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        // Single dispatch point that the library uses for construction, freezing, merging, parsing
        // and parser lookup.
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new u_2();
            case IS_INITIALIZED:
                return f;
            case MAKE_IMMUTABLE:
                // Only the repeated list needs freezing, since d is this message's only field.
                d.makeImmutable();
                return null;
            case NEW_BUILDER:
                return new u_2.d_2();
            case VISIT: {
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                u_2 other = (u_2) arg1;
                // With the merge visitor, visitList appends other's elements after this message's
                // elements.
                d = visitor.visitList(d, other.d);
                GeneratedMessageLite.MergeFromVisitor mergeVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;
                // Loops until readTag returns 0 at end of input, or skipField returns false at an
                // end-group tag.
                while (!done) {
                    try {
                        int tag = input.readTag();
                        if (tag != 0) {
                            // 66 is (8 << 3) | 2: field 8 with the length-delimited wire type, the
                            // encoding writeTo produces.
                            if (tag == 66) {
                                // Same copy-before-write check as Ih, since parsing may start from
                                // a frozen empty list.
                                if (!d.isModifiable()) {
                                    d = GeneratedMessageLite.mutableCopy(d);
                                }
                                // Reads one length-prefixed b_2 through b_2's parser; each
                                // occurrence of the tag adds one element.
                                d.add(input.readMessage(u_2.b_2.Uh(), extensionRegistry));
                                continue;
                            }
                            // Fields with any other tag are skipped and not kept.
                            if (input.skipField(tag)) {
                                continue;
                            }
                        }
                        done = true;
                    } catch (InvalidProtocolBufferException e) {
                        // The exception carries this partly filled message, so elements read
                        // before the error stay reachable from it.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // Plain I/O failures are rewrapped as InvalidProtocolBufferException with
                        // the same message before being thrown.
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                break;
            }
            // Falls through to the final return of f, which is also what MERGE_FROM_STREAM returns
            // after its loop.
            case GET_DEFAULT_INSTANCE:
                break;
            case GET_PARSER:
                if (g == null) {
                    synchronized (u_2.class) {
                        if (g == null) {
                            // The second null check inside the lock stops two threads that both
                            // saw null from each creating a parser.
                            g = new GeneratedMessageLite.DefaultInstanceBasedParser<>(f);
                        }
                    }
                }
                return g;
            default:
                throw new UnsupportedOperationException();
        }
        return f;
    }

    @Override
    public int J0() {
        // Element count of the repeated field; 0 for the default.
        return d.size();
    }

    public u_2.c_2 Jh(int index) {
        return d.get(index);
    }

    /**
     * Returns the live list typed as the read-only c_2 view, not a copy.
     */
    public List<? extends u_2.c_2> Kh() {
        return d;
    }

    @Override
    public u_2.b_2 f0(int index) {
        return d.get(index);
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Writes one field-8 entry per element in list order; an empty list writes no bytes.
        for (int i = 0; i < d.size(); i++) {
            output.writeMessage(8, d.get(i));
        }
    }

    @Override
    public List<u_2.b_2> u0() {
        return d;
    }

    @Override
    public int getSerializedSize() {
        // -1 marks a size not yet computed; any other value is returned as cached.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        for (int i = 0; i < d.size(); i++) {
            // computeMessageSize counts the tag, the length prefix and the nested message's bytes.
            size += CodedOutputStream.computeMessageSize(8, d.get(i));
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    /**
     * Builder for u_2: reads delegate to the wrapped instance, and writes copy it first, then call
     * the matching static bridge.
     */
    public static final class d_2 extends GeneratedMessageLite.Builder<u_2, u_2.d_2> implements v_2 {
        private d_2() {
            super(u_2.sh());
        }

        @Override
        public int J0() {
            return instance.J0();
        }

        @Override
        public u_2.b_2 f0(int index) {
            return instance.f0(index);
        }

        /**
         * Every builder method calls eh before changing instance, then returns this for chaining.
         */
        public u_2.d_2 jh(Iterable<? extends u_2.b_2> values) {
            copyOnWrite();
            u_2.zh(instance, values);
            return this;
        }

        /**
         * kh and lh insert at index; mh and nh append to the end.
         */
        public u_2.d_2 kh(int index, u_2.b_2.a_2 builderForValue) {
            copyOnWrite();
            u_2.yh(instance, index, builderForValue);
            return this;
        }

        public u_2.d_2 lh(int index, u_2.b_2 value) {
            copyOnWrite();
            u_2.wh(instance, index, value);
            return this;
        }

        public u_2.d_2 mh(u_2.b_2.a_2 builderForValue) {
            copyOnWrite();
            u_2.xh(instance, builderForValue);
            return this;
        }

        public u_2.d_2 nh(u_2.b_2 value) {
            copyOnWrite();
            u_2.vh(instance, value);
            return this;
        }

        /**
         * oh clears the whole list; ph removes the single element at index.
         */
        public u_2.d_2 oh() {
            copyOnWrite();
            u_2.Ah(instance);
            return this;
        }

        public u_2.d_2 ph(int index) {
            copyOnWrite();
            u_2.Bh(instance, index);
            return this;
        }

        /**
         * qh and rh replace the element at index rather than inserting.
         */
        public u_2.d_2 qh(int index, u_2.b_2.a_2 builderForValue) {
            copyOnWrite();
            u_2.uh(instance, index, builderForValue);
            return this;
        }

        public u_2.d_2 rh(int index, u_2.b_2 value) {
            copyOnWrite();
            u_2.th(instance, index, value);
            return this;
        }

        @Override
        public List<u_2.b_2> u0() {
            // Wraps the list so callers can't change it without going through copyOnWrite.
            return Collections.unmodifiableList(instance.u0());
        }
    }

    /**
     * Nested message with string field 1 in e, repeated string field 2 in f, and a bit set d that
     * merging combines.
     */
    public static final class b_2 extends GeneratedMessageLite<u_2.b_2, u_2.b_2.a_2> implements u_2.c_2 {
        /**
         * Field numbers of e and f; writeTo and the parse tags 10 and 18 use the same numbers.
         */
        public static final int g = 1;
        public static final int h = 2;
        private static volatile Parser<u_2.b_2> j;
        private static final u_2.b_2 i = new u_2.b_2();
        /**
         * Only the VISIT case changes d, by OR-ing in the other message's bits during a merge.
         */
        private int d;
        /**
         * An empty e counts as unset: writeTo omits it, and a merge does not let it replace a
         * non-empty value.
         */
        private String e = "";
        private Internal.ProtobufList<String> f = GeneratedMessageLite.emptyProtobufList();

        static {
            i.makeImmutable();
        }

        private b_2() {
        }

        public static void Ah(u_2.b_2 message, ByteString value) {
            message.Dh(value);
        }

        /**
         * Appends each string of values to f after copying f if it is frozen.
         */
        private void Bh(Iterable<String> values) {
            Gh();
            AbstractMessageLite.addAll(values, f);
        }

        private void Ch(String value) {
            Objects.requireNonNull(value);
            Gh();
            f.add(value);
        }

        /**
         * The UTF-8 check throws before Gh runs, so invalid bytes leave f unchanged; valid bytes
         * are decoded and appended as a String.
         */
        private void Dh(ByteString value) {
            Objects.requireNonNull(value);
            AbstractMessageLite.checkByteStringIsUtf8(value);
            Gh();
            f.add(value.toStringUtf8());
        }

        /**
         * Swaps in the shared empty list instead of clearing f in place.
         */
        private void Eh() {
            f = GeneratedMessageLite.emptyProtobufList();
        }

        private void Fh() {
            // Resets e to the default instance's value.
            e = Hh().e0();
        }

        private void Gh() {
            if (!f.isModifiable()) {
                f = GeneratedMessageLite.mutableCopy(f);
            }
        }

        public static u_2.b_2 Hh() {
            return i;
        }

        public static u_2.b_2.a_2 Ih() {
            return i.toBuilder();
        }

        public static u_2.b_2.a_2 Jh(u_2.b_2 prototype) {
            return i.toBuilder().mergeFrom(prototype);
        }

        public static u_2.b_2 Kh(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(i, input);
        }

        public static u_2.b_2 Lh(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(i, input, extensionRegistry);
        }

        public static u_2.b_2 Mh(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(i, data);
        }

        public static u_2.b_2 Nh(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(i, data, extensionRegistry);
        }

        public static u_2.b_2 Oh(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(i, input);
        }

        public static u_2.b_2 Ph(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(i, input, extensionRegistry);
        }

        public static u_2.b_2 Qh(InputStream input) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(i, input);
        }

        public static u_2.b_2 Rh(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(i, input, extensionRegistry);
        }

        public static u_2.b_2 Sh(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(i, data);
        }

        public static u_2.b_2 Th(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(i, data, extensionRegistry);
        }

        public static Parser<u_2.b_2> Uh() {
            return i.getParserForType();
        }

        /**
         * Replaces the string at index; null throws before f is copied.
         */
        private void Vh(int index, String value) {
            Objects.requireNonNull(value);
            Gh();
            f.set(index, value);
        }

        private void Wh(String value) {
            Objects.requireNonNull(value);
            this.e = value;
        }

        /**
         * Sets e from bytes only after they pass the UTF-8 check, so on failure e keeps its old
         * value.
         */
        private void Xh(ByteString value) {
            Objects.requireNonNull(value);
            AbstractMessageLite.checkByteStringIsUtf8(value);
            e = value.toStringUtf8();
        }

        public static u_2.b_2 sh() {
            return i;
        }

        /**
         * Static bridges that the a_2 builder uses to reach these private mutators on its
         * instance.
         */
        public static void th(u_2.b_2 message, String value) {
            message.Wh(value);
        }

        public static void uh(u_2.b_2 message) {
            message.Fh();
        }

        public static void vh(u_2.b_2 message, ByteString value) {
            message.Xh(value);
        }

        public static void wh(u_2.b_2 message, int index, String value) {
            message.Vh(index, value);
        }

        public static void xh(u_2.b_2 message, String value) {
            message.Ch(value);
        }

        public static void yh(u_2.b_2 message, Iterable<String> values) {
            message.Bh(values);
        }

        public static void zh(u_2.b_2 message) {
            message.Eh();
        }

        @Override
        public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new u_2.b_2();
                case IS_INITIALIZED:
                    return i;
                case MAKE_IMMUTABLE:
                    f.makeImmutable();
                    return null;
                case NEW_BUILDER:
                    return new u_2.b_2.a_2();
                case VISIT: {
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    u_2.b_2 other = (u_2.b_2) arg1;
                    // Presence is taken as non-empty; with the merge visitor, a non-empty other.e
                    // replaces this.e and an empty one keeps it.
                    this.e = visitor.visitString(!this.e.isEmpty(), this.e, !other.e.isEmpty(), other.e);
                    f = visitor.visitList(f, other.f);
                    // Bits are merged only for the merge visitor; other visitors leave d as it is.
                    if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                        d |= other.d;
                    }
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            if (tag != 0) {
                                // 10 is (1 << 3) | 2 and 18 is (2 << 3) | 2: fields 1 and 2, both
                                // length-delimited strings.
                                if (tag == 10) {
                                    // A repeated field 1 overwrites e, so the last value in the
                                    // stream wins; invalid UTF-8 fails the parse.
                                    this.e = input.readStringRequireUtf8();
                                    continue;
                                }
                                if (tag == 18) {
                                    // Each field 2 entry appends one string, keeping stream order.
                                    String value = input.readStringRequireUtf8();
                                    if (!f.isModifiable()) {
                                        f = GeneratedMessageLite.mutableCopy(f);
                                    }
                                    f.add(value);
                                    continue;
                                }
                                if (input.skipField(tag)) {
                                    continue;
                                }
                            }
                            done = true;
                        } catch (InvalidProtocolBufferException e) {
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    break;
                }
                case GET_DEFAULT_INSTANCE:
                    break;
                case GET_PARSER:
                    if (j == null) {
                        synchronized (u_2.b_2.class) {
                            if (j == null) {
                                j = new GeneratedMessageLite.DefaultInstanceBasedParser<>(i);
                            }
                        }
                    }
                    return j;
                default:
                    throw new UnsupportedOperationException();
            }
            return i;
        }

        @Override
        public List<String> L0() {
            // Returns the live list; the a_2 builder wraps it as unmodifiable.
            return f;
        }

        @Override
        public int O0() {
            return f.size();
        }

        @Override
        public String e0() {
            return e;
        }

        @Override
        public String g0(int index) {
            return f.get(index);
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // Skipping an empty e keeps the output in step with getSerializedSize, which also
            // counts e only when non-empty.
            if (!e.isEmpty()) {
                output.writeString(1, e0());
            }
            for (int index = 0; index < f.size(); index++) {
                output.writeString(2, f.get(index));
            }
        }

        @Override
        public ByteString r0() {
            // Encodes e to UTF-8 on each call, returning new bytes each time.
            return ByteString.copyFromUtf8(e);
        }

        @Override
        public ByteString t2(int index) {
            return ByteString.copyFromUtf8(f.get(index));
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            // Example: e "ab" gives 1 tag byte + 1 length byte + 2 = 4; f ["x", "yz"] gives
            // dataSize (1+1) + (1+2) = 5, plus 2 one-byte tags, total 11.
            size = !e.isEmpty() ? CodedOutputStream.computeStringSize(1, e0()) : 0;
            int dataSize = 0;
            for (int index = 0; index < f.size(); index++) {
                dataSize += CodedOutputStream.computeStringSizeNoTag(f.get(index));
            }
            // Each field 2 tag, 18, fits in one byte, so the tag cost is one byte per element.
            return this.memoizedSerializedSize = size + dataSize + L0().size() * 1;
        }

        /**
         * Builder for b_2; reads delegate to the instance and writes copy it first.
         */
        public static final class a_2 extends GeneratedMessageLite.Builder<u_2.b_2, u_2.b_2.a_2> implements u_2.c_2 {
            private a_2() {
                super(u_2.b_2.sh());
            }

            @Override
            public List<String> L0() {
                return Collections.unmodifiableList(instance.L0());
            }

            @Override
            public int O0() {
                return instance.O0();
            }

            @Override
            public String e0() {
                return instance.e0();
            }

            @Override
            public String g0(int index) {
                return instance.g0(index);
            }

            /**
             * jh, kh and lh append to f; lh decodes UTF-8 bytes, rejecting invalid input.
             */
            public u_2.b_2.a_2 jh(Iterable<String> values) {
                copyOnWrite();
                u_2.b_2.yh(instance, values);
                return this;
            }

            public u_2.b_2.a_2 kh(String value) {
                copyOnWrite();
                u_2.b_2.xh(instance, value);
                return this;
            }

            public u_2.b_2.a_2 lh(ByteString value) {
                copyOnWrite();
                u_2.b_2.Ah(instance, value);
                return this;
            }

            /**
             * mh empties f and nh resets e; neither touches the other field.
             */
            public u_2.b_2.a_2 mh() {
                copyOnWrite();
                u_2.b_2.zh(instance);
                return this;
            }

            public u_2.b_2.a_2 nh() {
                copyOnWrite();
                u_2.b_2.uh(instance);
                return this;
            }

            /**
             * oh replaces one element of f; ph and qh set e from a String or from UTF-8 bytes.
             */
            public u_2.b_2.a_2 oh(int index, String value) {
                copyOnWrite();
                u_2.b_2.wh(instance, index, value);
                return this;
            }

            public u_2.b_2.a_2 ph(String value) {
                copyOnWrite();
                u_2.b_2.th(instance, value);
                return this;
            }

            public u_2.b_2.a_2 qh(ByteString value) {
                copyOnWrite();
                u_2.b_2.vh(instance, value);
                return this;
            }

            @Override
            public ByteString r0() {
                return instance.r0();
            }

            @Override
            public ByteString t2(int index) {
                return instance.t2(index);
            }
        }
    }

    /**
     * Read-only view shared by b_2 and its builder, so callers can read either one the same way.
     */
    public interface c_2 extends MessageLiteOrBuilder {
        List<String> L0();

        int O0();

        String e0();

        String g0(int index);

        /**
         * r0 and t2 return UTF-8 bytes of e and of one f element, encoded on each call.
         */
        ByteString r0();

        ByteString t2(int index);
    }
}
