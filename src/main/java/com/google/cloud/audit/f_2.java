/*
 * Holds a small protobuf-lite message of two UTF-8 strings, d and e as fields 1 and 2, and a
 * boolean f as field 3, which are read through the g_2 accessors. There are no public setters.
 * Changes go through b_2, which copies its instance on write and then calls the private setters
 * and clear methods, starting from the default instance j. The static parse methods hand j to
 * GeneratedMessageLite, which calls back into dynamicMethod to make a fresh instance and fill it
 * from the wire. writeTo and getSerializedSize share one rule, leaving out any field at its
 * default, and the size is cached in memoizedSerializedSize.
 */
package com.google.cloud.audit;

import com.google.protobuf.AbstractMessageLite;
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

public final class f_2 extends GeneratedMessageLite<f_2, f_2.b_2> implements g_2 {
    // field numbers of d, e and f
    public static final int g = 1;
    /**
     * Field 1 text. "" is the default and counts as unset, so writeTo, getSerializedSize and VISIT
     * all treat an empty d as absent.
     */
    private String d = "";
    public static final int h = 2;
    /**
     * Field 2 text, with the same rule as d: an empty e is not written and goes to the visitor as
     * having no value.
     */
    private String e = "";
    public static final int i = 3;
    /**
     * Field 3. false is the default and is left off the wire, so a parsed message without tag 24
     * reads false.
     */
    private boolean f;
    /**
     * Shared default instance, built in the static block. Builders, parsers and the clear methods
     * all take their starting or reset values from it.
     */
    private static final f_2 j;
    /**
     * Parser created on the first GET_PARSER request. It is volatile so the double-checked locking
     * there hands other threads a fully built object.
     */
    private static volatile Parser<f_2> k;

    /**
     * Builder over f_2: jh, kh and lh reset f, e and d; mh sets f; nh and oh set e; ph and qh set
     * d. Every mutator calls copyOnWrite() before writing through this.instance and returns this for chaining.
     */
    public static final class b_2 extends GeneratedMessageLite.Builder<f_2, b_2> implements g_2 {
        /**
         * The builder starts on j itself. copyOnWrite() in each mutator swaps in a private copy
         * before writing, so j keeps its defaults.
         */
        private b_2() {
            super(f_2.j);
        }

        public b_2 jh() {
            copyOnWrite();
            ((f_2) this.instance).Bh();
            return this;
        }

        public b_2 kh() {
            copyOnWrite();
            ((f_2) this.instance).Ch();
            return this;
        }

        public b_2 lh() {
            copyOnWrite();
            ((f_2) this.instance).Dh();
            return this;
        }

        /**
         * Getters read the builder's current instance, so they show every change made through this
         * builder so far.
         */
        @Override // com.google.cloud.audit.g_2
        public boolean ka() {
            return ((f_2) this.instance).ka();
        }

        public b_2 mh(boolean value) {
            copyOnWrite();
            ((f_2) this.instance).Sh(value);
            return this;
        }

        @Override // com.google.cloud.audit.g_2
        public String Gd() {
            return ((f_2) this.instance).Gd();
        }

        @Override // com.google.cloud.audit.g_2
        public ByteString r4() {
            return ((f_2) this.instance).r4();
        }

        /**
         * A null value makes Th throw NullPointerException before e is assigned.
         */
        public b_2 nh(String value) {
            copyOnWrite();
            ((f_2) this.instance).Th(value);
            return this;
        }

        /**
         * Bytes that are not valid UTF-8 make Uh throw before e is assigned.
         */
        public b_2 oh(ByteString byteString) {
            copyOnWrite();
            ((f_2) this.instance).Uh(byteString);
            return this;
        }

        @Override // com.google.cloud.audit.g_2
        public String tf() {
            return ((f_2) this.instance).tf();
        }

        @Override // com.google.cloud.audit.g_2
        public ByteString td() {
            return ((f_2) this.instance).td();
        }

        public b_2 ph(String value) {
            copyOnWrite();
            ((f_2) this.instance).Vh(value);
            return this;
        }

        public b_2 qh(ByteString byteString) {
            copyOnWrite();
            ((f_2) this.instance).Wh(byteString);
            return this;
        }
    }

    private f_2() {
    }

    /**
     * Resets the flag to false, which writeTo then leaves out of the output.
     */
    private void Bh() {
        this.f = false;
    }

    /**
     * Copies e from the default instance, where it is "", so field 2 drops out of the serialized
     * form.
     */
    private void Ch() {
        this.e = Eh().Gd();
    }

    private void Dh() {
        this.d = Eh().tf();
    }

    /**
     * Each call gives a new builder whose values equal j's: "", "" and false.
     */
    public static b_2 Fh() {
        return (b_2) j.toBuilder();
    }

