/*
 * Holds a protobuf-lite message with a single bytes field, field 1, stored in d, together with its
 * builder b_2. One frozen default instance f, set up in the static block, is the starting point
 * for every parse method, every builder and the parser g, which is created on first request.
 * Changes go through the builder: each b_2 mutator calls copyOnWrite and then the static bridge th
 * or uh, which runs the private setter Kh or the reset vh on the builder's own copy. writeTo and
 * getSerializedSize both leave d out when it is empty, so a message with no bytes encodes to zero
 * bytes, and the size is cached after it is first computed.
 */
package com.google.firestore.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.Parser;
import com.google.protobuf.CodedInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;

public final class g_2
        extends GeneratedMessageLite<g_2, g_2.b_2>
        implements h_2
{
    public static final int e = 1;
    /**
     * Shared default instance, frozen by makeImmutable in the static block; parsing, builders and
     * the parser all start from it.
     */
    private static final g_2 f;
    /**
     * Parser made on the first GET_PARSER request; volatile so the double-checked locking there
     * hands other threads a fully built parser.
     */
    private static volatile Parser<g_2> g;
    /**
     * Bytes of field 1; ByteString.EMPTY counts as unset and is neither written nor counted in the
     * size.
     */
    private ByteString d;

    static
    {
        g_2 instance = new g_2();
        f = instance;
        instance.makeImmutable();
    }

    private g_2()
    {
        d = ByteString.EMPTY;
    }

    /**
     * Ah, Bh, Ch, Dh, Eh, Hh, Ih and zh each read a whole input as one message, with or without an
     * extension registry.
     */
    public static g_2 Ah(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException
    {
        return GeneratedMessageLite.parseFrom(f, input, extensionRegistry);
    }

    public static g_2 Bh(ByteString data) throws InvalidProtocolBufferException
    {
        return GeneratedMessageLite.parseFrom(f, data);
    }

    public static g_2 Ch(ByteString data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException
    {
        return GeneratedMessageLite.parseFrom(f, data, extensionRegistry);
    }

    public static g_2 Dh(CodedInputStream input) throws IOException
    {
        return GeneratedMessageLite.parseFrom(f, input);
    }

    public static g_2 Eh(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException
    {
        return GeneratedMessageLite.parseFrom(f, input, extensionRegistry);
    }

    /**
     * Unlike zh and Ah, reads a varint length prefix first and then only that many bytes, so
     * several messages can be read one after another from one stream.
     */
    public static g_2 Fh(InputStream input) throws IOException
    {
        return GeneratedMessageLite.parseDelimitedFrom(f, input);
    }

    public static g_2 Gh(InputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException
    {
        return GeneratedMessageLite.parseDelimitedFrom(f, input, extensionRegistry);
    }

    public static g_2 Hh(byte[] data) throws InvalidProtocolBufferException
    {
        return GeneratedMessageLite.parseFrom(f, data);
    }

    public static g_2 Ih(byte[] data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException
    {
        return GeneratedMessageLite.parseFrom(f, data, extensionRegistry);
    }

    public static Parser<g_2> Jh()
    {
        return f.getParserForType();
    }

    /**
     * Null is rejected before the assignment, so d keeps its old value when the check throws.
     */
    private void Kh(ByteString value)
    {
        Objects.requireNonNull(value);
        d = value;
    }

    /**
     * Public method for accessing the default instance
     * @return default instance
     */
    public static g_2 sh() {
        return f;
    }

    /**
     * Public method for calling private method Kh
     * @param message instance of message
     * @param value parameter given
     */
    public static void th(g_2 message, ByteString value) {
        message.Kh(value);
    }

    /**
     * Public method for calling private method vh
     * @param message instance of message
     */
    public static void uh(g_2 message) {
        message.vh();
    }

    /**
     * Resets d to the default instance's value, ByteString.EMPTY from the constructor, so the
     * field counts as unset again.
     */
    private void vh()
    {
        d = wh().j();
    }

    /**
     * Public method for accessing the default instance
     * @return default instance
     */
    public static g_2 wh() {
        return f;
    }

    /**
     * Public method for creating a builder
     * @return builder of the instance
     */
    public static g_2.b_2 xh() {
        return f.toBuilder();
    }

    /**
     * Public method for creating a builder merged from the given message
     * @param prototype message to merge from
     * @return builder of the instance
     */
    public static g_2.b_2 yh(g_2 prototype) {
        return f.toBuilder().mergeFrom(prototype);
    }

    public static g_2 zh(InputStream input) throws IOException
    {
        return GeneratedMessageLite.parseFrom(f, input);
    }

    /**
     * Single dispatch point the protobuf-lite runtime calls for creation, merging, parsing and
     * parser lookup; any other MethodToInvoke falls through to UnsupportedOperationException.
     */
    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object firstArg, Object secondArg)
    {
        switch (method)
        {
            case NEW_MUTABLE_INSTANCE:
                return new g_2();
            case IS_INITIALIZED:
                return f;
            case MAKE_IMMUTABLE:
                // Nothing to freeze, because the only field is an immutable ByteString.
                return null;
            case NEW_BUILDER:
                return new g_2.b_2();
            case VISIT: {
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) firstArg;
                g_2 other = (g_2) secondArg;
                // Each side counts as present when its value is not the ByteString.EMPTY object,
                // compared by reference; a zero-length ByteString that is a different object
                // therefore also counts as present.
                ByteString current = d;
                ByteString empty = ByteString.EMPTY;
                d = visitor.visitByteString(current != empty, current, other.d != empty,
                        other.d);
                GeneratedMessageLite.MergeFromVisitor info = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                return this;
            }
            case MERGE_FROM_STREAM:
            {
                CodedInputStream input = (CodedInputStream) firstArg;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) secondArg;

                boolean isDone = false;
                while (!isDone) {
                    try {

                        // readTag returns 0 at the end of input, which ends the loop.
                        int tag = input.readTag();
                        if (tag != 0) {

                            // Tag 10 is field 1, length-delimited.
                            switch (tag) {
                                case 10:
                                {
                                    // A repeated field 1 overwrites d, so the last occurrence in
                                    // the input wins.
                                    d = input.readBytes();
                                    break;
                                }
                                default:
                                {

                                    // Unknown fields are skipped; skipField returns false on an
                                    // end-group tag, which also stops reading this message.
                                    if (!input.skipField(tag)) {
                                        isDone = true;
                                    }
                                }
                            }
                        } else {
                            isDone = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Parse errors leave as a RuntimeException carrying this partly filled
                        // message.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException ex) {
                        throw new RuntimeException(new InvalidProtocolBufferException(ex.getMessage())
                                .setUnfinishedMessage(this));
                    }
                }
                return f;

            }
            case GET_DEFAULT_INSTANCE:
                return f;
            case GET_PARSER:
            {
                // The unlocked check avoids synchronizing once the parser exists; the second check
                // inside the lock stops two threads from each creating one.
                if (g == null) {
                    synchronized (g_2.class) {
                        if (g == null)

                            g = new GeneratedMessageLite.DefaultInstanceBasedParser<>(f);
                    }
                }
                return g;
            }
        }
        throw new UnsupportedOperationException();
    }

    @Override
    public ByteString j()
    {
        return d;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException
    {
        // For example, 3 bytes in d encode as 1 tag byte, 1 length byte and the 3 bytes, 5 in
        // total, which is what getSerializedSize computes.
        if (!d.isEmpty())
        {
            output.writeBytes(1, d);
        }
    }

    @Override
    public int getSerializedSize()
    {
        // -1 means not yet computed; once stored, later calls return the cached value without
        // recounting.
        int size = memoizedSerializedSize;
        if (size != -1)
        {

            return size;
        }
        size = 0;
        if (!d.isEmpty())
        {
            size += CodedOutputStream.computeBytesSize(1, d);
        }

        memoizedSerializedSize = size;
        return size;
    }

    public static final class b_2
            extends GeneratedMessageLite.Builder<g_2, g_2.b_2>
            implements h_2
    {
        @Override
        public ByteString j()
        {
            return instance.j();
        }

        /**
         * copyOnWrite first gives the builder its own instance, so messages already built from it
         * keep their value; uh then resets the field.
         */
        public g_2.b_2 jh()
        {
            copyOnWrite();
            g_2.uh(instance);
            return this;
        }

        /**
         * Same copy step, then Kh stores the value and throws on null.
         */
        public g_2.b_2 kh(ByteString value)
        {
            copyOnWrite();
            g_2.th(instance,value);
            return this;
        }

        /**
         * Every builder starts from the default instance f.
         */
        private b_2() {
            super(g_2.sh());
        }
    }

}
