package com.google.firestore.v1;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.Timestamp;

import java.io.IOException;

/**
 * TargetChange (google/firestore/v1/firestore.proto): a change to the watched targets.
 */
public final class TargetChange extends
    GeneratedMessageLite<TargetChange, TargetChange.Builder> {
  private TargetChange() {
    targetIds_ = emptyIntList();
    resumeToken_ = com.google.protobuf.ByteString.EMPTY;
  }

  public static final int TARGET_CHANGE_TYPE_FIELD_NUMBER = 1;
  private int targetChangeType_;
  public TargetChangeType c7() {
    TargetChangeType result = TargetChangeType.forNumber(targetChangeType_);
    return result == null ? TargetChangeType.UNRECOGNIZED : result;
  }

  public static final int TARGET_IDS_FIELD_NUMBER = 2;
  private com.google.protobuf.Internal.IntList targetIds_;
  private int targetIdsMemoizedSerializedSize = -1;

  public static final int CAUSE_FIELD_NUMBER = 3;
  private com.google.rpc.u_2 cause_;
  public com.google.rpc.u_2 s3() {
    return cause_ == null ? com.google.rpc.u_2.getDefaultInstance() : cause_;
  }

  public static final int RESUME_TOKEN_FIELD_NUMBER = 4;
  private com.google.protobuf.ByteString resumeToken_;

  public static final int READ_TIME_FIELD_NUMBER = 6;
  private Timestamp readTime_;

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // Packed fields write the byte size that getSerializedSize memoizes.
    getSerializedSize();
    if (targetChangeType_ != 0) {
      output.writeEnum(1, targetChangeType_);
    }
    if (targetIds_.size() > 0) {
      output.writeUInt32NoTag(18);
      output.writeUInt32NoTag(targetIdsMemoizedSerializedSize);
    }
    for (int i = 0; i < targetIds_.size(); i++) {
      output.writeInt32NoTag(targetIds_.getInt(i));
    }
    if (cause_ != null) {
      output.writeMessage(3, cause_);
    }
    if (resumeToken_ != com.google.protobuf.ByteString.EMPTY) {
      output.writeBytes(4, resumeToken_);
    }
    if (readTime_ != null) {
      output.writeMessage(6, readTime_);
    }
  }

  @Override
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (targetChangeType_ != 0) {
      size += CodedOutputStream
        .computeEnumSize(1, targetChangeType_);
    }
    {
      int dataSize = 0;
      for (int i = 0; i < targetIds_.size(); i++) {
        dataSize += CodedOutputStream
            .computeInt32SizeNoTag(targetIds_.getInt(i));
      }
      size += dataSize;
      if (!targetIds_.isEmpty()) {
        size += CodedOutputStream.computeTagSize(2);
        size += CodedOutputStream
            .computeInt32SizeNoTag(dataSize);
      }
      targetIdsMemoizedSerializedSize = dataSize;
    }
    if (cause_ != null) {
      size += CodedOutputStream
        .computeMessageSize(3, cause_);
    }
    if (resumeToken_ != com.google.protobuf.ByteString.EMPTY) {
      size += CodedOutputStream
        .computeBytesSize(4, resumeToken_);
    }
    if (readTime_ != null) {
      size += CodedOutputStream
        .computeMessageSize(6, readTime_);
    }
    memoizedSerializedSize = size;
    return size;
  }

  public static TargetChange getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Parser<TargetChange> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }

  /** Builder for TargetChange; it only copies and builds, as no caller sets a field through it. */
  public static final class Builder extends
      GeneratedMessageLite.Builder<TargetChange, Builder> {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }
  }

  @Override
  protected final Object dynamicMethod(
      GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new TargetChange();
      }
      case IS_INITIALIZED: {
        return DEFAULT_INSTANCE;
      }
      case MAKE_IMMUTABLE: {
        targetIds_.makeImmutable();
        return null;
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case VISIT: {
        Visitor visitor = (Visitor) arg0;
        TargetChange other = (TargetChange) arg1;
        targetChangeType_ = visitor.visitInt(targetChangeType_ != 0, targetChangeType_,
            other.targetChangeType_ != 0, other.targetChangeType_);
        targetIds_ = visitor.visitIntList(targetIds_, other.targetIds_);
        cause_ = visitor.visitMessage(cause_, other.cause_);
        resumeToken_ = visitor.visitByteString(resumeToken_ != com.google.protobuf.ByteString.EMPTY, resumeToken_,
            other.resumeToken_ != com.google.protobuf.ByteString.EMPTY, other.resumeToken_);
        readTime_ = visitor.visitMessage(readTime_, other.readTime_);
        if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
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
                targetChangeType_ = input.readEnum();
                break;
              }
              case 16: {
                if (!targetIds_.isModifiable()) {
                  targetIds_ =
                      mutableCopy(targetIds_);
                }
                targetIds_.addInt(input.readInt32());
                break;
              }
              case 18: {
                int length = input.readRawVarint32();
                int limit = input.pushLimit(length);
                if (!targetIds_.isModifiable() && input.getBytesUntilLimit() > 0) {
                  targetIds_ =
                      mutableCopy(targetIds_);
                }
                while (input.getBytesUntilLimit() > 0) {
                  targetIds_.addInt(input.readInt32());
                }
                input.popLimit(limit);
                break;
              }
              case 26: {
                com.google.rpc.u_2.b_2 subBuilder = null;
                if (cause_ != null) {
                  subBuilder = cause_.toBuilder();
                }
                cause_ = input.readMessage(com.google.rpc.u_2.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom(cause_);
                  cause_ = subBuilder.buildPartial();
                }
                break;
              }
              case 34: {
                resumeToken_ = input.readBytes();
                break;
              }
              case 50: {
                Timestamp.Builder subBuilder = null;
                if (readTime_ != null) {
                  subBuilder = readTime_.toBuilder();
                }
                readTime_ = input.readMessage(Timestamp.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom(readTime_);
                  readTime_ = subBuilder.buildPartial();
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
          synchronized (TargetChange.class) {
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

  /** The kind of change to the targets. */
  public enum TargetChangeType
      implements com.google.protobuf.Internal.EnumLite {
    NO_CHANGE(0),
    ADD(1),
    REMOVE(2),
    CURRENT(3),
    RESET(4),
    UNRECOGNIZED(-1);

    private final int value;

    TargetChangeType(int value) {
      this.value = value;
    }

    @Override
    public final int getNumber() {
      return value;
    }

    /** Returns the constant with this number, or null when none has it. */
    public static TargetChangeType forNumber(int value) {
      switch (value) {
        case 0: return NO_CHANGE;
        case 1: return ADD;
        case 2: return REMOVE;
        case 3: return CURRENT;
        case 4: return RESET;
        default: return null;
      }
    }
  }

  private static final TargetChange DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new TargetChange();
    DEFAULT_INSTANCE.makeImmutable();
  }

  private static volatile Parser<TargetChange> PARSER;
}
