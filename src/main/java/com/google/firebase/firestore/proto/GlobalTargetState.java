package com.google.firebase.firestore.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.d2_2;

import java.io.IOException;

/**
 * Persisted message with fields 1 to 4. Scalar fields have no separate presence: zero counts as
 * unset and is never written. Field 3 counts as present whenever it is non-null.
 */
public final class GlobalTargetState extends com.google.protobuf.GeneratedMessageLite<GlobalTargetState, GlobalTargetState.Builder> implements GlobalTargetStateOrBuilder {
    private GlobalTargetState() {
    }

    public static final int TARGET_COUNT_FIELD_NUMBER = 1;
    private int targetCount_;

    @Override
    public int getTargetCount() {
        return targetCount_;
    }
    private void setTargetCount(int value) {

        targetCount_ = value;
    }
    private void clearTargetCount() {

        targetCount_ = 0;
    }

    public static final int HIGHEST_LISTEN_SEQUENCE_NUMBER_FIELD_NUMBER = 2;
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
    private d2_2 lastRemoteSnapshotVersion_;

    @Override
    public boolean hasLastRemoteSnapshotVersion() {
        return lastRemoteSnapshotVersion_ != null;
    }

    @Override
    public d2_2 getLastRemoteSnapshotVersion() {
        // Never returns null, because d2_2.zh() is handed back for an unset field. Callers that
        // must tell unset from set use hasLastRemoteSnapshotVersion.
        return lastRemoteSnapshotVersion_ == null ? d2_2.zh() : lastRemoteSnapshotVersion_;
    }
    private void setLastRemoteSnapshotVersion(d2_2 value) {
        // A null value throws NullPointerException here, so null can only be stored through
        // clearLastRemoteSnapshotVersion.
        value.getClass();
        lastRemoteSnapshotVersion_ = value;

    }
    private void setLastRemoteSnapshotVersion(
        d2_2.b_2 builderForValue) {
        lastRemoteSnapshotVersion_ = builderForValue.U();

    }
    // Merges into the current value unless it is unset or still the default instance.
    private void mergeLastRemoteSnapshotVersion(d2_2 value) {
        // The test uses reference identity. A value equal to d2_2.zh() but not the same object
        // still takes the merge path.
        if (lastRemoteSnapshotVersion_ != null &&
            lastRemoteSnapshotVersion_ != d2_2.zh()) {
            lastRemoteSnapshotVersion_ =
                d2_2.Bh(lastRemoteSnapshotVersion_).ih(value).pc();
        } else {
            lastRemoteSnapshotVersion_ = value;
        }

    }
    /**
     * Null is the unset state. Afterwards the getter still returns non-null and writeTo omits
     * field 3.
     */
    private void clearLastRemoteSnapshotVersion() {  lastRemoteSnapshotVersion_ = null;

    }

    public static final int HIGHEST_TARGET_ID_FIELD_NUMBER = 4;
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

    public static GlobalTargetState parseFrom(com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.ch(DEFAULT_INSTANCE, data);
    }
    public static GlobalTargetState parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.dh(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static GlobalTargetState parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.ih(DEFAULT_INSTANCE, data);
    }
    public static GlobalTargetState parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.jh(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static GlobalTargetState parseFrom(java.io.InputStream input)
        throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.ah(DEFAULT_INSTANCE, input);
    }
    public static GlobalTargetState parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.bh(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * The delimited variants expect a varint length prefix ahead of the message bytes.
     */
    public static GlobalTargetState parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.gh(DEFAULT_INSTANCE, input);
    }
    public static GlobalTargetState parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.hh(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static GlobalTargetState parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.eh(DEFAULT_INSTANCE, input);
    }
    public static GlobalTargetState parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.fh(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.h4();
    }
    public static Builder newBuilder(GlobalTargetState prototype) {
        return ((Builder) DEFAULT_INSTANCE.h4())
            .ih(prototype);
    }

