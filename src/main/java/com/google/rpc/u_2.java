package com.google.rpc;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

/**
 * Status (google/rpc/status.proto): an error code and its developer-facing message. Its details
 * (field 3, Any messages) are skipped: protobuf-lite 3.0.1 has no Any.
 */
public final class u_2 extends
    GeneratedMessageLite<u_2, u_2.b_2> {
  private u_2() {
    message_ = "";
  }

  public static final int CODE_FIELD_NUMBER = 1;
  private int code_;

  public static final int MESSAGE_FIELD_NUMBER = 2;
  private String message_;

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    if (code_ != 0) {
      output.writeInt32(1, code_);
    }
    if (!message_.isEmpty()) {
      output.writeString(2, message_);
    }
  }

  @Override
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (code_ != 0) {
      size += CodedOutputStream
        .computeInt32Size(1, code_);
    }
    if (!message_.isEmpty()) {
      size += CodedOutputStream
        .computeStringSize(2, message_);
    }
    memoizedSerializedSize = size;
    return size;
  }

  public static u_2 getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Parser<u_2> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }

  /** Builder for u_2; it only copies and builds, as no caller sets a field through it. */
  public static final class b_2 extends
      GeneratedMessageLite.Builder<u_2, b_2> {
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
        return new u_2();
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
        u_2 other = (u_2) arg1;
        code_ = visitor.visitInt(code_ != 0, code_,
            other.code_ != 0, other.code_);
        message_ = visitor.visitString(!message_.isEmpty(), message_,
            !other.message_.isEmpty(), other.message_);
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
                code_ = input.readInt32();
                break;
              }
              case 18: {
                String s = input.readStringRequireUtf8();

                message_ = s;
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
          synchronized (u_2.class) {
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

  private static final u_2 DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new u_2();
    DEFAULT_INSTANCE.makeImmutable();
  }

  private static volatile Parser<u_2> PARSER;
}
