/*
 * Holds one protobuf-lite message with a string, a repeated int32 and an optional Timestamp, plus
 * its builder b_2. Builder setters copy the message on write, then reach the private mutators
 * through static bridge methods. dynamicMethod's merge and parse cases also change fields. writeTo
 * and getSerializedSize emit the fields in field-number order, with the int list written one tag
 * per value. Parsing accepts that list both packed and unpacked, and merges a repeated Timestamp
 * into the one already held. A single frozen default instance, built in the static initializer,
 * seeds every builder and is the prototype for every parse helper.
 */
package com.google.firestore.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.Timestamp;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Message with a string in field 1 (e), a list of ints in field 2 (f) and a Timestamp message in field
 * 4 (g). An unset g is null. Setters reject null, so e is never null, and an empty e means field 1
 * is not written.
 */
public final class c0_2 extends GeneratedMessageLite<c0_2, c0_2.b_2> implements d0_2 {
    /**
     * Equals the field number that writeTo uses for g.
     */
    public static final int j = 4;
    /**
     * Shared default instance, set and frozen by the static initializer; sh() and Kh() both return
     * it.
     */
    private static final c0_2 k;
    /**
     * Equals the field number that writeTo uses for e.
     */
    public static final int h = 1;
    /**
     * Parser cache, created lazily under a class lock in GET_PARSER; volatile so the
     * double-checked read sees a fully built parser.
     */
    private static volatile Parser<c0_2> l = null;
    /**
     * Equals the field number that writeTo uses for each element of f.
     */
    public static final int i = 2;
    /**
     * Bit flags that are changed only by the merge visitor, which ORs in the other message's
     * flags.
     */
    private int d;
    /**
     * Null means field 4 is absent; w() tests this, while d() substitutes the default Timestamp.
     */
    private Timestamp g;
    private String e = "";
    /**
     * Starts as the shared unmodifiable empty list, so writes must go through Jh, which swaps in a
     * mutable copy first.
     */
    private Internal.IntList f = GeneratedMessageLite.emptyIntList();

    /**
     * Private, so instances come only from the static initializer and NEW_MUTABLE_INSTANCE.
     */
    private c0_2() {}

    /**
     * Every setter calls copyOnWrite() before changing this.instance and then forwards to a static bridge on c0_2.
     * Getters read this.instance directly, without copyOnWrite().
     */
    public static final class b_2 extends GeneratedMessageLite.Builder<c0_2, b_2> implements d0_2 {
        // Used by NEW_BUILDER.
        public b_2(Void ignored) {
            // Goes to the private constructor, so the builder starts from the default instance k.
            this();
        }

        /**
         * Appends every element of iterable to the end of f, after f has been made mutable.
         */
        public b_2 jh(Iterable<? extends Integer> iterable) {
            copyOnWrite();
            c0_2.Ah((c0_2) this.instance, iterable);
            return this;
        }

        /**
         * Appends one value to the end of f.
         */
        public b_2 kh(int i) {
            copyOnWrite();
            c0_2.zh((c0_2) this.instance, i);
            return this;
        }

        public ByteString D0() {
            return ((c0_2) this.instance).D0();
        }

        /**
         * Wrapping stops callers from changing the instance's f without going through copyOnWrite.
         */
        public List<Integer> F0() {
            return Collections.unmodifiableList(((c0_2) this.instance).F0());
        }

        /**
         * Clears e back to the default instance's value.
         */
        public b_2 lh() {
            copyOnWrite();
            c0_2.wh((c0_2) this.instance);
            return this;
        }

        /**
         * Clears g, so w() turns false and field 4 is no longer written.
         */
        public b_2 mh() {
            copyOnWrite();
            c0_2.vh((c0_2) this.instance);
            return this;
        }

        public Timestamp d() {
            return ((c0_2) this.instance).d();
        }

        public String n() {
            return ((c0_2) this.instance).n();
        }

        /**
         * Replaces f with the shared empty list.
         */
        public b_2 nh() {
            copyOnWrite();
            c0_2.Bh((c0_2) this.instance);
            return this;
        }

        /**
         * Sets e; a null argument throws NullPointerException.
         */
        public b_2 ph(String str) {
            copyOnWrite();
            c0_2.th((c0_2) this.instance, str);
            return this;
        }

        /**
         * Replaces g outright, discarding any earlier value; null throws NullPointerException.
         */
        public b_2 sh(Timestamp value) {
            copyOnWrite();
            c0_2.Ch((c0_2) this.instance, value);
            return this;
        }

        /**
         * Sets e from UTF-8 bytes; invalid UTF-8 throws IllegalArgumentException before e changes.
         */
        public b_2 qh(ByteString byteString) {
            copyOnWrite();
            c0_2.xh((c0_2) this.instance, byteString);
            return this;
        }

