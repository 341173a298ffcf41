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
 * WriteResult (google/firestore/v1/write.proto): the update time and transform results of one write.
 */
public final class p1_2 extends
    GeneratedMessageLite<p1_2, p1_2.b_2> implements
    q1_2 {
  private p1_2() {
    transformResults_ = emptyProtobufList();
  }

  private Timestamp updateTime_;

  private com.google.protobuf.Internal.ProtobufList<Value> transformResults_;

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    if (updateTime_ != null) {
      output.writeMessage(1, updateTime_);
    }
    for (int i = 0; i < transformResults_.size(); i++) {
      output.writeMessage(2, transformResults_.get(i));
    }
  }

  @Override
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (updateTime_ != null) {
      size += CodedOutputStream
        .computeMessageSize(1, updateTime_);
    }
    for (int i = 0; i < transformResults_.size(); i++) {
      size += CodedOutputStream
        .computeMessageSize(2, transformResults_.get(i));
    }
    memoizedSerializedSize = size;
    return size;
  }

  public static Parser<p1_2> ei() {
    return DEFAULT_INSTANCE.getParserForType();
  }

  /** Builder for p1_2; it only copies and builds, as no caller sets a field through it. */
  public static final class b_2 extends
      GeneratedMessageLite.Builder<p1_2, b_2> {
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
        return new p1_2();
      }
      case IS_INITIALIZED: {
        return DEFAULT_INSTANCE;
      }
      case MAKE_IMMUTABLE: {
        transformResults_.makeImmutable();
        return null;
      }
      case NEW_BUILDER: {
        return new b_2();
      }
      case VISIT: {
        Visitor visitor = (Visitor) arg0;
        p1_2 other = (p1_2) arg1;
        updateTime_ = visitor.visitMessage(updateTime_, other.updateTime_);
        transformResults_ = visitor.visitList(transformResults_, other.transformResults_);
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
                Timestamp.Builder subBuilder = null;
                if (updateTime_ != null) {
                  subBuilder = updateTime_.toBuilder();
                }
                updateTime_ = input.readMessage(Timestamp.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom(updateTime_);
                  updateTime_ = subBuilder.buildPartial();
                }
                break;
              }
              case 18: {
                if (!transformResults_.isModifiable()) {
                  transformResults_ =
                      mutableCopy(transformResults_);
                }
                transformResults_.add(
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
          synchronized (p1_2.class) {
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

  private static final p1_2 DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new p1_2();
    DEFAULT_INSTANCE.makeImmutable();
  }

  private static volatile Parser<p1_2> PARSER;
}
