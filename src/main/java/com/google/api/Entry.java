/*
 * A protobuf lite message with one string field, description, numbered 2. It writes and measures
 * itself directly, and dynamicMethod handles every other library request: building, merging and
 * parsing. An immutable default instance, made in the static block, is the template for new
 * builders and the source of the shared parser.
 */
package com.google.api;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

/**
 * Entry of a ChangeRecord (google.api Advice): a description of what to do about the change.
 */
public final class Entry extends
    GeneratedMessageLite<Entry, Entry.EntryBuilder> implements
    EntryOrBuilder {
  private Entry() {
    // Starts as the empty string so the isEmpty checks below never meet null; empty is also the
    // value that is left off the wire.
    description_ = "";
  }

  private String description_;

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    if (!description_.isEmpty()) {
      output.writeString(2, description_);
    }
  }

  @Override
  public int getSerializedSize() {
    // -1 means not measured yet; the size is computed once and cached, so the message must not
    // change after that.
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (!description_.isEmpty()) {
      // Example: the description abc takes one tag byte, one length byte and three bytes of text,
      // 5 in all.
      size += CodedOutputStream
        .computeStringSize(2, description_);
    }
    memoizedSerializedSize = size;
    return size;
  }

  public static Parser<Entry> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }

  /** Builder for Entry; it only copies and builds, as no caller sets a field through it. */
  public static final class EntryBuilder extends
      GeneratedMessageLite.Builder<Entry, EntryBuilder> {
    private EntryBuilder() {
      super(DEFAULT_INSTANCE);
    }
  }

  @Override
  protected final Object dynamicMethod(
      GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new Entry();
      }
      case IS_INITIALIZED: {
        return DEFAULT_INSTANCE;
      }
      case MAKE_IMMUTABLE: {
        return null;
      }
      case NEW_BUILDER: {
        return new EntryBuilder();
      }
      case VISIT: {
        Visitor visitor = (Visitor) arg0;
        Entry other = (Entry) arg1;
        // In a merge, a non-empty description in other replaces this one, and an empty one leaves
        // it as it is.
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
            // A tag is the field number times 8 plus the wire type, so 18 is field 2 as a
            // length-delimited string; 0 marks the end of input.
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              default: {
                // Unknown fields are skipped; skipField returns false at an end-group tag, which
                // also stops the loop.
                if (!input.skipField(tag)) {
                  done = true;
                }
                break;
              }
              case 18: {
                // Bytes that are not valid UTF-8 make this throw InvalidProtocolBufferException.
                String s = input.readStringRequireUtf8();

                description_ = s;
                break;
              }
            }
          }
        } catch (InvalidProtocolBufferException e) {
          // The exception is wrapped in a RuntimeException that carries the partly read message.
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
        // Double-checked against the volatile field, so only one parser is made even when threads
        // race.
        if (PARSER == null) {
          synchronized (Entry.class) {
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

  private static final Entry DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new Entry();
    DEFAULT_INSTANCE.makeImmutable();
  }

  private static volatile Parser<Entry> PARSER;
}
