package com.google.firestore.v1;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

/**
 * ListenResponse (google/firestore/v1/firestore.proto): one event of a listen stream.
 */
public final class ListenResponse extends
    GeneratedMessageLite<ListenResponse, ListenResponse.Builder> implements
    ListenResponseOrBuilder {
  private ListenResponse() {
  }
  private int responseTypeCase_ = 0;
  private Object responseType_;
  /** Which field of the responseType oneof is set; RESPONSETYPE_NOT_SET when none is. */
  public enum ResponseTypeCase
      implements com.google.protobuf.Internal.EnumLite {
    TARGET_CHANGE(2),
    DOCUMENT_CHANGE(3),
    DOCUMENT_DELETE(4),
    DOCUMENT_REMOVE(6),
    FILTER(5),
    RESPONSETYPE_NOT_SET(0);

    private final int value;

    ResponseTypeCase(int value) {
      this.value = value;
    }

    @Override
    public final int getNumber() {
      return value;
    }

    /** Returns the constant with this number, or null when none has it. */
    public static ResponseTypeCase forNumber(int value) {
      switch (value) {
        case 2: return TARGET_CHANGE;
        case 3: return DOCUMENT_CHANGE;
        case 4: return DOCUMENT_DELETE;
        case 6: return DOCUMENT_REMOVE;
        case 5: return FILTER;
        case 0: return RESPONSETYPE_NOT_SET;
        default: return null;
      }
    }
  }

  public ResponseTypeCase getResponseTypeCase() {
    return ResponseTypeCase.forNumber(
        responseTypeCase_);
  }

  public static final int TARGET_CHANGE_FIELD_NUMBER = 2;
  @Override
  public TargetChange getTargetChange() {
    if (responseTypeCase_ == 2) {
      return (TargetChange) responseType_;
    }
    return TargetChange.getDefaultInstance();
  }

  public static final int DOCUMENT_CHANGE_FIELD_NUMBER = 3;
  @Override
  public u_2 getDocumentChange() {
    if (responseTypeCase_ == 3) {
      return (u_2) responseType_;
    }
    return u_2.sh();
  }

  public static final int DOCUMENT_DELETE_FIELD_NUMBER = 4;
  @Override
  public c0_2 getDocumentDelete() {
    if (responseTypeCase_ == 4) {
      return (c0_2) responseType_;
    }
    return c0_2.sh();
  }

  public static final int DOCUMENT_REMOVE_FIELD_NUMBER = 6;
  @Override
  public w_2 getDocumentRemove() {
    if (responseTypeCase_ == 6) {
      return (w_2) responseType_;
    }
    return w_2.sh();
  }

  public static final int FILTER_FIELD_NUMBER = 5;
  @Override
  public f0_2 getFilter() {
    if (responseTypeCase_ == 5) {
      return (f0_2) responseType_;
    }
    return f0_2.sh();
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    if (responseTypeCase_ == 2) {
      output.writeMessage(2, (TargetChange) responseType_);
    }
    if (responseTypeCase_ == 3) {
      output.writeMessage(3, (u_2) responseType_);
    }
    if (responseTypeCase_ == 4) {
      output.writeMessage(4, (c0_2) responseType_);
    }
    if (responseTypeCase_ == 5) {
      output.writeMessage(5, (f0_2) responseType_);
    }
    if (responseTypeCase_ == 6) {
      output.writeMessage(6, (w_2) responseType_);
    }
  }

  @Override
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (responseTypeCase_ == 2) {
      size += CodedOutputStream
        .computeMessageSize(2, (TargetChange) responseType_);
    }
    if (responseTypeCase_ == 3) {
      size += CodedOutputStream
        .computeMessageSize(3, (u_2) responseType_);
    }
    if (responseTypeCase_ == 4) {
      size += CodedOutputStream
        .computeMessageSize(4, (c0_2) responseType_);
    }
    if (responseTypeCase_ == 5) {
      size += CodedOutputStream
        .computeMessageSize(5, (f0_2) responseType_);
    }
    if (responseTypeCase_ == 6) {
      size += CodedOutputStream
        .computeMessageSize(6, (w_2) responseType_);
    }
    memoizedSerializedSize = size;
    return size;
  }

  public static ListenResponse getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Parser<ListenResponse> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }

  /** Builder for ListenResponse; it only copies and builds, as no caller sets a field through it. */
  public static final class Builder extends
      GeneratedMessageLite.Builder<ListenResponse, Builder> {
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
        return new ListenResponse();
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
        ListenResponse other = (ListenResponse) arg1;
        switch (other.getResponseTypeCase()) {
          case TARGET_CHANGE: {
            responseType_ = visitor.visitOneofMessage(
                responseTypeCase_ == 2, responseType_, other.responseType_);
            break;
          }
          case DOCUMENT_CHANGE: {
            responseType_ = visitor.visitOneofMessage(
                responseTypeCase_ == 3, responseType_, other.responseType_);
            break;
          }
          case DOCUMENT_DELETE: {
            responseType_ = visitor.visitOneofMessage(
                responseTypeCase_ == 4, responseType_, other.responseType_);
            break;
          }
          case DOCUMENT_REMOVE: {
            responseType_ = visitor.visitOneofMessage(
                responseTypeCase_ == 6, responseType_, other.responseType_);
            break;
          }
          case FILTER: {
            responseType_ = visitor.visitOneofMessage(
                responseTypeCase_ == 5, responseType_, other.responseType_);
            break;
          }
          case RESPONSETYPE_NOT_SET: {
            visitor.visitOneofNotSet(responseTypeCase_ != 0);
            break;
          }
        }
        if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
          if (other.responseTypeCase_ != 0) {
            responseTypeCase_ = other.responseTypeCase_;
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
              case 18: {
                TargetChange.Builder subBuilder = null;
                if (responseTypeCase_ == 2) {
                  subBuilder = ((TargetChange) responseType_).toBuilder();
                }
                responseType_ =
                     input.readMessage(TargetChange.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom((TargetChange) responseType_);
                  responseType_ = subBuilder.buildPartial();
                }
                responseTypeCase_ = 2;
                break;
              }
              case 26: {
                u_2.b_2 subBuilder = null;
                if (responseTypeCase_ == 3) {
                  subBuilder = ((u_2) responseType_).toBuilder();
                }
                responseType_ =
                     input.readMessage(u_2.ci(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom((u_2) responseType_);
                  responseType_ = subBuilder.buildPartial();
                }
                responseTypeCase_ = 3;
                break;
              }
              case 34: {
                c0_2.b_2 subBuilder = null;
                if (responseTypeCase_ == 4) {
                  subBuilder = ((c0_2) responseType_).toBuilder();
                }
                responseType_ =
                     input.readMessage(c0_2.Yh(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom((c0_2) responseType_);
                  responseType_ = subBuilder.buildPartial();
                }
                responseTypeCase_ = 4;
                break;
              }
              case 42: {
                f0_2.b_2 subBuilder = null;
                if (responseTypeCase_ == 5) {
                  subBuilder = ((f0_2) responseType_).toBuilder();
                }
                responseType_ =
                     input.readMessage(f0_2.Mh(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom((f0_2) responseType_);
                  responseType_ = subBuilder.buildPartial();
                }
                responseTypeCase_ = 5;
                break;
              }
              case 50: {
                w_2.b_2 subBuilder = null;
                if (responseTypeCase_ == 6) {
                  subBuilder = ((w_2) responseType_).toBuilder();
                }
                responseType_ =
                     input.readMessage(w_2.Yh(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom((w_2) responseType_);
                  responseType_ = subBuilder.buildPartial();
                }
                responseTypeCase_ = 6;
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
          synchronized (ListenResponse.class) {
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

  private static final ListenResponse DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new ListenResponse();
    DEFAULT_INSTANCE.makeImmutable();
  }

  private static volatile Parser<ListenResponse> PARSER;
}
