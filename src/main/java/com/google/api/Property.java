package com.google.api;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

/**
 * Property (google/api/consumer.proto): a name, its value type and a description.
 */
public final class Property extends
    GeneratedMessageLite<Property, Property.Builder> {
  private Property() {
    name_ = "";
    description_ = "";
  }

  public static final int NAME_FIELD_NUMBER = 1;
  private String name_;

  public static final int TYPE_FIELD_NUMBER = 2;
  private int type_;

  public static final int DESCRIPTION_FIELD_NUMBER = 3;
  private String description_;

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    if (!name_.isEmpty()) {
      output.writeString(1, name_);
    }
    if (type_ != 0) {
      output.writeEnum(2, type_);
    }
    if (!description_.isEmpty()) {
      output.writeString(3, description_);
    }
  }

  @Override
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (!name_.isEmpty()) {
      size += CodedOutputStream
        .computeStringSize(1, name_);
    }
    if (type_ != 0) {
      size += CodedOutputStream
        .computeEnumSize(2, type_);
    }
    if (!description_.isEmpty()) {
      size += CodedOutputStream
        .computeStringSize(3, description_);
    }
    memoizedSerializedSize = size;
    return size;
  }

  public static Property getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Parser<Property> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }

  /** Builder for Property; it only copies and builds, as no caller sets a field through it. */
  public static final class Builder extends
      GeneratedMessageLite.Builder<Property, Builder> {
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
        return new Property();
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
        Property other = (Property) arg1;
        name_ = visitor.visitString(!name_.isEmpty(), name_,
            !other.name_.isEmpty(), other.name_);
        type_ = visitor.visitInt(type_ != 0, type_,
            other.type_ != 0, other.type_);
        description_ = visitor.visitString(!description_.isEmpty(), description_,
            !other.description_.isEmpty(), other.description_);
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
                String s = input.readStringRequireUtf8();

                name_ = s;
                break;
              }
              case 16: {
                type_ = input.readEnum();
                break;
              }
              case 26: {
                String s = input.readStringRequireUtf8();

                description_ = s;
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
          synchronized (Property.class) {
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

  private static final Property DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new Property();
    DEFAULT_INSTANCE.makeImmutable();
  }

  private static volatile Parser<Property> PARSER;
}