    /**
     * Every mutator calls eh() before changing b and returns this for chaining. A new mutator
     * should keep that order.
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
            GlobalTargetState, Builder> implements
        GlobalTargetStateOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        @Override
        public int getTargetCount() {
            return b.getTargetCount();
        }
        public Builder setTargetCount(int value) {
            eh();
            b.setTargetCount(value);
            return this;
        }
        public Builder clearTargetCount() {
            eh();
            b.clearTargetCount();
            return this;
        }

        @Override
        public long getHighestListenSequenceNumber() {
            return b.getHighestListenSequenceNumber();
        }
        public Builder setHighestListenSequenceNumber(long value) {
            eh();
            b.setHighestListenSequenceNumber(value);
            return this;
        }
        public Builder clearHighestListenSequenceNumber() {
            eh();
            b.clearHighestListenSequenceNumber();
            return this;
        }

        @Override
        public boolean hasLastRemoteSnapshotVersion() {
            return b.hasLastRemoteSnapshotVersion();
        }
        @Override
        public d2_2 getLastRemoteSnapshotVersion() {
            return b.getLastRemoteSnapshotVersion();
        }
        public Builder setLastRemoteSnapshotVersion(d2_2 value) {
            eh();
            b.setLastRemoteSnapshotVersion(value);
            return this;
        }
        public Builder setLastRemoteSnapshotVersion(
            d2_2.b_2 builderForValue) {
            eh();
            b.setLastRemoteSnapshotVersion(builderForValue);
            return this;
        }
        public Builder mergeLastRemoteSnapshotVersion(d2_2 value) {
            eh();
            b.mergeLastRemoteSnapshotVersion(value);
            return this;
        }
        public Builder clearLastRemoteSnapshotVersion() {
            eh();
            b.clearLastRemoteSnapshotVersion();
            return this;
        }

        @Override
        public int getHighestTargetId() {
            return b.getHighestTargetId();
        }
        public Builder setHighestTargetId(int value) {
            eh();
            b.setHighestTargetId(value);
            return this;
        }
        public Builder clearHighestTargetId() {
            eh();
            b.clearHighestTargetId();
            return this;
        }
    }
    @Override
    public final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new GlobalTargetState();
            }
            case IS_INITIALIZED: {
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                return null;
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case VISIT: {
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                GlobalTargetState other = (GlobalTargetState) arg1;
                // Presence flags come from non-zero values, matching writeTo, so a zero on either
                // side counts as unset.
                targetCount_ = visitor.l(targetCount_ != 0, targetCount_,
                    other.targetCount_ != 0, other.targetCount_);
                highestListenSequenceNumber_ = visitor.w(highestListenSequenceNumber_ != 0L, highestListenSequenceNumber_,
                    other.highestListenSequenceNumber_ != 0L, other.highestListenSequenceNumber_);
                lastRemoteSnapshotVersion_ = visitor.c(lastRemoteSnapshotVersion_, other.lastRemoteSnapshotVersion_);
                highestTargetId_ = visitor.l(highestTargetId_ != 0, highestTargetId_,
                    other.highestTargetId_ != 0, other.highestTargetId_);
                GeneratedMessageLite.MergeFromVisitor mergeFromVisitor = GeneratedMessageLite.MergeFromVisitor.a;
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        // Tag 0 marks the end of the input; unknown fields are skipped.
                        int tag = input.X();
                        if (tag != 0) {
                            // A tag is the field number shifted left 3, ORed with the wire type.
                            // Here 8 is field 1 as a varint, 16 is field 2 and 32 is field 4.
                            if (tag == 8) {
                                targetCount_ = input.D();
                                continue;
                            }
                            if (tag == 16) {
                                highestListenSequenceNumber_ = input.E();
                                continue;
                            }
                            // 26 is field 3, length-delimited (3 << 3 | 2).
                            if (tag == 26) {
                                // A repeated field 3 is merged into the value already held rather
                                // than replacing it. The builder must be taken before the read,
                                // because the read overwrites the field.
                                d2_2.b_2 subBuilder = null;
                                if (lastRemoteSnapshotVersion_ != null) {
                                    subBuilder = (d2_2.b_2) lastRemoteSnapshotVersion_.h4();
                                }
                                lastRemoteSnapshotVersion_ = input.F(d2_2.Mh(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.ih(lastRemoteSnapshotVersion_);
                                    lastRemoteSnapshotVersion_ = (d2_2) subBuilder.pc();
                                }
                                continue;
                            }
                            if (tag == 32) {
                                highestTargetId_ = input.D();
                                continue;
                            }
                            if (input.g0(tag)) {
                                continue;
                            }
                        }
                        // Reached on tag 0 or when input.g0(tag) returns false; either ends
                        // parsing.
                        done = true;
                    } catch (InvalidProtocolBufferException e) {
                        // dynamicMethod declares no checked exceptions, so parse failures leave
                        // wrapped in RuntimeException, carrying this partly filled message.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // An I/O failure is rewrapped as InvalidProtocolBufferException with the
                        // same text, so callers unwrap one exception type.
                        throw new RuntimeException(
                            new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                break;
            }
            case GET_DEFAULT_INSTANCE: {
                break;
            }
            case GET_PARSER: {
                // Double-checked locking: PARSER is volatile and re-read under the class lock, so
                // concurrent first calls all end up with the one parser stored.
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
                throw new UnsupportedOperationException();
        }
        // Reached by MERGE_FROM_STREAM and GET_DEFAULT_INSTANCE.
        return DEFAULT_INSTANCE;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Fields go out in ascending number order, and zero scalars are omitted, so 0 reads back
        // as 0 without occupying bytes. Each condition here must match the one in ya(), or the
        // computed size disagrees with the bytes written.
        if (targetCount_ != 0) {
            output.O0(1, targetCount_);
        }
        if (highestListenSequenceNumber_ != 0L) {
            output.Q0(2, highestListenSequenceNumber_);
        }
        if (lastRemoteSnapshotVersion_ != null) {
            // Written whenever non-null, even if its content is empty.
            output.S0(3, getLastRemoteSnapshotVersion());
        }
        if (highestTargetId_ != 0) {
            output.O0(4, highestTargetId_);
        }
    }

    // Serialized size, memoized after the first computation.
    @Override
    public int ya() {
        int size = c;
        // Only -1 triggers computation; any other stored size is returned unchanged.
        if (size != -1) {
            return size;
        }
        size = 0;
        if (targetCount_ != 0) {
            size += CodedOutputStream.C(1, targetCount_);
        }
        if (highestListenSequenceNumber_ != 0L) {
            size += CodedOutputStream.E(2, highestListenSequenceNumber_);
        }
        if (lastRemoteSnapshotVersion_ != null) {
            size += CodedOutputStream.L(3, getLastRemoteSnapshotVersion());
        }
        if (highestTargetId_ != 0) {
            size += CodedOutputStream.C(4, highestTargetId_);
        }
        c = size;
        return size;
    }

    private static final GlobalTargetState DEFAULT_INSTANCE;

    static {
        // DEFAULT_INSTANCE is assigned before Mg() runs on it. The parseFrom methods, newBuilder
        // and the parser are all built from it.
        GlobalTargetState defaultInstance = new GlobalTargetState();
        DEFAULT_INSTANCE = defaultInstance;
        DEFAULT_INSTANCE.Mg();
    }

    public static GlobalTargetState getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<GlobalTargetState> PARSER;

    public static com.google.protobuf.Parser<GlobalTargetState> parser() {
        return DEFAULT_INSTANCE.Of();
    }
}
