package com.google.firestore.v1;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

/**
 * ListenRequest (google/firestore/v1/firestore.proto): adds or removes a target of a listen stream.
 */
public final class ListenRequest extends
    GeneratedMessageLite<ListenRequest, ListenRequest.Builder> {
  private ListenRequest() {
    database_ = "";
  }
  private int targetChangeCase_ = 0;
  private Object targetChange_;
  /** Which field of the targetChange oneof is set; TARGETCHANGE_NOT_SET when none is. */
  public enum TargetChangeCase
      implements com.google.protobuf.Internal.EnumLite {
    ADD_TARGET(2),
    REMOVE_TARGET(3),
    TARGETCHANGE_NOT_SET(0);

    private final int value;

    TargetChangeCase(int value) {
      this.value = value;
    }

    @Override
    public final int getNumber() {
      return value;
    }

    /** Returns the constant with this number, or null when none has it. */
    public static TargetChangeCase forNumber(int value) {
      switch (value) {
        case 2: return ADD_TARGET;
        case 3: return REMOVE_TARGET;
        case 0: return TARGETCHANGE_NOT_SET;
        default: return null;
      }
    }
  }

  public TargetChangeCase getTargetChangeCase() {
    return TargetChangeCase.forNumber(
        targetChangeCase_);
  }

  public static final int DATABASE_FIELD_NUMBER = 1;
  private String database_;

  public static final int ADD_TARGET_FIELD_NUMBER = 2;
  public Target getAddTarget() {
    if (targetChangeCase_ == 2) {
      return (Target) targetChange_;
    }
    return Target.getDefaultInstance();
  }

  public static final int REMOVE_TARGET_FIELD_NUMBER = 3;

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    if (!database_.isEmpty()) {
      output.writeString(1, database_);
    }
    if (targetChangeCase_ == 2) {
      output.writeMessage(2, (Target) targetChange_);
    }
    if (targetChangeCase_ == 3) {
      output.writeInt32(
          3, (int)((Integer) targetChange_));
    }
  }

  @Override
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (!database_.isEmpty()) {
      size += CodedOutputStream
        .computeStringSize(1, database_);
    }
    if (targetChangeCase_ == 2) {
      size += CodedOutputStream
        .computeMessageSize(2, (Target) targetChange_);
    }
    if (targetChangeCase_ == 3) {
      size += CodedOutputStream
        .computeInt32Size(3, (int)((Integer) targetChange_));
    }
    memoizedSerializedSize = size;
    return size;
  }

  public static ListenRequest getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Parser<ListenRequest> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }

  /** Builder for ListenRequest; it only copies and builds, as no caller sets a field through it. */
  public static final class Builder extends
      GeneratedMessageLite.Builder<ListenRequest, Builder> {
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
        return new ListenRequest();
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
        ListenRequest other = (ListenRequest) arg1;
        database_ = visitor.visitString(!database_.isEmpty(), database_,
            !other.database_.isEmpty(), other.database_);
        switch (other.getTargetChangeCase()) {
          case ADD_TARGET: {
            targetChange_ = visitor.visitOneofMessage(
                targetChangeCase_ == 2, targetChange_, other.targetChange_);
            break;
          }
          case REMOVE_TARGET: {
            targetChange_ = visitor.visitOneofInt(
                targetChangeCase_ == 3, targetChange_, other.targetChange_);
            break;
          }
          case TARGETCHANGE_NOT_SET: {
            visitor.visitOneofNotSet(targetChangeCase_ != 0);
            break;
          }
        }
        if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
          if (other.targetChangeCase_ != 0) {
            targetChangeCase_ = other.targetChangeCase_;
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
              case 10: {
                String s = input.readStringRequireUtf8();

                database_ = s;
                break;
              }
              case 18: {
                Target.Builder subBuilder = null;
                if (targetChangeCase_ == 2) {
                  subBuilder = ((Target) targetChange_).toBuilder();
                }
                targetChange_ =
                     input.readMessage(Target.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom((Target) targetChange_);
                  targetChange_ = subBuilder.buildPartial();
                }
                targetChangeCase_ = 2;
                break;
              }
              case 24: {
                targetChange_ = input.readInt32();
                targetChangeCase_ = 3;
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
          synchronized (ListenRequest.class) {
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

  private static final ListenRequest DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new ListenRequest();
    DEFAULT_INSTANCE.makeImmutable();
  }

  private static volatile Parser<ListenRequest> PARSER;
}
