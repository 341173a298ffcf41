package com.google.firestore.v1;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.Int32Value;

import java.io.IOException;

/**
 * StructuredQuery (google/firestore/v1/query.proto): select, from, where, order, cursors and limits.
 */
public final class StructuredQuery extends
    GeneratedMessageLite<StructuredQuery, StructuredQuery.Builder> {
  private StructuredQuery() {
    from_ = emptyProtobufList();
    orderBy_ = emptyProtobufList();
  }

  public static final int SELECT_FIELD_NUMBER = 1;
  private l_2 select_;

  public static final int FROM_FIELD_NUMBER = 2;
  private com.google.protobuf.Internal.ProtobufList<c_2> from_;

  public static final int WHERE_FIELD_NUMBER = 3;
  private Filter where_;

  public static final int ORDER_BY_FIELD_NUMBER = 4;
  private com.google.protobuf.Internal.ProtobufList<j_2> orderBy_;

  public static final int LIMIT_FIELD_NUMBER = 5;
  private Int32Value limit_;

  public static final int OFFSET_FIELD_NUMBER = 6;
  private int offset_;

  public static final int START_AT_FIELD_NUMBER = 7;
  private Cursor2 startAt_;

  public static final int END_AT_FIELD_NUMBER = 8;
  private Cursor2 endAt_;

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    if (select_ != null) {
      output.writeMessage(1, select_);
    }
    for (int i = 0; i < from_.size(); i++) {
      output.writeMessage(2, from_.get(i));
    }
    if (where_ != null) {
      output.writeMessage(3, where_);
    }
    for (int i = 0; i < orderBy_.size(); i++) {
      output.writeMessage(4, orderBy_.get(i));
    }
    if (limit_ != null) {
      output.writeMessage(5, limit_);
    }
    if (offset_ != 0) {
      output.writeInt32(6, offset_);
    }
    if (startAt_ != null) {
      output.writeMessage(7, startAt_);
    }
    if (endAt_ != null) {
      output.writeMessage(8, endAt_);
    }
  }

  @Override
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (select_ != null) {
      size += CodedOutputStream
        .computeMessageSize(1, select_);
    }
    for (int i = 0; i < from_.size(); i++) {
      size += CodedOutputStream
        .computeMessageSize(2, from_.get(i));
    }
    if (where_ != null) {
      size += CodedOutputStream
        .computeMessageSize(3, where_);
    }
    for (int i = 0; i < orderBy_.size(); i++) {
      size += CodedOutputStream
        .computeMessageSize(4, orderBy_.get(i));
    }
    if (limit_ != null) {
      size += CodedOutputStream
        .computeMessageSize(5, limit_);
    }
    if (offset_ != 0) {
      size += CodedOutputStream
        .computeInt32Size(6, offset_);
    }
    if (startAt_ != null) {
      size += CodedOutputStream
        .computeMessageSize(7, startAt_);
    }
    if (endAt_ != null) {
      size += CodedOutputStream
        .computeMessageSize(8, endAt_);
    }
    memoizedSerializedSize = size;
    return size;
  }

  public static StructuredQuery getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Parser<StructuredQuery> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }

  /** Builder for StructuredQuery; it only copies and builds, as no caller sets a field through it. */
  public static final class Builder extends
      GeneratedMessageLite.Builder<StructuredQuery, Builder> {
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
        return new StructuredQuery();
      }
      case IS_INITIALIZED: {
        return DEFAULT_INSTANCE;
      }
      case MAKE_IMMUTABLE: {
        from_.makeImmutable();
        orderBy_.makeImmutable();
        return null;
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case VISIT: {
        Visitor visitor = (Visitor) arg0;
        StructuredQuery other = (StructuredQuery) arg1;
        select_ = visitor.visitMessage(select_, other.select_);
        from_ = visitor.visitList(from_, other.from_);
        where_ = visitor.visitMessage(where_, other.where_);
        orderBy_ = visitor.visitList(orderBy_, other.orderBy_);
        limit_ = visitor.visitMessage(limit_, other.limit_);
        offset_ = visitor.visitInt(offset_ != 0, offset_,
            other.offset_ != 0, other.offset_);
        startAt_ = visitor.visitMessage(startAt_, other.startAt_);
        endAt_ = visitor.visitMessage(endAt_, other.endAt_);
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
              case 10: {
                l_2.b_2 subBuilder = null;
                if (select_ != null) {
                  subBuilder = select_.toBuilder();
                }
                select_ = input.readMessage(l_2.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom(select_);
                  select_ = subBuilder.buildPartial();
                }
                break;
              }
              case 18: {
                if (!from_.isModifiable()) {
                  from_ =
                      mutableCopy(from_);
                }
                from_.add(
                    input.readMessage(c_2.parser(), extensionRegistry));
                break;
              }
              case 26: {
                Filter.Builder subBuilder = null;
                if (where_ != null) {
                  subBuilder = where_.toBuilder();
                }
                where_ = input.readMessage(Filter.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom(where_);
                  where_ = subBuilder.buildPartial();
                }
                break;
              }
              case 34: {
                if (!orderBy_.isModifiable()) {
                  orderBy_ =
                      mutableCopy(orderBy_);
                }
                orderBy_.add(
                    input.readMessage(j_2.parser(), extensionRegistry));
                break;
              }
              case 42: {
                Int32Value.Builder subBuilder = null;
                if (limit_ != null) {
                  subBuilder = limit_.toBuilder();
                }
                limit_ = input.readMessage(Int32Value.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom(limit_);
                  limit_ = subBuilder.buildPartial();
                }
                break;
              }
              case 48: {
                offset_ = input.readInt32();
                break;
              }
              case 58: {
                Cursor2.Builder subBuilder = null;
                if (startAt_ != null) {
                  subBuilder = startAt_.toBuilder();
                }
                startAt_ = input.readMessage(Cursor2.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom(startAt_);
                  startAt_ = subBuilder.buildPartial();
                }
                break;
              }
              case 66: {
                Cursor2.Builder subBuilder = null;
                if (endAt_ != null) {
                  subBuilder = endAt_.toBuilder();
                }
                endAt_ = input.readMessage(Cursor2.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom(endAt_);
                  endAt_ = subBuilder.buildPartial();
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
          synchronized (StructuredQuery.class) {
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
   * A reference to a field by its path.
   */
  public static final class FieldReference extends
      GeneratedMessageLite<FieldReference, FieldReference.Builder> {
    private FieldReference() {
      fieldPath_ = "";
    }

    public static final int FIELD_PATH_FIELD_NUMBER = 2;
    private String fieldPath_;

    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      if (!fieldPath_.isEmpty()) {
        output.writeString(2, fieldPath_);
      }
    }

    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (!fieldPath_.isEmpty()) {
        size += CodedOutputStream
          .computeStringSize(2, fieldPath_);
      }
      memoizedSerializedSize = size;
      return size;
    }

    public static FieldReference getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    public static Parser<FieldReference> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }

    /** Builder for FieldReference; it only copies and builds, as no caller sets a field through it. */
    public static final class Builder extends
        GeneratedMessageLite.Builder<FieldReference, Builder> {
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
          return new FieldReference();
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
          FieldReference other = (FieldReference) arg1;
          fieldPath_ = visitor.visitString(!fieldPath_.isEmpty(), fieldPath_,
              !other.fieldPath_.isEmpty(), other.fieldPath_);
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

                  fieldPath_ = s;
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
            synchronized (FieldReference.class) {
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

    private static final FieldReference DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new FieldReference();
      DEFAULT_INSTANCE.makeImmutable();
    }

    private static volatile Parser<FieldReference> PARSER;
  }

  /**
   * CollectionSelector: a collection id, optionally with all descendants.
   */
  public static final class c_2 extends
      GeneratedMessageLite<c_2, c_2.b_2> {
    private c_2() {
      collectionId_ = "";
    }

    public static final int COLLECTION_ID_FIELD_NUMBER = 2;
    private String collectionId_;

    public static final int ALL_DESCENDANTS_FIELD_NUMBER = 3;
    private boolean allDescendants_;

    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      if (!collectionId_.isEmpty()) {
        output.writeString(2, collectionId_);
      }
      if (allDescendants_ != false) {
        output.writeBool(3, allDescendants_);
      }
    }

    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (!collectionId_.isEmpty()) {
        size += CodedOutputStream
          .computeStringSize(2, collectionId_);
      }
      if (allDescendants_ != false) {
        size += CodedOutputStream
          .computeBoolSize(3, allDescendants_);
      }
      memoizedSerializedSize = size;
      return size;
    }

    public static c_2 getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    public static Parser<c_2> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }

    /** Builder for c_2; it only copies and builds, as no caller sets a field through it. */
    public static final class b_2 extends
        GeneratedMessageLite.Builder<c_2, b_2> {
      private b_2() {
        super(DEFAULT_INSTANCE);
      }
    }

    @Override
    protected final Object dynamicMethod(
        GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new c_2();
        }
        case IS_INITIALIZED: {
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: {
          return new b_2();
        }
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          c_2 other = (c_2) arg1;
          collectionId_ = visitor.visitString(!collectionId_.isEmpty(), collectionId_,
              !other.collectionId_.isEmpty(), other.collectionId_);
          allDescendants_ = visitor.visitBoolean(allDescendants_ != false, allDescendants_,
              other.allDescendants_ != false, other.allDescendants_);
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

                  collectionId_ = s;
                  break;
                }
                case 24: {
                  allDescendants_ = input.readBool();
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
            synchronized (c_2.class) {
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

    private static final c_2 DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new c_2();
      DEFAULT_INSTANCE.makeImmutable();
    }

    private static volatile Parser<c_2> PARSER;
  }

  /**
   * Order: a field and the direction to sort it by.
   */
  public static final class j_2 extends
      GeneratedMessageLite<j_2, j_2.b_2> {
    private j_2() {
    }

    public static final int FIELD_FIELD_NUMBER = 1;
    private FieldReference field_;

    public static final int DIRECTION_FIELD_NUMBER = 2;
    private int direction_;

    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      if (field_ != null) {
        output.writeMessage(1, field_);
      }
      if (direction_ != 0) {
        output.writeEnum(2, direction_);
      }
    }

    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (field_ != null) {
        size += CodedOutputStream
          .computeMessageSize(1, field_);
      }
      if (direction_ != 0) {
        size += CodedOutputStream
          .computeEnumSize(2, direction_);
      }
      memoizedSerializedSize = size;
      return size;
    }

    public static j_2 getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    public static Parser<j_2> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }

    /** Builder for j_2; it only copies and builds, as no caller sets a field through it. */
    public static final class b_2 extends
        GeneratedMessageLite.Builder<j_2, b_2> {
      private b_2() {
        super(DEFAULT_INSTANCE);
      }
    }

    @Override
    protected final Object dynamicMethod(
        GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new j_2();
        }
        case IS_INITIALIZED: {
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: {
          return new b_2();
        }
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          j_2 other = (j_2) arg1;
          field_ = visitor.visitMessage(field_, other.field_);
          direction_ = visitor.visitInt(direction_ != 0, direction_,
              other.direction_ != 0, other.direction_);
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
                case 10: {
                  FieldReference.Builder subBuilder = null;
                  if (field_ != null) {
                    subBuilder = field_.toBuilder();
                  }
                  field_ = input.readMessage(FieldReference.parser(), extensionRegistry);
                  if (subBuilder != null) {
                    subBuilder.mergeFrom(field_);
                    field_ = subBuilder.buildPartial();
                  }
                  break;
                }
                case 16: {
                  direction_ = input.readEnum();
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
            synchronized (j_2.class) {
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

    private static final j_2 DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new j_2();
      DEFAULT_INSTANCE.makeImmutable();
    }

    private static volatile Parser<j_2> PARSER;
  }

  /**
   * Projection: the fields to return.
   */
  public static final class l_2 extends
      GeneratedMessageLite<l_2, l_2.b_2> {
    private l_2() {
      fields_ = emptyProtobufList();
    }

    public static final int FIELDS_FIELD_NUMBER = 2;
    private com.google.protobuf.Internal.ProtobufList<FieldReference> fields_;

    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      for (int i = 0; i < fields_.size(); i++) {
        output.writeMessage(2, fields_.get(i));
      }
    }

    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      for (int i = 0; i < fields_.size(); i++) {
        size += CodedOutputStream
          .computeMessageSize(2, fields_.get(i));
      }
      memoizedSerializedSize = size;
      return size;
    }

    public static l_2 getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    public static Parser<l_2> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }

    /** Builder for l_2; it only copies and builds, as no caller sets a field through it. */
    public static final class b_2 extends
        GeneratedMessageLite.Builder<l_2, b_2> {
      private b_2() {
        super(DEFAULT_INSTANCE);
      }
    }

    @Override
    protected final Object dynamicMethod(
        GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new l_2();
        }
        case IS_INITIALIZED: {
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          fields_.makeImmutable();
          return null;
        }
        case NEW_BUILDER: {
          return new b_2();
        }
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          l_2 other = (l_2) arg1;
          fields_ = visitor.visitList(fields_, other.fields_);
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
                  if (!fields_.isModifiable()) {
                    fields_ =
                        mutableCopy(fields_);
                  }
                  fields_.add(
                      input.readMessage(FieldReference.parser(), extensionRegistry));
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
            synchronized (l_2.class) {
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

    private static final l_2 DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new l_2();
      DEFAULT_INSTANCE.makeImmutable();
    }

    private static volatile Parser<l_2> PARSER;
  }

  /**
   * Filters joined by one operator.
   */
  public static final class CompositeFilter extends
      GeneratedMessageLite<CompositeFilter, CompositeFilter.Builder> {
    private CompositeFilter() {
      filters_ = emptyProtobufList();
    }

    public static final int OP_FIELD_NUMBER = 1;
    private int op_;

    public static final int FILTERS_FIELD_NUMBER = 2;
    private com.google.protobuf.Internal.ProtobufList<Filter> filters_;

    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      if (op_ != 0) {
        output.writeEnum(1, op_);
      }
      for (int i = 0; i < filters_.size(); i++) {
        output.writeMessage(2, filters_.get(i));
      }
    }

    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (op_ != 0) {
        size += CodedOutputStream
          .computeEnumSize(1, op_);
      }
      for (int i = 0; i < filters_.size(); i++) {
        size += CodedOutputStream
          .computeMessageSize(2, filters_.get(i));
      }
      memoizedSerializedSize = size;
      return size;
    }

    public static CompositeFilter getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    public static Parser<CompositeFilter> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }

    /** Builder for CompositeFilter; it only copies and builds, as no caller sets a field through it. */
    public static final class Builder extends
        GeneratedMessageLite.Builder<CompositeFilter, Builder> {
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
          return new CompositeFilter();
        }
        case IS_INITIALIZED: {
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          filters_.makeImmutable();
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          CompositeFilter other = (CompositeFilter) arg1;
          op_ = visitor.visitInt(op_ != 0, op_,
              other.op_ != 0, other.op_);
          filters_ = visitor.visitList(filters_, other.filters_);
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
                  op_ = input.readEnum();
                  break;
                }
                case 18: {
                  if (!filters_.isModifiable()) {
                    filters_ =
                        mutableCopy(filters_);
                  }
                  filters_.add(
                      input.readMessage(Filter.parser(), extensionRegistry));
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
            synchronized (CompositeFilter.class) {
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

    private static final CompositeFilter DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new CompositeFilter();
      DEFAULT_INSTANCE.makeImmutable();
    }

    private static volatile Parser<CompositeFilter> PARSER;
  }

  /**
   * A comparison of one field with a value.
   */
  public static final class FieldFilter extends
      GeneratedMessageLite<FieldFilter, FieldFilter.Builder> {
    private FieldFilter() {
    }

    public static final int FIELD_FIELD_NUMBER = 1;
    private FieldReference field_;

    public static final int OP_FIELD_NUMBER = 2;
    private int op_;

    public static final int VALUE_FIELD_NUMBER = 3;
    private Value value_;

    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      if (field_ != null) {
        output.writeMessage(1, field_);
      }
      if (op_ != 0) {
        output.writeEnum(2, op_);
      }
      if (value_ != null) {
        output.writeMessage(3, value_);
      }
    }

    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (field_ != null) {
        size += CodedOutputStream
          .computeMessageSize(1, field_);
      }
      if (op_ != 0) {
        size += CodedOutputStream
          .computeEnumSize(2, op_);
      }
      if (value_ != null) {
        size += CodedOutputStream
          .computeMessageSize(3, value_);
      }
      memoizedSerializedSize = size;
      return size;
    }

    public static FieldFilter getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    public static Parser<FieldFilter> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }

    /** Builder for FieldFilter; it only copies and builds, as no caller sets a field through it. */
    public static final class Builder extends
        GeneratedMessageLite.Builder<FieldFilter, Builder> {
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
          return new FieldFilter();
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
          FieldFilter other = (FieldFilter) arg1;
          field_ = visitor.visitMessage(field_, other.field_);
          op_ = visitor.visitInt(op_ != 0, op_,
              other.op_ != 0, other.op_);
          value_ = visitor.visitMessage(value_, other.value_);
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
                case 10: {
                  FieldReference.Builder subBuilder = null;
                  if (field_ != null) {
                    subBuilder = field_.toBuilder();
                  }
                  field_ = input.readMessage(FieldReference.parser(), extensionRegistry);
                  if (subBuilder != null) {
                    subBuilder.mergeFrom(field_);
                    field_ = subBuilder.buildPartial();
                  }
                  break;
                }
                case 16: {
                  op_ = input.readEnum();
                  break;
                }
                case 26: {
                  Value.Builder subBuilder = null;
                  if (value_ != null) {
                    subBuilder = value_.toBuilder();
                  }
                  value_ = input.readMessage(Value.Ei(), extensionRegistry);
                  if (subBuilder != null) {
                    subBuilder.mergeFrom(value_);
                    value_ = subBuilder.buildPartial();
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
            synchronized (FieldFilter.class) {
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

    private static final FieldFilter DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new FieldFilter();
      DEFAULT_INSTANCE.makeImmutable();
    }

    private static volatile Parser<FieldFilter> PARSER;
  }

  /**
   * A test of one field that takes no value (null, NaN).
   */
  public static final class UnaryFilter extends
      GeneratedMessageLite<UnaryFilter, UnaryFilter.Builder> {
    private UnaryFilter() {
    }
    private int operandTypeCase_ = 0;
    private Object operandType_;
    /** Which field of the operandType oneof is set; OPERANDTYPE_NOT_SET when none is. */
    public enum OperandTypeCase
        implements com.google.protobuf.Internal.EnumLite {
      FIELD(2),
      OPERANDTYPE_NOT_SET(0);

      private final int value;

      OperandTypeCase(int value) {
        this.value = value;
      }

      @Override
      public final int getNumber() {
        return value;
      }

      /** Returns the constant with this number, or null when none has it. */
      public static OperandTypeCase forNumber(int value) {
        switch (value) {
          case 2: return FIELD;
          case 0: return OPERANDTYPE_NOT_SET;
          default: return null;
        }
      }
    }

    public OperandTypeCase getOperandTypeCase() {
      return OperandTypeCase.forNumber(
          operandTypeCase_);
    }

    public static final int OP_FIELD_NUMBER = 1;
    private int op_;

    public static final int FIELD_FIELD_NUMBER = 2;

    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      if (op_ != 0) {
        output.writeEnum(1, op_);
      }
      if (operandTypeCase_ == 2) {
        output.writeMessage(2, (FieldReference) operandType_);
      }
    }

    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (op_ != 0) {
        size += CodedOutputStream
          .computeEnumSize(1, op_);
      }
      if (operandTypeCase_ == 2) {
        size += CodedOutputStream
          .computeMessageSize(2, (FieldReference) operandType_);
      }
      memoizedSerializedSize = size;
      return size;
    }

    public static UnaryFilter getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    public static Parser<UnaryFilter> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }

    /** Builder for UnaryFilter; it only copies and builds, as no caller sets a field through it. */
    public static final class Builder extends
        GeneratedMessageLite.Builder<UnaryFilter, Builder> {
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
          return new UnaryFilter();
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
          UnaryFilter other = (UnaryFilter) arg1;
          op_ = visitor.visitInt(op_ != 0, op_,
              other.op_ != 0, other.op_);
          switch (other.getOperandTypeCase()) {
            case FIELD: {
              operandType_ = visitor.visitOneofMessage(
                  operandTypeCase_ == 2, operandType_, other.operandType_);
              break;
            }
            case OPERANDTYPE_NOT_SET: {
              visitor.visitOneofNotSet(operandTypeCase_ != 0);
              break;
            }
          }
          if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
            if (other.operandTypeCase_ != 0) {
              operandTypeCase_ = other.operandTypeCase_;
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
                  op_ = input.readEnum();
                  break;
                }
                case 18: {
                  FieldReference.Builder subBuilder = null;
                  if (operandTypeCase_ == 2) {
                    subBuilder = ((FieldReference) operandType_).toBuilder();
                  }
                  operandType_ =
                       input.readMessage(FieldReference.parser(), extensionRegistry);
                  if (subBuilder != null) {
                    subBuilder.mergeFrom((FieldReference) operandType_);
                    operandType_ = subBuilder.buildPartial();
                  }
                  operandTypeCase_ = 2;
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
            synchronized (UnaryFilter.class) {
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

    private static final UnaryFilter DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new UnaryFilter();
      DEFAULT_INSTANCE.makeImmutable();
    }

    private static volatile Parser<UnaryFilter> PARSER;
  }

  /**
   * A filter: composite, on a field, or unary.
   */
  public static final class Filter extends
      GeneratedMessageLite<Filter, Filter.Builder> {
    private Filter() {
    }
    private int filterTypeCase_ = 0;
    private Object filterType_;
    /** Which field of the filterType oneof is set; FILTERTYPE_NOT_SET when none is. */
    public enum FilterTypeCase
        implements com.google.protobuf.Internal.EnumLite {
      COMPOSITE_FILTER(1),
      FIELD_FILTER(2),
      UNARY_FILTER(3),
      FILTERTYPE_NOT_SET(0);

      private final int value;

      FilterTypeCase(int value) {
        this.value = value;
      }

      @Override
      public final int getNumber() {
        return value;
      }

      /** Returns the constant with this number, or null when none has it. */
      public static FilterTypeCase forNumber(int value) {
        switch (value) {
          case 1: return COMPOSITE_FILTER;
          case 2: return FIELD_FILTER;
          case 3: return UNARY_FILTER;
          case 0: return FILTERTYPE_NOT_SET;
          default: return null;
        }
      }
    }

    public FilterTypeCase getFilterTypeCase() {
      return FilterTypeCase.forNumber(
          filterTypeCase_);
    }

    public static final int COMPOSITE_FILTER_FIELD_NUMBER = 1;

    public static final int FIELD_FILTER_FIELD_NUMBER = 2;

    public static final int UNARY_FILTER_FIELD_NUMBER = 3;

    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      if (filterTypeCase_ == 1) {
        output.writeMessage(1, (CompositeFilter) filterType_);
      }
      if (filterTypeCase_ == 2) {
        output.writeMessage(2, (FieldFilter) filterType_);
      }
      if (filterTypeCase_ == 3) {
        output.writeMessage(3, (UnaryFilter) filterType_);
      }
    }

    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (filterTypeCase_ == 1) {
        size += CodedOutputStream
          .computeMessageSize(1, (CompositeFilter) filterType_);
      }
      if (filterTypeCase_ == 2) {
        size += CodedOutputStream
          .computeMessageSize(2, (FieldFilter) filterType_);
      }
      if (filterTypeCase_ == 3) {
        size += CodedOutputStream
          .computeMessageSize(3, (UnaryFilter) filterType_);
      }
      memoizedSerializedSize = size;
      return size;
    }

    public static Filter getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    public static Parser<Filter> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }

    /** Builder for Filter; it only copies and builds, as no caller sets a field through it. */
    public static final class Builder extends
        GeneratedMessageLite.Builder<Filter, Builder> {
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
          return new Filter();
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
          Filter other = (Filter) arg1;
          switch (other.getFilterTypeCase()) {
            case COMPOSITE_FILTER: {
              filterType_ = visitor.visitOneofMessage(
                  filterTypeCase_ == 1, filterType_, other.filterType_);
              break;
            }
            case FIELD_FILTER: {
              filterType_ = visitor.visitOneofMessage(
                  filterTypeCase_ == 2, filterType_, other.filterType_);
              break;
            }
            case UNARY_FILTER: {
              filterType_ = visitor.visitOneofMessage(
                  filterTypeCase_ == 3, filterType_, other.filterType_);
              break;
            }
            case FILTERTYPE_NOT_SET: {
              visitor.visitOneofNotSet(filterTypeCase_ != 0);
              break;
            }
          }
          if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
            if (other.filterTypeCase_ != 0) {
              filterTypeCase_ = other.filterTypeCase_;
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
                  CompositeFilter.Builder subBuilder = null;
                  if (filterTypeCase_ == 1) {
                    subBuilder = ((CompositeFilter) filterType_).toBuilder();
                  }
                  filterType_ =
                       input.readMessage(CompositeFilter.parser(), extensionRegistry);
                  if (subBuilder != null) {
                    subBuilder.mergeFrom((CompositeFilter) filterType_);
                    filterType_ = subBuilder.buildPartial();
                  }
                  filterTypeCase_ = 1;
                  break;
                }
                case 18: {
                  FieldFilter.Builder subBuilder = null;
                  if (filterTypeCase_ == 2) {
                    subBuilder = ((FieldFilter) filterType_).toBuilder();
                  }
                  filterType_ =
                       input.readMessage(FieldFilter.parser(), extensionRegistry);
                  if (subBuilder != null) {
                    subBuilder.mergeFrom((FieldFilter) filterType_);
                    filterType_ = subBuilder.buildPartial();
                  }
                  filterTypeCase_ = 2;
                  break;
                }
                case 26: {
                  UnaryFilter.Builder subBuilder = null;
                  if (filterTypeCase_ == 3) {
                    subBuilder = ((UnaryFilter) filterType_).toBuilder();
                  }
                  filterType_ =
                       input.readMessage(UnaryFilter.parser(), extensionRegistry);
                  if (subBuilder != null) {
                    subBuilder.mergeFrom((UnaryFilter) filterType_);
                    filterType_ = subBuilder.buildPartial();
                  }
                  filterTypeCase_ = 3;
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
            synchronized (Filter.class) {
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

    private static final Filter DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new Filter();
      DEFAULT_INSTANCE.makeImmutable();
    }

    private static volatile Parser<Filter> PARSER;
  }


  private static final StructuredQuery DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new StructuredQuery();
    DEFAULT_INSTANCE.makeImmutable();
  }

  private static volatile Parser<StructuredQuery> PARSER;
}
