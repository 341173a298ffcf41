/*
 * Holds a write precondition as a oneof that is either a boolean or a Timestamp. A case number (0
 * none, 1 boolean, 2 Timestamp) and an untyped value hold the choice, and every method switches on
 * that number to pick the cast and wire tag. Serialization writes only the set member.
 * dynamicMethod answers the protobuf-lite runtime's requests to create, merge, parse and share the
 * frozen default instance and its lazily made parser.
 */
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
 * Precondition (google/firestore/v1/common.proto): a write applies only if the document exists
 * (or not), or was last updated at the given time.
 */
public final class Precondition extends
    GeneratedMessageLite<Precondition, Precondition.b_2> {
  private Precondition() {
  }
  /**
   * Field number of the set member, or 0 when none is set; the same number picks the cast of
   * conditionType_ and the wire tag.
   */
  private int conditionTypeCase_ = 0;
  /**
   * Holds a Boolean when the case is 1 and a Timestamp when it is 2; its content is ignored while
   * the case is 0.
   */
  private Object conditionType_;
  /** Which field of the conditionType oneof is set; CONDITIONTYPE_NOT_SET when none is. */
  public enum ConditionTypeCase {
    EXISTS,
    UPDATE_TIME,
    CONDITIONTYPE_NOT_SET;

    /** Returns the constant with this number, or null when none has it. */
    public static ConditionTypeCase forNumber(int value) {
      switch (value) {
        case 1: return EXISTS;
        case 2: return UPDATE_TIME;
        case 0: return CONDITIONTYPE_NOT_SET;
        default: return null;
      }
    }
  }

  /**
   * Maps the stored number to its constant; only 0, 1 or 2 are ever assigned, so this never yields
   * null here, and VISIT switches on it for the other message.
   */
  public ConditionTypeCase z6() {
    return ConditionTypeCase.forNumber(
        conditionTypeCase_);
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // At most one field is written, since the case number allows only one member; an unset oneof
    // encodes to zero bytes.
    if (conditionTypeCase_ == 1) {
      output.writeBool(
          1, (boolean)((Boolean) conditionType_));
    }
    if (conditionTypeCase_ == 2) {
      output.writeMessage(2, (Timestamp) conditionType_);
    }
  }

  @Override
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    // memoizedSerializedSize is -1 until computed; after that the stored size is returned, so the
    // message must not change once sized.
    if (size != -1) return size;

    size = 0;
    if (conditionTypeCase_ == 1) {
      // Example: a true boolean costs one tag byte plus one value byte, so size is 2.
      size += CodedOutputStream
        .computeBoolSize(1, (boolean)((Boolean) conditionType_));
    }
    if (conditionTypeCase_ == 2) {
      size += CodedOutputStream
        .computeMessageSize(2, (Timestamp) conditionType_);
    }
    memoizedSerializedSize = size;
    return size;
  }

  /**
   * Returns the shared frozen instance, which has no member set.
   */
  public static Precondition Dh() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Returns the parser built lazily by the GET_PARSER branch below.
   */
  public static Parser<Precondition> Rh() {
    return DEFAULT_INSTANCE.getParserForType();
  }

  /**
   * Copies prototype by merging it onto the empty default, so the builder starts with exactly the
   * prototype's member.
   */
  public static b_2 Gh(Precondition prototype) {
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }

  /** Builder for Precondition; it only copies and builds, as no caller sets a field through it. */
  public static final class b_2 extends
      GeneratedMessageLite.Builder<Precondition, b_2> {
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
        return new Precondition();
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
        Precondition other = (Precondition) arg1;
        // Merges per member: each visit call is told whether this message holds the same member,
        // so a visitor can combine or replace the value.
        switch (other.z6()) {
          case EXISTS: {
            conditionType_ = visitor.visitOneofBoolean(
                conditionTypeCase_ == 1, conditionType_, other.conditionType_);
            break;
          }
          case UPDATE_TIME: {
            conditionType_ = visitor.visitOneofMessage(
                conditionTypeCase_ == 2, conditionType_, other.conditionType_);
            break;
          }
          // The other message has no member; the visitor is told only whether this one has one.
          case CONDITIONTYPE_NOT_SET: {
            visitor.visitOneofNotSet(conditionTypeCase_ != 0);
            break;
          }
        }
        // For a merge, the case follows the other message only when it has a member, so merging an
        // empty message keeps this one's choice; other visitors leave the number alone.
        if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
          if (other.conditionTypeCase_ != 0) {
            conditionTypeCase_ = other.conditionTypeCase_;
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
          // Reads until tag 0 ends the input or skipField declines a tag, such as an end-group
          // tag; unknown fields in between are skipped.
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
              // Tag 8 is field 1 with varint wire type (1 << 3 | 0); a later member on the wire
              // replaces an earlier one, so the last one read wins.
              case 8: {
                conditionType_ = input.readBool();
                conditionTypeCase_ = 1;
                break;
              }
              // Tag 18 is field 2, length-delimited (2 << 3 | 2); a Timestamp already held is
              // merged with the new one, while a boolean held before is simply replaced.
              case 18: {
                Timestamp.Builder subBuilder = null;
                if (conditionTypeCase_ == 2) {
                  subBuilder = ((Timestamp) conditionType_).toBuilder();
                }
                conditionType_ =
                     input.readMessage(Timestamp.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom((Timestamp) conditionType_);
                  conditionType_ = subBuilder.buildPartial();
                }
                conditionTypeCase_ = 2;
                break;
              }
            }
          }
        } catch (InvalidProtocolBufferException e) {
          // Errors are rethrown unchecked with this partly filled message attached, as
          // dynamicMethod declares no checked exceptions.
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
        // Double-checked locking: volatile PARSER lets the unlocked check see a fully made parser,
        // and the lock keeps two threads from each creating one.
        if (PARSER == null) {
          synchronized (Precondition.class) {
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

  private static final Precondition DEFAULT_INSTANCE;
  static {
    // Built once at class load and frozen; Dh, the builder and the parser all start from it.
    DEFAULT_INSTANCE = new Precondition();
    DEFAULT_INSTANCE.makeImmutable();
  }

  /**
   * Stays null until the first GET_PARSER request creates it.
   */
  private static volatile Parser<Precondition> PARSER;
}
