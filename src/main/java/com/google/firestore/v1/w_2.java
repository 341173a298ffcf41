package com.google.firestore.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.d2_2;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Message with a string at field 1, a nested d2_2 at field 4 and a repeated int list at field 6.
 * Its setters are private; b_2 reaches them through the public static helpers near the end of the
 * class.
 */
public final class w_2 extends GeneratedMessageLite<w_2, w_2.b_2> implements x_2 {
    private static final w_2 k;
    /**
     * These constants match the field numbers k6 writes: 1 for the string, 4 for the nested
     * message and 6 for the list.
     */
    public static final int i = 6;
    public static final int h = 1;
    public static final int j = 4;
    /**
     * This is volatile so the double-checked creation in G9 hands other threads a fully built
     * parser.
     */
    private static volatile com.google.protobuf.p1_2<w_2> l;
    private int d;
    /**
     * Every add or set goes through Jh first, so this starting list itself is never changed.
     */
    private com.google.protobuf.v0_2.f_2 f = GeneratedMessageLite.cb();
    private String e = "";
    private d2_2 g;

    /**
     * Getters read straight from b, the message being built. Every change goes through the
     * matching static helper on w_2.
     */
    public static final class b_2 extends GeneratedMessageLite.b_2<w_2, w_2.b_2> implements x_2 {
        private b_2() {
            super(w_2.sh());
        }

        @Override
        public String n() {
            return b.n();
        }

        @Override
        public ByteString D0() {
            return b.D0();
        }

        public w_2.b_2 ph(String value) {
            eh();
            w_2.th(b, value);
            return this;
        }

        public w_2.b_2 lh() {
            eh();
            w_2.wh(b);
            return this;
        }

        public w_2.b_2 qh(ByteString value) {
            eh();
            w_2.xh(b, value);
            return this;
        }

        @Override
        public List<Integer> F0() {
            // The builder returns a read-only view, while the message's own F0 returns the list
            // itself.
            return Collections.unmodifiableList(b.F0());
        }

        @Override
        public int i0() {
            return b.i0();
        }

        @Override
        public int y0(int index) {
            return b.y0(index);
        }

        public w_2.b_2 th(int index, int value) {
            eh();
            w_2.yh(b, index, value);
            return this;
        }

        public w_2.b_2 kh(int value) {
            eh();
            w_2.zh(b, value);
            return this;
        }

        public w_2.b_2 jh(Iterable<? extends Integer> values) {
            eh();
            w_2.Ah(b, values);
            return this;
        }

        public w_2.b_2 nh() {
            eh();
            w_2.Bh(b);
            return this;
        }

        @Override
        public boolean w() {
            return b.w();
        }

        @Override
        public d2_2 d() {
            return b.d();
        }

        public w_2.b_2 sh(d2_2 value) {
            eh();
            w_2.Ch(b, value);
            return this;
        }

        public w_2.b_2 rh(d2_2.b_2 builderForValue) {
            eh();
            w_2.Dh(b, builderForValue);
            return this;
        }

        public w_2.b_2 oh(d2_2 value) {
            eh();
            w_2.uh(b, value);
            return this;
        }

        public w_2.b_2 mh() {
            eh();
            w_2.vh(b);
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
        // A new ByteString is encoded from the string on every call, and nothing is cached.
        return ByteString.copyFromUtf8(this.e);
    }

    private void Zh(String value) {
        Objects.requireNonNull(value);
        this.e = value;
    }

    private void Gh() {
        // This resets to the default instance's value rather than to a literal.
        this.e = Kh().n();
    }

    private void ai(ByteString value) {
        Objects.requireNonNull(value);
        com.google.protobuf.a_2.V(value);
        // Only the decoded string is kept, so D0 encodes it again on each read.
        this.e = value.toStringUtf8();
    }

    @Override
    public List<Integer> F0() {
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
        this.f.r(index, value);
    }

    private void Fh(int value) {
        Jh();
        this.f.q0(value);
    }

    private void Eh(Iterable<? extends Integer> values) {
        Jh();
        com.google.protobuf.a_2.S(values, this.f);
    }

    private void Ih() {
        // Clearing swaps in a new list instead of emptying the current one, so a frozen list is
        // never touched.
        this.f = GeneratedMessageLite.cb();
    }

