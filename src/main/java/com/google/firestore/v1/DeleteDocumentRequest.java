/*
 * Protobuf-lite message carrying a name string (field 1) and an optional Precondition (field 2),
 * with a Builder that edits its own instance. Each Builder setter calls copyOnWrite(), then a
 * static wrapper, then a private mutator that checks its input. The name counts as unset when
 * empty and the Precondition when null, and these two rules decide what VISIT merges and what
 * writeTo and getSerializedSize emit. Parsing enters through the static parseFrom overloads and
 * fills fields in MERGE_FROM_STREAM, starting from the frozen DEFAULT_INSTANCE.
 */
package com.google.firestore.v1;

import com.google.protobuf.GeneratedMessageLite;

import java.io.IOException;
import java.io.InputStream;

/**
 * Message with a name string (field 1) and an optional {@link Precondition} (field 2).
 */
public final class DeleteDocumentRequest extends
    com.google.protobuf.GeneratedMessageLite<
        DeleteDocumentRequest, DeleteDocumentRequest.Builder> implements
    DeleteDocumentRequestOrBuilder {
  private DeleteDocumentRequest() {
    // The name starts as the empty string, which counts as unset and is never written.
    name_ = "";
  }
  public static final int NAME_FIELD_NUMBER = 1;
  private String name_;
  @java.lang.Override
  public String getName() {
    return name_;
  }
  @java.lang.Override
  public com.google.protobuf.ByteString
      getNameBytes() {
    // Encodes a new ByteString on every call; nothing is cached.
    return com.google.protobuf.ByteString.copyFromUtf8(name_);
  }
  private void setName(
      String value) {
    // Null is rejected; clearName is the way to reset the field.
    if (value == null) {
      throw new NullPointerException();
    }
    name_ = value;
  }
  private void clearName() {
    
    // Resets to the default instance's name, the value the constructor set.
    name_ = getDefaultInstance().getName();
  }
  private void setNameBytes(
      com.google.protobuf.ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    // Bytes that aren't valid UTF-8 are rejected before decoding, so name_ only receives text that
    // decoded from valid UTF-8.
    com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
    name_ = value.toStringUtf8();
  }

  /**
   * Field number of currentDocument_.
   */
  public static final int DELETE_FIELD_NUMBER = 2;
  /**
   * Null means unset; hasCurrentDocument, writeTo and getSerializedSize all test for null.
   */
  private Precondition currentDocument_;
  @java.lang.Override
  public boolean hasCurrentDocument() {
    return currentDocument_ != null;
  }
  @java.lang.Override
  public Precondition getCurrentDocument() {
    // Falls back to Precondition.Dh() when unset, so this getter never returns null;
    // hasCurrentDocument tells the two cases apart.
    return currentDocument_ == null ? Precondition.Dh() : currentDocument_;
  }
  private void setCurrentDocument(Precondition value) {
    if (value == null) {
      throw new NullPointerException();
    }
    currentDocument_ = value;
    
    }
  private void setCurrentDocument(
      Precondition.b_2 builderForValue) {
    // Builds immediately, so later builder changes don't reach this message; a null builder fails
    // at build().
    currentDocument_ = builderForValue.build();
    
    }
  private void mergeCurrentDocument(Precondition value) {
    // Merges only when a value is already set and isn't the Dh() instance: fields set in value
    // overwrite those in the current one and the rest are kept. Otherwise value replaces the field
    // outright.
    if (currentDocument_ != null &&
        currentDocument_ != Precondition.Dh()) {
      currentDocument_ =
        Precondition.Gh(currentDocument_).mergeFrom(value).buildPartial();
    } else {
      currentDocument_ = value;
    }
    
  }
  /**
   * Null makes hasCurrentDocument false and drops field 2 from the output.
   */
  private void clearCurrentDocument() {  currentDocument_ = null;
    
  }

  /**
   * The Builder reaches the private mutators through these static wrappers, passing its own
   * instance.
   */
  public static void setName(DeleteDocumentRequest message, String value) {
    message.setName(value);
  }
  public static void clearName(DeleteDocumentRequest message) {
    message.clearName();
  }
  public static void setNameBytes(DeleteDocumentRequest message, com.google.protobuf.ByteString value) {
    message.setNameBytes(value);
  }
  public static void setCurrentDocument(DeleteDocumentRequest message, Precondition value) {
    message.setCurrentDocument(value);
  }
  public static void setCurrentDocument(DeleteDocumentRequest message, Precondition.b_2 builderForValue) {
    message.setCurrentDocument(builderForValue);
  }
  public static void mergeCurrentDocument(DeleteDocumentRequest message, Precondition value) {
    message.mergeCurrentDocument(value);
  }
  public static void clearCurrentDocument(DeleteDocumentRequest message) {
    message.clearCurrentDocument();
  }

  public static DeleteDocumentRequest parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    // Each parse overload delegates with DEFAULT_INSTANCE as the prototype, so the result starts
    // from defaults and gains what the input holds.
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static DeleteDocumentRequest parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static DeleteDocumentRequest parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static DeleteDocumentRequest parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static DeleteDocumentRequest parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static DeleteDocumentRequest parseFrom(
      InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static DeleteDocumentRequest parseDelimitedFrom(InputStream input)
      throws IOException {
    // Reads a varint length prefix and then exactly that many bytes, so several messages can
    // follow each other in one stream.
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static DeleteDocumentRequest parseDelimitedFrom(
      InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static DeleteDocumentRequest parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static DeleteDocumentRequest parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(DeleteDocumentRequest prototype) {
    // Copies the prototype's set fields over the defaults.
    return (Builder) DEFAULT_INSTANCE.toBuilder()
        .mergeFrom(prototype);
  }

  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        DeleteDocumentRequest, Builder> implements
      DeleteDocumentRequestOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    @java.lang.Override
    public String getName() {
      return instance.getName();
    }
    @java.lang.Override
    public com.google.protobuf.ByteString
        getNameBytes() {
      return instance.getNameBytes();
    }
    public Builder setName(
        String value) {
      // copyOnWrite() comes before every change to instance; new setters should keep that order.
      copyOnWrite();
      DeleteDocumentRequest.setName(instance, value);
      return this;
    }
    public Builder clearName() {
      copyOnWrite();
      DeleteDocumentRequest.clearName(instance);
      return this;
    }
    public Builder setNameBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      DeleteDocumentRequest.setNameBytes(instance, value);
      return this;
    }

    @java.lang.Override
    public boolean hasCurrentDocument() {
      return instance.hasCurrentDocument();
    }
    @java.lang.Override
    public Precondition getCurrentDocument() {
      return instance.getCurrentDocument();
    }
    public Builder setCurrentDocument(Precondition value) {
      copyOnWrite();
      DeleteDocumentRequest.setCurrentDocument(instance, value);
      return this;
    }
    public Builder setCurrentDocument(
        Precondition.b_2 builderForValue) {
      copyOnWrite();
      DeleteDocumentRequest.setCurrentDocument(instance, builderForValue);
      return this;
    }
    public Builder mergeCurrentDocument(Precondition value) {
      copyOnWrite();
      DeleteDocumentRequest.mergeCurrentDocument(instance, value);
      return this;
    }
    public Builder clearCurrentDocument() {
      copyOnWrite();
      DeleteDocumentRequest.clearCurrentDocument(instance);
      return this;
    }

  }
  // Handles the generic message operations: creation, visiting, parsing and parser lookup.
  @java.lang.Override
  @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
  public final Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new DeleteDocumentRequest();
      }
      case IS_INITIALIZED: {
        return DEFAULT_INSTANCE;
      }
      case MAKE_IMMUTABLE: {
        // Nothing to freeze: the string is immutable and there is no list field.
        return null;
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case VISIT: {
        com.google.protobuf.GeneratedMessageLite.Visitor visitor = 
            (com.google.protobuf.GeneratedMessageLite.Visitor) arg0;
        DeleteDocumentRequest other = (DeleteDocumentRequest) arg1;
        // Name presence is non-emptiness, so an empty name on the other side leaves this one in
        // place; the Precondition pair goes to visitMessage.
        name_= visitor.visitString(
            !name_.isEmpty(), name_,
            !other.name_.isEmpty(), other.name_);
        currentDocument_ = visitor.visitMessage(
            currentDocument_,
            other.currentDocument_);
        if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
          
        }
        return this;
      }
      case MERGE_FROM_STREAM: {
        com.google.protobuf.CodedInputStream input =
            (com.google.protobuf.CodedInputStream) arg0;
        com.google.protobuf.ExtensionRegistryLite extensionRegistry =
            (com.google.protobuf.ExtensionRegistryLite) arg1;
        boolean done = false;
        while (!done) {
          try {
            // A tag is the field number shifted left by 3 plus the wire type; 0 means end of
            // input.
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              default: {
                // Unknown fields are skipped; skipField returns false on an end-group tag, which
                // also stops the loop.
                if (!input.skipField(tag)) {
                  done = true;
                }
                break;
              }
              case 10: {
                // Tag 10 = (1 << 3) | 2: field 1 as a length-delimited string; invalid UTF-8 fails
                // the parse, and a later occurrence replaces an earlier one.
                String s = input.readStringRequireUtf8();

                name_ = s;
                break;
              }
              case 18: {
                // Tag 18 = (2 << 3) | 2: field 2 as an embedded message; if one was already read,
                // the new one is merged into it, so split occurrences combine rather than replace.
                Precondition.b_2 subBuilder = (currentDocument_ != null) 
                    ? (Precondition.b_2) currentDocument_.toBuilder() 
                    : null;
                currentDocument_ = input.readMessage(Precondition.Rh(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom(currentDocument_);
                  currentDocument_ = (Precondition) subBuilder.buildPartial();
                }
                break;
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // Parse errors are rethrown unchecked, with the partly filled message attached.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e) {
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          } finally {
          }
        }
      }
      // MERGE_FROM_STREAM has no return of its own, so once its loop ends control falls through to
      // here and returns DEFAULT_INSTANCE.
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // Double-checked locking: the volatile field lets the unlocked first check see a fully
        // built parser, and the lock keeps two threads from each creating one.
        if (PARSER == null) { synchronized (DeleteDocumentRequest.class) {
            if (PARSER == null) {
              PARSER = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
            }
          }
        }
        return PARSER;
      }
    }
    throw new UnsupportedOperationException();
  }


  private static final DeleteDocumentRequest DEFAULT_INSTANCE;
  static {
    // Built once at class load and frozen; parsing, newBuilder and getDefaultInstance all start
    // from it, so it must never be changed.
    DEFAULT_INSTANCE = new DeleteDocumentRequest();
    DEFAULT_INSTANCE.makeImmutable();
  }

  public static DeleteDocumentRequest getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<DeleteDocumentRequest> PARSER;

  public static com.google.protobuf.Parser<DeleteDocumentRequest> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
  // Writes the set fields to the stream.
  @java.lang.Override
  public void writeTo(com.google.protobuf.CodedOutputStream output)
                      throws IOException {
    // An empty name is left out.
    if (!name_.isEmpty()) {
      output.writeString(1, getName());
    }
    if (currentDocument_ != null) {
      // getCurrentDocument() returns currentDocument_ itself here, since null was just ruled out.
      output.writeMessage(2, getCurrentDocument());
    }
  }

  // Computes the serialized size once and caches it in c.
  @java.lang.Override
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    // -1 means not yet computed; after the first call the cached value is returned without looking
    // at the fields again.
    if (size != -1) return size;

    size = 0;
    // Mirrors writeTo: a name "ab" costs 1 tag + 1 length + 2 = 4 bytes, and a set Precondition
    // adds its tag, length prefix and own size.
    if (!name_.isEmpty()) {
      size += com.google.protobuf.CodedOutputStream
        .computeStringSize(1, getName());
    }
    if (currentDocument_ != null) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(2, getCurrentDocument());
    }
    memoizedSerializedSize = size;
    return size;
  }

}
