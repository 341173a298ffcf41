/*
 * Describes one write against a document as a protobuf-lite message. The operation oneof holds a
 * t_2 message (field 1), a delete name string (field 2) or a DocumentTransform (field 6).
 * Alongside it sit an optional y_2 mask, an optional Precondition and a repeated list of field
 * transforms. Optional message fields use null to mean unset: Z2 and G0 test for it, and the
 * getters return default instances instead. dynamicMethod fills each field from tagged input and
 * merges as Value does, and MAKE_IMMUTABLE freezes the transform list.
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
 * Write (google/firestore/v1/write.proto): one update, delete or transform of a document.
 */
public final class Write extends
    GeneratedMessageLite<Write, Write.b_2> implements
    j1_2 {
  private Write() {
    // Starts as the shared empty immutable list; the parse branch swaps in a mutable copy before
    // the first add.
    updateTransforms_ = emptyProtobufList();
  }
  /**
   * Field number of the object in operation_: 1, 2 or 6, or 0 when no operation is set.
   */
  private int operationCase_ = 0;
  private Object operation_;
  /** Which field of the operation oneof is set; OPERATION_NOT_SET when none is. */
  public enum OperationCase {
    UPDATE,
    DELETE,
    TRANSFORM,
    OPERATION_NOT_SET;

    /** Returns the constant with this number, or null when none has it. */
    public static OperationCase forNumber(int value) {
      switch (value) {
        case 1: return UPDATE;
        case 2: return DELETE;
        case 6: return TRANSFORM;
        case 0: return OPERATION_NOT_SET;
        default: return null;
      }
    }
  }

  public OperationCase T3() {
    return OperationCase.forNumber(
        operationCase_);
  }

  @Override
  public t_2 g6() {
    if (operationCase_ == 1) {
      return (t_2) operation_;
    }
    return t_2.Ih();
  }

  @Override
  public String r1() {
    if (operationCase_ == 2) {
      return (String) operation_;
    }
    // Returns "" both for an empty delete name and when another operation is set; T3 tells them
    // apart.
    return "";
  }
  @Override
  public com.google.protobuf.ByteString D2() {
    String ref = "";
    if (operationCase_ == 2) {
      ref = (String) operation_;
    }
    // Re-encodes the delete name as UTF-8 on each call; the result is empty when the operation is
    // not field 2.
    return com.google.protobuf.ByteString.copyFromUtf8(ref);
  }

  @Override
  public DocumentTransform c6() {
    if (operationCase_ == 6) {
      return (DocumentTransform) operation_;
    }
    return DocumentTransform.getDefaultInstance();
  }

  /**
   * Null means the mask was never set; Z2 reports presence, and d3 returns y_2.Dh() in that case
   * so callers never receive null.
   */
  private y_2 updateMask_;
  @Override
  public boolean Z2() {
    return updateMask_ != null;
  }
  @Override
  public y_2 d3() {
    return updateMask_ == null ? y_2.Dh() : updateMask_;
  }

  /**
   * Null means no precondition was given; G0 reports that, and V0 falls back to Precondition.Dh().
   */
  private Precondition currentDocument_;
  @Override
  public boolean G0() {
    return currentDocument_ != null;
  }
  @Override
  public Precondition V0() {
    return currentDocument_ == null ? Precondition.Dh() : currentDocument_;
  }

  /**
   * Repeated field 7, kept in wire order; duplicates are allowed and the list may be empty.
   */
  private com.google.protobuf.Internal.ProtobufList<DocumentTransform.FieldTransform> updateTransforms_;

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    if (operationCase_ == 1) {
      output.writeMessage(1, (t_2) operation_);
    }
    if (operationCase_ == 2) {
      output.writeString(2, (String) operation_);
    }
    // Presence depends on null, not on content, so a mask that is set but empty is still written.
    if (updateMask_ != null) {
      output.writeMessage(3, updateMask_);
    }
    if (currentDocument_ != null) {
      output.writeMessage(4, currentDocument_);
    }
    // Field 6 is written after fields 3 and 4 to keep ascending field-number order, although it
    // shares the oneof with fields 1 and 2.
    if (operationCase_ == 6) {
      output.writeMessage(6, (DocumentTransform) operation_);
    }
    // Each element becomes its own tag-7 record; an empty list writes nothing.
    for (int i = 0; i < updateTransforms_.size(); i++) {
      output.writeMessage(7, updateTransforms_.get(i));
    }
  }

  @Override
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    // Returns the cached size when one exists; -1 means it has not been computed yet.
    if (size != -1) return size;

    size = 0;
    if (operationCase_ == 1) {
      size += CodedOutputStream
        .computeMessageSize(1, (t_2) operation_);
    }
    if (operationCase_ == 2) {
      size += CodedOutputStream
        .computeStringSize(2, (String) operation_);
    }
    if (updateMask_ != null) {
      size += CodedOutputStream
        .computeMessageSize(3, updateMask_);
    }
    if (currentDocument_ != null) {
      size += CodedOutputStream
        .computeMessageSize(4, currentDocument_);
    }
    if (operationCase_ == 6) {
      size += CodedOutputStream
        .computeMessageSize(6, (DocumentTransform) operation_);
    }
    for (int i = 0; i < updateTransforms_.size(); i++) {
      size += CodedOutputStream
        .computeMessageSize(7, updateTransforms_.get(i));
    }
    memoizedSerializedSize = size;
    return size;
  }

  public static Parser<Write> ki() {
    return DEFAULT_INSTANCE.getParserForType();
  }

  /** Builder for Write; it only copies and builds, as no caller sets a field through it. */
  public static final class b_2 extends
      GeneratedMessageLite.Builder<Write, b_2> {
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
        return new Write();
      }
      case IS_INITIALIZED: {
        return DEFAULT_INSTANCE;
      }
      case MAKE_IMMUTABLE: {
        // Freezes the repeated list so that the default instance and built messages cannot be
        // appended to; the parse branch checks isModifiable for this reason.
        updateTransforms_.makeImmutable();
        return null;
      }
      case NEW_BUILDER: {
        return new b_2();
      }
      case VISIT: {
        Visitor visitor = (Visitor) arg0;
        Write other = (Write) arg1;
        // The plain fields are visited before the oneof; with the merge visitor, a non-null
        // message in other merges into this one, and the transform lists are concatenated.
        updateMask_ = visitor.visitMessage(updateMask_, other.updateMask_);
        currentDocument_ = visitor.visitMessage(currentDocument_, other.currentDocument_);
        updateTransforms_ = visitor.visitList(updateTransforms_, other.updateTransforms_);
        switch (other.T3()) {
          case UPDATE: {
            operation_ = visitor.visitOneofMessage(
                operationCase_ == 1, operation_, other.operation_);
            break;
          }
          case DELETE: {
            operation_ = visitor.visitOneofString(
                operationCase_ == 2, operation_, other.operation_);
            break;
          }
          case TRANSFORM: {
            operation_ = visitor.visitOneofMessage(
                operationCase_ == 6, operation_, other.operation_);
            break;
          }
          case OPERATION_NOT_SET: {
            visitor.visitOneofNotSet(operationCase_ != 0);
            break;
          }
        }
        // A set operation case in other replaces this message's case, and an unset one leaves it
        // alone, matching the oneof merge in Value.
        if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
          if (other.operationCase_ != 0) {
            operationCase_ = other.operationCase_;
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
              // Tag 10 is field 1 with wire type 2. A repeated update merges into the existing one
              // only when the update case is already selected; otherwise it replaces any delete or
              // transform.
              case 10: {
                t_2.b_2 subBuilder = null;
                if (operationCase_ == 1) {
                  subBuilder = ((t_2) operation_).toBuilder();
                }
                operation_ =
                     input.readMessage(t_2.ai(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom((t_2) operation_);
                  operation_ = subBuilder.buildPartial();
                }
                operationCase_ = 1;
                break;
              }
              // Tag 18 sets the delete name and displaces any other operation; malformed UTF-8
              // fails the whole parse.
              case 18: {
                String s = input.readStringRequireUtf8();
                operation_ = s;
                operationCase_ = 2;
                break;
              }
              case 26: {
                y_2.b_2 subBuilder = null;
                if (updateMask_ != null) {
                  subBuilder = updateMask_.toBuilder();
                }
                // A second occurrence of the mask on the wire is merged into the first instead of
                // replacing it.
                updateMask_ = input.readMessage(y_2.Qh(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom(updateMask_);
                  updateMask_ = subBuilder.buildPartial();
                }
                break;
              }
              case 34: {
                Precondition.b_2 subBuilder = null;
                if (currentDocument_ != null) {
                  subBuilder = currentDocument_.toBuilder();
                }
                // Repeated preconditions merge in the same way, keeping data from earlier
                // occurrences.
                currentDocument_ = input.readMessage(Precondition.Rh(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom(currentDocument_);
                  currentDocument_ = subBuilder.buildPartial();
                }
                break;
              }
              case 50: {
                DocumentTransform.Builder subBuilder = null;
                if (operationCase_ == 6) {
                  subBuilder = ((DocumentTransform) operation_).toBuilder();
                }
                operation_ =
                     input.readMessage(DocumentTransform.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom((DocumentTransform) operation_);
                  operation_ = subBuilder.buildPartial();
                }
                operationCase_ = 6;
                break;
              }
              case 58: {
                // The list may still be the shared empty list or a frozen one, so it is copied
                // before the first append.
                if (!updateTransforms_.isModifiable()) {
                  updateTransforms_ =
                      mutableCopy(updateTransforms_);
                }
                updateTransforms_.add(
                    input.readMessage(DocumentTransform.FieldTransform.parser(), extensionRegistry));
                break;
              }
            }
          }
        } catch (InvalidProtocolBufferException e) {
          // Rethrown unchecked, carrying this partly parsed write as the unfinished message.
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
        // The same volatile double-checked creation as Value's parser, so all threads share one
        // instance.
        if (PARSER == null) {
          synchronized (Write.class) {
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

  private static final Write DEFAULT_INSTANCE;
  static {
    // Frozen at class load, so its empty transform list is immutable and shared by every default
    // returned from this class.
    DEFAULT_INSTANCE = new Write();
    DEFAULT_INSTANCE.makeImmutable();
  }

  private static volatile Parser<Write> PARSER;
}