    // Replaces a frozen list with a mutable copy before it is changed.
    private void Jh() {
        if (!this.f.F2()) {
            this.f = GeneratedMessageLite.Ug(this.f);
        }
    }

    @Override
    public boolean w() {
        return this.g != null;
    }

    @Override
    public d2_2 d() {
        d2_2 value = this.g;
        // This never returns null: an unset field yields d2_2's default instance. Use w() to tell
        // "unset" apart from "set to the default".
        return value == null ? d2_2.zh() : value;
    }

    private void ci(d2_2 value) {
        // Null is rejected here; Hh is the only way to unset the field.
        Objects.requireNonNull(value);
        this.g = value;
    }

    private void bi(d2_2.b_2 builderForValue) {
        this.g = builderForValue.U();
    }

    // An unset or default value is replaced; otherwise the new value is merged into it.
    private void Lh(d2_2 value) {
        d2_2 current = this.g;
        if (current == null || current == d2_2.zh()) {
            this.g = value;
            return;
        }
        this.g = d2_2.Bh(this.g).ih(value).pc();
    }

    private void Hh() {
        this.g = null;
    }

    public static w_2 Kh() {
        return k;
    }

    public static w_2.b_2 Mh() {
        return k.h4();
    }

    public static w_2.b_2 Nh(w_2 prototype) {
        return ((w_2.b_2) k.h4()).ih(prototype);
    }

    public static w_2 sh() {
        return k;
    }

    public static w_2 Oh(InputStream input) throws IOException {
        return GeneratedMessageLite.ah(k, input);
    }

    public static w_2 Ph(InputStream input, com.google.protobuf.h0_2 extensionRegistry) throws IOException {
        return GeneratedMessageLite.bh(k, input, extensionRegistry);
    }

    public static w_2 Qh(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.ch(k, data);
    }

    public static w_2 Rh(ByteString data, com.google.protobuf.h0_2 extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.dh(k, data, extensionRegistry);
    }

    public static w_2 Sh(com.google.protobuf.q_2 input) throws IOException {
        return GeneratedMessageLite.eh(k, input);
    }

    public static w_2 Th(com.google.protobuf.q_2 input, com.google.protobuf.h0_2 extensionRegistry) throws IOException {
        return GeneratedMessageLite.fh(k, input, extensionRegistry);
    }

    public static w_2 Uh(InputStream input) throws IOException {
        return GeneratedMessageLite.gh(k, input);
    }

    public static w_2 Vh(InputStream input, com.google.protobuf.h0_2 extensionRegistry) throws IOException {
        return GeneratedMessageLite.hh(k, input, extensionRegistry);
    }

    public static w_2 Wh(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.ih(k, data);
    }

    public static w_2 Xh(byte[] data, com.google.protobuf.h0_2 extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.jh(k, data, extensionRegistry);
    }

    public static com.google.protobuf.p1_2<w_2> Yh() {
        return app.resource.Of();
    }

