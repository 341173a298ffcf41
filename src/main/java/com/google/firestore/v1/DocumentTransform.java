/*
 * Two protobuf lite messages. DocumentTransform is a document name plus a list of FieldTransform,
 * and the nested FieldTransform is a field path plus one transform chosen from a oneof. Both write
 * and measure themselves field by field, skip default values, and answer the library's build,
 * merge, parse and default requests in dynamicMethod. Reading goes through the parsers: the stream
 * merge of DocumentTransform reads each field 2 record with FieldTransform.parser(), which in turn
 * reads its Value or a_2 payload with their own parsers. Each class keeps an immutable default
 * instance, made in its static block, as the template for builders and parsers.
 */
package com.google.firestore.v1;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

/**
 * DocumentTransform (google/firestore/v1/write.proto): field transforms applied to one document.
 */
public final class DocumentTransform extends
    GeneratedMessageLite<DocumentTransform, DocumentTransform.Builder> {
  private DocumentTransform() {
    // Non-null defaults, an empty name and the shared empty list, so the code below never checks
    // for null.
    document_ = "";
    fieldTransforms_ = emptyProtobufList();
  }

  private String document_;

  /**
   * The list may be the immutable empty list or a frozen one, so it is copied before the first add
   * during parsing.
   */
  private com.google.protobuf.Internal.ProtobufList<FieldTransform> fieldTransforms_;

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    if (!document_.isEmpty()) {
      output.writeString(1, document_);
    }
    // Each element is written as its own field 2 record, in list order; an empty list writes
    // nothing.
    for (int i = 0; i < fieldTransforms_.size(); i++) {
      output.writeMessage(2, fieldTransforms_.get(i));
    }
  }

  @Override
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    // Cached after the first call; -1 means not yet measured.
    if (size != -1) return size;

    size = 0;
    if (!document_.isEmpty()) {
      size += CodedOutputStream
        .computeStringSize(1, document_);
    }
    // Each element counts one tag byte, its length as a varint and its own size.
    for (int i = 0; i < fieldTransforms_.size(); i++) {
      size += CodedOutputStream
        .computeMessageSize(2, fieldTransforms_.get(i));
    }
    memoizedSerializedSize = size;
    return size;
  }

  public static DocumentTransform getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Parser<DocumentTransform> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }

  /** Builder for DocumentTransform; it only copies and builds, as no caller sets a field through it. */
  public static final class Builder extends
      GeneratedMessageLite.Builder<DocumentTransform, Builder> {
    /**
     * Only the NEW_BUILDER case of dynamicMethod makes these, starting from the default instance.
     */
    private Builder() {
      super(DEFAULT_INSTANCE);
    }
  }

  @Override
  protected final Object dynamicMethod(
      GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    // Every request the library makes goes through this switch; those not handled throw at the
    // end.
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new DocumentTransform();
      }
      case IS_INITIALIZED: {
        return DEFAULT_INSTANCE;
      }
      case MAKE_IMMUTABLE: {
        // Freezing the list makes any later add on this instance throw, so the default and the
        // built messages stay fixed.
        fieldTransforms_.makeImmutable();
        return null;
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case VISIT: {
        Visitor visitor = (Visitor) arg0;
        DocumentTransform other = (DocumentTransform) arg1;
        // In a merge, a non-empty document name in other replaces this one.
        document_ = visitor.visitString(!document_.isEmpty(), document_,
            !other.document_.isEmpty(), other.document_);
        // A merge appends other's field transforms after this message's own.
        fieldTransforms_ = visitor.visitList(fieldTransforms_, other.fieldTransforms_);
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
            // Tag 10 is field 1 and tag 18 is field 2, both length-delimited; 0 ends the input.
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              default: {
                // Fields this message does not know are skipped; an end-group tag stops the loop.
                if (!input.skipField(tag)) {
                  done = true;
                }
                break;
              }
              case 10: {
                String s = input.readStringRequireUtf8();

                document_ = s;
                break;
              }
              case 18: {
                // Each field 2 record adds one more element, so a repeated record grows the list
                // instead of replacing it.
                if (!fieldTransforms_.isModifiable()) {
                  fieldTransforms_ =
                      mutableCopy(fieldTransforms_);
                }
                // Reads one length-delimited FieldTransform with its parser and the same extension
                // registry.
                fieldTransforms_.add(
                    input.readMessage(FieldTransform.parser(), extensionRegistry));
                break;
              }
            }
          }
        } catch (InvalidProtocolBufferException e) {
          // Parse errors leave as a RuntimeException that holds the partly read message.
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
        // Lazy, double-checked creation: the volatile field lets every thread see one finished
        // parser.
        if (PARSER == null) {
          synchronized (DocumentTransform.class) {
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
   * One transformation of a single field, named by its path.
   */
  public static final class FieldTransform extends
      GeneratedMessageLite<FieldTransform, FieldTransform.Builder> {
    private FieldTransform() {
      fieldPath_ = "";
    }
    /**
     * Number of the oneof field now set, 0 for none; it decides both what transformType_ holds and
     * which record writeTo emits.
     */
    private int transformTypeCase_ = 0;
    /**
     * An Integer enum number when the case is 2, a Value for cases 3 to 5, an a_2 for 6 and 7, and
     * unset otherwise.
     */
    private Object transformType_;
    /** Which field of the transformType oneof is set; TRANSFORMTYPE_NOT_SET when none is. */
    public enum TransformTypeCase {
      SET_TO_SERVER_VALUE,
      INCREMENT,
      MAXIMUM,
      MINIMUM,
      APPEND_MISSING_ELEMENTS,
      REMOVE_ALL_FROM_ARRAY,
      TRANSFORMTYPE_NOT_SET;

      /** Returns the constant with this number, or null when none has it. */
      public static TransformTypeCase forNumber(int value) {
        // Field numbers 2 to 7 map to their cases and 0 maps to not set; any other number, such as
        // 1, gives null.
        switch (value) {
          case 2: return SET_TO_SERVER_VALUE;
          case 3: return INCREMENT;
          case 4: return MAXIMUM;
          case 5: return MINIMUM;
          case 6: return APPEND_MISSING_ELEMENTS;
          case 7: return REMOVE_ALL_FROM_ARRAY;
          case 0: return TRANSFORMTYPE_NOT_SET;
          default: return null;
        }
      }
    }

    public TransformTypeCase getTransformTypeCase() {
      // The code here only ever sets transformTypeCase_ to 0 or to 2 through 7, so this never
      // returns null.
      return TransformTypeCase.forNumber(
          transformTypeCase_);
    }

    private String fieldPath_;

    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      // An empty path is the default and is left off the wire.
      if (!fieldPath_.isEmpty()) {
        output.writeString(1, fieldPath_);
      }
      // At most one of the checks below matches, since the case holds a single number, so at most
      // one oneof field is written.
      if (transformTypeCase_ == 2) {
        // The enum goes out as its raw number, unboxed from the Integer held for case 2.
        output.writeEnum(
            2, (int)((Integer) transformType_));
      }
      if (transformTypeCase_ == 3) {
        output.writeMessage(3, (Value) transformType_);
      }
      if (transformTypeCase_ == 4) {
        output.writeMessage(4, (Value) transformType_);
      }
      if (transformTypeCase_ == 5) {
        output.writeMessage(5, (Value) transformType_);
      }
      if (transformTypeCase_ == 6) {
        output.writeMessage(6, (a_2) transformType_);
      }
      if (transformTypeCase_ == 7) {
        output.writeMessage(7, (a_2) transformType_);
      }
    }

    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (!fieldPath_.isEmpty()) {
        size += CodedOutputStream
          .computeStringSize(1, fieldPath_);
      }
      if (transformTypeCase_ == 2) {
        // Example: path a plus enum 1 in field 2 is 3 bytes for the path (tag, length, text) and 2
        // for the enum (tag, value), 5 in all.
        size += CodedOutputStream
          .computeEnumSize(2, (int)((Integer) transformType_));
      }
      if (transformTypeCase_ == 3) {
        size += CodedOutputStream
          .computeMessageSize(3, (Value) transformType_);
      }
      if (transformTypeCase_ == 4) {
        size += CodedOutputStream
          .computeMessageSize(4, (Value) transformType_);
      }
      if (transformTypeCase_ == 5) {
        size += CodedOutputStream
          .computeMessageSize(5, (Value) transformType_);
      }
      if (transformTypeCase_ == 6) {
        size += CodedOutputStream
          .computeMessageSize(6, (a_2) transformType_);
      }
      if (transformTypeCase_ == 7) {
        size += CodedOutputStream
          .computeMessageSize(7, (a_2) transformType_);
      }
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Used by DocumentTransform when it parses each field 2 record.
     */
    public static Parser<FieldTransform> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }

    /** Builder for FieldTransform; it only copies and builds, as no caller sets a field through it. */
    public static final class Builder extends
        GeneratedMessageLite.Builder<FieldTransform, Builder> {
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
          return new FieldTransform();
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
          FieldTransform other = (FieldTransform) arg1;
          fieldPath_ = visitor.visitString(!fieldPath_.isEmpty(), fieldPath_,
              !other.fieldPath_.isEmpty(), other.fieldPath_);
          // The branch is picked by other's case; the flag passed to each visit call tells whether
          // this message holds the same case.
          switch (other.getTransformTypeCase()) {
            case SET_TO_SERVER_VALUE: {
              transformType_ = visitor.visitOneofInt(
                  transformTypeCase_ == 2, transformType_, other.transformType_);
              break;
            }
            case INCREMENT: {
              // In a merge, if both messages hold an increment Value they are merged; otherwise
              // other's Value is taken.
              transformType_ = visitor.visitOneofMessage(
                  transformTypeCase_ == 3, transformType_, other.transformType_);
              break;
            }
            case MAXIMUM: {
              transformType_ = visitor.visitOneofMessage(
                  transformTypeCase_ == 4, transformType_, other.transformType_);
              break;
            }
            case MINIMUM: {
              transformType_ = visitor.visitOneofMessage(
                  transformTypeCase_ == 5, transformType_, other.transformType_);
              break;
            }
            case APPEND_MISSING_ELEMENTS: {
              transformType_ = visitor.visitOneofMessage(
                  transformTypeCase_ == 6, transformType_, other.transformType_);
              break;
            }
            case REMOVE_ALL_FROM_ARRAY: {
              transformType_ = visitor.visitOneofMessage(
                  transformTypeCase_ == 7, transformType_, other.transformType_);
              break;
            }
            case TRANSFORMTYPE_NOT_SET: {
              // Here other holds no transform, and in a merge this message keeps its own.
              visitor.visitOneofNotSet(transformTypeCase_ != 0);
              break;
            }
          }
          if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
            // The case number follows other only when other has one set, so merging from an empty
            // transform keeps the current one.
            if (other.transformTypeCase_ != 0) {
              transformTypeCase_ = other.transformTypeCase_;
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
              // The tags here are 10 for the path, 16 for field 2 as a varint, and 26, 34, 42, 50
              // and 58 for the length-delimited fields 3 to 7.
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

                  fieldPath_ = s;
                  break;
                }
                case 16: {
                  // readEnum keeps the raw number, so values outside the known enum are still
                  // written back out as they came.
                  transformType_ = input.readEnum();
                  transformTypeCase_ = 2;
                  break;
                }
                case 26: {
                  Value.Builder subBuilder = null;
                  // If case 3 is already set, the earlier Value is kept in a builder and the new
                  // one is merged into it; otherwise the new one replaces whatever the oneof held.
                  if (transformTypeCase_ == 3) {
                    subBuilder = ((Value) transformType_).toBuilder();
                  }
                  transformType_ =
                       input.readMessage(Value.Ei(), extensionRegistry);
                  if (subBuilder != null) {
                    subBuilder.mergeFrom((Value) transformType_);
                    transformType_ = subBuilder.buildPartial();
                  }
                  // The case is set last, so for example reading field 4 and then field 3 leaves
                  // case 3 and drops the earlier field 4 value.
                  transformTypeCase_ = 3;
                  break;
                }
                case 34: {
                  Value.Builder subBuilder = null;
                  if (transformTypeCase_ == 4) {
                    subBuilder = ((Value) transformType_).toBuilder();
                  }
                  transformType_ =
                       input.readMessage(Value.Ei(), extensionRegistry);
                  if (subBuilder != null) {
                    subBuilder.mergeFrom((Value) transformType_);
                    transformType_ = subBuilder.buildPartial();
                  }
                  transformTypeCase_ = 4;
                  break;
                }
                case 42: {
                  Value.Builder subBuilder = null;
                  if (transformTypeCase_ == 5) {
                    subBuilder = ((Value) transformType_).toBuilder();
                  }
                  transformType_ =
                       input.readMessage(Value.Ei(), extensionRegistry);
                  if (subBuilder != null) {
                    subBuilder.mergeFrom((Value) transformType_);
                    transformType_ = subBuilder.buildPartial();
                  }
                  transformTypeCase_ = 5;
                  break;
                }
                case 50: {
                  a_2.b_2 subBuilder = null;
                  // The a_2 payloads of fields 6 and 7 follow the same merge rule and are read
                  // with a_2.parser().
                  if (transformTypeCase_ == 6) {
                    subBuilder = ((a_2) transformType_).toBuilder();
                  }
                  transformType_ =
                       input.readMessage(a_2.parser(), extensionRegistry);
                  if (subBuilder != null) {
                    subBuilder.mergeFrom((a_2) transformType_);
                    transformType_ = subBuilder.buildPartial();
                  }
                  transformTypeCase_ = 6;
                  break;
                }
                case 58: {
                  a_2.b_2 subBuilder = null;
                  if (transformTypeCase_ == 7) {
                    subBuilder = ((a_2) transformType_).toBuilder();
                  }
                  transformType_ =
                       input.readMessage(a_2.parser(), extensionRegistry);
                  if (subBuilder != null) {
                    subBuilder.mergeFrom((a_2) transformType_);
                    transformType_ = subBuilder.buildPartial();
                  }
                  transformTypeCase_ = 7;
                  break;
                }
              }
            }
          } catch (InvalidProtocolBufferException e) {
            // Errors carry this partly read FieldTransform inside the RuntimeException.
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
          // Created once, on the first request, under the class lock.
          if (PARSER == null) {
            synchronized (FieldTransform.class) {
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

    private static final FieldTransform DEFAULT_INSTANCE;
    static {
      // Made once per class and used as the template for new builders and for the parser.
      DEFAULT_INSTANCE = new FieldTransform();
      DEFAULT_INSTANCE.makeImmutable();
    }

    private static volatile Parser<FieldTransform> PARSER;
  }

  private static final DocumentTransform DEFAULT_INSTANCE;
  static {
    // The shared default has an empty name and an empty, frozen transform list.
    DEFAULT_INSTANCE = new DocumentTransform();
    DEFAULT_INSTANCE.makeImmutable();
  }

  private static volatile Parser<DocumentTransform> PARSER;
}
