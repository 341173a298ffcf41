package com.google.firestore.v1;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

/**
 * ArrayValue (google/firestore/v1/document.proto): the values of an array, in order.
 */
public final class a_2 extends
    GeneratedMessageLite<a_2, a_2.b_2> {
  private a_2() {
    values_ = emptyProtobufList();
  }

  private com.google.protobuf.Internal.ProtobufList<Value> values_;
  public java.util.List<Value> getValuesList() {
    return values_;
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    for (int i = 0; i < values_.size(); i++) {
      output.writeMessage(1, values_.get(i));
    }
  }

  @Override
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    for (int i = 0; i < values_.size(); i++) {
      size += CodedOutputStream
        .computeMessageSize(1, values_.get(i));
    }
    memoizedSerializedSize = size;
    return size;
  }

  public static a_2 getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Parser<a_2> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }

  /** Builder for a_2; it only copies and builds, as no caller sets a field through it. */
  public static final class b_2 extends
      GeneratedMessageLite.Builder<a_2, b_2> {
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
        return new a_2();
      }
      case IS_INITIALIZED: {
        return DEFAULT_INSTANCE;
      }
      case MAKE_IMMUTABLE: {
        values_.makeImmutable();
        return null;
      }
      case NEW_BUILDER: {
        return new b_2();
      }
      case VISIT: {
        Visitor visitor = (Visitor) arg0;
        a_2 other = (a_2) arg1;
        values_ = visitor.visitList(values_, other.values_);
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
                if (!values_.isModifiable()) {
                  values_ =
                      mutableCopy(values_);
                }
                values_.add(
                    input.readMessage(Value.Ei(), extensionRegistry));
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
          synchronized (a_2.class) {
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

  private static final a_2 DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new a_2();
    DEFAULT_INSTANCE.makeImmutable();
  }

  private static volatile Parser<a_2> PARSER;
}
