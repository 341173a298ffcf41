/*
 * Holds a target id, a snapshot time and a snapshot version, which are filled in through Builder
 * and then written or measured as protobuf lite fields 1, 2 and 4. Each field is left off the wire
 * while it has its default value: 0, null or 0L. dynamicMethod answers only the requests needed to
 * create, build, copy and merge the message; any other request throws
 * UnsupportedOperationException.
 */
package com.google.firebase.firestore.proto;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Timestamp;

import java.io.IOException;

/**
 * Target (firestore/local target.proto): a target as the local store keeps it. Only the fields that
 * LocalSerializer sets are held: the store measures the message and never parses it.
 */
public final class Target extends
    GeneratedMessageLite<Target, Target.Builder> {
  private Target() {
  }
  /** Which field of the targetType oneof is set; TARGETTYPE_NOT_SET when none is. */
  public enum TargetTypeCase {
    QUERY,
    DOCUMENTS,
    TARGETTYPE_NOT_SET
  }

  private int targetId_;

  private Timestamp snapshotTime_;

  private long snapshotVersion_;

  private void setTargetId(int value) {
    targetId_ = value;
  }

  private void setSnapshotTime(Timestamp value) {
    // Null is refused here, since writeTo and getSerializedSize treat null as not set.
    if (value == null) {
      throw new NullPointerException();
    }
    snapshotTime_ = value;
  }

  private void setSnapshotVersion(long value) {
    snapshotVersion_ = value;
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    if (targetId_ != 0) {
      output.writeInt32(1, targetId_);
    }
    if (snapshotTime_ != null) {
      output.writeMessage(2, snapshotTime_);
    }
    if (snapshotVersion_ != 0L) {
      output.writeInt64(4, snapshotVersion_);
    }
  }

  @Override
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    // A cached size other than -1 is returned as it is, so the value is measured only once.
    if (size != -1) return size;

    size = 0;
    if (targetId_ != 0) {
      // Example: targetId 5 takes one tag byte and one value byte; snapshotVersion 300 takes one
      // tag byte and two varint bytes.
      size += CodedOutputStream
        .computeInt32Size(1, targetId_);
    }
    if (snapshotTime_ != null) {
      size += CodedOutputStream
        .computeMessageSize(2, snapshotTime_);
    }
    if (snapshotVersion_ != 0L) {
      size += CodedOutputStream
        .computeInt64Size(4, snapshotVersion_);
    }
    memoizedSerializedSize = size;
    return size;
  }

  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }

  /** Builder for Target; it sets only the fields its callers set. */
  public static final class Builder extends
      GeneratedMessageLite.Builder<Target, Builder> {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }

    public Builder setTargetId(int value) {
      // copyOnWrite makes sure the builder edits its own copy, never the shared default or an
      // already built message.
      copyOnWrite();
      instance.setTargetId(value);
      return this;
    }

    public Builder setSnapshotTime(Timestamp value) {
      copyOnWrite();
      instance.setSnapshotTime(value);
      return this;
    }

    public Builder setSnapshotVersion(long value) {
      copyOnWrite();
      instance.setSnapshotVersion(value);
      return this;
    }
  }

  @Override
  protected final Object dynamicMethod(
      GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new Target();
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
        Visitor visitor = (Visitor) arg0;
        Target other = (Target) arg1;
        targetId_ = visitor.visitInt(targetId_ != 0, targetId_,
            other.targetId_ != 0, other.targetId_);
        // In a merge, when both snapshot times are set, other's is merged into this one; otherwise
        // whichever is set is kept.
        snapshotTime_ = visitor.visitMessage(snapshotTime_, other.snapshotTime_);
        snapshotVersion_ = visitor.visitLong(snapshotVersion_ != 0L, snapshotVersion_,
            other.snapshotVersion_ != 0L, other.snapshotVersion_);
        return this;
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
    }
    // Requests not handled above, including a parser or a stream merge, end here.
    throw new UnsupportedOperationException();
  }

  private static final Target DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new Target();
    DEFAULT_INSTANCE.makeImmutable();
  }
}