        /**
         * Stores the message built from builder; later edits to that builder do not reach g.
         */
        public b_2 rh(Timestamp.Builder builder) {
            copyOnWrite();
            c0_2.Dh((c0_2) this.instance, builder);
            return this;
        }

        /**
         * Merges value into g rather than replacing it; see Lh.
         */
        public b_2 oh(Timestamp value) {
            copyOnWrite();
            c0_2.uh((c0_2) this.instance, value);
            return this;
        }

        /**
         * Overwrites the element at position i of f with i2.
         */
        public b_2 th(int i, int i2) {
            copyOnWrite();
            c0_2.yh((c0_2) this.instance, i, i2);
            return this;
        }

        public boolean w() {
            return ((c0_2) this.instance).w();
        }

        public int y0(int i) {
            return ((c0_2) this.instance).y0(i);
        }

        public int i0() {
            return ((c0_2) this.instance).i0();
        }

        /**
         * Seeds copyOnWrite with the frozen default instance returned by sh().
         */
        private b_2() {
            super(c0_2.sh());
        }
    }

    /**
     * Static bridges such as this one give b_2 access to the private mutators, and each forwards
     * its arguments unchanged.
     */
    public static void Ah(c0_2 message, Iterable iterable) {
        message.Eh(iterable);
    }

    public static void Bh(c0_2 message) {
        message.Ih();
    }

    public static void Ch(c0_2 message, Timestamp value) {
        message.ci(value);
    }

    public static void Dh(c0_2 message, Timestamp.Builder builder) {
        message.bi(builder);
    }

    /**
     * Jh must run before any write to f. f may still hold the list from emptyIntList(), and Jh swaps it out
     * whenever F2() reports false.
     */
    private void Eh(Iterable<? extends Integer> iterable) {
        Jh();
        com.google.protobuf.AbstractMessageLite.addAll(iterable, this.f);
    }

    private void Fh(int i) {
        Jh();
        this.f.addInt(i);
    }

    /**
     * Resets e to whatever the frozen default instance holds, not to a literal.
     */
    private void Gh() {
        this.e = Kh().n();
    }

    private void Hh() {
        this.g = null;
    }

    /**
     * Assigns emptyIntList() without calling Jh. The next write goes through Jh again.
     */
    private void Ih() {
        this.f = GeneratedMessageLite.emptyIntList();
    }

    /**
     * Copy on first write: a list from emptyIntList(), or one frozen by MAKE_IMMUTABLE, is
     * replaced by a mutable copy with the same values. A list that is already modifiable is kept
     * and edited in place.
     */
    private void Jh() {
        if (!this.f.isModifiable()) {
            this.f = GeneratedMessageLite.mutableCopy(this.f);
        }
    }

    public static c0_2 Kh() {
        return k;
    }

    /**
     * Proto merge of value into g. With no g, or with g being the very default Timestamp object,
     * value is stored as is. Otherwise a builder copies g and merges value over it. For g =
     * {seconds 5, nanos 0} and value = {seconds 0, nanos 7}, the result is {seconds 5, nanos 7},
     * because proto3 merging skips zero scalars.
     */
    private void Lh(Timestamp value) {
        Timestamp current = this.g;
        if (current == null || current == Timestamp.getDefaultInstance()) {
            this.g = value;
        } else {
            this.g = (Timestamp) Timestamp.newBuilder(this.g).mergeFrom(value).buildPartial();
        }
    }

    /**
     * New builder starting from the default instance.
     */
    public static b_2 Mh() {
        return (b_2) ((b_2) k.toBuilder());
    }

    public static void th(c0_2 message, String str) {
        message.Zh(str);
    }

    public static void uh(c0_2 message, Timestamp value) {
        message.Lh(value);
    }

    public static void vh(c0_2 message) {
        message.Hh();
    }

    public static void wh(c0_2 message) {
        message.Gh();
    }

    public static void xh(c0_2 message, ByteString byteString) {
        message.ai(byteString);
    }

    public static void yh(c0_2 message, int i, int i2) {
        message.di(i, i2);
    }

    public static void zh(c0_2 message, int i) {
        message.Fh(i);
    }

    public static c0_2 sh() {
        return k;
    }

    /**
     * Builder that starts as a copy of message, made by merging it into the default instance's
     * builder.
     */
    public static b_2 Nh(c0_2 message) {
        return (b_2) ((b_2) k.toBuilder()).mergeFrom(message);
    }

