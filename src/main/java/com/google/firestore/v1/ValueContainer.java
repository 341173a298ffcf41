/*
 * Holds an optional Timestamp and a list of Value messages. The message is parsed, merged and
 * serialized through dynamicMethod, writeTo and getSerializedSize. When parsing, a repeated field
 * 1 occurrence is merged into the Timestamp already read instead of replacing it, while each field
 * 2 occurrence appends one Value. ValueContainerBuilder calls copyOnWrite and then the private
 * setters on its instance. DEFAULT_INSTANCE is frozen at class init and seeds every builder and
 * the lazily created parser.
 */
package com.google.firestore.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Timestamp;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;

/**
 * Lite message with an optional Timestamp message in field 1 and a repeated Value in field 2. Field 1
 * counts as present exactly when mapValue_ is non-null; no bit tracks it.
 */
public final class ValueContainer extends
        GeneratedMessageLite<ValueContainer, ValueContainer.ValueContainerBuilder> implements
        ArrayValueOrBuilder {
  /**
   * mapValue_ starts as null, so a new instance has field 1 unset and an empty shared list.
   */
  private ValueContainer() {
    values_ = emptyProtobufList();
  }

  @Override
  public final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new ValueContainer();
      }
      case IS_INITIALIZED: {
        return DEFAULT_INSTANCE;
      }
      case MAKE_IMMUTABLE: {
        // Only the list is frozen. The Timestamp reference stays assignable, and the setters
        // replace it rather than editing it.
        values_.makeImmutable();
        return null;
      }
      case NEW_BUILDER: {
        return new ValueContainerBuilder();
      }
      case VISIT: {
        GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
        ValueContainer other = (ValueContainer) arg1;
        // With the merge visitor, the other Timestamp is merged into this one when both are set.
        // When only one is set, that one is kept.
        mapValue_ = visitor.visitMessage(mapValue_, other.mapValue_);
        // With the merge visitor, the other message's values are appended after this message's
        // values.
        values_ = visitor.visitList(values_, other.values_);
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
            // A tag of 0 (end of input or the end of a length limit) or a false result from
            // skipField ends the loop.
            int tag = input.readTag();
            // Tag 0 ends the message; unknown fields are skipped.
            if (tag != 0) {
              // Field 1, length-delimited; merged into an existing value
              if (tag == 10) {
                // Tag 10 is (1 << 3) | 2. A second field 1 occurrence is merged onto the first.
                // Example: {seconds 5, nanos 7} followed by {seconds 9} gives {seconds 9, nanos
                // 7}.
                Timestamp.Builder subBuilder = null;
                if (mapValue_ != null) {
                  subBuilder = mapValue_.toBuilder();
                }
                mapValue_ = input.readMessage(Timestamp.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom(mapValue_);
                  // buildPartial builds the merged Timestamp without an initialization check.
                  mapValue_ = subBuilder.buildPartial();
                }
                continue;
              }
              // Field 2, length-delimited
              if (tag == 18) {
                // Tag 18 is (2 << 3) | 2. The list may be frozen or the shared empty list, so it
                // is copied before appending.
                if (!values_.isModifiable()) {
                  values_ = GeneratedMessageLite.mutableCopy(values_);
                }
                values_.add(input.readMessage(Value.parser(), extensionRegistry));
                continue;
              }
              if (input.skipField(tag)) {
                continue;
              }
            }
            done = true;
          } catch (InvalidProtocolBufferException e) {
            // dynamicMethod declares no checked exceptions, so the error is wrapped unchecked and
            // carries the partly filled message.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e) {
            throw new RuntimeException(
                new InvalidProtocolBufferException(e.getMessage())
                    .setUnfinishedMessage(this));
          }
        }
      }
      // fall through
      case GET_DEFAULT_INSTANCE: {
        // A finished MERGE_FROM_STREAM falls through to here; the parsed data stays in this
        // instance, not in the returned default.
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // PARSER is volatile and checked again under the class lock, so at most one parser is ever
        // stored.
        com.google.protobuf.Parser<ValueContainer> parser = PARSER;
        if (parser == null) {
          synchronized (ValueContainer.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<ValueContainer>(DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
      }
    }
    throw new UnsupportedOperationException();
  }

  /**
   * No shown accessor sets this; it changes only through the OR during visitor merges.
   */
  private int bitField0_;
  public static final int VALUES_FIELD_NUMBER = 2;
  private com.google.protobuf.Internal.ProtobufList<Value> values_;

  @Override
  public List<Value> getValuesList() {
    // Returns the backing list itself; the builder exposes it only through an unmodifiable view.
    return values_;
  }

  public List<? extends i1_2>
      getValuesOrBuilderList() {
    return values_;
  }

  @Override
  public int getValuesCount() {
    return values_.size();
  }

  @Override
  public Value getValues(int index) {
    return values_.get(index);
  }

  public i1_2 getValuesOrBuilder(
      int index) {
    return values_.get(index);
  }
  /**
   * Copies only when the list is frozen, so a run of edits on one instance copies at most once.
   */
  private void ensureValuesIsMutable() {
    com.google.protobuf.Internal.ProtobufList<Value> tmp = values_;
    if (!tmp.isModifiable()) {
      values_ =
          GeneratedMessageLite.mutableCopy(tmp);
    }
  }

  @SuppressWarnings("unused")
  private void setValues(
      int index, Value value) {
    // getClass() throws NullPointerException on null before the list changes.
    value.getClass();
  ensureValuesIsMutable();
    values_.set(index, value);
  }

  @SuppressWarnings("unused")
  private void setValues(
      int index, Value.Builder builderForValue) {
    ensureValuesIsMutable();
    values_.set(index, builderForValue.build());
  }

  @SuppressWarnings("unused")
  private void addValues(Value value) {
    value.getClass();
  ensureValuesIsMutable();
    values_.add(value);
  }

  @SuppressWarnings("unused")
  private void addValues(Value.Builder builderForValue) {
    ensureValuesIsMutable();
    values_.add(builderForValue.build());
  }

  @SuppressWarnings("unused")
  private void addValuesAt(
      int index, Value value) {
    value.getClass();
  ensureValuesIsMutable();
    values_.add(index, value);
  }

  @SuppressWarnings("unused")
  private void addValuesAt(
      int index, Value.Builder builderForValue) {
    ensureValuesIsMutable();
    values_.add(index, builderForValue.build());
  }

  @SuppressWarnings("unused")
  private void addAllValues(
      Iterable<? extends Value> values) {
    ensureValuesIsMutable();
    // Appends in iteration order after the existing values.
    com.google.protobuf.AbstractMessageLite.addAll(
        values, values_);
  }

  @SuppressWarnings("unused")
  private void clearValues() {
    // Swaps in the shared empty list instead of clearing in place, so a frozen list is never
    // changed.
    values_ = emptyProtobufList();
  }

  @SuppressWarnings("unused")
  private void removeValues(int index) {
    ensureValuesIsMutable();
    values_.remove(index);
  }

  public static final int MAP_VALUE_FIELD_NUMBER = 1;
  private Timestamp mapValue_;

  @Override
  public boolean isPresent() {
    return mapValue_ != null;
  }

  @Override
  public Timestamp getUnknownFieldSet() {
    // Never returns null. When field 1 is unset it returns Timestamp.getDefaultInstance(), so only isPresent can tell
    // unset from set.
    return mapValue_ == null ? Timestamp.getDefaultInstance() : mapValue_;
  }

  @SuppressWarnings("unused")
  private void setMapValue(Timestamp value) {
    // A null argument throws here, so field 1 can be unset only through clearMapValue.
    value.getClass();
  mapValue_ = value;
    }

  @SuppressWarnings("unused")
  private void setMapValue(Timestamp.Builder builderForValue) {
    // Stores the built Timestamp, not the builder.
    mapValue_ = builderForValue.build();
  }

  @SuppressWarnings("unused")
  private void mergeMapValue(Timestamp value) {
  // Merges only onto a current value that is set and is not Timestamp.getDefaultInstance(). Otherwise value is stored
  // as given.
  if (mapValue_ != null &&
        mapValue_ != Timestamp.getDefaultInstance()) {
      // Example: a current value {seconds 5, nanos 7} merged with {seconds 9, nanos 0} gives
      // {seconds 9, nanos 7}, because a zero field in value does not override.
      mapValue_ =
        Timestamp.newBuilder(mapValue_).mergeFrom(value).buildPartial();
    } else {
      mapValue_ = value;
    }
  }

  /**
   * Setting the field to null is the only way to make isPresent false, and writeTo then skips
   * field 1.
   */
  @SuppressWarnings("unused")
  private void clearMapValue() {  mapValue_ = null;
  }

  @Override
  public void writeTo(CodedOutputStream output) throws IOException {
    // Presence, not content, decides output. A set Timestamp equal to the default is still written
    // as a tag plus a zero length.
    if (mapValue_ != null) {
      output.writeMessage(1, getUnknownFieldSet());
    }
    for (int i = 0; i < values_.size(); i++) {
      output.writeMessage(2, values_.get(i));
    }
  }

  @Override
  public int getSerializedSize() {
    // -1 means not yet computed. Later calls return the cached total without rechecking the
    // fields.
    int size = memoizedSerializedSize;
    if (size != -1) {
      return size;
    }
    size = 0;
    if (mapValue_ != null) {
      // Example: a set default Timestamp adds 1 tag byte + 1 length byte + 0 = 2. Each Value adds
      // its own size plus the same two framing bytes when it is under 128 bytes.
      size += CodedOutputStream.computeMessageSize(1, getUnknownFieldSet());
    }
    for (int i = 0; i < values_.size(); i++) {
      size += CodedOutputStream.computeMessageSize(2, values_.get(i));
    }
    memoizedSerializedSize = size;
    return size;
  }

  public static ValueContainer getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static ValueContainerBuilder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }

  public static ValueContainerBuilder newBuilder(ValueContainer prototype) {
    // Merges the prototype into a fresh builder of the default through the VISIT branch with the
    // merge visitor.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }

  public static ValueContainer parseDelimitedFrom(InputStream input) throws IOException {
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }

  public static ValueContainer parseDelimitedFrom(
      InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws IOException {
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static ValueContainer parseFrom(ByteString data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

  public static ValueContainer parseFrom(
      ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static ValueContainer parseFrom(com.google.protobuf.CodedInputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }

  public static ValueContainer parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static ValueContainer parseFrom(InputStream input) throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }

  public static ValueContainer parseFrom(
      InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static ValueContainer parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

  public static ValueContainer parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static com.google.protobuf.Parser<ValueContainer> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }

  /**
   * Mutators call copyOnWrite before delegating to the private setters, so messages this builder
   * already produced stay unchanged. Reads delegate directly.
   */
  public static final class ValueContainerBuilder extends
      GeneratedMessageLite.Builder<
        ValueContainer, ValueContainerBuilder> implements
        ArrayValueOrBuilder {
    private ValueContainerBuilder() {
      super(DEFAULT_INSTANCE);
    }


    @Override
    public List<Value> getValuesList() {
      // An unmodifiable view keeps callers from editing the instance's list without going through
      // copyOnWrite.
      return Collections.unmodifiableList(instance.getValuesList());
    }

    @Override
    public int getValuesCount() {
      return instance.getValuesCount();
    }

    @Override
    public Value getValues(int index) {
      return instance.getValues(index);
    }

    public ValueContainerBuilder setValues(
        int index, Value value) {
      copyOnWrite();
      instance.setValues(
          index, value);
      return this;
    }

    public ValueContainerBuilder setValues(
        int index, Value.Builder builderForValue) {
      copyOnWrite();
      instance.setValues(
          index, builderForValue);
      return this;
    }

    public ValueContainerBuilder addValues(Value value) {
      copyOnWrite();
      instance.addValues(value);
      return this;
    }

    public ValueContainerBuilder addValues(
        int index, Value value) {
      copyOnWrite();
      // The indexed overload maps to addValuesAt because the message side names its indexed insert
      // differently.
      instance.addValuesAt(index, value);
      return this;
    }

    public ValueContainerBuilder addValues(
        Value.Builder builderForValue) {
      copyOnWrite();
      instance.addValues(
          builderForValue);
      return this;
    }

    public ValueContainerBuilder addValues(
        int index, Value.Builder builderForValue) {
      copyOnWrite();
      instance.addValuesAt(
          index, builderForValue);
      return this;
    }

    public ValueContainerBuilder addAllValues(
        Iterable<? extends Value> values) {
      copyOnWrite();
      instance.addAllValues(
          values);
      return this;
    }

    public ValueContainerBuilder clearValues() {
      copyOnWrite();
      instance.clearValues();
      return this;
    }

    public ValueContainerBuilder removeValues(int index) {
      copyOnWrite();
      instance.removeValues(index);
      return this;
    }

    @Override
    public boolean isPresent() {
      return instance.isPresent();
    }

    @Override
    public Timestamp getUnknownFieldSet() {
      // Returns Timestamp.getDefaultInstance() when unset, so use isPresent to test presence.
      return instance.getUnknownFieldSet();
    }

    public ValueContainerBuilder setMapValue(Timestamp value) {
      copyOnWrite();
      instance.setMapValue(value);
      return this;
    }

    public ValueContainerBuilder setMapValue(
        Timestamp.Builder builderForValue) {
      copyOnWrite();
      instance.setMapValue(
          builderForValue);
      return this;
    }

    public ValueContainerBuilder mergeMapValue(Timestamp value) {
      copyOnWrite();
      // Follows the merge rule of the private mergeMapValue; an unset field simply takes value.
      instance.mergeMapValue(value);
      return this;
    }

    public ValueContainerBuilder clearMapValue() {  copyOnWrite();
      instance.clearMapValue();
      return this;
    }
  }
  /**
   * Built and frozen in the static block before any builder or parser uses it; builders start from
   * it, so it must not be mutated.
   */
  private static final ValueContainer DEFAULT_INSTANCE;
  static {
    ValueContainer defaultInstance = new ValueContainer();
    DEFAULT_INSTANCE = defaultInstance;
    defaultInstance.makeImmutable();
  }

  /**
   * Stays null until the first GET_PARSER request creates it.
   */
  private static volatile com.google.protobuf.Parser<ValueContainer> PARSER;
}
