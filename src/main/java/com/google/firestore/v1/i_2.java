package com.google.firestore.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.a_2;
import com.google.protobuf.h0_2;
import com.google.protobuf.p1_2;
import com.google.protobuf.q_2;
import com.google.protobuf.v0_2;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Lite message with string field 1, repeated Write field 2 and bytes field 3; unset string and
 * bytes hold empty values, never null.
 */
public final class i_2
        extends GeneratedMessageLite<i_2, i_2.b_2>
        implements j_2
{
    /**
     * Field numbers 1, 2 and 3; all are length-delimited, so field 2 has tag (2 << 3) | 2 = 18.
     */
    public static final int h = 1;
    public static final int i = 2;
    public static final int j = 3;
    private static final i_2 k;
    private static volatile p1_2<i_2> l;
    private int d;
    private String e = "";
    private v0_2.j_2<Write> f;
    private ByteString g;

    static
    {
        i_2 instance = new i_2();
        k = instance;
        instance.Mg();
    }

    private i_2()
    {
        // Every list mutator calls Ph before changing f, and parsing repeats the same F2/Wg check,
        // so no path modifies f without it.
        f = GeneratedMessageLite.oc();
        g = ByteString.EMPTY;
    }


    public static void Ah(i_2 message, ByteString value)
    {
        message.ii(value);
    }

    public static void Bh(i_2 message, int index, Write value) {
        message.li( index,value);
    }

    public static void Ch(i_2 message, int index, Write.b_2 value) {
        message.ki( index,value);
    }

    public static void Dh(i_2 message, Write value) {
        message.Lh(value);
    }

    public static void Eh(i_2 message, int index, Write value) {
        message.Jh( index,value);
    }

    public static void Fh(i_2 message, Write.b_2 value) {
        message.Kh(value);
    }

    public static void Gh(i_2 message, int index, Write.b_2 value) {
        message.Ih( index,value);
    }
    private void Hh(Iterable<? extends Write> values)
    {
        Ph();
        a_2.S(values, f);
    }

    private void Ih(int index, Write.b_2 value)
    {
        Ph();
        // The index must lie between 0 and size inclusive, following List.add; later elements
        // shift up by one.
        f.add(index, value.U());
    }

    private void Jh(int index, Write value)
    {
        // Null is rejected only in the Write overloads; the builder overloads store whatever U
        // returns.
        Objects.requireNonNull(value);
        Ph();
        f.add(index, value);
    }

    private void Kh(Write.b_2 value)
    {
        Ph();
        f.add(value.U());
    }

    private void Lh(Write value)
    {
        Objects.requireNonNull(value);
        Ph();
        f.add(value);
    }

    private void Mh()
    {
        // Resets the string to the default instance's value, which is empty as constructed, so
        // field 1 is then omitted on write.
        e = Qh().z();
    }

    private void Nh()
    {
        g = Qh().j();
    }

    private void Oh()
    {
        // Clearing replaces f rather than emptying it in place, so a list returned earlier by m0
        // or Sh keeps its contents.
        f = GeneratedMessageLite.oc();
    }

    private void Ph()
    {
        v0_2.j_2<Write> writes = f;
        if (!writes.F2())
        {
            f = GeneratedMessageLite.Wg(writes);
        }

    }

    public static i_2 Qh()
    {
        return k;
    }

    public static i_2.b_2 Th()
    {
        return k.h4();
    }

    public static i_2.b_2 Uh(i_2 prototype)
    {
        return k.h4().ih(prototype);
    }

    public static i_2 Vh(InputStream input) throws IOException
    {
        return GeneratedMessageLite.ah(k, input);
    }

    public static i_2 Wh(InputStream input, h0_2 extensionRegistry)
            throws IOException
    {
        return GeneratedMessageLite.bh(k, input, extensionRegistry);
    }

    public static i_2 Xh(ByteString data) throws InvalidProtocolBufferException
    {
        return GeneratedMessageLite.ch(k, data);
    }

    public static i_2 Yh(ByteString data, h0_2 extensionRegistry)
            throws InvalidProtocolBufferException
    {
        return GeneratedMessageLite.dh(k, data, extensionRegistry);
    }

    public static i_2 Zh(q_2 input) throws IOException
    {
        return GeneratedMessageLite.eh(k, input);
    }

    public static i_2 ai(q_2 input, h0_2 extensionRegistry)
            throws IOException
    {
        return GeneratedMessageLite.fh(k, input, extensionRegistry);
    }

    public static i_2 bi(InputStream input) throws IOException
    {
        return GeneratedMessageLite.gh(k, input);
    }

    public static i_2 ci(InputStream input, h0_2 extensionRegistry)
            throws IOException
    {
        return GeneratedMessageLite.hh(k, input, extensionRegistry);
    }

    public static i_2 di(byte[] data) throws InvalidProtocolBufferException
    {
        return GeneratedMessageLite.ih(k, data);
    }

    public static i_2 ei(byte[] data, h0_2 extensionRegistry)
            throws InvalidProtocolBufferException
    {
        return GeneratedMessageLite.jh(k, data, extensionRegistry);
    }

    public static p1_2<i_2> fi()
    {
        return app.resource.Of();
    }

    private void gi(int index)
    {
        Ph();
        // Later elements shift down by one; the index must lie between 0 and size - 1.
        f.remove(index);
    }

    private void hi(String value)
    {
        Objects.requireNonNull(value);
        e = value;
    }

    private void ii(ByteString value)
    {
        Objects.requireNonNull(value);
        a_2.V(value);
        // The value is stored as a String, and v re-encodes it on every call, so bytes set here
        // come back only after a UTF-8 round trip.
        e = value.toStringUtf8();
    }

    private void ji(ByteString value)
    {
        Objects.requireNonNull(value);
        g = value;
    }

    private void ki(int index, Write.b_2 value)
    {
        Ph();
        f.set(index, value.U());
    }

    private void li(int index, Write value)
    {
        Objects.requireNonNull(value);
        Ph();
        f.set(index, value);
    }

    /**
     * Public method for accessing the default instance
     * @return default instance
     */
    public static i_2 sh() {
        return k;
    }

    /**
     * Public method for calling private method hi
     * @param message instance of message
     * @param value parameter given
     */
    public static void th(i_2 message, String value) {
        message.hi(value);
    }

    /**
     * Bulk add; Hh runs Ph before a_2.S touches the list.
     */
    public static void uh(i_2 message, Iterable values) { message.Hh(values); }

    public static void vh(i_2 message) {
        message.Oh();
    }

    public static void wh(i_2 message, int index) {
        message.gi(index);
    }

    public static void xh(i_2 message, ByteString value) { message.ji(value); }

    public static void yh(i_2 message) { message.Nh(); }

    public static void zh(i_2 message) { message.Mh(); }


    @Override
    public final Object G9(GeneratedMessageLite.MethodToInvoke method, Object firstArg, Object secondArg)
    {
        switch (method)
        {
            case NEW_MUTABLE_INSTANCE:
                return new i_2();
            case IS_INITIALIZED:
                return k;
            case MAKE_IMMUTABLE:
            {

                // Only the list gets b0 here; String and ByteString are already immutable in Java
                // and protobuf.
                f.b0();
                return null;
            }
            case NEW_BUILDER:
                return new i_2.b_2();
            case VISIT: {
                GeneratedMessageLite.l_2 visitor = (GeneratedMessageLite.l_2) firstArg;
                i_2 other = (i_2) secondArg;
                // String presence means non-empty, while bytes presence is a reference check
                // against ByteString.EMPTY, as in g_2.
                e = visitor.p(e.isEmpty() ^ true, e, other.e.isEmpty() ^ true,
                        other.e);
                f = visitor.t(f, other.f);
                g = visitor.v(g != ByteString.EMPTY, g,
                        other.g != ByteString.EMPTY, other.g);
                // d is merged only when the visitor is k_2.a; other visitors leave it unchanged.
                if (visitor == GeneratedMessageLite.k_2.a) {
                    d |= other.d;
                }
                return this;
            }
            case MERGE_FROM_STREAM: {

                q_2 input = (q_2) firstArg;
                h0_2 extensionRegistry = (h0_2) secondArg;

                boolean isDone = false;
                while (!isDone) {
                    try {
                        int tag = input.X();
                        if (tag != 0) {
                            // Tags 10, 18 and 26 are fields 1, 2 and 3, all length-delimited.
                            switch (tag) {
                                case 10: {
                                    // Fields 1 and 3 overwrite on repeat, but each field-2 entry
                                    // appends, so two Write entries on the wire give a list of two
                                    // in wire order.
                                    e = input.W();
                                    break;
                                }
                                case 18: {
                                    if (!f.F2()) {
                                        f = GeneratedMessageLite.Wg(f);
                                    }
                                    f.add(input.F(Write.ki(), extensionRegistry));
                                    break;
                                }
                                case 26: {
                                    g = input.v();
                                    break;
                                }
                                default:
                                    if (!input.g0(tag)) {
                                        isDone = true;
                                    }
                                    break;
                            }
                        } else {
                            isDone = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Same exception wrapping as in g_2: the partly filled message travels
                        // with the error.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException ex) {
                        throw new RuntimeException(new InvalidProtocolBufferException(ex.getMessage())
                                .setUnfinishedMessage(this));
                    }
                }
                return k;
            }
            case GET_DEFAULT_INSTANCE:
                return k;
            case GET_PARSER:
            {
                // Double-checked locking on the volatile l, as in g_2.
                if (l == null) {
                    synchronized (i_2.class) {
                        if (l == null)
                        {
                            l = new GeneratedMessageLite.c_2<>(k);
                        }
                    }
                }
                return l;
            }
        }
        throw new UnsupportedOperationException();
    }

    @Override
    public int N0()
    {
        return f.size();
    }

    @Override
    public Write P0(int index)
    {
        return f.get(index);
    }

    /**
     * Returns the same element as P0, typed through the j1_2 accessor interface.
     */
    public j1_2 Rh(int index)
    {
        return f.get(index);
    }

    public List<? extends j1_2> Sh()
    {
        return f;
    }

    @Override
    public ByteString j()
    {
        return g;
    }

    @Override
    public void k6(CodedOutputStream output) throws IOException
    {
        if (!e.isEmpty())
        {
            // An empty string is omitted, so "" and an unset field encode identically.
            output.o1(1, z());
        }
        // Each Write is written as its own field-2 entry in list order; an empty list writes
        // nothing.
        for (int i = 0; i < f.size(); ++i)
        {
            output.S0(2, f.get(i));
        }
        if (!g.isEmpty())
        {
            output.A0(3, g);
        }
    }

    @Override
    public List<Write> m0()
    {
        return f;
    }

    @Override
    public ByteString v()
    {
        // Builds a new ByteString on every call; "é" is one char but two UTF-8 bytes.
        return ByteString.copyFromUtf8(e);
    }

    @Override
    public int ya()
    {
        // Cached size reused unless it is -1. For e = "ab" with no writes and empty g: tag 1 +
        // length 1 + 2 data bytes = 4.
        int size = c;
        if (size != -1)
        {

            return size;
        }
        size = 0;
        if (!e.isEmpty())
        {
            size += 0 + CodedOutputStream.Z(1, z());
        }
        for (int i = 0; i < f.size(); ++i)
        {
            size += CodedOutputStream.L(2, f.get(i));
        }
        if (!g.isEmpty())
        {
            size += CodedOutputStream.o(3, g);
        }

        c = size;
        return size;
    }

    @Override
    public String z()
    {
        return e;
    }

    public static final class b_2
            extends GeneratedMessageLite.b_2<i_2, i_2.b_2>
            implements j_2
    {
        @Override
        public int N0()
        {
            return b.N0();
        }

        @Override
        public Write P0(int index)
        {
            return b.P0(index);
        }

        @Override
        public ByteString j()
        {
            return b.j();
        }

        public i_2.b_2  jh(Iterable<? extends Write> values)
        {
            this.eh();
            i_2.uh(this.b,values);
            return this;
        }

        public i_2.b_2  kh(int index, Write.b_2 builderForValue)
        {
            this.eh();
            i_2.Gh(this.b,index,builderForValue);
            return this;
        }

        public i_2.b_2 lh(int index, Write value)
        {
            this.eh();
            i_2.Eh(this.b,index,value);
            return this;
        }

        @Override
        public List<Write> m0()
        {
            // The builder hands out an unmodifiable view, while the message's own m0 returns the
            // list itself.
            return Collections.unmodifiableList(b.m0());
        }

        public i_2.b_2 mh(Write.b_2 builderForValue)
        {
            this.eh();
            i_2.Fh(this.b,builderForValue);
            return this;

        }

        public i_2.b_2 nh(Write value)
        {
            this.eh();
            i_2.Dh(this.b,value);
            return this;
        }

        public i_2.b_2 oh()
        {
            this.eh();
            i_2.zh(this.b);
            return this;
        }

        public i_2.b_2  ph()
        {
            this.eh();
            i_2.yh(this.b);
            return this;
        }

        public i_2.b_2  qh()
        {
            this.eh();
            i_2.vh(this.b);
            return this;
        }

        public i_2.b_2  rh(int index)
        {
            this.eh();
            i_2.wh(this.b,index);
            return this;
        }

        public i_2.b_2  sh(String value)
        {
            this.eh();
            i_2.th(this.b,value);
            return this;
        }

        public i_2.b_2  th(ByteString value)
        {
            this.eh();
            i_2.Ah(this.b,value);
            return this;
        }

        public i_2.b_2  uh(ByteString value)
        {
            this.eh();
            i_2.xh(this.b,value);
            return this;
        }

        @Override
        public ByteString v()
        {
            return b.v();
        }

        public i_2.b_2 vh(int index, Write.b_2 builderForValue)
        {
            this.eh();
            i_2.Ch(this.b,index,builderForValue);
            return this;
        }

        public i_2.b_2 wh(int index, Write value)
        {
            this.eh();
            i_2.Bh(this.b,index,value);
            return this;
        }

        @Override
        public String z()
        {
            return b.z();
        }

        private b_2() {

            // A new builder always starts from the shared default instance.
            super(i_2.sh());
        }
    }

}
