package com.google.protobuf;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

/**
 * Well-known Int32Value wrapper (google/protobuf/wrappers.proto), for an int32 that may be unset.
 * protobuf-lite 3.0.1 ships no well-known types, so it is written here in the lite style.
 */
public final class Int32Value extends
    GeneratedMessageLite<Int32Value, Int32Value.Builder> {
  private Int32Value() {
  }

  public static final int VALUE_FIELD_NUMBER = 1;
  private int value_;

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    if (value_ != 0) {
      output.writeInt32(1, value_);
    }
  }

  @Override
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (value_ != 0) {
      size += CodedOutputStream
        .computeInt32Size(1, value_);
    }
    memoizedSerializedSize = size;
    return size;
  }

  public static Int32Value getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Parser<Int32Value> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }

  /** Builder for Int32Value; it only copies and builds, as no caller sets a field through it. */
  public static final class Builder extends
      GeneratedMessageLite.Builder<Int32Value, Builder> {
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
        return new Int32Value();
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
        Int32Value other = (Int32Value) arg1;
        value_ = visitor.visitInt(value_ != 0, value_,
            other.value_ != 0, other.value_);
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
                value_ = input.readInt32();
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
          synchronized (Int32Value.class) {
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

  private static final Int32Value DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new Int32Value();
    DEFAULT_INSTANCE.makeImmutable();
  }

  private static volatile Parser<Int32Value> PARSER;
}
