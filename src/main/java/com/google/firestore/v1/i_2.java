/*
 * Holds a protobuf-lite message with three fields, a UTF-8 string e as field 1, a repeated list f
 * of Write messages as field 2 and bytes g as field 3, plus its builder b_2. The frozen default
 * instance k is the starting point for parsing, for builders and for the parser l, which is
 * created on first request. Each builder mutator calls copyOnWrite and then a public static
 * bridge, for example nh to Dh to Lh, which runs a private mutator on the builder's own copy.
 * Every list mutator except the clear Oh calls Ph first, because f may be frozen by MAKE_IMMUTABLE
 * or still be the shared empty list. Empty e and g are neither written nor counted in the cached
 * size.
 */
package com.google.firestore.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.Parser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Internal;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class i_2
        extends GeneratedMessageLite<i_2, i_2.b_2>
        implements j_2
{
    /**
     * Field numbers of e, f and g, matching the numbers used in writeTo.
     */
    public static final int h = 1;
    public static final int i = 2;
    public static final int j = 3;
    private static final i_2 k;
    private static volatile Parser<i_2> l;
    /**
     * Bits that VISIT combines with OR during a merge.
     */
    private int d;
    private String e = "";
    /**
     * Starts as the shared empty list and is swapped for a mutable copy on the first edit; see Ph.
     */
    private Internal.ProtobufList<Write> f;
    private ByteString g;

    static
    {
        i_2 instance = new i_2();
        k = instance;
        instance.makeImmutable();
    }

    private i_2()
    {
        f = GeneratedMessageLite.emptyProtobufList();
        g = ByteString.EMPTY;
    }


    /**
     * Sets e from UTF-8 bytes through ii.
     */
    public static void Ah(i_2 message, ByteString value)
    {
        message.ii(value);
    }

    /**
     * Bh replaces the element at index through li, while Eh inserts there through Jh; Ch and Gh do
     * the same with a Write.b_2.
     */
    public static void Bh(i_2 message, int index, Write value) {
        message.li( index,value);
    }

    public static void Ch(i_2 message, int index, Write.b_2 value) {
        message.ki( index,value);
    }

    /**
     * Dh and Fh append a Write or a Write.b_2 after the existing writes.
     */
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
    /**
     * Values are appended in iteration order after the writes already present.
     */
    private void Hh(Iterable<? extends Write> values)
    {
        Ph();
        AbstractMessageLite.addAll(values, f);
    }

    /**
     * The builder is built at the moment of insertion, so later changes to that builder do not
     * reach the stored Write.
     */
    private void Ih(int index, Write.b_2 value)
    {
        Ph();
        f.add(index, value.build());
    }

    /**
     * Index may run from 0 to N0(); with two writes, index 2 appends and index 3 throws
     * IndexOutOfBoundsException.
     */
    private void Jh(int index, Write value)
    {
        Objects.requireNonNull(value);
        Ph();
        f.add(index, value);
    }

    private void Kh(Write.b_2 value)
    {
        Ph();
        f.add(value.build());
    }

    private void Lh(Write value)
    {
        Objects.requireNonNull(value);
        Ph();
        f.add(value);
    }

    /**
     * Resets e to the default instance's value, the empty string from the field initializer, so it
     * is no longer written.
     */
    private void Mh()
    {
        e = Qh().z();
    }

    /**
     * Same reset for g, back to ByteString.EMPTY.
     */
    private void Nh()
    {
        g = Qh().j();
    }

    private void Oh()
    {
        // Clearing swaps in the shared empty list instead of emptying the current one, so no Ph
        // call is needed.
        f = GeneratedMessageLite.emptyProtobufList();
    }

    /**
     * Copies only when the list is not modifiable, so a run of edits on one instance copies at
     * most once.
     */
    private void Ph()
    {
        Internal.ProtobufList<Write> writes = f;
        if (!writes.isModifiable())
        {
            f = GeneratedMessageLite.mutableCopy(writes);
        }

    }

    public static i_2 Qh()
    {
        return k;
    }

    public static i_2.b_2 Th()
    {
        return k.toBuilder();
    }

    public static i_2.b_2 Uh(i_2 prototype)
    {
        return k.toBuilder().mergeFrom(prototype);
    }

    public static i_2 Vh(InputStream input) throws IOException
    {
        return GeneratedMessageLite.parseFrom(k, input);
    }

    public static i_2 Wh(InputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException
    {
        return GeneratedMessageLite.parseFrom(k, input, extensionRegistry);
    }

    public static i_2 Xh(ByteString data) throws InvalidProtocolBufferException
    {
        return GeneratedMessageLite.parseFrom(k, data);
    }

    public static i_2 Yh(ByteString data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException
    {
        return GeneratedMessageLite.parseFrom(k, data, extensionRegistry);
    }

    public static i_2 Zh(CodedInputStream input) throws IOException
    {
        return GeneratedMessageLite.parseFrom(k, input);
    }

    public static i_2 ai(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException
    {
        return GeneratedMessageLite.parseFrom(k, input, extensionRegistry);
    }

    public static i_2 bi(InputStream input) throws IOException
    {
        return GeneratedMessageLite.parseDelimitedFrom(k, input);
    }

    public static i_2 ci(InputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException
    {
        return GeneratedMessageLite.parseDelimitedFrom(k, input, extensionRegistry);
    }

    public static i_2 di(byte[] data) throws InvalidProtocolBufferException
    {
        return GeneratedMessageLite.parseFrom(k, data);
    }

    public static i_2 ei(byte[] data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException
    {
        return GeneratedMessageLite.parseFrom(k, data, extensionRegistry);
    }

    public static Parser<i_2> fi()
    {
        return k.getParserForType();
    }

    /**
     * Later writes shift down by one; index must be below N0().
     */
    private void gi(int index)
    {
        Ph();
        f.remove(index);
    }

    private void hi(String value)
    {
        Objects.requireNonNull(value);
        e = value;
    }

    /**
     * checkByteStringIsUtf8 throws before the assignment when the bytes are not valid UTF-8,
     * leaving e unchanged.
     */
    private void ii(ByteString value)
    {
        Objects.requireNonNull(value);
        AbstractMessageLite.checkByteStringIsUtf8(value);
        e = value.toStringUtf8();
    }

    private void ji(ByteString value)
    {
        Objects.requireNonNull(value);
        g = value;
    }

    /**
     * Replaces rather than inserts, so the size stays the same and index must be below N0().
     */
    private void ki(int index, Write.b_2 value)
    {
        Ph();
        f.set(index, value.build());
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
     * Bulk add; Hh runs Ph before AbstractMessageLite.S touches the list.
     */
    public static void uh(i_2 message, Iterable values) { message.Hh(values); }

    /**
     * vh clears the list, wh removes one write, xh sets g, yh resets g and zh resets e.
     */
    public static void vh(i_2 message) {
        message.Oh();
    }

    public static void wh(i_2 message, int index) {
        message.gi(index);
    }

    public static void xh(i_2 message, ByteString value) { message.ji(value); }

    public static void yh(i_2 message) { message.Nh(); }

    public static void zh(i_2 message) { message.Mh(); }


    /**
     * Runtime dispatch for creation, freezing, merging, parsing and parser lookup; any other
     * MethodToInvoke throws UnsupportedOperationException.
     */
    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object firstArg, Object secondArg)
    {
        switch (method)
        {
            case NEW_MUTABLE_INSTANCE:
                return new i_2();
            case IS_INITIALIZED:
                return k;
            case MAKE_IMMUTABLE:
            {

                // Freezes the list; any later edit on this instance has to copy it in Ph first.
                f.makeImmutable();
                return null;
            }
            case NEW_BUILDER:
                return new i_2.b_2();
            case VISIT: {
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) firstArg;
                i_2 other = (i_2) secondArg;
                // x ^ true equals !x, so a string side counts as present when it is non-empty; g
                // is instead tested by reference against ByteString.EMPTY.
                e = visitor.visitString(e.isEmpty() ^ true, e, other.e.isEmpty() ^ true,
                        other.e);
                // During a merge, the other message's writes are appended after this list's.
                f = visitor.visitList(f, other.f);
                g = visitor.visitByteString(g != ByteString.EMPTY, g,
                        other.g != ByteString.EMPTY, other.g);
                // d is merged only when the visitor is MergeFromVisitor.INSTANCE; other visitors leave it unchanged.
                if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                    d |= other.d;
                }
                return this;
            }
            case MERGE_FROM_STREAM: {

                CodedInputStream input = (CodedInputStream) firstArg;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) secondArg;

                boolean isDone = false;
                while (!isDone) {
                    try {
                        // A tag of 0 marks the end of input.
                        int tag = input.readTag();
                        if (tag != 0) {
                            // Tags 10, 18 and 26 are fields 1, 2 and 3, all length-delimited.
                            switch (tag) {
                                case 10: {
                                    // Invalid UTF-8 makes readStringRequireUtf8 throw
                                    // InvalidProtocolBufferException, handled below; a repeated
                                    // field 1 keeps the last value.
                                    e = input.readStringRequireUtf8();
                                    break;
                                }
                                case 18: {
                                    // Each occurrence of field 2 appends one Write, so the writes
                                    // keep their wire order; the list is copied first if it is
                                    // still frozen or shared.
                                    if (!f.isModifiable()) {
                                        f = GeneratedMessageLite.mutableCopy(f);
                                    }
                                    f.add(input.readMessage(Write.ki(), extensionRegistry));
                                    break;
                                }
                                case 26: {
                                    // As with field 1, the last occurrence of field 3 wins.
                                    g = input.readBytes();
                                    break;
                                }
                                default:
                                    // Unknown fields are skipped; false from skipField, which
                                    // marks an end-group tag, stops reading.
                                    if (!input.skipField(tag)) {
                                        isDone = true;
                                    }
                                    break;
                            }
                        } else {
                            isDone = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Errors leave as a RuntimeException carrying the partly parsed message.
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
                // Double-checked locking on the volatile l creates the parser once.
                if (l == null) {
                    synchronized (i_2.class) {
                        if (l == null)
                        {
                            l = new GeneratedMessageLite.DefaultInstanceBasedParser<>(k);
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
     * Rh and Sh return the same stored writes as P0 and m0, typed as j1_2.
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
    public void writeTo(CodedOutputStream output) throws IOException
    {
        // Fields are written in number order 1, 2, 3, with empty e or g skipped; each write in f
        // becomes its own length-delimited record.
        if (!e.isEmpty())
        {
            output.writeString(1, z());
        }
        for (int i = 0; i < f.size(); ++i)
        {
            output.writeMessage(2, f.get(i));
        }
        if (!g.isEmpty())
        {
            output.writeBytes(3, g);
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
        // Builds a new ByteString from e on every call instead of caching it.
        return ByteString.copyFromUtf8(e);
    }

    @Override
    public int getSerializedSize()
    {
        // For example, e = "ab" adds 1 tag byte, 1 length byte and 2 data bytes, 4 in total; -1 in
        // the cache means not yet computed.
        int size = memoizedSerializedSize;
        if (size != -1)
        {

            return size;
        }
        size = 0;
        if (!e.isEmpty())
        {
            size += 0 + CodedOutputStream.computeStringSize(1, z());
        }
        for (int i = 0; i < f.size(); ++i)
        {
            // Each write adds its tag, its length prefix and its own size.
            size += CodedOutputStream.computeMessageSize(2, f.get(i));
        }
        if (!g.isEmpty())
        {
            size += CodedOutputStream.computeBytesSize(3, g);
        }

        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public String z()
    {
        return e;
    }

    /**
     * Reads pass to the builder's current instance; each mutator calls copyOnWrite, then the
     * matching static bridge, and returns this for chaining.
     */
    public static final class b_2
            extends GeneratedMessageLite.Builder<i_2, i_2.b_2>
            implements j_2
    {
        @Override
        public int N0()
        {
            return instance.N0();
        }

        @Override
        public Write P0(int index)
        {
            return instance.P0(index);
        }

        @Override
        public ByteString j()
        {
            return instance.j();
        }

        public i_2.b_2  jh(Iterable<? extends Write> values)
        {
            copyOnWrite();
            i_2.uh(this.instance,values);
            return this;
        }

        public i_2.b_2  kh(int index, Write.b_2 builderForValue)
        {
            copyOnWrite();
            i_2.Gh(this.instance,index,builderForValue);
            return this;
        }

        public i_2.b_2 lh(int index, Write value)
        {
            copyOnWrite();
            i_2.Eh(this.instance,index,value);
            return this;
        }

        @Override
        public List<Write> m0()
        {
            // Wrapped read-only so callers cannot change the list without going through
            // copyOnWrite.
            return Collections.unmodifiableList(instance.m0());
        }

        public i_2.b_2 mh(Write.b_2 builderForValue)
        {
            copyOnWrite();
            i_2.Fh(this.instance,builderForValue);
            return this;

        }

        public i_2.b_2 nh(Write value)
        {
            copyOnWrite();
            i_2.Dh(this.instance,value);
            return this;
        }

        /**
         * oh resets e to the empty string, ph resets g to ByteString.EMPTY and qh removes all
         * writes.
         */
        public i_2.b_2 oh()
        {
            copyOnWrite();
            i_2.zh(this.instance);
            return this;
        }

        public i_2.b_2  ph()
        {
            copyOnWrite();
            i_2.yh(this.instance);
            return this;
        }

        public i_2.b_2  qh()
        {
            copyOnWrite();
            i_2.vh(this.instance);
            return this;
        }

        /**
         * index must be below N0(), or the removal throws after the copy has been made.
         */
        public i_2.b_2  rh(int index)
        {
            copyOnWrite();
            i_2.wh(this.instance,index);
            return this;
        }

        /**
         * sh takes a String, while th takes bytes and rejects invalid UTF-8.
         */
        public i_2.b_2  sh(String value)
        {
            copyOnWrite();
            i_2.th(this.instance,value);
            return this;
        }

        public i_2.b_2  th(ByteString value)
        {
            copyOnWrite();
            i_2.Ah(this.instance,value);
            return this;
        }

        public i_2.b_2  uh(ByteString value)
        {
            copyOnWrite();
            i_2.xh(this.instance,value);
            return this;
        }

        @Override
        public ByteString v()
        {
            return instance.v();
        }

        public i_2.b_2 vh(int index, Write.b_2 builderForValue)
        {
            copyOnWrite();
            i_2.Ch(this.instance,index,builderForValue);
            return this;
        }

        public i_2.b_2 wh(int index, Write value)
        {
            copyOnWrite();
            i_2.Bh(this.instance,index,value);
            return this;
        }

        @Override
        public String z()
        {
            return instance.z();
        }

        /**
         * Every builder starts from the default instance k.
         */
        private b_2() {

            super(i_2.sh());
        }
    }

}
