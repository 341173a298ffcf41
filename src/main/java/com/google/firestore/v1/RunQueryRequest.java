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
 * RunQueryRequest (google/firestore/v1/firestore.proto): a query, and the transaction or time it reads in.
 */
public final class RunQueryRequest extends
    GeneratedMessageLite<RunQueryRequest, RunQueryRequest.Builder> {
  private RunQueryRequest() {
    parent_ = "";
  }
  private int queryTypeCase_ = 0;
  private Object queryType_;
  /** Which field of the queryType oneof is set; QUERYTYPE_NOT_SET when none is. */
  public enum QueryTypeCase
      implements com.google.protobuf.Internal.EnumLite {
    STRUCTURED_QUERY(2),
    QUERYTYPE_NOT_SET(0);

    private final int value;

    QueryTypeCase(int value) {
      this.value = value;
    }

    @Override
    public final int getNumber() {
      return value;
    }

    /** Returns the constant with this number, or null when none has it. */
    public static QueryTypeCase forNumber(int value) {
      switch (value) {
        case 2: return STRUCTURED_QUERY;
        case 0: return QUERYTYPE_NOT_SET;
        default: return null;
      }
    }
  }

  public QueryTypeCase getQueryTypeCase() {
    return QueryTypeCase.forNumber(
        queryTypeCase_);
  }
  private int consistencySelectorCase_ = 0;
  private Object consistencySelector_;
  /** Which field of the consistencySelector oneof is set; CONSISTENCYSELECTOR_NOT_SET when none is. */
  public enum ConsistencySelectorCase
      implements com.google.protobuf.Internal.EnumLite {
    TRANSACTION(5),
    NEW_TRANSACTION(6),
    READ_TIME(7),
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
        case 5: return TRANSACTION;
        case 6: return NEW_TRANSACTION;
        case 7: return READ_TIME;
        case 0: return CONSISTENCYSELECTOR_NOT_SET;
        default: return null;
      }
    }
  }

  public ConsistencySelectorCase getConsistencySelectorCase() {
    return ConsistencySelectorCase.forNumber(
        consistencySelectorCase_);
  }

  public static final int PARENT_FIELD_NUMBER = 1;
  private String parent_;

  public static final int STRUCTURED_QUERY_FIELD_NUMBER = 2;

  public static final int TRANSACTION_FIELD_NUMBER = 5;

  public static final int NEW_TRANSACTION_FIELD_NUMBER = 6;

  public static final int READ_TIME_FIELD_NUMBER = 7;

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    if (!parent_.isEmpty()) {
      output.writeString(1, parent_);
    }
    if (queryTypeCase_ == 2) {
      output.writeMessage(2, (StructuredQuery) queryType_);
    }
    if (consistencySelectorCase_ == 5) {
      output.writeBytes(
          5, (com.google.protobuf.ByteString) consistencySelector_);
    }
    if (consistencySelectorCase_ == 6) {
      output.writeMessage(6, (TransactionOptions) consistencySelector_);
    }
    if (consistencySelectorCase_ == 7) {
      output.writeMessage(7, (Timestamp) consistencySelector_);
    }
  }

  @Override
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (!parent_.isEmpty()) {
      size += CodedOutputStream
        .computeStringSize(1, parent_);
    }
    if (queryTypeCase_ == 2) {
      size += CodedOutputStream
        .computeMessageSize(2, (StructuredQuery) queryType_);
    }
    if (consistencySelectorCase_ == 5) {
      size += CodedOutputStream
        .computeBytesSize(5, (com.google.protobuf.ByteString) consistencySelector_);
    }
    if (consistencySelectorCase_ == 6) {
      size += CodedOutputStream
        .computeMessageSize(6, (TransactionOptions) consistencySelector_);
    }
    if (consistencySelectorCase_ == 7) {
      size += CodedOutputStream
        .computeMessageSize(7, (Timestamp) consistencySelector_);
    }
    memoizedSerializedSize = size;
    return size;
  }

  public static RunQueryRequest getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Parser<RunQueryRequest> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }

  /** Builder for RunQueryRequest; it only copies and builds, as no caller sets a field through it. */
  public static final class Builder extends
      GeneratedMessageLite.Builder<RunQueryRequest, Builder> {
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
        return new RunQueryRequest();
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
        RunQueryRequest other = (RunQueryRequest) arg1;
        parent_ = visitor.visitString(!parent_.isEmpty(), parent_,
            !other.parent_.isEmpty(), other.parent_);
        switch (other.getQueryTypeCase()) {
          case STRUCTURED_QUERY: {
            queryType_ = visitor.visitOneofMessage(
                queryTypeCase_ == 2, queryType_, other.queryType_);
            break;
          }
          case QUERYTYPE_NOT_SET: {
            visitor.visitOneofNotSet(queryTypeCase_ != 0);
            break;
          }
        }
        switch (other.getConsistencySelectorCase()) {
          case TRANSACTION: {
            consistencySelector_ = visitor.visitOneofByteString(
                consistencySelectorCase_ == 5, consistencySelector_, other.consistencySelector_);
            break;
          }
          case NEW_TRANSACTION: {
            consistencySelector_ = visitor.visitOneofMessage(
                consistencySelectorCase_ == 6, consistencySelector_, other.consistencySelector_);
            break;
          }
          case READ_TIME: {
            consistencySelector_ = visitor.visitOneofMessage(
                consistencySelectorCase_ == 7, consistencySelector_, other.consistencySelector_);
            break;
          }
          case CONSISTENCYSELECTOR_NOT_SET: {
            visitor.visitOneofNotSet(consistencySelectorCase_ != 0);
            break;
          }
        }
        if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
          if (other.queryTypeCase_ != 0) {
            queryTypeCase_ = other.queryTypeCase_;
          }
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

                parent_ = s;
                break;
              }
              case 18: {
                StructuredQuery.Builder subBuilder = null;
                if (queryTypeCase_ == 2) {
                  subBuilder = ((StructuredQuery) queryType_).toBuilder();
                }
                queryType_ =
                     input.readMessage(StructuredQuery.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom((StructuredQuery) queryType_);
                  queryType_ = subBuilder.buildPartial();
                }
                queryTypeCase_ = 2;
                break;
              }
              case 42: {
                consistencySelector_ = input.readBytes();
                consistencySelectorCase_ = 5;
                break;
              }
              case 50: {
                TransactionOptions.b_2 subBuilder = null;
                if (consistencySelectorCase_ == 6) {
                  subBuilder = ((TransactionOptions) consistencySelector_).toBuilder();
                }
                consistencySelector_ =
                     input.readMessage(TransactionOptions.Uh(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom((TransactionOptions) consistencySelector_);
                  consistencySelector_ = subBuilder.buildPartial();
                }
                consistencySelectorCase_ = 6;
                break;
              }
              case 58: {
                Timestamp.Builder subBuilder = null;
                if (consistencySelectorCase_ == 7) {
                  subBuilder = ((Timestamp) consistencySelector_).toBuilder();
                }
                consistencySelector_ =
                     input.readMessage(Timestamp.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom((Timestamp) consistencySelector_);
                  consistencySelector_ = subBuilder.buildPartial();
                }
                consistencySelectorCase_ = 7;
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
          synchronized (RunQueryRequest.class) {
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

  private static final RunQueryRequest DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new RunQueryRequest();
    DEFAULT_INSTANCE.makeImmutable();
  }

  private static volatile Parser<RunQueryRequest> PARSER;
}