    /**
     * Starts from the defaults and merges prototype in, so the builder begins with prototype's
     * values.
     */
    public static b_2 Gh(f_2 prototype) {
        return (b_2) ((b_2) j.toBuilder()).mergeFrom(prototype);
    }

    /**
     * Reads the whole stream as one message. Nh and Oh instead read a varint length first and stop
     * after that many bytes, so several messages can follow one another in one stream.
     */
    public static f_2 Hh(InputStream inputStream) throws IOException {
        return (f_2) GeneratedMessageLite.parseFrom(j, inputStream);
    }

    public static f_2 Ih(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (f_2) GeneratedMessageLite.parseFrom(j, inputStream, extensionRegistry);
    }

    /**
     * Malformed bytes, including invalid UTF-8 inside field 1 or 2, surface as
     * InvalidProtocolBufferException.
     */
    public static f_2 Jh(ByteString byteString) throws InvalidProtocolBufferException {
        return (f_2) GeneratedMessageLite.parseFrom(j, byteString);
    }

    public static f_2 Kh(ByteString byteString, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (f_2) GeneratedMessageLite.parseFrom(j, byteString, extensionRegistry);
    }

    public static f_2 Lh(CodedInputStream codedInputStream) throws IOException {
        return (f_2) GeneratedMessageLite.parseFrom(j, codedInputStream);
    }

    public static f_2 Mh(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (f_2) GeneratedMessageLite.parseFrom(j, codedInputStream, extensionRegistry);
    }

    public static f_2 Nh(InputStream inputStream) throws IOException {
        return (f_2) GeneratedMessageLite.parseDelimitedFrom(j, inputStream);
    }

    public static f_2 Oh(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (f_2) GeneratedMessageLite.parseDelimitedFrom(j, inputStream, extensionRegistry);
    }

    public static f_2 Ph(byte[] bytes) throws InvalidProtocolBufferException {
        return (f_2) GeneratedMessageLite.parseFrom(j, bytes);
    }

    public static f_2 Qh(byte[] bytes, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (f_2) GeneratedMessageLite.parseFrom(j, bytes, extensionRegistry);
    }

    /**
     * Returns the same parser object that the GET_PARSER branch caches in k.
     */
    public static Parser<f_2> Rh() {
        return j.getParserForType();
    }

    private void Sh(boolean value) {
        this.f = value;
    }

    /**
     * Null is rejected. An empty string is accepted and has the same effect as Ch.
     */
    private void Th(String value) {
        Objects.requireNonNull(value);
        this.e = value;
    }

    /**
     * The text is stored as the UTF-8 decoded String, not as the ByteString. This happens after
     * AbstractMessageLite.checkByteStringIsUtf8(byteString) has run.
     */
    private void Uh(ByteString byteString) {
        Objects.requireNonNull(byteString);
        // checkByteStringIsUtf8 throws IllegalArgumentException for invalid input, so e keeps its
        // old value in that case.
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.e = byteString.toStringUtf8();
    }

    private void Vh(String value) {
        // Null is rejected. "" works like Dh and removes field 1 from the output.
        Objects.requireNonNull(value);
        this.d = value;
    }

    private void Wh(ByteString byteString) {
        Objects.requireNonNull(byteString);
        // Applies the same UTF-8 check as Uh, this time to d.
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.d = byteString.toStringUtf8();
    }

    /**
     * Callers get the shared instance made immutable in the static block, with every field at its
     * default.
     */
    public static f_2 Eh() {
        return j;
    }

