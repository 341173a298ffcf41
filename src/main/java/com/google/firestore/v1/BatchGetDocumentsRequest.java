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
 * BatchGetDocumentsRequest (google/firestore/v1/firestore.proto): documents to read by name.
 */
public final class BatchGetDocumentsRequest extends
    GeneratedMessageLite<BatchGetDocumentsRequest, BatchGetDocumentsRequest.Builder> {
  private BatchGetDocumentsRequest() {
    database_ = "";
    documents_ = emptyProtobufList();
  }
  private int consistencySelectorCase_ = 0;
  private Object consistencySelector_;
  /** Which field of the consistencySelector oneof is set; CONSISTENCYSELECTOR_NOT_SET when none is. */
  public enum ConsistencySelectorCase
      implements com.google.protobuf.Internal.EnumLite {
    TRANSACTION(4),
    NEW_TRANSACTION(5),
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
        case 4: return TRANSACTION;
        case 5: return NEW_TRANSACTION;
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

  public static final int DATABASE_FIELD_NUMBER = 1;
  private String database_;

  public static final int DOCUMENTS_FIELD_NUMBER = 2;
  private com.google.protobuf.Internal.ProtobufList<String> documents_;

  public static final int MASK_FIELD_NUMBER = 3;
  private y_2 mask_;

  public static final int TRANSACTION_FIELD_NUMBER = 4;

  public static final int NEW_TRANSACTION_FIELD_NUMBER = 5;

  public static final int READ_TIME_FIELD_NUMBER = 7;

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    if (!database_.isEmpty()) {
      output.writeString(1, database_);
    }
    for (int i = 0; i < documents_.size(); i++) {
      output.writeString(2, documents_.get(i));
    }
    if (mask_ != null) {
      output.writeMessage(3, mask_);
    }
    if (consistencySelectorCase_ == 4) {
      output.writeBytes(
          4, (com.google.protobuf.ByteString) consistencySelector_);
    }
    if (consistencySelectorCase_ == 5) {
      output.writeMessage(5, (TransactionOptions) consistencySelector_);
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
    if (!database_.isEmpty()) {
      size += CodedOutputStream
        .computeStringSize(1, database_);
    }
    {
      int dataSize = 0;
      for (int i = 0; i < documents_.size(); i++) {
        dataSize += CodedOutputStream
            .computeStringSizeNoTag(documents_.get(i));
      }
      size += dataSize;
      size += CodedOutputStream.computeTagSize(2) * documents_.size();
    }
    if (mask_ != null) {
      size += CodedOutputStream
        .computeMessageSize(3, mask_);
    }
    if (consistencySelectorCase_ == 4) {
      size += CodedOutputStream
        .computeBytesSize(4, (com.google.protobuf.ByteString) consistencySelector_);
    }
    if (consistencySelectorCase_ == 5) {
      size += CodedOutputStream
        .computeMessageSize(5, (TransactionOptions) consistencySelector_);
    }
    if (consistencySelectorCase_ == 7) {
      size += CodedOutputStream
        .computeMessageSize(7, (Timestamp) consistencySelector_);
    }
    memoizedSerializedSize = size;
    return size;
  }

  public static BatchGetDocumentsRequest getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Parser<BatchGetDocumentsRequest> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }

  /** Builder for BatchGetDocumentsRequest; it only copies and builds, as no caller sets a field through it. */
  public static final class Builder extends
      GeneratedMessageLite.Builder<BatchGetDocumentsRequest, Builder> {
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
        return new BatchGetDocumentsRequest();
      }
      case IS_INITIALIZED: {
        return DEFAULT_INSTANCE;
      }
      case MAKE_IMMUTABLE: {
        documents_.makeImmutable();
        return null;
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case VISIT: {
        Visitor visitor = (Visitor) arg0;
        BatchGetDocumentsRequest other = (BatchGetDocumentsRequest) arg1;
        database_ = visitor.visitString(!database_.isEmpty(), database_,
            !other.database_.isEmpty(), other.database_);
        documents_ = visitor.visitList(documents_, other.documents_);
        mask_ = visitor.visitMessage(mask_, other.mask_);
        switch (other.getConsistencySelectorCase()) {
          case TRANSACTION: {
            consistencySelector_ = visitor.visitOneofByteString(
                consistencySelectorCase_ == 4, consistencySelector_, other.consistencySelector_);
            break;
          }
          case NEW_TRANSACTION: {
            consistencySelector_ = visitor.visitOneofMessage(
                consistencySelectorCase_ == 5, consistencySelector_, other.consistencySelector_);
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

                database_ = s;
                break;
              }
              case 18: {
                String s = input.readStringRequireUtf8();
                if (!documents_.isModifiable()) {
                  documents_ =
                      mutableCopy(documents_);
                }
                documents_.add(s);
                break;
              }
              case 26: {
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
              case 34: {
                consistencySelector_ = input.readBytes();
                consistencySelectorCase_ = 4;
                break;
              }
              case 42: {
                TransactionOptions.b_2 subBuilder = null;
                if (consistencySelectorCase_ == 5) {
                  subBuilder = ((TransactionOptions) consistencySelector_).toBuilder();
                }
                consistencySelector_ =
                     input.readMessage(TransactionOptions.Uh(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom((TransactionOptions) consistencySelector_);
                  consistencySelector_ = subBuilder.buildPartial();
                }
                consistencySelectorCase_ = 5;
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
          synchronized (BatchGetDocumentsRequest.class) {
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

  private static final BatchGetDocumentsRequest DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new BatchGetDocumentsRequest();
    DEFAULT_INSTANCE.makeImmutable();
  }

  private static volatile Parser<BatchGetDocumentsRequest> PARSER;
}
