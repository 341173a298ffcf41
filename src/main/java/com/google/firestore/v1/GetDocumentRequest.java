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
 * GetDocumentRequest (google/firestore/v1/firestore.proto): one document to read by name.
 */
public final class GetDocumentRequest extends
    GeneratedMessageLite<GetDocumentRequest, GetDocumentRequest.Builder> {
  private GetDocumentRequest() {
    name_ = "";
  }
  private int consistencySelectorCase_ = 0;
  private Object consistencySelector_;
  /** Which field of the consistencySelector oneof is set; CONSISTENCYSELECTOR_NOT_SET when none is. */
  public enum ConsistencySelectorCase
      implements com.google.protobuf.Internal.EnumLite {
    TRANSACTION(3),
    READ_TIME(5),
    CONSISTENCYSELECTOR_NOT_SET(0);

    private final int value;

    ConsistencySelectorCase(int value) {
      this.value = value;
    }

    @Override
    public final int getNumber() {
      return value;
    }

    /** Returns the constant with this number, or null when none has it. */
    public static ConsistencySelectorCase forNumber(int value) {
      switch (value) {
        case 3: return TRANSACTION;
        case 5: return READ_TIME;
        case 0: return CONSISTENCYSELECTOR_NOT_SET;
        default: return null;
      }
    }
  }

  public ConsistencySelectorCase getConsistencySelectorCase() {
    return ConsistencySelectorCase.forNumber(
        consistencySelectorCase_);
  }

  public static final int NAME_FIELD_NUMBER = 1;
  private String name_;

  public static final int MASK_FIELD_NUMBER = 2;
  private y_2 mask_;

  public static final int TRANSACTION_FIELD_NUMBER = 3;

  public static final int READ_TIME_FIELD_NUMBER = 5;

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    if (!name_.isEmpty()) {
      output.writeString(1, name_);
    }
    if (mask_ != null) {
      output.writeMessage(2, mask_);
    }
    if (consistencySelectorCase_ == 3) {
      output.writeBytes(
          3, (com.google.protobuf.ByteString) consistencySelector_);
    }
    if (consistencySelectorCase_ == 5) {
      output.writeMessage(5, (Timestamp) consistencySelector_);
    }
  }

  @Override
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (!name_.isEmpty()) {
      size += CodedOutputStream
        .computeStringSize(1, name_);
    }
    if (mask_ != null) {
      size += CodedOutputStream
        .computeMessageSize(2, mask_);
    }
    if (consistencySelectorCase_ == 3) {
      size += CodedOutputStream
        .computeBytesSize(3, (com.google.protobuf.ByteString) consistencySelector_);
    }
    if (consistencySelectorCase_ == 5) {
      size += CodedOutputStream
        .computeMessageSize(5, (Timestamp) consistencySelector_);
    }
    memoizedSerializedSize = size;
    return size;
  }

  public static GetDocumentRequest getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Parser<GetDocumentRequest> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }

  /** Builder for GetDocumentRequest; it only copies and builds, as no caller sets a field through it. */
  public static final class Builder extends
      GeneratedMessageLite.Builder<GetDocumentRequest, Builder> {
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
        return new GetDocumentRequest();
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
        GetDocumentRequest other = (GetDocumentRequest) arg1;
        name_ = visitor.visitString(!name_.isEmpty(), name_,
            !other.name_.isEmpty(), other.name_);
        mask_ = visitor.visitMessage(mask_, other.mask_);
        switch (other.getConsistencySelectorCase()) {
          case TRANSACTION: {
            consistencySelector_ = visitor.visitOneofByteString(
                consistencySelectorCase_ == 3, consistencySelector_, other.consistencySelector_);
            break;
          }
          case READ_TIME: {
            consistencySelector_ = visitor.visitOneofMessage(
                consistencySelectorCase_ == 5, consistencySelector_, other.consistencySelector_);
            break;
          }
          case CONSISTENCYSELECTOR_NOT_SET: {
            visitor.visitOneofNotSet(consistencySelectorCase_ != 0);
            break;
          }
        }
        if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
          if (other.consistencySelectorCase_ != 0) {
            consistencySelectorCase_ = other.consistencySelectorCase_;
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

                name_ = s;
                break;
              }
              case 18: {
                y_2.b_2 subBuilder = null;
                if (mask_ != null) {
                  subBuilder = mask_.toBuilder();
                }
                mask_ = input.readMessage(y_2.Qh(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom(mask_);
                  mask_ = subBuilder.buildPartial();
                }
                break;
              }
              case 26: {
                consistencySelector_ = input.readBytes();
                consistencySelectorCase_ = 3;
                break;
              }
              case 42: {
                Timestamp.Builder subBuilder = null;
                if (consistencySelectorCase_ == 5) {
                  subBuilder = ((Timestamp) consistencySelector_).toBuilder();
                }
                consistencySelector_ =
                     input.readMessage(Timestamp.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom((Timestamp) consistencySelector_);
                  consistencySelector_ = subBuilder.buildPartial();
                }
                consistencySelectorCase_ = 5;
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
          synchronized (GetDocumentRequest.class) {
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

  private static final GetDocumentRequest DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new GetDocumentRequest();
    DEFAULT_INSTANCE.makeImmutable();
  }

  private static volatile Parser<GetDocumentRequest> PARSER;
}
