package com.google.type;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

/**
 * LatLng (google/type/latlng.proto): a latitude/longitude pair in degrees.
 */
public final class h_2 extends
    GeneratedMessageLite<h_2, h_2.b_2> {
  private h_2() {
  }

  private double latitude_;

  private double longitude_;

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    if (latitude_ != 0D) {
      output.writeDouble(1, latitude_);
    }
    if (longitude_ != 0D) {
      output.writeDouble(2, longitude_);
    }
  }

  @Override
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (latitude_ != 0D) {
      size += CodedOutputStream
        .computeDoubleSize(1, latitude_);
    }
    if (longitude_ != 0D) {
      size += CodedOutputStream
        .computeDoubleSize(2, longitude_);
    }
    memoizedSerializedSize = size;
    return size;
  }

  public static h_2 getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Parser<h_2> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }

  /** Builder for h_2; it only copies and builds, as no caller sets a field through it. */
  public static final class b_2 extends
      GeneratedMessageLite.Builder<h_2, b_2> {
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
        return new h_2();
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
        h_2 other = (h_2) arg1;
        latitude_ = visitor.visitDouble(latitude_ != 0D, latitude_,
            other.latitude_ != 0D, other.latitude_);
        longitude_ = visitor.visitDouble(longitude_ != 0D, longitude_,
            other.longitude_ != 0D, other.longitude_);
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
              case 9: {
                latitude_ = input.readDouble();
                break;
              }
              case 17: {
                longitude_ = input.readDouble();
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
          synchronized (h_2.class) {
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

  private static final h_2 DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new h_2();
    DEFAULT_INSTANCE.makeImmutable();
  }

  private static volatile Parser<h_2> PARSER;
}
