/*
 * Holds four values as an immutable protobuf-lite message with a copy-on-write Builder: a target
 * count, a highest listen sequence number, an optional last remote snapshot Timestamp and a
 * highest target id. Decoding enters through the static parseFrom and parseDelimitedFrom
 * overloads, which hand DEFAULT_INSTANCE to GeneratedMessageLite; the MERGE_FROM_STREAM case of
 * dynamicMethod then turns each wire tag into a field. Encoding goes through writeTo and
 * getSerializedSize, which must test presence in the same way. The private setters change fields
 * in place and are called by Builder after copyOnWrite, while the parse and visit cases write the
 * fields directly.
 */
package com.google.firebase.firestore.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Timestamp;

import java.io.IOException;

public final class GlobalTargetState extends com.google.protobuf.GeneratedMessageLite<GlobalTargetState, GlobalTargetState.Builder> implements GlobalTargetStateOrBuilder {
    private GlobalTargetState() {
    }

    /**
     * A field number appears on the wire as number times 8 plus the wire type, so field 1 sent as
     * a varint arrives as tag 8 in MERGE_FROM_STREAM.
     */
    public static final int TARGET_COUNT_FIELD_NUMBER = 1;
    /**
     * Zero stands for absent: writeTo skips it and VISIT flags it as not set, so a count of 0
     * cannot be told apart from an unset one.
     */
    private int targetCount_;

    @Override
    public int getTargetCount() {
        return targetCount_;
    }
    /**
     * Private; outside code changes the value through Builder.setTargetCount, which calls
     * copyOnWrite before writing.
     */
    private void setTargetCount(int value) {

        targetCount_ = value;
    }
    /**
     * Resetting to 0 gives the same state as never setting it, because these scalars carry no
     * separate presence bit.
     */
    private void clearTargetCount() {

        targetCount_ = 0;
    }

    public static final int HIGHEST_LISTEN_SEQUENCE_NUMBER_FIELD_NUMBER = 2;
    /**
     * Signed 64-bit; a negative value is accepted but writeInt64 spends the full ten varint bytes
     * on it.
     */
    private long highestListenSequenceNumber_;

    @Override
    public long getHighestListenSequenceNumber() {
        return highestListenSequenceNumber_;
    }
    private void setHighestListenSequenceNumber(long value) {

        highestListenSequenceNumber_ = value;
    }
    private void clearHighestListenSequenceNumber() {

        highestListenSequenceNumber_ = 0L;
    }

    public static final int LAST_REMOTE_SNAPSHOT_VERSION_FIELD_NUMBER = 3;
    /**
     * null means unset, which is what hasLastRemoteSnapshotVersion tests; writeTo emits field 3
     * whenever this is non-null, even if it equals the default Timestamp.
     */
    private Timestamp lastRemoteSnapshotVersion_;

    @Override
    public boolean hasLastRemoteSnapshotVersion() {
        return lastRemoteSnapshotVersion_ != null;
    }

    @Override
    public Timestamp getLastRemoteSnapshotVersion() {
        // Never returns null, because Timestamp.getDefaultInstance() is handed back for an unset field. Callers that
        // must tell unset from set use hasLastRemoteSnapshotVersion.
        return lastRemoteSnapshotVersion_ == null ? Timestamp.getDefaultInstance() : lastRemoteSnapshotVersion_;
    }
    private void setLastRemoteSnapshotVersion(Timestamp value) {
        // getClass() throws NullPointerException for null, so this setter cannot store null; use
        // clearLastRemoteSnapshotVersion to unset the field.
        value.getClass();
        lastRemoteSnapshotVersion_ = value;

    }
    private void setLastRemoteSnapshotVersion(
        Timestamp.Builder builderForValue) {
        // A null builder fails with NullPointerException at build(), before the field is touched.
        lastRemoteSnapshotVersion_ = builderForValue.build();

    }
    // Merges into the current value unless it is unset or still the default instance.
    private void mergeLastRemoteSnapshotVersion(Timestamp value) {
        // The test uses reference identity. A value equal to Timestamp.getDefaultInstance() but not the same object
        // still takes the merge path.
        if (lastRemoteSnapshotVersion_ != null &&
            lastRemoteSnapshotVersion_ != Timestamp.getDefaultInstance()) {
            // Example: a current value of seconds=10, nanos=5 merged with seconds=20, nanos=0
            // gives seconds=20, nanos=5, because merging copies only the non-default scalars of
            // value.
            lastRemoteSnapshotVersion_ =
                Timestamp.newBuilder(lastRemoteSnapshotVersion_).mergeFrom(value).buildPartial();
        } else {
            // When the field is unset or still the default instance, value replaces it outright
            // and no merge takes place.
            lastRemoteSnapshotVersion_ = value;
        }

    }
    /**
     * Back to null, so hasLastRemoteSnapshotVersion returns false and writeTo leaves field 3 out.
     */
    private void clearLastRemoteSnapshotVersion() {  lastRemoteSnapshotVersion_ = null;

    }

