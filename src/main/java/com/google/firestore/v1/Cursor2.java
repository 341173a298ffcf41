/*
 * Protobuf-lite message holding an ordered list of Value entries (field 1) and a boolean (field
 * 2), with a Builder that edits its own instance. Every change goes from a Builder method through
 * copyOnWrite(), then a static wrapper, then a private mutator. List mutators first swap an
 * immutable list for a mutable copy. Parsing runs from the static parseFrom overloads into the
 * MERGE_FROM_STREAM branch of dynamicMethod, starting from the shared frozen DEFAULT_INSTANCE.
 * writeTo and getSerializedSize encode the same fields in the same order and must change together.
 */
package com.google.firestore.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;

import java.io.IOException;
import java.io.InputStream;

/**
 * Message with a repeated {@link Value} field (1) and a bool field (2).
 */
public final class Cursor2 extends
    GeneratedMessageLite<Cursor2, Cursor2.Builder> implements
    CursorOrBuilder {
  /**
   * Starts from the shared empty list, which can't be modified, so the first add goes through
   * ensureValuesIsMutable.
   */
  private Cursor2() {
    values_ = GeneratedMessageLite.emptyProtobufList();
  }
  public static final int VALUES_FIELD_NUMBER = 1;
  /**
   * Only touched in the VISIT branch, where a merge ORs in the other message's bits.
   */
  private int bitField0_;
  /**
   * Keeps entries in insertion order, and writeTo emits them in that same order.
   */
  private com.google.protobuf.Internal.ProtobufList<Value> values_;
  @java.lang.Override
  public java.util.List<Value> getValuesList() {
    // Returns the field itself rather than a copy; the Builder wraps it as unmodifiable before
    // handing it out.
    return values_;
  }
  public java.util.List<? extends i1_2> 
      getValuesOrBuilderList() {
    return values_;
  }
  @java.lang.Override
  public int getValuesCount() {
    return values_.size();
  }
  @java.lang.Override
  public Value getValues(int index) {
    // An index outside 0..size-1 throws from the underlying list.
    return values_.get(index);
  }
  public i1_2 getValuesOrBuilder(
      int index) {
    return values_.get(index);
  }
  /**
   * Points at the shared empty list instead of clearing in place, so a list obtained earlier from
   * getValuesList keeps its entries.
   */
  private void clearValues() {
    values_ = GeneratedMessageLite.emptyProtobufList();
  }
  private void removeValues(int index) {
    // Later entries shift down by one; the index must lie in 0..size-1.
    ensureValuesIsMutable();
    values_.remove(index);
  }
  // Replaces an immutable list with a mutable copy before it is changed.
  private void ensureValuesIsMutable() {
    if (!values_.isModifiable()) {
      values_ = GeneratedMessageLite.mutableCopy(values_);
    }
  }
  private void addAllValues(
      Iterable<? extends Value> values) {
    ensureValuesIsMutable();
    // Appends the elements in iteration order after the existing ones.
    com.google.protobuf.AbstractMessageLite.addAll(
        values, values_);
  }
  private void addValues(
      int index, Value.Builder builderForValue) {
    ensureValuesIsMutable();
    // Builds the Value at the moment of the call, so later changes to the builder don't reach this
    // list; a null builder fails at build().
    values_.add(index, builderForValue.build());
  }
  private void addValues(int index, Value value) {
    // Null is rejected before the list is touched, so a failed call leaves values_ unchanged.
    if (value == null) {
      throw new NullPointerException();
    }
    ensureValuesIsMutable();
    values_.add(index, value);
  }
  private void addValues(
      Value.Builder builderForValue) {
    ensureValuesIsMutable();
    values_.add(builderForValue.build());
  }
  private void addValues(Value value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureValuesIsMutable();
    values_.add(value);
  }
  private void setValues(int index, Value.Builder builderForValue) {
    ensureValuesIsMutable();
    // Replaces the entry at index, which must already exist; set never grows the list.
    values_.set(index, builderForValue.build());
  }
  private void setValues(int index, Value value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureValuesIsMutable();
    values_.set(index, value);
  }

  public static final int BEFORE_FIELD_NUMBER = 2;
  /**
   * false is both the default and the value left off the wire.
   */
  private boolean before_;
  @java.lang.Override
  public boolean getBefore() {
    return before_;
  }
  private void clearBefore() {
    
    before_ = false;
  }
  private void setBefore(boolean value) {
    
    before_ = value;
  }

  /**
   * The Builder reaches the private mutators through these static wrappers, passing its own
   * instance.
   */
  public static void addValues(Cursor2 message, int index, Value.Builder builderForValue) {
    message.addValues(index, builderForValue);
  }
  public static void addAllValues(Cursor2 message, Iterable<? extends Value> values) {
    message.addAllValues(values);
  }
  public static void clearValues(Cursor2 message) {
    message.clearValues();
  }
  public static void removeValues(Cursor2 message, int index) {
    message.removeValues(index);
  }
  public static void setValues(Cursor2 message, int index, Value value) {
    message.setValues(index, value);
  }
  public static void setBefore(Cursor2 message, boolean value) {
    message.setBefore(value);
  }
  public static void clearBefore(Cursor2 message) {
    message.clearBefore();
  }
  public static void setValues(Cursor2 message, int index, Value.Builder builderForValue) {
    message.setValues(index, builderForValue);
  }
  public static void addValues(Cursor2 message, Value value) {
    message.addValues(value);
  }
  public static void addValues(Cursor2 message, int index, Value value) {
    message.addValues(index, value);
  }
  public static void addValues(Cursor2 message, Value.Builder builderForValue) {
    message.addValues(builderForValue);
  }

  public static Cursor2 parseFrom(
      ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    // Each parse overload delegates with DEFAULT_INSTANCE as the prototype, so the result starts
    // from defaults and gains what the input holds.
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static Cursor2 parseFrom(
      ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static Cursor2 parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static Cursor2 parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static Cursor2 parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static Cursor2 parseFrom(
      InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static Cursor2 parseDelimitedFrom(InputStream input)
      throws IOException {
    // Reads a varint length prefix and then exactly that many bytes, so several messages can
    // follow each other in one stream.
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static Cursor2 parseDelimitedFrom(
      InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static Cursor2 parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static Cursor2 parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    // The cast is needed because toBuilder returns the general builder type.
    return (Builder) DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(Cursor2 prototype) {
    // Copies the prototype's fields over the defaults; its list entries are appended to an empty
    // list.
    return (Builder) DEFAULT_INSTANCE.toBuilder()
        .mergeFrom(prototype);
  }

  public static final class Builder extends
      GeneratedMessageLite.Builder<
        Cursor2, Builder> implements
      CursorOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    @java.lang.Override
    public java.util.List<Value> getValuesList() {
    // Wraps the list as unmodifiable, so edits have to go through the Builder's own methods and
    // their copyOnWrite step.
    return java.util.Collections.unmodifiableList(
        ((Cursor2) instance).getValuesList()); }
    @java.lang.Override
    public int getValuesCount() {
      return instance.getValuesCount();
    }
    @java.lang.Override
    public Value getValues(int index) {
      return instance.getValues(index);
    }
    public Builder setValues(
        int index, Value value) {
      // copyOnWrite() comes before every change to instance; new setters should keep that order.
      copyOnWrite();
      Cursor2.setValues(instance, index, value);
      return this;
    }
    public Builder setValues(
        int index, Value.Builder builderForValue) {
      copyOnWrite();
      Cursor2.setValues(instance, index, builderForValue);
      return this;
    }
    public Builder addValues(Value value) {
      copyOnWrite();
      Cursor2.addValues(instance, value);
      return this;
    }
    public Builder addValues(
        int index, Value value) {
      copyOnWrite();
      Cursor2.addValues(instance, index, value);
      return this;
    }
    public Builder addValues(
        Value.Builder builderForValue) {
      copyOnWrite();
      Cursor2.addValues(instance, builderForValue);
      return this;
    }
    public Builder addValues(
        int index, Value.Builder builderForValue) {
      copyOnWrite();
      Cursor2.addValues(instance, index, builderForValue);
      return this;
    }
    public Builder addAllValues(
        Iterable<? extends Value> values) {
      copyOnWrite();
      Cursor2.addAllValues(
          instance, values);
      return this;
    }
    public Builder clearValues() {
      copyOnWrite();
      Cursor2.clearValues(instance);
      return this;
    }
    public Builder removeValues(int index) {
      copyOnWrite();
      Cursor2.removeValues(instance, index);
      return this;
    }

    @java.lang.Override
    public boolean getBefore() {
      return instance.getBefore();
    }
    public Builder setBefore(boolean value) {
      copyOnWrite();
      Cursor2.setBefore(instance, value);
      return this;
    }
    public Builder clearBefore() {
      copyOnWrite();
      Cursor2.clearBefore(instance);
      return this;
    }

  }
  // Handles the generic message operations: creation, visiting, parsing and parser lookup.
  @java.lang.Override
  @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
  public final Object dynamicMethod(
      GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new Cursor2();
      }
      case IS_INITIALIZED: {
        return DEFAULT_INSTANCE;
      }
      case MAKE_IMMUTABLE: {
        // Freezes the list so later changes must go through a mutable copy; before_ is a primitive
        // and needs nothing.
        values_.makeImmutable();
        return null;
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case VISIT: {
        GeneratedMessageLite.Visitor visitor = 
            (GeneratedMessageLite.Visitor) arg0;
        Cursor2 other = (Cursor2) arg1;
        // The visitor combines this list with the other's; the boolean passes its own value as its
        // presence flag, so a false on either side counts as unset.
        values_= visitor.visitList(values_, other.values_);
        before_
            = visitor.visitBoolean(before_, before_,
            other.before_, other.before_);
        if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
          bitField0_ |= other.bitField0_;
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
              // Tag 10 = (1 << 3) | 2: field 1, length-delimited; each occurrence appends one
              // Value, so repeated entries accumulate.
              case 10: {
                if (!values_.isModifiable()) {
                  values_ = GeneratedMessageLite.mutableCopy(values_);
                }
                values_.add(
                    input.readMessage(Value.Ei(), extensionRegistry));
                break;
              }
              // Tag 16 = (2 << 3) | 0: field 2 as a varint; a later occurrence overwrites an
              // earlier one.
              case 16: {

                before_ = input.readBool();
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
        if (PARSER == null) { synchronized (Cursor2.class) {
            if (PARSER == null) {
              PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
            }
          }
        }
        return PARSER;
      }
    }
    // Any operation not handled above is unsupported.
    throw new UnsupportedOperationException();
  }


  private static final Cursor2 DEFAULT_INSTANCE;
  static {
    // Built once at class load and frozen; parsing, newBuilder and getDefaultInstance all start
    // from it, so it must never be changed.
    DEFAULT_INSTANCE = new Cursor2();
    DEFAULT_INSTANCE.makeImmutable();
  }

  public static Cursor2 getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<Cursor2> PARSER;

  public static com.google.protobuf.Parser<Cursor2> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
  // Writes the set fields to the stream.
  @java.lang.Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    for (int i = 0; i < values_.size(); i++) {
      // Each entry is written as its own field-1 record, in list order; an empty list writes
      // nothing.
      output.writeMessage(1, values_.get(i));
    }
    // false is left out, since a reader restores it as the default.
    if (before_  != false) {
      output.writeBool(2, before_);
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
    // Mirrors writeTo: a 5-byte Value costs 1 tag + 1 length + 5 = 7 bytes, and before_ = true
    // adds 1 tag + 1 = 2, for 9 in total.
    for (int i = 0; i < values_.size(); i++) {
      size += CodedOutputStream
        .computeMessageSize(1, values_.get(i));
    }
    if (before_  != false) {
      size += CodedOutputStream
        .computeBoolSize(2, before_);
    }
    memoizedSerializedSize = size;
    return size;
  }

}
