/*
 * Holds one Firestore value as a protobuf-lite message. A single oneof slot, valueType_, stores a
 * boxed primitive, a String, a ByteString or a nested message, and valueTypeCase_ records which
 * field number that object belongs to. Each typed reader checks valueTypeCase_ before casting and
 * otherwise returns the protobuf default, so reading the wrong kind never throws. writeTo and
 * getSerializedSize key off the same case number, and dynamicMethod does the parsing and merging,
 * always setting the slot and its case together. Instances start from the frozen DEFAULT_INSTANCE
 * and are parsed through the lazily created PARSER.
 */
package com.google.firestore.v1;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.NullValue;
import com.google.protobuf.Timestamp;

import java.io.IOException;

/**
 * Value (google/firestore/v1/document.proto): one Firestore value, whichever kind the
 * valueType oneof holds.
 */
public final class Value extends
    GeneratedMessageLite<Value, Value.Builder> implements
    i1_2 {
  private Value() {
  }
  /**
   * Field number of the object held in valueType_, or 0 when nothing is set; every reader, writer
   * and parse branch compares against it, so it must change together with valueType_.
   */
  private int valueTypeCase_ = 0;
  /**
   * Holds a Boolean, Long, Double, Integer (the raw enum number), String, ByteString or nested
   * message, depending on valueTypeCase_; it is null while the case is 0.
   */
  private Object valueType_;
  /** Which field of the valueType oneof is set; VALUETYPE_NOT_SET when none is. */
  public enum ValueTypeCase {
    NULL_VALUE,
    BOOLEAN_VALUE,
    INTEGER_VALUE,
    DOUBLE_VALUE,
    TIMESTAMP_VALUE,
    STRING_VALUE,
    BYTES_VALUE,
    REFERENCE_VALUE,
    GEO_POINT_VALUE,
    ARRAY_VALUE,
    MAP_VALUE,
    VALUETYPE_NOT_SET;

    /** Returns the constant with this number, or null when none has it. */
    public static ValueTypeCase forNumber(int value) {
      // Maps proto field numbers, not declaration order, to constants: 11 gives NULL_VALUE
      // although it is declared first, 0 gives VALUETYPE_NOT_SET, and an unlisted number such as 4
      // gives null.
      switch (value) {
        case 11: return NULL_VALUE;
        case 1: return BOOLEAN_VALUE;
        case 2: return INTEGER_VALUE;
        case 3: return DOUBLE_VALUE;
        case 10: return TIMESTAMP_VALUE;
        case 17: return STRING_VALUE;
        case 18: return BYTES_VALUE;
        case 5: return REFERENCE_VALUE;
        case 8: return GEO_POINT_VALUE;
        case 9: return ARRAY_VALUE;
        case 6: return MAP_VALUE;
        case 0: return VALUETYPE_NOT_SET;
        default: return null;
      }
    }
  }

  /**
   * The parse branches below set valueTypeCase_ only to numbers that forNumber lists, so a value
   * parsed here yields a non-null constant.
   */
  public ValueTypeCase Jc() {
    return ValueTypeCase.forNumber(
        valueTypeCase_);
  }

  @Override
  public int A2() {
    // Returns the raw stored enum number, so a number unknown to NullValue is kept here even
    // though C2 reports it as UNRECOGNIZED.
    if (valueTypeCase_ == 11) {
      return (java.lang.Integer) valueType_;
    }
    return 0;
  }
  @Override
  public NullValue C2() {
    if (valueTypeCase_ == 11) {
      NullValue result = NullValue.forNumber((java.lang.Integer) valueType_);
      // NullValue.forNumber returns null for a number it does not know; that case is reported as
      // UNRECOGNIZED instead of passing null to the caller.
      return result == null ? NullValue.UNRECOGNIZED : result;
    }
    return NullValue.NULL_VALUE;
  }

  @Override
  public boolean Qf() {
    if (valueTypeCase_ == 1) {
      return (Boolean) valueType_;
    }
    return false;
  }

  @Override
  public long U4() {
    if (valueTypeCase_ == 2) {
      return (Long) valueType_;
    }
    return 0L;
  }

  @Override
  public double A1() {
    if (valueTypeCase_ == 3) {
      return (Double) valueType_;
    }
    return 0D;
  }

  @Override
  public Timestamp d7() {
    // Message kinds fall back to a shared default instance rather than null, so an unset timestamp
    // and a zero timestamp read the same here; Jc is what tells them apart.
    if (valueTypeCase_ == 10) {
      return (Timestamp) valueType_;
    }
    return Timestamp.getDefaultInstance();
  }

  @Override
  public String A0() {
    if (valueTypeCase_ == 17) {
      return (String) valueType_;
    }
    // Returns an empty string both when the string kind holds "" and when another kind is set; Jc
    // distinguishes the two.
    return "";
  }
  @Override
  public com.google.protobuf.ByteString S2() {
    String ref = "";
    if (valueTypeCase_ == 17) {
      ref = (String) valueType_;
    }
    // Encodes the stored string as UTF-8 on every call, so "é" becomes two bytes; when another
    // kind is set the result is an empty ByteString.
    return com.google.protobuf.ByteString.copyFromUtf8(ref);
  }

  @Override
  public com.google.protobuf.ByteString G8() {
    if (valueTypeCase_ == 18) {
      return (com.google.protobuf.ByteString) valueType_;
    }
    return com.google.protobuf.ByteString.EMPTY;
  }

  @Override
  public String xd() {
    if (valueTypeCase_ == 5) {
      return (String) valueType_;
    }
    return "";
  }
  @Override
  public com.google.protobuf.ByteString Xf() {
    String ref = "";
    if (valueTypeCase_ == 5) {
      ref = (String) valueType_;
    }
    // Same conversion as S2, but for the field-5 string; a new ByteString is built on each call.
    return com.google.protobuf.ByteString.copyFromUtf8(ref);
  }

  @Override
  public com.google.type.h_2 x8() {
    if (valueTypeCase_ == 8) {
      return (com.google.type.h_2) valueType_;
    }
    return com.google.type.h_2.getDefaultInstance();
  }

  @Override
  public a_2 y6() {
    if (valueTypeCase_ == 9) {
      return (a_2) valueType_;
    }
    return a_2.getDefaultInstance();
  }

  @Override
  public t0_2 Db() {
    if (valueTypeCase_ == 6) {
      return (t0_2) valueType_;
    }
    return t0_2.uh();
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // Fields are written in ascending field-number order. Because at most one oneof case is set,
    // at most one branch writes anything, and an unset value writes zero bytes.
    if (valueTypeCase_ == 1) {
      output.writeBool(
          1, (boolean)((Boolean) valueType_));
    }
    if (valueTypeCase_ == 2) {
      output.writeInt64(
          2, (long)((Long) valueType_));
    }
    if (valueTypeCase_ == 3) {
      output.writeDouble(
          3, (double)((Double) valueType_));
    }
    if (valueTypeCase_ == 5) {
      output.writeString(5, (String) valueType_);
    }
    if (valueTypeCase_ == 6) {
      output.writeMessage(6, (t0_2) valueType_);
    }
    if (valueTypeCase_ == 8) {
      output.writeMessage(8, (com.google.type.h_2) valueType_);
    }
    if (valueTypeCase_ == 9) {
      output.writeMessage(9, (a_2) valueType_);
    }
    if (valueTypeCase_ == 10) {
      output.writeMessage(10, (Timestamp) valueType_);
    }
    if (valueTypeCase_ == 11) {
      // Writes the stored enum number unchanged, so an unrecognized number read from the wire is
      // written back as it arrived.
      output.writeEnum(
          11, (int)((Integer) valueType_));
    }
    if (valueTypeCase_ == 17) {
      output.writeString(17, (String) valueType_);
    }
    if (valueTypeCase_ == 18) {
      output.writeBytes(
          18, (com.google.protobuf.ByteString) valueType_);
    }
  }

  @Override
  public int getSerializedSize() {
    // memoizedSerializedSize is -1 until the first computation; later calls reuse the cached
    // number, which assumes the fields do not change after that.
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    // Mirrors writeTo branch for branch; the two must stay in step, because callers size their
    // output buffers from this result before writing.
    if (valueTypeCase_ == 1) {
      size += CodedOutputStream
        .computeBoolSize(1, (boolean)((Boolean) valueType_));
    }
    if (valueTypeCase_ == 2) {
      size += CodedOutputStream
        .computeInt64Size(2, (long)((Long) valueType_));
    }
    if (valueTypeCase_ == 3) {
      size += CodedOutputStream
        .computeDoubleSize(3, (double)((Double) valueType_));
    }
    if (valueTypeCase_ == 5) {
      size += CodedOutputStream
        .computeStringSize(5, (String) valueType_);
    }
    if (valueTypeCase_ == 6) {
      size += CodedOutputStream
        .computeMessageSize(6, (t0_2) valueType_);
    }
    if (valueTypeCase_ == 8) {
      size += CodedOutputStream
        .computeMessageSize(8, (com.google.type.h_2) valueType_);
    }
    if (valueTypeCase_ == 9) {
      size += CodedOutputStream
        .computeMessageSize(9, (a_2) valueType_);
    }
    if (valueTypeCase_ == 10) {
      size += CodedOutputStream
        .computeMessageSize(10, (Timestamp) valueType_);
    }
    if (valueTypeCase_ == 11) {
      size += CodedOutputStream
        .computeEnumSize(11, (int)((Integer) valueType_));
    }
    if (valueTypeCase_ == 17) {
      size += CodedOutputStream
        .computeStringSize(17, (String) valueType_);
    }
    if (valueTypeCase_ == 18) {
      size += CodedOutputStream
        .computeBytesSize(18, (com.google.protobuf.ByteString) valueType_);
    }
    memoizedSerializedSize = size;
    return size;
  }

  public static Value ni() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Ei and parser return the same shared parser, which is created on first use by the GET_PARSER
   * branch.
   */
  public static Parser<Value> Ei() {
    return DEFAULT_INSTANCE.getParserForType();
  }

  public static Parser<Value> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }

  /** Builder for Value; it only copies and builds, as no caller sets a field through it. */
  public static final class Builder extends
      GeneratedMessageLite.Builder<Value, Builder> {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }
  }

  @Override
  protected final Object dynamicMethod(
      GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    // GeneratedMessageLite routes object creation, freezing, visiting (copy or merge), stream
    // parsing and parser lookup through this switch, one MethodToInvoke per branch.
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new Value();
      }
      case IS_INITIALIZED: {
        return DEFAULT_INSTANCE;
      }
      case MAKE_IMMUTABLE: {
        // Value has no repeated or map field of its own, so there is no list to freeze here.
        return null;
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case VISIT: {
        Visitor visitor = (Visitor) arg0;
        Value other = (Value) arg1;
        // Switches on the other message's case; the boolean tells the visitor whether this message
        // already holds the same kind, and the visitor gets both current objects.
        switch (other.Jc()) {
          case NULL_VALUE: {
            valueType_ = visitor.visitOneofInt(
                valueTypeCase_ == 11, valueType_, other.valueType_);
            break;
          }
          case BOOLEAN_VALUE: {
            valueType_ = visitor.visitOneofBoolean(
                valueTypeCase_ == 1, valueType_, other.valueType_);
            break;
          }
          case INTEGER_VALUE: {
            valueType_ = visitor.visitOneofLong(
                valueTypeCase_ == 2, valueType_, other.valueType_);
            break;
          }
          case DOUBLE_VALUE: {
            valueType_ = visitor.visitOneofDouble(
                valueTypeCase_ == 3, valueType_, other.valueType_);
            break;
          }
          case TIMESTAMP_VALUE: {
            valueType_ = visitor.visitOneofMessage(
                valueTypeCase_ == 10, valueType_, other.valueType_);
            break;
          }
          case STRING_VALUE: {
            valueType_ = visitor.visitOneofString(
                valueTypeCase_ == 17, valueType_, other.valueType_);
            break;
          }
          case BYTES_VALUE: {
            valueType_ = visitor.visitOneofByteString(
                valueTypeCase_ == 18, valueType_, other.valueType_);
            break;
          }
          case REFERENCE_VALUE: {
            valueType_ = visitor.visitOneofString(
                valueTypeCase_ == 5, valueType_, other.valueType_);
            break;
          }
          case GEO_POINT_VALUE: {
            valueType_ = visitor.visitOneofMessage(
                valueTypeCase_ == 8, valueType_, other.valueType_);
            break;
          }
          case ARRAY_VALUE: {
            valueType_ = visitor.visitOneofMessage(
                valueTypeCase_ == 9, valueType_, other.valueType_);
            break;
          }
          case MAP_VALUE: {
            valueType_ = visitor.visitOneofMessage(
                valueTypeCase_ == 6, valueType_, other.valueType_);
            break;
          }
          case VALUETYPE_NOT_SET: {
            visitor.visitOneofNotSet(valueTypeCase_ != 0);
            break;
          }
        }
        // With the merge visitor, a set case in other replaces this message's case. For example,
        // merging an INTEGER_VALUE into a STRING_VALUE leaves case 2, while merging an unset other
        // leaves the case as it was.
        if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
          if (other.valueTypeCase_ != 0) {
            valueTypeCase_ = other.valueTypeCase_;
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
            // readTag returns (fieldNumber << 3) | wireType, or 0 at the end of input, which ends
            // the loop.
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              default: {
                // Unknown fields are skipped and dropped; skipField returns false on an end-group
                // tag, and that also stops the loop.
                if (!input.skipField(tag)) {
                  done = true;
                }
                break;
              }
              // Tag 8 is field 1 with wire type 0, the varint encoding.
              case 8: {
                valueType_ = input.readBool();
                valueTypeCase_ = 1;
                break;
              }
              case 16: {
                valueType_ = input.readInt64();
                valueTypeCase_ = 2;
                break;
              }
              // Tag 25 is 3 << 3 | 1: field 3 with the fixed 64-bit wire type that doubles use.
              case 25: {
                valueType_ = input.readDouble();
                valueTypeCase_ = 3;
                break;
              }
              case 42: {
                // readStringRequireUtf8 throws InvalidProtocolBufferException on malformed UTF-8,
                // so the string fields reject bad input instead of altering it.
                String s = input.readStringRequireUtf8();
                valueType_ = s;
                valueTypeCase_ = 5;
                break;
              }
              case 50: {
                t0_2.b_2 subBuilder = null;
                // When this kind is already set, the newly read message is merged into the
                // existing one, as protobuf does for repeated occurrences of a message field; when
                // any other kind is set, it is simply replaced.
                if (valueTypeCase_ == 6) {
                  subBuilder = ((t0_2) valueType_).toBuilder();
                }
                valueType_ =
                     input.readMessage(t0_2.Kh(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom((t0_2) valueType_);
                  valueType_ = subBuilder.buildPartial();
                }
                valueTypeCase_ = 6;
                break;
              }
              case 66: {
                com.google.type.h_2.b_2 subBuilder = null;
                if (valueTypeCase_ == 8) {
                  subBuilder = ((com.google.type.h_2) valueType_).toBuilder();
                }
                valueType_ =
                     input.readMessage(com.google.type.h_2.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom((com.google.type.h_2) valueType_);
                  valueType_ = subBuilder.buildPartial();
                }
                valueTypeCase_ = 8;
                break;
              }
              case 74: {
                a_2.b_2 subBuilder = null;
                if (valueTypeCase_ == 9) {
                  subBuilder = ((a_2) valueType_).toBuilder();
                }
                valueType_ =
                     input.readMessage(a_2.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom((a_2) valueType_);
                  valueType_ = subBuilder.buildPartial();
                }
                valueTypeCase_ = 9;
                break;
              }
              case 82: {
                Timestamp.Builder subBuilder = null;
                if (valueTypeCase_ == 10) {
                  subBuilder = ((Timestamp) valueType_).toBuilder();
                }
                valueType_ =
                     input.readMessage(Timestamp.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom((Timestamp) valueType_);
                  valueType_ = subBuilder.buildPartial();
                }
                valueTypeCase_ = 10;
                break;
              }
              case 88: {
                // Tag 88 is 11 << 3 | 0; the number is kept even when NullValue has no constant
                // for it.
                valueType_ = input.readEnum();
                valueTypeCase_ = 11;
                break;
              }
              case 138: {
                // Tag 138 is 17 << 3 | 2; field numbers above 15 need a two-byte tag, which is why
                // fields 17 and 18 use tags past 127.
                String s = input.readStringRequireUtf8();
                valueType_ = s;
                valueTypeCase_ = 17;
                break;
              }
              case 146: {
                valueType_ = input.readBytes();
                valueTypeCase_ = 18;
                break;
              }
            }
          }
        } catch (InvalidProtocolBufferException e) {
          // Parse errors are rethrown unchecked, with this partly filled message attached as the
          // unfinished message.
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
        // Double-checked locking: PARSER is volatile, so a thread that sees it non-null also sees
        // a fully built parser, and the parser is built at most once.
        if (PARSER == null) {
          synchronized (Value.class) {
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

  private static final Value DEFAULT_INSTANCE;
  static {
    // Created and frozen once when the class loads; ni(), both parser accessors and every new
    // builder start from it.
    DEFAULT_INSTANCE = new Value();
    DEFAULT_INSTANCE.makeImmutable();
  }

  private static volatile Parser<Value> PARSER;
}