    /**
     * Each parse helper passes k as the prototype to GeneratedMessageLite's parse methods.
     */
    public static c0_2 Oh(InputStream inputStream) throws IOException {
        return (c0_2) GeneratedMessageLite.parseFrom(k, inputStream);
    }

    /**
     * Returns the same lazily created parser that GET_PARSER hands out.
     */
    public static Parser<c0_2> Yh() {
        return k.getParserForType();
    }

    private void Zh(String str) {
        Objects.requireNonNull(str);
        this.e = str;
    }

    /**
     * Validation runs before the assignment, so bad bytes leave e unchanged.
     */
    private void ai(ByteString byteString) {
        Objects.requireNonNull(byteString);
        com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.e = byteString.toStringUtf8();
    }

    private void bi(Timestamp.Builder builder) {
        this.g = (Timestamp) builder.build();
    }

    private void ci(Timestamp value) {
        Objects.requireNonNull(value);
        this.g = value;
    }

    /**
     * Jh may copy the list before setInt. i must already be a position in f, or setInt throws
     * IndexOutOfBoundsException; the list does not grow.
     */
    private void di(int i, int i2) {
        Jh();
        this.f.setInt(i, i2);
    }

    /**
     * Encodes e afresh on every call, allocating a new ByteString each time.
     */
    public ByteString D0() {
        return ByteString.copyFromUtf8(this.e);
    }

    /**
     * Returns f itself, not a copy; the builder wraps it as unmodifiable.
     */
    public List<Integer> F0() {
        return this.f;
    }

    /**
     * Never returns null: an unset g reads as the default Timestamp, so only w() tells unset apart
     * from a zero timestamp.
     */
    public Timestamp d() {
        Timestamp value = this.g;
        return value == null ? Timestamp.getDefaultInstance() : value;
    }

    public int i0() {
        return this.f.size();
    }