    @Override
    public final Object G9(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            // This is the single entry point for per-type operations. The meaning of arg0 and arg1
            // depends on the case.
            case NEW_MUTABLE_INSTANCE:
                return new w_2();
            case IS_INITIALIZED:
                return k;
            case VISIT: {
                GeneratedMessageLite.l_2 visitor = (GeneratedMessageLite.l_2) arg0;
                w_2 other = (w_2) arg1;
                // The string has no separate presence flag, so presence is judged only by whether
                // it is empty.
                this.e = visitor.p(!this.e.isEmpty(), this.e, !other.e.isEmpty(), other.e);
                this.f = visitor.b(this.f, other.f);
                this.g = visitor.c(this.g, other.g);
                if (visitor == GeneratedMessageLite.k_2.a) {
                    // The bit field d is combined only for the k_2.a visitor.
                    this.d |= other.d;
                }
                return this;
            }
            case MAKE_IMMUTABLE:
                // Only the list needs freezing, because the string and the nested message are only
                // ever replaced whole.
                this.f.b0();
                return null;
            case NEW_BUILDER:
                return new b_2();
            case GET_DEFAULT_INSTANCE:
                return k;
            case GET_PARSER: {
                com.google.protobuf.p1_2<w_2> parser = l;
                // Double-checked locking: the unlocked read serves the common case, and the second
                // read inside the lock stops two threads from each creating a parser.
                if (parser == null) {
                    synchronized (w_2.class) {
                        parser = l;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.c_2<>(k);
                            l = parser;
                        }
                    }
                }
                return parser;
            }
            case MERGE_FROM_STREAM: {
                com.google.protobuf.q_2 input = (com.google.protobuf.q_2) arg0;
                com.google.protobuf.h0_2 extensionRegistry = (com.google.protobuf.h0_2) arg1;
                d2_2.b_2 builder;
                boolean done = false;
                while (!done) {
                    try {
                        // A tag is the field number times 8 plus the wire type, so 10 = 1×8+2. A
                        // tag of 0 ends the loop.
                        int tag = input.X();
                        if (tag != 0) {
                            // Field 1 is length-delimited, and a later occurrence replaces an
                            // earlier one.
                            if (tag == 10) {
                                this.e = input.W();
                            } else if (tag == 34) {
                                // 34 = 4×8+2. A repeated occurrence of field 4 is merged onto the
                                // earlier value instead of replacing it.
                                builder = null;
                                if (this.g != null) {
                                    builder = this.g.h4();
                                }
                                this.g = input.F(d2_2.Mh(), extensionRegistry);
                                if (builder != null) {
                                    builder.ih(this.g);
                                    this.g = builder.pc();
                                }
                            } else if (tag == 48) {
                                if (!this.f.F2()) {
                                    this.f = GeneratedMessageLite.Ug(this.f);
                                }
                                this.f.q0(input.D());
                            } else if (tag == 50) {
                                // packed form of the repeated field
                                int limit = input.r(input.M());
                                // 50 = 6×8+2, the same field in packed form. The list is copied
                                // only when g() reports bytes left, so a zero-length run leaves it
                                // untouched.
                                if (!this.f.F2() && input.g() > 0) {
                                    this.f = GeneratedMessageLite.Ug(this.f);
                                }
                                while (input.g() > 0) {
                                    this.f.q0(input.D());
                                }
                                // This restores the limit saved before the run, so reading
                                // continues with the next field.
                                input.q(limit);
                            } else if (!input.g0(tag)) {
                                done = true;
                            }
                        } else {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // The partly filled message is attached to the exception before it is
                        // rethrown unchecked.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e2) {
                        // Plain I/O failures are turned into InvalidProtocolBufferException first,
                        // so callers see one exception type.
                        throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                    }
                }
                break;
            }
            default:
                throw new UnsupportedOperationException();
        }
        return k;
    }

    @Override
    public void k6(CodedOutputStream output) throws IOException {
        ya();
        // An empty string and an unset message are skipped, so a default message writes zero
        // bytes.
        if (!this.e.isEmpty()) {
            output.o1(1, n());
        }
        if (this.g != null) {
            output.S0(4, d());
        }
        // Elements are written unpacked, one tag per element, even though parsing also accepts the
        // packed form.
        for (int index = 0; index < this.f.size(); index++) {
            output.O0(6, this.f.getInt(index));
        }
    }

    @Override
    public int ya() {
        // c caches the size, and -1 means it has not been computed yet.
        int size = this.c;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (!this.e.isEmpty()) {
            size = CodedOutputStream.Z(1, n()) + 0;
        }
        if (this.g != null) {
            size += CodedOutputStream.L(4, d());
        }
        int dataSize = 0;
        for (int index = 0; index < this.f.size(); index++) {
            dataSize += CodedOutputStream.D(this.f.getInt(index));
        }
        // Each element adds one tag byte, since tag 48 fits in one byte. For example, three
        // elements with a dataSize of 5 give 5 + 3 = 8 bytes for the list.
        return this.c = size + dataSize + F0().size() * 1;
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

    public static void Ch(w_2 instance, d2_2 value) {
        instance.ci(value);
    }

    public static void Dh(w_2 instance, d2_2.b_2 builderForValue) {
        instance.bi(builderForValue);
    }

    public static void uh(w_2 instance, d2_2 value) {
        instance.Lh(value);
    }

    public static void vh(w_2 instance) {
        instance.Hh();
    }

    static {
        // This is the shared default returned by Kh, sh and GET_DEFAULT_INSTANCE. Builders and the
        // parser start from it.
        w_2 defaultInstance = new w_2();
        k = defaultInstance;
        defaultInstance.Mg();
    }
}
