package com.google.firebase.firestore.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.Timestamp;

import java.io.IOException;

/**
 * Target (firestore/local target.proto): a target as the local store keeps it, with its resume state.
 */
public final class Target extends
    GeneratedMessageLite<Target, Target.Builder> implements
    TargetOrBuilder {
  private Target() {
    resumeToken_ = com.google.protobuf.ByteString.EMPTY;
  }
  private int targetTypeCase_ = 0;
  private Object targetType_;
  /** Which field of the targetType oneof is set; TARGETTYPE_NOT_SET when none is. */
  public enum TargetTypeCase
      implements com.google.protobuf.Internal.EnumLite {
    QUERY(5),
    DOCUMENTS(6),
    TARGETTYPE_NOT_SET(0);

    private final int value;

    TargetTypeCase(int value) {
      this.value = value;
    }

    @Override
    public final int getNumber() {
      return value;
    }

    /** Returns the constant with this number, or null when none has it. */
    public static TargetTypeCase forNumber(int value) {
      switch (value) {
        case 5: return QUERY;
        case 6: return DOCUMENTS;
        case 0: return TARGETTYPE_NOT_SET;
        default: return null;
      }
    }
  }

  public TargetTypeCase getTargetTypeCase() {
    return TargetTypeCase.forNumber(
        targetTypeCase_);
  }

  public static final int TARGET_ID_FIELD_NUMBER = 1;
  private int targetId_;
  @Override
  public int getTargetId() {
    return targetId_;
  }

  public static final int SNAPSHOT_TIME_FIELD_NUMBER = 2;
  private Timestamp snapshotTime_;
  @Override
  public boolean hasSnapshotTime() {
    return snapshotTime_ != null;
  }
  @Override
  public Timestamp getSnapshotTime() {
    return snapshotTime_ == null ? Timestamp.getDefaultInstance() : snapshotTime_;
  }

  public static final int RESUME_TOKEN_FIELD_NUMBER = 3;
  private com.google.protobuf.ByteString resumeToken_;
  @Override
  public com.google.protobuf.ByteString getResumeToken() {
    return resumeToken_;
  }

  public static final int SNAPSHOT_VERSION_FIELD_NUMBER = 4;
  private long snapshotVersion_;
  @Override
  public long getSnapshotVersion() {
    return snapshotVersion_;
  }

  public static final int QUERY_FIELD_NUMBER = 5;
  @Override
  public com.google.firestore.v1.Target.QueryTarget getQuery() {
    if (targetTypeCase_ == 5) {
      return (com.google.firestore.v1.Target.QueryTarget) targetType_;
    }
    return com.google.firestore.v1.Target.QueryTarget.getDefaultInstance();
  }

  public static final int DOCUMENTS_FIELD_NUMBER = 6;
  @Override
  public com.google.firestore.v1.Target.DocumentsTarget getDocuments() {
    if (targetTypeCase_ == 6) {
      return (com.google.firestore.v1.Target.DocumentsTarget) targetType_;
    }
    return com.google.firestore.v1.Target.DocumentsTarget.getDefaultInstance();
  }

  public static final int RESUME_TIME_FIELD_NUMBER = 7;
  private Timestamp resumeTime_;
  @Override
  public boolean hasResumeTime() {
    return resumeTime_ != null;
  }
  @Override
  public Timestamp getResumeTime() {
    return resumeTime_ == null ? Timestamp.getDefaultInstance() : resumeTime_;
  }

  private void setTargetId(int value) {
    targetId_ = value;
  }

  private void setSnapshotTime(Timestamp value) {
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
    if (resumeToken_ != com.google.protobuf.ByteString.EMPTY) {
      output.writeBytes(3, resumeToken_);
    }
    if (snapshotVersion_ != 0L) {
      output.writeInt64(4, snapshotVersion_);
    }
    if (targetTypeCase_ == 5) {
      output.writeMessage(5, (com.google.firestore.v1.Target.QueryTarget) targetType_);
    }
    if (targetTypeCase_ == 6) {
      output.writeMessage(6, (com.google.firestore.v1.Target.DocumentsTarget) targetType_);
    }
    if (resumeTime_ != null) {
      output.writeMessage(7, resumeTime_);
    }
  }

  @Override
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (targetId_ != 0) {
      size += CodedOutputStream
        .computeInt32Size(1, targetId_);
    }
    if (snapshotTime_ != null) {
      size += CodedOutputStream
        .computeMessageSize(2, snapshotTime_);
    }
    if (resumeToken_ != com.google.protobuf.ByteString.EMPTY) {
      size += CodedOutputStream
        .computeBytesSize(3, resumeToken_);
    }
    if (snapshotVersion_ != 0L) {
      size += CodedOutputStream
        .computeInt64Size(4, snapshotVersion_);
    }
    if (targetTypeCase_ == 5) {
      size += CodedOutputStream
        .computeMessageSize(5, (com.google.firestore.v1.Target.QueryTarget) targetType_);
    }
    if (targetTypeCase_ == 6) {
      size += CodedOutputStream
        .computeMessageSize(6, (com.google.firestore.v1.Target.DocumentsTarget) targetType_);
    }
    if (resumeTime_ != null) {
      size += CodedOutputStream
        .computeMessageSize(7, resumeTime_);
    }
    memoizedSerializedSize = size;
    return size;
  }

  public static Target getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Parser<Target> parser() {
    return DEFAULT_INSTANCE.getParserForType();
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
        snapshotTime_ = visitor.visitMessage(snapshotTime_, other.snapshotTime_);
        resumeToken_ = visitor.visitByteString(resumeToken_ != com.google.protobuf.ByteString.EMPTY, resumeToken_,
            other.resumeToken_ != com.google.protobuf.ByteString.EMPTY, other.resumeToken_);
        snapshotVersion_ = visitor.visitLong(snapshotVersion_ != 0L, snapshotVersion_,
            other.snapshotVersion_ != 0L, other.snapshotVersion_);
        resumeTime_ = visitor.visitMessage(resumeTime_, other.resumeTime_);
        switch (other.getTargetTypeCase()) {
          case QUERY: {
            targetType_ = visitor.visitOneofMessage(
                targetTypeCase_ == 5, targetType_, other.targetType_);
            break;
          }
          case DOCUMENTS: {
            targetType_ = visitor.visitOneofMessage(
                targetTypeCase_ == 6, targetType_, other.targetType_);
            break;
          }
          case TARGETTYPE_NOT_SET: {
            visitor.visitOneofNotSet(targetTypeCase_ != 0);
            break;
          }
        }
        if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
          if (other.targetTypeCase_ != 0) {
            targetTypeCase_ = other.targetTypeCase_;
          }
        }
        return this;
      }
      case MERGE_FROM_STREAM: {
        CodedInputStream input =
            (CodedInputStream) arg0;
        ExtensionRegistryLite extensionRegistry =
            (ExtensionRegistryLite) arg1;
        try {
          boolean done = false;
          while (!done) {
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              default: {
                if (!input.skipField(tag)) {
                  done = true;
                }
                break;
              }
              case 8: {
                targetId_ = input.readInt32();
                break;
              }
              case 18: {
                Timestamp.Builder subBuilder = null;
                if (snapshotTime_ != null) {
                  subBuilder = snapshotTime_.toBuilder();
                }
                snapshotTime_ = input.readMessage(Timestamp.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom(snapshotTime_);
                  snapshotTime_ = subBuilder.buildPartial();
                }
                break;
              }
              case 26: {
                resumeToken_ = input.readBytes();
                break;
              }
              case 32: {
                snapshotVersion_ = input.readInt64();
                break;
              }
              case 42: {
                com.google.firestore.v1.Target.QueryTarget.Builder subBuilder = null;
                if (targetTypeCase_ == 5) {
                  subBuilder = ((com.google.firestore.v1.Target.QueryTarget) targetType_).toBuilder();
                }
                targetType_ =
                     input.readMessage(com.google.firestore.v1.Target.QueryTarget.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom((com.google.firestore.v1.Target.QueryTarget) targetType_);
                  targetType_ = subBuilder.buildPartial();
                }
                targetTypeCase_ = 5;
                break;
              }
              case 50: {
                com.google.firestore.v1.Target.DocumentsTarget.Builder subBuilder = null;
                if (targetTypeCase_ == 6) {
                  subBuilder = ((com.google.firestore.v1.Target.DocumentsTarget) targetType_).toBuilder();
                }
                targetType_ =
                     input.readMessage(com.google.firestore.v1.Target.DocumentsTarget.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom((com.google.firestore.v1.Target.DocumentsTarget) targetType_);
                  targetType_ = subBuilder.buildPartial();
                }
                targetTypeCase_ = 6;
                break;
              }
              case 58: {
                Timestamp.Builder subBuilder = null;
                if (resumeTime_ != null) {
                  subBuilder = resumeTime_.toBuilder();
                }
                resumeTime_ = input.readMessage(Timestamp.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom(resumeTime_);
                  resumeTime_ = subBuilder.buildPartial();
                }
                break;
              }
            }
          }
        } catch (InvalidProtocolBufferException e) {
          throw new RuntimeException(e.setUnfinishedMessage(this));
        } catch (IOException e) {
          throw new RuntimeException(
              new InvalidProtocolBufferException(
                  e.getMessage()).setUnfinishedMessage(this));
        }
      }
      // Falls through once the stream is read.
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        if (PARSER == null) {
          synchronized (Target.class) {
            if (PARSER == null) {
              PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
            }
          }
        }
        return PARSER;
      }
    }
    throw new UnsupportedOperationException();
  }

  private static final Target DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new Target();
    DEFAULT_INSTANCE.makeImmutable();
  }

  private static volatile Parser<Target> PARSER;
}