    /**
     * getSerializedSize() runs first only so its cached size lands in c; its return value is not used. Fields go
     * out in order 1, 2, 4.
     */
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        getSerializedSize();
        // An empty string is the proto3 default and is left off the wire.
        if (!this.e.isEmpty()) {
            codedOutputStream.writeString(1, n());
        }
        // Each element is written under its own field-2 tag. getSerializedSize() counts one tag byte per element
        // to match.
        for (int i = 0; i < this.f.size(); i++) {
            codedOutputStream.writeInt32(2, this.f.getInt(i));
        }
        // Presence, not value, decides here: a set but all-zero Timestamp is still written as an
        // empty field-4 message.
        if (this.g != null) {
            codedOutputStream.writeMessage(4, d());
        }
    }

    public String n() {
        return this.e;
    }

    public static c0_2 Ph(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (c0_2) GeneratedMessageLite.parseFrom(k, inputStream, extensionRegistry);
    }

    public static c0_2 Qh(ByteString byteString) throws InvalidProtocolBufferException {
        return (c0_2) GeneratedMessageLite.parseFrom(k, byteString);
    }

    public static c0_2 Rh(ByteString byteString, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (c0_2) GeneratedMessageLite.parseFrom(k, byteString, extensionRegistry);
    }

    public boolean w() {
        return this.g != null;
    }

    public int y0(int i) {
        return this.f.getInt(i);
    }

    public int getSerializedSize() {
        // -1 marks the size as not yet computed; any other value is returned as the cached size.
        int i = this.memoizedSerializedSize;
        if (i != -1) {
            return i;
        }
        int i2 = 0;
        // computeStringSize counts the tag, the length varint and the UTF-8 bytes: e = "ab" gives
        // 1 + 1 + 2 = 4.
        int size = !this.e.isEmpty() ? CodedOutputStream.computeStringSize(1, n()) + 0 : 0;
        for (int index = 0; index < this.f.size(); index++) {
            // Varint body of each element: 1 takes 1 byte, 300 takes 2, and any negative value
            // takes 10 because int32 is sign-extended to 64 bits.
            i2 += CodedOutputStream.computeInt32SizeNoTag(this.f.getInt(index));
        }
        // Adds one tag byte per element to match writeTo's unpacked output; f = [1, 300]
        // contributes 3 + 2 = 5 bytes.
        size = (size + i2) + (F0().size() * 1);
        if (this.g != null) {
            // Counts the tag byte, the length varint and the Timestamp's own size.
            size += CodedOutputStream.computeMessageSize(4, d());
        }
        // Cached, so the call from writeTo and any later calls skip the recount.
        this.memoizedSerializedSize = size;
        return size;
    }

    public static c0_2 Sh(CodedInputStream input) throws IOException {
        return (c0_2) GeneratedMessageLite.parseFrom(k, input);
    }

    public static c0_2 Th(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (c0_2) GeneratedMessageLite.parseFrom(k, input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix first and stops after that many bytes, so several messages can
     * share one stream.
     */
    public static c0_2 Uh(InputStream inputStream) throws IOException {
        return (c0_2) GeneratedMessageLite.parseDelimitedFrom(k, inputStream);
    }

    public static c0_2 Vh(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (c0_2) GeneratedMessageLite.parseDelimitedFrom(k, inputStream, extensionRegistry);
    }

    public static c0_2 Wh(byte[] bArr) throws InvalidProtocolBufferException {
        return (c0_2) GeneratedMessageLite.parseFrom(k, bArr);
    }

    public static c0_2 Xh(byte[] bArr, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (c0_2) GeneratedMessageLite.parseFrom(k, bArr, extensionRegistry);
    }

    public final Object dynamicMethod(MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new c0_2();
            case IS_INITIALIZED:
                return k;
            case VISIT:
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) obj;
                c0_2 other = (c0_2) obj2;
                // A string counts as present only when it is non-empty, which matches proto3
                // presence for the visitor.
                this.e = visitor.visitString(this.e.isEmpty() ^ true, this.e, other.e.isEmpty() ^ true, other.e);
                this.f = visitor.visitIntList(this.f, other.f);
                this.g = (Timestamp) visitor.visitMessage(this.g, other.g);
                if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                    this.d |= other.d;
                }
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream) obj;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) obj2;
                boolean done = false;
                while (!done) {
                    try {
                        // Each tag is (field << 3) | wire type. 10 is field 1 length-delimited, 16
                        // is field 2 varint, 18 is field 2 packed and 34 is field 4 message; 0
                        // means end of input.
                        int tag = input.readTag();
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 10) {
                            // Invalid UTF-8 throws InvalidProtocolBufferException; a later field-1
                            // value replaces an earlier one.
                            this.e = input.readStringRequireUtf8();
                        } else if (tag != 16) {
                            Timestamp.Builder builder;
                            if (tag == 18) {
                                // packed encoding of field 2
                                int length = input.readRawVarint32();
                                // Bounds reading to the packed run: a run of length 3 holding 1
                                // and 300 yields two adds, and popLimit then restores the outer
                                // limit.
                                int limit = input.pushLimit(length);
                                // Copies only when the run has bytes, so an empty packed run
                                // leaves a shared list untouched.
                                if (!this.f.isModifiable() && input.getBytesUntilLimit() > 0) {
                                    this.f = GeneratedMessageLite.mutableCopy(this.f);
                                }
                                while (input.getBytesUntilLimit() > 0) {
                                    this.f.addInt(input.readInt32());
                                }
                                input.popLimit(limit);
                            } else if (tag != 34) {
                                // skipField returns false for an end-group tag, which ends this
                                // message.
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                            } else {
                                builder = null;
                                // An earlier field-4 value is kept in a builder, so the new one
                                // merges onto it instead of replacing it.
                                if (this.g != null) {
                                    builder = (Timestamp.Builder) this.g.toBuilder();
                                }
                                this.g = (Timestamp) input.readMessage(Timestamp.parser(), extensionRegistry);
                                if (builder != null) {
                                    builder.mergeFrom(this.g);
                                    this.g = (Timestamp) builder.buildPartial();
                                }
                            }
                        } else {
                            // Applies the same copy-before-write rule as Jh, inline.
                            if (!this.f.isModifiable()) {
                                this.f = GeneratedMessageLite.mutableCopy(this.f);
                            }
                            this.f.addInt(input.readInt32());
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Parse errors leave the loop as a RuntimeException carrying the partly
                        // filled message.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e2) {
                        // Plain I/O errors are first turned into InvalidProtocolBufferException,
                        // so callers unwrap a single failure type.
                        throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                    } catch (Throwable th) {
                        throw th;
                    }
                }
                return k;
            case MAKE_IMMUTABLE:
                // Freezes f; e and g hold immutable String and Timestamp values and need nothing.
                this.f.makeImmutable();
                return null;
            case NEW_BUILDER:
                return new b_2(null);
            case GET_DEFAULT_INSTANCE:
                return k;
            case GET_PARSER:
                // Double-checked locking: the lock is taken only while l is still null, and the
                // second check stops two threads from each creating a parser.
                if (l == null) {
                    synchronized (c0_2.class) {
                        if (l == null) {
                            l = new GeneratedMessageLite.DefaultInstanceBasedParser<>(k);
                        }
                    }
                }
                return l;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        // Freezing the default instance makes its f unmodifiable, so any write reaching it through
        // Jh copies first.
        c0_2 defaultInstance = new c0_2();
        k = defaultInstance;
        defaultInstance.makeImmutable();
    }
}
