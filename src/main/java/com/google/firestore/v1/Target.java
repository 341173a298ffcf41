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
 * Target (google/firestore/v1/firestore.proto): what a listen stream watches, and where it resumes.
 */
public final class Target extends
    GeneratedMessageLite<Target, Target.Builder> implements
    e1_2 {
  private Target() {
  }
  private int targetTypeCase_ = 0;
  private Object targetType_;
  /** Which field of the targetType oneof is set; TARGETTYPE_NOT_SET when none is. */
  public enum TargetTypeCase
      implements com.google.protobuf.Internal.EnumLite {
    QUERY(2),
    DOCUMENTS(3),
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
        case 2: return QUERY;
        case 3: return DOCUMENTS;
        case 0: return TARGETTYPE_NOT_SET;
        default: return null;
      }
    }
  }

  public TargetTypeCase T1() {
    return TargetTypeCase.forNumber(
        targetTypeCase_);
  }
  private int resumeTypeCase_ = 0;
  private Object resumeType_;
  /** Which field of the resumeType oneof is set; RESUMETYPE_NOT_SET when none is. */
  public enum ResumeTypeCase
      implements com.google.protobuf.Internal.EnumLite {
    RESUME_TOKEN(4),
    READ_TIME(11),
    RESUMETYPE_NOT_SET(0);

    private final int value;

    ResumeTypeCase(int value) {
      this.value = value;
    }

    @Override
    public final int getNumber() {
      return value;
    }

    /** Returns the constant with this number, or null when none has it. */
    public static ResumeTypeCase forNumber(int value) {
      switch (value) {
        case 4: return RESUME_TOKEN;
        case 11: return READ_TIME;
        case 0: return RESUMETYPE_NOT_SET;
        default: return null;
      }
    }
  }

  public ResumeTypeCase j7() {
    return ResumeTypeCase.forNumber(
        resumeTypeCase_);
  }

  public static final int QUERY_FIELD_NUMBER = 2;
  @Override
  public QueryTarget s1() {
    if (targetTypeCase_ == 2) {
      return (QueryTarget) targetType_;
    }
    return QueryTarget.getDefaultInstance();
  }

  public static final int DOCUMENTS_FIELD_NUMBER = 3;
  @Override
  public DocumentsTarget Z1() {
    if (targetTypeCase_ == 3) {
      return (DocumentsTarget) targetType_;
    }
    return DocumentsTarget.getDefaultInstance();
  }

  public static final int RESUME_TOKEN_FIELD_NUMBER = 4;
  @Override
  public com.google.protobuf.ByteString l0() {
    if (resumeTypeCase_ == 4) {
      return (com.google.protobuf.ByteString) resumeType_;
    }
    return com.google.protobuf.ByteString.EMPTY;
  }

  public static final int READ_TIME_FIELD_NUMBER = 11;
  @Override
  public Timestamp d() {
    if (resumeTypeCase_ == 11) {
      return (Timestamp) resumeType_;
    }
    return Timestamp.getDefaultInstance();
  }

  public static final int TARGET_ID_FIELD_NUMBER = 5;
  private int targetId_;
  @Override
  public int W0() {
    return targetId_;
  }

  public static final int ONCE_FIELD_NUMBER = 6;
  private boolean once_;
  @Override
  public boolean I3() {
    return once_;
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    if (targetTypeCase_ == 2) {
      output.writeMessage(2, (QueryTarget) targetType_);
    }
    if (targetTypeCase_ == 3) {
      output.writeMessage(3, (DocumentsTarget) targetType_);
    }
    if (resumeTypeCase_ == 4) {
      output.writeBytes(
          4, (com.google.protobuf.ByteString) resumeType_);
    }
    if (targetId_ != 0) {
      output.writeInt32(5, targetId_);
    }
    if (once_ != false) {
      output.writeBool(6, once_);
    }
    if (resumeTypeCase_ == 11) {
      output.writeMessage(11, (Timestamp) resumeType_);
    }
  }

  @Override
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (targetTypeCase_ == 2) {
      size += CodedOutputStream
        .computeMessageSize(2, (QueryTarget) targetType_);
    }
    if (targetTypeCase_ == 3) {
      size += CodedOutputStream
        .computeMessageSize(3, (DocumentsTarget) targetType_);
    }
    if (resumeTypeCase_ == 4) {
      size += CodedOutputStream
        .computeBytesSize(4, (com.google.protobuf.ByteString) resumeType_);
    }
    if (targetId_ != 0) {
      size += CodedOutputStream
        .computeInt32Size(5, targetId_);
    }
    if (once_ != false) {
      size += CodedOutputStream
        .computeBoolSize(6, once_);
    }
    if (resumeTypeCase_ == 11) {
      size += CodedOutputStream
        .computeMessageSize(11, (Timestamp) resumeType_);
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

  /** Builder for Target; it only copies and builds, as no caller sets a field through it. */
  public static final class Builder extends
      GeneratedMessageLite.Builder<Target, Builder> {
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
        once_ = visitor.visitBoolean(once_ != false, once_,
            other.once_ != false, other.once_);
        switch (other.T1()) {
          case QUERY: {
            targetType_ = visitor.visitOneofMessage(
                targetTypeCase_ == 2, targetType_, other.targetType_);
            break;
          }
          case DOCUMENTS: {
            targetType_ = visitor.visitOneofMessage(
                targetTypeCase_ == 3, targetType_, other.targetType_);
            break;
          }
          case TARGETTYPE_NOT_SET: {
            visitor.visitOneofNotSet(targetTypeCase_ != 0);
            break;
          }
        }
        switch (other.j7()) {
          case RESUME_TOKEN: {
            resumeType_ = visitor.visitOneofByteString(
                resumeTypeCase_ == 4, resumeType_, other.resumeType_);
            break;
          }
          case READ_TIME: {
            resumeType_ = visitor.visitOneofMessage(
                resumeTypeCase_ == 11, resumeType_, other.resumeType_);
            break;
          }
          case RESUMETYPE_NOT_SET: {
            visitor.visitOneofNotSet(resumeTypeCase_ != 0);
            break;
          }
        }
        if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
          if (other.targetTypeCase_ != 0) {
            targetTypeCase_ = other.targetTypeCase_;
          }
          if (other.resumeTypeCase_ != 0) {
            resumeTypeCase_ = other.resumeTypeCase_;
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
                QueryTarget.Builder subBuilder = null;
                if (targetTypeCase_ == 2) {
                  subBuilder = ((QueryTarget) targetType_).toBuilder();
                }
                targetType_ =
                     input.readMessage(QueryTarget.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom((QueryTarget) targetType_);
                  targetType_ = subBuilder.buildPartial();
                }
                targetTypeCase_ = 2;
                break;
              }
              case 26: {
                DocumentsTarget.Builder subBuilder = null;
                if (targetTypeCase_ == 3) {
                  subBuilder = ((DocumentsTarget) targetType_).toBuilder();
                }
                targetType_ =
                     input.readMessage(DocumentsTarget.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom((DocumentsTarget) targetType_);
                  targetType_ = subBuilder.buildPartial();
                }
                targetTypeCase_ = 3;
                break;
              }
              case 34: {
                resumeType_ = input.readBytes();
                resumeTypeCase_ = 4;
                break;
              }
              case 40: {
                targetId_ = input.readInt32();
                break;
              }
              case 48: {
                once_ = input.readBool();
                break;
              }
              case 90: {
                Timestamp.Builder subBuilder = null;
                if (resumeTypeCase_ == 11) {
                  subBuilder = ((Timestamp) resumeType_).toBuilder();
                }
                resumeType_ =
                     input.readMessage(Timestamp.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom((Timestamp) resumeType_);
                  resumeType_ = subBuilder.buildPartial();
                }
                resumeTypeCase_ = 11;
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

  /**
   * A target given by a query under a parent resource.
   */
  public static final class QueryTarget extends
      GeneratedMessageLite<QueryTarget, QueryTarget.Builder> {
    private QueryTarget() {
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

    public static final int PARENT_FIELD_NUMBER = 1;
    private String parent_;

    public static final int STRUCTURED_QUERY_FIELD_NUMBER = 2;

    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      if (!parent_.isEmpty()) {
        output.writeString(1, parent_);
      }
      if (queryTypeCase_ == 2) {
        output.writeMessage(2, (StructuredQuery) queryType_);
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
      memoizedSerializedSize = size;
      return size;
    }

    public static QueryTarget getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    public static Parser<QueryTarget> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }

    /** Builder for QueryTarget; it only copies and builds, as no caller sets a field through it. */
    public static final class Builder extends
        GeneratedMessageLite.Builder<QueryTarget, Builder> {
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
          return new QueryTarget();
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
          QueryTarget other = (QueryTarget) arg1;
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
          if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
            if (other.queryTypeCase_ != 0) {
              queryTypeCase_ = other.queryTypeCase_;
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
            synchronized (QueryTarget.class) {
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

    private static final QueryTarget DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new QueryTarget();
      DEFAULT_INSTANCE.makeImmutable();
    }

    private static volatile Parser<QueryTarget> PARSER;
  }

  /**
   * A target given by the names of documents.
   */
  public static final class DocumentsTarget extends
      GeneratedMessageLite<DocumentsTarget, DocumentsTarget.Builder> {
    private DocumentsTarget() {
      documents_ = emptyProtobufList();
    }

    public static final int DOCUMENTS_FIELD_NUMBER = 2;
    private com.google.protobuf.Internal.ProtobufList<String> documents_;

    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      for (int i = 0; i < documents_.size(); i++) {
        output.writeString(2, documents_.get(i));
      }
    }

    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      {
        int dataSize = 0;
        for (int i = 0; i < documents_.size(); i++) {
          dataSize += CodedOutputStream
              .computeStringSizeNoTag(documents_.get(i));
        }
        size += dataSize;
        size += CodedOutputStream.computeTagSize(2) * documents_.size();
      }
      memoizedSerializedSize = size;
      return size;
    }

    public static DocumentsTarget getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    public static Parser<DocumentsTarget> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }

    /** Builder for DocumentsTarget; it only copies and builds, as no caller sets a field through it. */
    public static final class Builder extends
        GeneratedMessageLite.Builder<DocumentsTarget, Builder> {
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
          return new DocumentsTarget();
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
          DocumentsTarget other = (DocumentsTarget) arg1;
          documents_ = visitor.visitList(documents_, other.documents_);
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
                case 18: {
                  String s = input.readStringRequireUtf8();
                  if (!documents_.isModifiable()) {
                    documents_ =
                        mutableCopy(documents_);
                  }
                  documents_.add(s);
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
            synchronized (DocumentsTarget.class) {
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

    private static final DocumentsTarget DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new DocumentsTarget();
      DEFAULT_INSTANCE.makeImmutable();
    }

    private static volatile Parser<DocumentsTarget> PARSER;
  }


  private static final Target DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new Target();
    DEFAULT_INSTANCE.makeImmutable();
  }

  private static volatile Parser<Target> PARSER;
}
