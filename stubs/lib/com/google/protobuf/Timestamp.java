// Stand-in for com.google.protobuf.Timestamp (protobuf's well-known types, which the served
// protobuf-lite 3.0.1 lacks): a lite message with the members the firestore messages call.
package com.google.protobuf;

import java.io.IOException;

/**
 * Well-known Timestamp (google/protobuf/timestamp.proto): seconds and nanos since the Unix epoch.
 */
public final class Timestamp extends
    GeneratedMessageLite<Timestamp, Timestamp.Builder> {
  private Timestamp() {
  }

  private long seconds_;
  public long getSeconds() {
    return seconds_;
  }

  private int nanos_;
  public int getNanos() {
    return nanos_;
  }

  private void setSeconds(long value) {
    seconds_ = value;
  }

  private void setNanos(int value) {
    nanos_ = value;
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    if (seconds_ != 0L) {
      output.writeInt64(1, seconds_);
    }
    if (nanos_ != 0) {
      output.writeInt32(2, nanos_);
    }
  }

  @Override
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (seconds_ != 0L) {
      size += CodedOutputStream
        .computeInt64Size(1, seconds_);
    }
    if (nanos_ != 0) {
      size += CodedOutputStream
        .computeInt32Size(2, nanos_);
    }
    memoizedSerializedSize = size;
    return size;
  }

  public static Timestamp getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Only parser() is offered here; protobuf's Timestamp also has static parseFrom methods, which
   * this stub lacks.
   */
  public static Parser<Timestamp> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }

  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }

  public static Builder newBuilder(Timestamp prototype) {
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }

  /** Builder for Timestamp; it sets only the fields its callers set. */
  public static final class Builder extends
      GeneratedMessageLite.Builder<Timestamp, Builder> {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }

    public Builder setSeconds(long value) {
      copyOnWrite();
      instance.setSeconds(value);
      return this;
    }

    public Builder setNanos(int value) {
      copyOnWrite();
      instance.setNanos(value);
      return this;
    }
  }

  @Override
  protected final Object dynamicMethod(
      GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new Timestamp();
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
        Timestamp other = (Timestamp) arg1;
        seconds_ = visitor.visitLong(seconds_ != 0L, seconds_,
            other.seconds_ != 0L, other.seconds_);
        nanos_ = visitor.visitInt(nanos_ != 0, nanos_,
            other.nanos_ != 0, other.nanos_);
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
                seconds_ = input.readInt64();
                break;
              }
              case 16: {
                nanos_ = input.readInt32();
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
          synchronized (Timestamp.class) {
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

  private static final Timestamp DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new Timestamp();
    DEFAULT_INSTANCE.makeImmutable();
  }

  private static volatile Parser<Timestamp> PARSER;
}
