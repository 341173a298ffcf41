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
 * BatchGetDocumentsResponse (google/firestore/v1/firestore.proto): one document found, or one name missing.
 */
public final class BatchGetDocumentsResponse extends
    GeneratedMessageLite<BatchGetDocumentsResponse, BatchGetDocumentsResponse.Builder> {
  private BatchGetDocumentsResponse() {
    transaction_ = com.google.protobuf.ByteString.EMPTY;
  }
  private int resultCase_ = 0;
  private Object result_;
  /** Which field of the result oneof is set; RESULT_NOT_SET when none is. */
  public enum ResultCase
      implements com.google.protobuf.Internal.EnumLite {
    FOUND(1),
    MISSING(2),
    RESULT_NOT_SET(0);

    private final int value;

    ResultCase(int value) {
      this.value = value;
    }

    @Override
    public final int getNumber() {
      return value;
    }

    /** Returns the constant with this number, or null when none has it. */
    public static ResultCase forNumber(int value) {
      switch (value) {
        case 1: return FOUND;
        case 2: return MISSING;
        case 0: return RESULT_NOT_SET;
        default: return null;
      }
    }
  }

  public ResultCase getResultCase() {
    return ResultCase.forNumber(
        resultCase_);
  }

  public static final int FOUND_FIELD_NUMBER = 1;

  public static final int MISSING_FIELD_NUMBER = 2;

  public static final int TRANSACTION_FIELD_NUMBER = 3;
  private com.google.protobuf.ByteString transaction_;

  public static final int READ_TIME_FIELD_NUMBER = 4;
  private Timestamp readTime_;

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    if (resultCase_ == 1) {
      output.writeMessage(1, (t_2) result_);
    }
    if (resultCase_ == 2) {
      output.writeString(2, (String) result_);
    }
    if (transaction_ != com.google.protobuf.ByteString.EMPTY) {
      output.writeBytes(3, transaction_);
    }
    if (readTime_ != null) {
      output.writeMessage(4, readTime_);
    }
  }

  @Override
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (resultCase_ == 1) {
      size += CodedOutputStream
        .computeMessageSize(1, (t_2) result_);
    }
    if (resultCase_ == 2) {
      size += CodedOutputStream
        .computeStringSize(2, (String) result_);
    }
    if (transaction_ != com.google.protobuf.ByteString.EMPTY) {
      size += CodedOutputStream
        .computeBytesSize(3, transaction_);
    }
    if (readTime_ != null) {
      size += CodedOutputStream
        .computeMessageSize(4, readTime_);
    }
    memoizedSerializedSize = size;
    return size;
  }

  public static BatchGetDocumentsResponse getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Parser<BatchGetDocumentsResponse> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }

  /** Builder for BatchGetDocumentsResponse; it only copies and builds, as no caller sets a field through it. */
  public static final class Builder extends
      GeneratedMessageLite.Builder<BatchGetDocumentsResponse, Builder> {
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
        return new BatchGetDocumentsResponse();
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
        BatchGetDocumentsResponse other = (BatchGetDocumentsResponse) arg1;
        transaction_ = visitor.visitByteString(transaction_ != com.google.protobuf.ByteString.EMPTY, transaction_,
            other.transaction_ != com.google.protobuf.ByteString.EMPTY, other.transaction_);
        readTime_ = visitor.visitMessage(readTime_, other.readTime_);
        switch (other.getResultCase()) {
          case FOUND: {
            result_ = visitor.visitOneofMessage(
                resultCase_ == 1, result_, other.result_);
            break;
          }
          case MISSING: {
            result_ = visitor.visitOneofString(
                resultCase_ == 2, result_, other.result_);
            break;
          }
          case RESULT_NOT_SET: {
            visitor.visitOneofNotSet(resultCase_ != 0);
            break;
          }
        }
        if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
          if (other.resultCase_ != 0) {
            resultCase_ = other.resultCase_;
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
                t_2.b_2 subBuilder = null;
                if (resultCase_ == 1) {
                  subBuilder = ((t_2) result_).toBuilder();
                }
                result_ =
                     input.readMessage(t_2.ai(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom((t_2) result_);
                  result_ = subBuilder.buildPartial();
                }
                resultCase_ = 1;
                break;
              }
              case 18: {
                String s = input.readStringRequireUtf8();
                result_ = s;
                resultCase_ = 2;
                break;
              }
              case 26: {
                transaction_ = input.readBytes();
                break;
              }
              case 34: {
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
          synchronized (BatchGetDocumentsResponse.class) {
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

  private static final BatchGetDocumentsResponse DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new BatchGetDocumentsResponse();
    DEFAULT_INSTANCE.makeImmutable();
  }

  private static volatile Parser<BatchGetDocumentsResponse> PARSER;
}