    /**
     * GeneratedMessageLite calls this with a MethodToInvoke to make instances and builders, merge
     * two messages, read from a stream, or fetch the default instance or parser. Any other request
     * throws UnsupportedOperationException.
     */
    @Override
    public final Object dynamicMethod(MethodToInvoke methodToInvoke, Object firstArgument, Object secondArgument) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new f_2();
            case NEW_BUILDER:
                return new b_2();
            case IS_INITIALIZED:
                return j;
            case MAKE_IMMUTABLE:
                return null;
            // Each field goes to the visitor with presence flags, non-empty for strings and true
            // for the flag. The visitor's return value becomes the new field value.
            case VISIT:
                Visitor visitor = (Visitor) firstArgument;
                f_2 other = (f_2) secondArgument;
                boolean thisHasValue = !this.d.isEmpty();
                String thisValue = this.d;
                boolean otherHasValue = !other.d.isEmpty();
                this.d = visitor.visitString(thisHasValue, thisValue, otherHasValue, other.d);
                this.e = visitor.visitString(!this.e.isEmpty(), this.e, !other.e.isEmpty(), other.e);
                boolean thisFlag = this.f;
                boolean otherFlag = other.f;
                // The flag's value also serves as its presence bit, so false on either side counts
                // as absent.
                this.f = visitor.visitBoolean(thisFlag, thisFlag, otherFlag, otherFlag);
                GeneratedMessageLite.MergeFromVisitor mergeFromVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                return this;
            // Fields may arrive in any order and may repeat, and the last one wins: field 1 sent
            // as "a" and then "b" leaves d as "b".
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream) firstArgument;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) secondArgument;
                boolean done = false;
                while (!done) {
                    try {
                        try {
                            int tag = input.readTag();
                            // readTag returns 0 at end of input, which ends the loop. A tag is
                            // field number times 8 plus wire type, so 10 = 1*8+2 and 18 = 2*8+2
                            // are length-delimited, while 24 = 3*8+0 is a varint.
                            if (tag != 0) {
                                // tags 10, 18 and 24 carry fields 1, 2 and 3
                                if (tag == 10) {
                                    // Invalid UTF-8 here throws InvalidProtocolBufferException,
                                    // which the catch below wraps.
                                    this.d = input.readStringRequireUtf8();
                                    continue;
                                }
                                if (tag == 18) {
                                    this.e = input.readStringRequireUtf8();
                                    continue;
                                }
                                if (tag == 24) {
                                    this.f = input.readBool();
                                    continue;
                                }
                                // Unknown fields are read past and dropped. skipField returns
                                // false on an end-group tag, which also ends the loop.
                                if (input.skipField(tag)) {
                                    continue;
                                }
                            }
                            done = true;
                        } catch (InvalidProtocolBufferException e) {
                            // The partly filled message is attached to the exception before it is
                            // wrapped in RuntimeException. Plain IOExceptions are first turned
                            // into InvalidProtocolBufferException, so callers find one exception
                            // type inside.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        }
                    } catch (Throwable t) {
                        throw t;
                    }
                }
                break;
            case GET_DEFAULT_INSTANCE:
                return j;
            case GET_PARSER:
                // The unlocked read is the fast path. The second check under the class lock stops
                // two threads from both creating a parser.
                if (k == null) {
                    synchronized (f_2.class) {
                        if (k == null) {
                            k = new DefaultInstanceBasedParser<>(j);
                        }
                    }
                }
                return k;
            default:
                throw new UnsupportedOperationException();
        }
        return j;
    }

    @Override // com.google.cloud.audit.g_2
    public String Gd() {
        return this.e;
    }

    @Override
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // Fields at their default ("" or false) are not written, and the rest go out in number
        // order 1, 2, 3. getSerializedSize() applies the same skip rules, so its size matches these bytes.
        if (!this.d.isEmpty()) {
            codedOutputStream.writeString(1, tf());
        }
        if (!this.e.isEmpty()) {
            codedOutputStream.writeString(2, Gd());
        }
        boolean flag = this.f;
        if (flag) {
            // Only true is written, which costs two bytes: tag 24 and the value 1.
            codedOutputStream.writeBool(3, flag);
        }
    }

    @Override // com.google.cloud.audit.g_2
    public boolean ka() {
        return this.f;
    }

    @Override // com.google.cloud.audit.g_2
    public ByteString r4() {
        // Encodes e anew on every call. An empty e gives zero bytes.
        return ByteString.copyFromUtf8(this.e);
    }

    @Override // com.google.cloud.audit.g_2
    public ByteString td() {
        return ByteString.copyFromUtf8(this.d);
    }

    @Override // com.google.cloud.audit.g_2
    public String tf() {
        return this.d;
    }

    @Override
    public int getSerializedSize() {
        // A cached value other than -1 is returned as is. Otherwise the size is computed and
        // stored in this.memoizedSerializedSize.
        int memoizedSize = this.memoizedSerializedSize;
        if (memoizedSize != -1) {
            return memoizedSize;
        }
        // Each string costs a tag byte, a varint length and its UTF-8 bytes. So d = "ab", e = ""
        // and f = true add up to (1+1+2) + 0 + 2 = 6.
        int computeStringSize = !this.d.isEmpty() ? 0 + CodedOutputStream.computeStringSize(1, tf()) : 0;
        if (!this.e.isEmpty()) {
            computeStringSize += CodedOutputStream.computeStringSize(2, Gd());
        }
        boolean flag = this.f;
        if (flag) {
            computeStringSize += CodedOutputStream.computeBoolSize(3, flag);
        }
        // Later calls return this total through the early exit above.
        this.memoizedSerializedSize = computeStringSize;
        return computeStringSize;
    }

    static {
        // j is assigned before defaultInstance.makeImmutable() runs. Eh(), Fh() and every parse method rely
        // on j being set.
        f_2 defaultInstance = new f_2();
        j = defaultInstance;
        defaultInstance.makeImmutable();
    }

}