    public static final int HIGHEST_TARGET_ID_FIELD_NUMBER = 4;
    /**
     * Same zero-as-absent rule as targetCount_; field 4 arrives as tag 32 (4 times 8 plus wire
     * type 0).
     */
    private int highestTargetId_;

    @Override
    public int getHighestTargetId() {
        return highestTargetId_;
    }
    private void setHighestTargetId(int value) {

        highestTargetId_ = value;
    }
    private void clearHighestTargetId() {

        highestTargetId_ = 0;
    }

    /**
     * Each parse overload passes DEFAULT_INSTANCE to GeneratedMessageLite as the template for the
     * type to build, and the variants that take a registry hand it on to the nested Timestamp
     * read.
     */
    public static GlobalTargetState parseFrom(com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static GlobalTargetState parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static GlobalTargetState parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static GlobalTargetState parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    /**
     * Treats everything up to the end of the stream as one message.
     */
    public static GlobalTargetState parseFrom(java.io.InputStream input)
        throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static GlobalTargetState parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix and then that many bytes, so several messages can follow one
     * another on one stream.
     */
    public static GlobalTargetState parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static GlobalTargetState parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static GlobalTargetState parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static GlobalTargetState parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * The builder begins from the empty default instance, with every field absent.
     */
    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Merging prototype into an empty builder copies its non-zero scalars and, if set, its
     * Timestamp, which leaves a builder equal to prototype.
     */
    public static Builder newBuilder(GlobalTargetState prototype) {
        return ((Builder) DEFAULT_INSTANCE.toBuilder())
            .mergeFrom(prototype);
    }

    /**
     * Every mutator calls copyOnWrite() before changing b and returns this for chaining. A new mutator
     * should keep that order.
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
            GlobalTargetState, Builder> implements
        GlobalTargetStateOrBuilder {
        /**
         * Private; builders come from newBuilder or from the NEW_BUILDER case of dynamicMethod.
         */
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        /**
         * Builder getters read the working instance, so they reflect every change made through
         * this builder so far.
         */
        @Override
        public int getTargetCount() {
            return instance.getTargetCount();
        }
        public Builder setTargetCount(int value) {
            copyOnWrite();
            instance.setTargetCount(value);
            return this;
        }
        public Builder clearTargetCount() {
            copyOnWrite();
            instance.clearTargetCount();
            return this;
        }

        @Override
        public long getHighestListenSequenceNumber() {
            return instance.getHighestListenSequenceNumber();
        }
        public Builder setHighestListenSequenceNumber(long value) {
            copyOnWrite();
            instance.setHighestListenSequenceNumber(value);
            return this;
        }
        public Builder clearHighestListenSequenceNumber() {
            copyOnWrite();
            instance.clearHighestListenSequenceNumber();
            return this;
        }

        @Override
        public boolean hasLastRemoteSnapshotVersion() {
            return instance.hasLastRemoteSnapshotVersion();
        }
        @Override
        public Timestamp getLastRemoteSnapshotVersion() {
            return instance.getLastRemoteSnapshotVersion();
        }
        public Builder setLastRemoteSnapshotVersion(Timestamp value) {
            copyOnWrite();
            instance.setLastRemoteSnapshotVersion(value);
            return this;
        }
        public Builder setLastRemoteSnapshotVersion(
            Timestamp.Builder builderForValue) {
            copyOnWrite();
            instance.setLastRemoteSnapshotVersion(builderForValue);
            return this;
        }
        /**
         * Delegates to mergeLastRemoteSnapshotVersion, which replaces the value instead of merging
         * when the current value is unset or is the default instance.
         */
        public Builder mergeLastRemoteSnapshotVersion(Timestamp value) {
            copyOnWrite();
            instance.mergeLastRemoteSnapshotVersion(value);
            return this;
        }
        public Builder clearLastRemoteSnapshotVersion() {
            copyOnWrite();
            instance.clearLastRemoteSnapshotVersion();
            return this;
        }

        @Override
        public int getHighestTargetId() {
            return instance.getHighestTargetId();
        }
        public Builder setHighestTargetId(int value) {
            copyOnWrite();
            instance.setHighestTargetId(value);
            return this;
        }
        public Builder clearHighestTargetId() {
            copyOnWrite();
            instance.clearHighestTargetId();
            return this;
        }
    }
    /**
     * The single entry point through which GeneratedMessageLite asks for type-specific work:
     * method selects the case, and arg0 and arg1 mean different things in each case.
     */
    @Override
    public final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                // A fresh instance with every field absent, meaning zeros and a null Timestamp,
                // which parsing then fills.
                return new GlobalTargetState();
            }
            case IS_INITIALIZED: {
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                // Nothing is frozen for this message, so the case just returns null.
                return null;
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case VISIT: {
                // arg0 is the visitor and arg1 the message being combined with this one; each
                // scalar is passed with a flag that is true only when it is non-zero, the same
                // presence test writeTo uses.
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                GlobalTargetState other = (GlobalTargetState) arg1;
                targetCount_ = visitor.visitInt(targetCount_ != 0, targetCount_,
                    other.targetCount_ != 0, other.targetCount_);
                highestListenSequenceNumber_ = visitor.visitLong(highestListenSequenceNumber_ != 0L, highestListenSequenceNumber_,
                    other.highestListenSequenceNumber_ != 0L, other.highestListenSequenceNumber_);
                // visitMessage receives both references as they are, with null standing for unset.
                lastRemoteSnapshotVersion_ = visitor.visitMessage(lastRemoteSnapshotVersion_, other.lastRemoteSnapshotVersion_);
                highestTargetId_ = visitor.visitInt(highestTargetId_ != 0, highestTargetId_,
                    other.highestTargetId_ != 0, other.highestTargetId_);
                GeneratedMessageLite.MergeFromVisitor mergeFromVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                // Returns this, the instance whose fields were just updated.
                return this;
            }
            case MERGE_FROM_STREAM: {
                // arg0 is the input and arg1 the registry; the loop reads one tag at a time until
                // the input ends.
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        // Tag 0 marks the end of the input; unknown fields are skipped.
                        int tag = input.readTag();
                        if (tag != 0) {
                            // Tags 8 and 16 are fields 1 and 2 as varints, 26 is field 3
                            // length-delimited (3 times 8 plus 2), and 32 is field 4 as a varint.
                            if (tag == 8) {
                                // A later occurrence of field 1 overwrites this value, so the last
                                // one in the input wins.
                                targetCount_ = input.readInt32();
                                continue;
                            }
                            if (tag == 16) {
                                highestListenSequenceNumber_ = input.readInt64();
                                continue;
                            }
                            if (tag == 26) {
                                Timestamp.Builder subBuilder = null;
                                // If field 3 was read before, the old value is kept as a builder
                                // so that a second occurrence merges into it; for example
                                // seconds=5 followed by nanos=7 gives seconds=5, nanos=7.
                                if (lastRemoteSnapshotVersion_ != null) {
                                    subBuilder = (Timestamp.Builder) lastRemoteSnapshotVersion_.toBuilder();
                                }
                                lastRemoteSnapshotVersion_ = input.readMessage(Timestamp.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(lastRemoteSnapshotVersion_);
                                    lastRemoteSnapshotVersion_ = (Timestamp) subBuilder.buildPartial();
                                }
                                continue;
                            }
                            if (tag == 32) {
                                highestTargetId_ = input.readInt32();
                                continue;
                            }
                            // skipField consumes the bytes of a field with an unknown tag so that
                            // the loop can continue, and those bytes are not kept on this
                            // instance.
                            if (input.skipField(tag)) {
                                continue;
                            }
                        }
                        // Reached on tag 0 or when input.skipField(tag) returns false; either ends
                        // parsing.
                        done = true;
                    } catch (InvalidProtocolBufferException e) {
                        // The partly filled instance is attached to the exception, which is
                        // wrapped in RuntimeException because dynamicMethod declares no checked
                        // exceptions.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // Other I/O failures are turned into InvalidProtocolBufferException
                        // carrying the same message, so both kinds of failure reach the caller in
                        // the same form.
                        throw new RuntimeException(
                            new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                // Leaves the switch for the final return of DEFAULT_INSTANCE rather than this; the
                // decoded values are already stored on this instance.
                break;
            }
            case GET_DEFAULT_INSTANCE: {
                // Falls through to the final return, which yields DEFAULT_INSTANCE.
                break;
            }
            case GET_PARSER: {
                // Double-checked locking: the volatile PARSER is read once into a local, and only
                // when it is null does the code lock the class and check again, so at most one
                // parser is created.
                com.google.protobuf.Parser<GlobalTargetState> parser = PARSER;
                if (parser == null) {
                    synchronized (GlobalTargetState.class) {
                        parser = PARSER;
                        if (parser == null) {
                            PARSER =
                                parser = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return parser;
            }
            default:
                // Any other MethodToInvoke value is rejected.
                throw new UnsupportedOperationException();
        }
        return DEFAULT_INSTANCE;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Fields go out in ascending number order, and zero scalars are omitted, so 0 reads back
        // as 0 without occupying bytes. Each condition here must match the one in getSerializedSize(), or the
        // computed size disagrees with the bytes written.
        if (targetCount_ != 0) {
            output.writeInt32(1, targetCount_);
        }
        if (highestListenSequenceNumber_ != 0L) {
            output.writeInt64(2, highestListenSequenceNumber_);
        }
        if (lastRemoteSnapshotVersion_ != null) {
            // writeMessage writes tag 26, the length and then the Timestamp bytes; a set but
            // all-default Timestamp still costs two bytes, the tag and a length of 0.
            output.writeMessage(3, getLastRemoteSnapshotVersion());
        }
        if (highestTargetId_ != 0) {
            output.writeInt32(4, highestTargetId_);
        }
    }

    // Serialized size, memoized after the first computation.
    @Override
    public int getSerializedSize() {
        // -1 marks a size not yet computed; any other value is returned without walking the fields
        // again.
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (targetCount_ != 0) {
            // Example: a targetCount_ of 5 adds 2 (one tag byte and one value byte), while a
            // negative count adds 11, because negative int32 values are sign-extended to ten
            // varint bytes.
            size += CodedOutputStream.computeInt32Size(1, targetCount_);
        }
        if (highestListenSequenceNumber_ != 0L) {
            size += CodedOutputStream.computeInt64Size(2, highestListenSequenceNumber_);
        }
        if (lastRemoteSnapshotVersion_ != null) {
            size += CodedOutputStream.computeMessageSize(3, getLastRemoteSnapshotVersion());
        }
        if (highestTargetId_ != 0) {
            // Example: a highestTargetId_ of 300 adds 3, one tag byte and two varint bytes, since
            // 300 is at least 128 and below 16384.
            size += CodedOutputStream.computeInt32Size(4, highestTargetId_);
        }
        memoizedSerializedSize = size;
        return size;
    }

    /**
     * One shared empty instance, made immutable in the static block; parsing, newBuilder, parser()
     * and getDefaultInstance all start from it.
     */
    private static final GlobalTargetState DEFAULT_INSTANCE;

    static {
        GlobalTargetState defaultInstance = new GlobalTargetState();
        DEFAULT_INSTANCE = defaultInstance;
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static GlobalTargetState getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Created lazily in the GET_PARSER case; volatile so that a parser published by one thread is
     * seen fully built by others.
     */
    private static volatile com.google.protobuf.Parser<GlobalTargetState> PARSER;

    public static com.google.protobuf.Parser<GlobalTargetState> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
