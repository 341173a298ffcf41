/*
 * Holds four optional sub-message fields, numbers 1 to 4: d of type t_2, e and f of type y_2, and
 * g of type Precondition, each null while unset. Getters return the field type's default instance
 * in place of null, and the has-methods M, Z2, C and G0 tell set from unset. Each field has set,
 * set-from-builder, merge and clear mutators. These are private, and the builder b_2 reaches them
 * through static forwarders after copyOnWrite. writeTo and getSerializedSize emit the non-null
 * fields, and dynamicMethod serves instance creation, merging, stream parsing and a parser built
 * once on demand.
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

public final class g1_2 extends GeneratedMessageLite<g1_2, g1_2.b_2> implements h1_2 {
    /**
     * Shared default instance with all four fields null, frozen in the static block; every parse
     * call and every builder here starts from it.
     */
    private static final g1_2 l;
    /**
     * Field numbers 1 to 4. MERGE_FROM_STREAM matches tags of the form number << 3 | 2, wire type
     * 2 being length-delimited: 1 gives 10, 2 gives 18, 3 gives 26 and 4 gives 34.
     */
    public static final int h = 1;
    public static final int i = 2;
    public static final int j = 3;
    public static final int k = 4;
    /**
     * Null means field 1 is unset. Holding t_2's default instance is not the same: M() reports it
     * as set, and writeTo still writes it as an empty message.
     */
    private t_2 d;
    private y_2 e;
    private y_2 f;
    private Precondition g;

    private g1_2() {
    }

    @Override
    public boolean M() {
        return this.d != null;
    }

    @Override
    public t_2 n() {
        // An unset field reads as t_2.Ih(), so a caller that must tell unset from empty has to
        // call M() first.
        return this.d == null ? t_2.Ih() : this.d;
    }

    private void ii(t_2 value) {
        // A null value throws NullPointerException here; Kh is the way to unset the field.
        Objects.requireNonNull(value);
        this.d = value;
    }

    private void hi(t_2.b_2 builderForValue) {
        // Stores the result of build(); later edits to that builder do not reach this field,
        // because the builder copies before its next write.
        this.d = (t_2) builderForValue.build();
    }

    /**
     * If the field is unset, or holds the very instance t_2.Ih() returns (compared by reference),
     * value is stored as is. Otherwise the current value is loaded into a builder through t_2.Ph,
     * value is merged on top, and buildPartial returns the result without an initialization check.
     */
    private void Ph(t_2 value) {
        if (this.d == null || this.d == t_2.Ih()) {
            this.d = value;
            return;
        }
        this.d = t_2.Ph(this.d).mergeFrom(value).buildPartial();
    }

    /**
     * After clearing, M() is false and writeTo skips field 1.
     */
    private void Kh() {
        this.d = null;
    }

    @Override
    public boolean Z2() {
        return this.e != null;
    }

    @Override
    public y_2 d3() {
        return this.e == null ? y_2.Dh() : this.e;
    }

    private void mi(y_2 value) {
        Objects.requireNonNull(value);
        this.e = value;
    }

    private void li(y_2.b_2 builderForValue) {
        this.e = (y_2) builderForValue.build();
    }

    /**
     * Same merge rule as Ph, for field 2, with y_2.Dh() as the default and y_2.Fh as the builder
     * source.
     */
    private void Rh(y_2 value) {
        if (this.e == null || this.e == y_2.Dh()) {
            this.e = value;
            return;
        }
        this.e = y_2.Fh(this.e).mergeFrom(value).buildPartial();
    }

    private void Mh() {
        this.e = null;
    }

    @Override
    public boolean C() {
        return this.f != null;
    }

    /**
     * Field 3 shares the type of field 2, so an unset f also reads as y_2.Dh(), the same value
     * d3() gives for an unset e.
     */
    @Override
    public y_2 getMask() {
        return this.f == null ? y_2.Dh() : this.f;
    }

    private void ki(y_2 value) {
        Objects.requireNonNull(value);
        this.f = value;
    }

    private void ji(y_2.b_2 builderForValue) {
        this.f = (y_2) builderForValue.build();
    }

    /**
     * Same merge rule as Ph, for field 3.
     */
    private void Qh(y_2 value) {
        if (this.f == null || this.f == y_2.Dh()) {
            this.f = value;
            return;
        }
        this.f = y_2.Fh(this.f).mergeFrom(value).buildPartial();
    }

    private void Lh() {
        this.f = null;
    }

    @Override
    public boolean G0() {
        return this.g != null;
    }

    @Override
    public Precondition V0() {
        return this.g == null ? Precondition.Dh() : this.g;
    }

    private void gi(Precondition value) {
        Objects.requireNonNull(value);
        this.g = value;
    }

    private void fi(Precondition.b_2 builderForValue) {
        this.g = (Precondition) builderForValue.build();
    }

    /**
     * Same merge rule as Ph, for field 4, with Precondition.Dh() as the default and
     * Precondition.Gh as the builder source.
     */
    private void Oh(Precondition value) {
        if (this.g == null || this.g == Precondition.Dh()) {
            this.g = value;
            return;
        }
        this.g = Precondition.Gh(this.g).mergeFrom(value).buildPartial();
    }

    private void Jh() {
        this.g = null;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // A set but empty sub-message is still written under its field number. Fields go out in
        // number order, 1 to 4, and getSerializedSize() must use the same null checks.
        if (this.d != null) {
            output.writeMessage(1, n());
        }
        if (this.e != null) {
            output.writeMessage(2, d3());
        }
        if (this.f != null) {
            output.writeMessage(3, getMask());
        }
        if (this.g != null) {
            output.writeMessage(4, V0());
        }
    }

    @Override
    public int getSerializedSize() {
        // serialized size is cached in c, -1 until first computed
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (this.d != null) {
            // Adds the tag byte, a varint length and the sub-message bytes: a set but empty d adds
            // 2 bytes (tag 10 and length 0), and one whose body is 200 bytes adds 1 + 2 + 200 =
            // 203.
            size += CodedOutputStream.computeMessageSize(1, n());
        }
        if (this.e != null) {
            size += CodedOutputStream.computeMessageSize(2, d3());
        }
        if (this.f != null) {
            size += CodedOutputStream.computeMessageSize(3, getMask());
        }
        if (this.g != null) {
            size += CodedOutputStream.computeMessageSize(4, V0());
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    /**
     * Each parse method hands l to the library as the prototype, so fields absent from the input
     * stay null; malformed bytes raise InvalidProtocolBufferException.
     */
    public static g1_2 Wh(ByteString data) throws InvalidProtocolBufferException {
        return parseFrom(l, data);
    }

    public static g1_2 Xh(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return parseFrom(l, data, extensionRegistry);
    }

    public static g1_2 ci(byte[] data) throws InvalidProtocolBufferException {
        return parseFrom(l, data);
    }

    public static g1_2 di(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return parseFrom(l, data, extensionRegistry);
    }

    public static g1_2 Uh(InputStream input) throws IOException {
        return parseFrom(l, input);
    }

    public static g1_2 Vh(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return parseFrom(l, input, extensionRegistry);
    }

    /**
     * Delimited variants read a varint length prefix first and then parse only that many bytes.
     */
    public static g1_2 ai(InputStream input) throws IOException {
        return parseDelimitedFrom(l, input);
    }

    public static g1_2 bi(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return parseDelimitedFrom(l, input, extensionRegistry);
    }

    public static g1_2 Yh(CodedInputStream input) throws IOException {
        return parseFrom(l, input);
    }

    public static g1_2 Zh(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return parseFrom(l, input, extensionRegistry);
    }

    public static g1_2.b_2 Sh() {
        return l.toBuilder();
    }

    /**
     * Merging prototype into a builder whose fields are all null takes each set field from
     * prototype, so the builder starts with prototype's fields.
     */
    public static g1_2.b_2 Th(g1_2 prototype) {
        return l.toBuilder().mergeFrom(prototype);
    }

    /**
     * Returns the shared default instance l; sh below does the same.
     */
    public static g1_2 Nh() {
        return l;
    }

    public static Parser<g1_2> ei() {
        return l.getParserForType();
    }

    static {
        // Frozen before any use, since every parse call and every builder shares this instance as
        // its starting point.
        l = new g1_2();
        l.makeImmutable();
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new g1_2();
            case IS_INITIALIZED:
                return l;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new g1_2.b_2();
            // Runs the visitor from arg0 on each field pair. Under a merge, a field set on one
            // side only is taken from that side, and one set on both sides is merged.
            case VISIT: {
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                g1_2 other = (g1_2) arg1;
                this.d = (t_2) visitor.visitMessage(this.d, other.d);
                this.e = (y_2) visitor.visitMessage(this.e, other.e);
                this.f = (y_2) visitor.visitMessage(this.f, other.f);
                this.g = (Precondition) visitor.visitMessage(this.g, other.g);
                GeneratedMessageLite.MergeFromVisitor unused = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        int tag = input.readTag();
                        // readTag returns 0 at end of input.
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 10) {
                            // The old value is captured as a builder before readMessage replaces
                            // d. When field 1 appears twice, the second copy is therefore merged
                            // onto the first instead of replacing it.
                            t_2.b_2 subBuilder = this.d != null ? (t_2.b_2) this.d.toBuilder() : null;
                            this.d = (t_2) input.readMessage(t_2.ai(), extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(this.d);
                                this.d = (t_2) subBuilder.buildPartial();
                            }
                        } else if (tag == 18) {
                            y_2.b_2 subBuilder = this.e != null ? (y_2.b_2) this.e.toBuilder() : null;
                            this.e = (y_2) input.readMessage(y_2.Qh(), extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(this.e);
                                this.e = (y_2) subBuilder.buildPartial();
                            }
                        } else if (tag == 26) {
                            y_2.b_2 subBuilder = this.f != null ? (y_2.b_2) this.f.toBuilder() : null;
                            this.f = (y_2) input.readMessage(y_2.Qh(), extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(this.f);
                                this.f = (y_2) subBuilder.buildPartial();
                            }
                        } else if (tag == 34) {
                            Precondition.b_2 subBuilder = this.g != null ? (Precondition.b_2) this.g.toBuilder() : null;
                            this.g = (Precondition) input.readMessage(Precondition.Rh(), extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(this.g);
                                this.g = (Precondition) subBuilder.buildPartial();
                            }
                        } else if (!input.skipField(tag)) {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // dynamicMethod declares no checked exceptions, so errors are wrapped in
                        // RuntimeException, carrying the partly parsed message.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e2) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                    }
                }
                break;
            }
            // Breaks to the final return, which gives back l.
            case GET_DEFAULT_INSTANCE:
                break;
            case GET_PARSER: {
                // Double-checked locking on the volatile m: the lock is taken only while no parser
                // exists, and the second read inside it lets only one parser be stored.
                Parser<g1_2> parser = m;
                if (parser == null) {
                    synchronized (g1_2.class) {
                        parser = m;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(l);
                            m = parser;
                        }
                    }
                }
                return parser;
            }
            default:
                throw new UnsupportedOperationException();
        }
        return l;
    }

    /**
     * Parser cache for GET_PARSER; volatile, so a parser stored by one thread is seen fully built
     * by others.
     */
    private static volatile Parser<g1_2> m;

    public static g1_2 sh() {
        return l;
    }

    /**
     * Static forwarders to the private mutators, four per field in the order set, set from
     * builder, merge and clear: th, Bh, Ch and Dh for field 1; Eh, Fh, Gh and Hh for field 2; Ih,
     * uh, vh and wh for field 3; xh, yh, zh and Ah for field 4.
     */
    public static void th(g1_2 message, t_2 update) {
        message.ii(update);
    }

    public static void Bh(g1_2 message, t_2.b_2 builderForValue) {
        message.hi(builderForValue);
    }

    public static void Ch(g1_2 message, t_2 update) {
        message.Ph(update);
    }

    public static void Dh(g1_2 message) {
        message.Kh();
    }

    public static void Eh(g1_2 message, y_2 updateMask) {
        message.mi(updateMask);
    }

    public static void Fh(g1_2 message, y_2.b_2 builderForValue) {
        message.li(builderForValue);
    }

    public static void Gh(g1_2 message, y_2 updateMask) {
        message.Rh(updateMask);
    }

    public static void Hh(g1_2 message) {
        message.Mh();
    }

    public static void Ih(g1_2 message, y_2 mask) {
        message.ki(mask);
    }

    public static void uh(g1_2 message, y_2.b_2 builderForValue) {
        message.ji(builderForValue);
    }

    public static void vh(g1_2 message, y_2 mask) {
        message.Qh(mask);
    }

    public static void wh(g1_2 message) {
        message.Lh();
    }

    public static void xh(g1_2 message, Precondition currentDocument) {
        message.gi(currentDocument);
    }

    public static void yh(g1_2 message, Precondition.b_2 builderForValue) {
        message.fi(builderForValue);
    }

    public static void zh(g1_2 message, Precondition currentDocument) {
        message.Oh(currentDocument);
    }

    public static void Ah(g1_2 message) {
        message.Jh();
    }

    /**
     * Getters read the wrapped instance directly. Setter names map to fields like this: jh, kh, lh
     * and mh clear fields 4, 1, 3 and 2; nh, oh, ph and qh merge into them; sh, uh, wh and yh
     * replace them; rh, th, vh and xh set them from a builder.
     */
    public static final class b_2 extends GeneratedMessageLite.Builder<g1_2, g1_2.b_2> implements h1_2 {
        private b_2() {
            // Starts on the shared l; copyOnWrite replaces it with a mutable copy before the first
            // change.
            super(g1_2.sh());
        }

        @Override
        public boolean C() {
            return this.instance.C();
        }

        @Override
        public boolean G0() {
            return this.instance.G0();
        }

        @Override
        public boolean M() {
            return this.instance.M();
        }

        @Override
        public Precondition V0() {
            return this.instance.V0();
        }

        @Override
        public boolean Z2() {
            return this.instance.Z2();
        }

        @Override
        public y_2 d3() {
            return this.instance.d3();
        }

        @Override
        public y_2 getMask() {
            return this.instance.getMask();
        }

        public g1_2.b_2 jh() {
            // copyOnWrite() runs before each change to instance, so keep it first in any new setter.
            copyOnWrite();
            g1_2.Ah(this.instance);
            return this;
        }

        public g1_2.b_2 kh() {
            copyOnWrite();
            g1_2.Dh(this.instance);
            return this;
        }

        public g1_2.b_2 lh() {
            copyOnWrite();
            g1_2.wh(this.instance);
            return this;
        }

        public g1_2.b_2 mh() {
            copyOnWrite();
            g1_2.Hh(this.instance);
            return this;
        }

        @Override
        public t_2 n() {
            return this.instance.n();
        }

        /**
         * Combines currentDocument with any value already in field 4 through Oh, where sh replaces
         * it outright.
         */
        public g1_2.b_2 nh(Precondition currentDocument) {
            copyOnWrite();
            g1_2.zh(this.instance, currentDocument);
            return this;
        }

        public g1_2.b_2 oh(t_2 update) {
            copyOnWrite();
            g1_2.Ch(this.instance, update);
            return this;
        }

        public g1_2.b_2 ph(y_2 mask) {
            copyOnWrite();
            g1_2.vh(this.instance, mask);
            return this;
        }

        public g1_2.b_2 qh(y_2 updateMask) {
            copyOnWrite();
            g1_2.Gh(this.instance, updateMask);
            return this;
        }

        public g1_2.b_2 rh(Precondition.b_2 builderForValue) {
            copyOnWrite();
            g1_2.yh(this.instance, builderForValue);
            return this;
        }

        public g1_2.b_2 sh(Precondition currentDocument) {
            copyOnWrite();
            g1_2.xh(this.instance, currentDocument);
            return this;
        }

        public g1_2.b_2 th(t_2.b_2 builderForValue) {
            copyOnWrite();
            g1_2.Bh(this.instance, builderForValue);
            return this;
        }

        /**
         * Replaces field 1 and rejects null, whereas oh merges into what is there.
         */
        public g1_2.b_2 uh(t_2 update) {
            copyOnWrite();
            g1_2.th(this.instance, update);
            return this;
        }

        public g1_2.b_2 vh(y_2.b_2 builderForValue) {
            copyOnWrite();
            g1_2.uh(this.instance, builderForValue);
            return this;
        }

        public g1_2.b_2 wh(y_2 mask) {
            copyOnWrite();
            g1_2.Ih(this.instance, mask);
            return this;
        }

        public g1_2.b_2 xh(y_2.b_2 builderForValue) {
            copyOnWrite();
            g1_2.Fh(this.instance, builderForValue);
            return this;
        }

        public g1_2.b_2 yh(y_2 updateMask) {
            copyOnWrite();
            g1_2.Eh(this.instance, updateMask);
            return this;
        }
    }
}
