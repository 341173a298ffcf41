/*
 * A protobuf-lite message holding a name string, a page token as raw bytes, an ordered list of
 * stage messages and an optional Timestamp under the options field. Private mutators change the
 * fields. Public static accessors forward to them, and the nested Builder calls those accessors
 * only after copyOnWrite(), so a built message is never edited in place. writeTo and
 * getSerializedSize encode the four fields with the same rules, and the parse methods decode
 * through the immutable DEFAULT_INSTANCE. dynamicMethod answers the runtime's requests, including
 * reading fields from a stream.
 */
package com.google.firestore.v1;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Timestamp;

import java.io.IOException;
import java.util.Objects;

public final  class Pipeline extends
    GeneratedMessageLite<
        Pipeline, Pipeline.Builder> implements
    PipelineOrBuilder {
  /**
   * Starting with empty values lets the getters and the isEmpty checks in writeTo skip null
   * checks; options_ alone stays null until something sets it.
   */
  private Pipeline() {
    name_ = "";
    pageToken_ = com.google.protobuf.ByteString.EMPTY;
    stages_ = GeneratedMessageLite.emptyProtobufList();
  }
  private int bitField0;
  public static final int NAME_FIELD_NUMBER = 1;
  private String name_;
  @Override
  public String getName() {
    return name_;
  }
  @Override
  public com.google.protobuf.ByteString
      getNameBytes() {
    // A new ByteString is encoded from name_ on every call rather than cached.
    return com.google.protobuf.ByteString.copyFromUtf8(name_);
  }
  private void setName(
      String value) {
    Objects.requireNonNull(value);

    name_ = value;
  }
  private void clearName() {

    // The default instance was built by the private constructor, so this resets name_ to "".
    name_ = getDefaultInstance().getName();
  }
  private void setNameBytes(
      com.google.protobuf.ByteString value) {
    Objects.requireNonNull(value);
    // Bytes that are not valid UTF-8 make this throw before name_ changes, so name_ only ever
    // holds text decoded from valid UTF-8.
    com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
    name_ = value.toStringUtf8();
  }

  public static final int PAGE_TOKEN_FIELD_NUMBER = 2;
  private com.google.protobuf.ByteString pageToken_;
  @Override
  public com.google.protobuf.ByteString getPageTokenBytes() {
    return pageToken_;
  }
  private void setPageTokenBytes(com.google.protobuf.ByteString value) {
    Objects.requireNonNull(value);

    pageToken_ = value;
  }
  private void clearPageToken() {

    // Resets to ByteString.EMPTY, the value the default instance's constructor set.
    pageToken_ = getDefaultInstance().getPageTokenBytes();
  }

  public static final int STAGES_FIELD_NUMBER = 3;
  private com.google.protobuf.Internal.ProtobufList<
      ValueContainer> stages_;
  @Override
  public java.util.List<ValueContainer> getStagesList() {
    // Returns the backing list itself, not a copy; the Builder wraps it read-only before handing
    // it out.
    return stages_;
  }
  public java.util.List<? extends ArrayValueOrBuilder>
      getStagesOrBuilderList() {
    return stages_;
  }
  @Override
  public int getStagesCount() {
    return stages_.size();
  }
  @Override
  public ValueContainer getStages(int index) {
    // As with any List, an index outside 0 to getStagesCount() - 1 throws
    // IndexOutOfBoundsException.
    return stages_.get(index);
  }
  public ArrayValueOrBuilder getStagesOrBuilder(
      int index) {
    return stages_.get(index);
  }
  /**
   * Every change to stages_ goes through this check first. When stages_.isModifiable() is false, the list is
   * replaced by GeneratedMessageLite.mutableCopy(stages_) before it is modified.
   */
  private void ensureStagesIsMutable() {

    // The shared empty list from emptyProtobufList() and a list frozen by MAKE_IMMUTABLE are not
    // modifiable, so writing into them directly would throw.
    if (!stages_.isModifiable()) {
      stages_ = GeneratedMessageLite.mutableCopy(stages_);
     }
  }

  private void setStages(
      int index, ValueContainer value) {
    Objects.requireNonNull(value);
    ensureStagesIsMutable();
    // Replaces an existing stage, so index must lie in 0 to size - 1; it cannot grow the list.
    stages_.set(index, value);
  }
  private void setStagesFromBuilder(
      int index, ValueContainer.ValueContainerBuilder builderForValue) {
    ensureStagesIsMutable();
    // The builder is built at this point, so later edits to builderForValue do not reach the
    // stored stage.
    stages_.set(index, builderForValue.build());
  }
  private void insertStage(
      int index, ValueContainer value) {
    Objects.requireNonNull(value);
    ensureStagesIsMutable();
    // Later stages shift right: with stages [A, B], insertStage(1, C) gives [A, C, B]. An index
    // equal to the size appends.
    stages_.add(index, value);
  }
  private void appendStage(ValueContainer value) {
    Objects.requireNonNull(value);
    ensureStagesIsMutable();
    stages_.add(value);
  }
  private void addStagesFromBuilder(
      ValueContainer.ValueContainerBuilder builderForValue) {
    ensureStagesIsMutable();
    stages_.add(builderForValue.build());
  }
  private void addStagesFromBuilderAt(
      int index, ValueContainer.ValueContainerBuilder builderForValue) {
    ensureStagesIsMutable();
    stages_.add(index, builderForValue.build());
  }
  private void addAllStages(
      Iterable<? extends ValueContainer> values) {
    ensureStagesIsMutable();
    // Each element of values goes onto the end of stages_ in iteration order.
    com.google.protobuf.AbstractMessageLite.addAll(
        values, stages_);
  }
  private void resetStages() {
    // Swapping in the shared empty list avoids copying; the next mutation then makes a modifiable
    // copy through ensureStagesIsMutable.
    stages_ = GeneratedMessageLite.emptyProtobufList();
  }
  private void removeStages(int index) {
    ensureStagesIsMutable();
    // Later stages shift left by one, so their indexes drop by one.
    stages_.remove(index);
  }

  public static final int OPTIONS_FIELD_NUMBER = 4;
  private Timestamp options_;
  @Override
  public boolean hasOptions() {
    // Presence is tracked only by null here, unlike the other three fields, which use empty
    // values.
    return options_ != null;
  }
  @Override
  public Timestamp getOptions() {
    // An unset options field reads as Timestamp.getDefaultInstance() here. Only hasOptions tells an unset field from a
    // set one.
    return options_ == null ? Timestamp.getDefaultInstance() : options_;
  }
  private void setOptionsValue(Timestamp value) {
    Objects.requireNonNull(value);

    options_ = value;
  }
  private void setOptions(
      Timestamp.Builder builderForValue) {
    // No null check here; a null builder throws when build() is called on it.
    options_ = builderForValue.build();
  }
  /**
   * Merging happens only into a set value that is not Timestamp.getDefaultInstance(). Otherwise value replaces options_
   * outright, because there is nothing to combine it with.
   */
  private void mergeOptions(Timestamp value) {
    // Example: options_ {seconds 5, nanos 0} merged with value {seconds 0, nanos 7} gives {seconds
    // 5, nanos 7}, because fields of value that are at their defaults leave the existing ones
    // untouched.
    if (options_ != null &&
        options_ != Timestamp.getDefaultInstance()) {
      options_ =
        Timestamp.newBuilder(options_).mergeFrom(value).buildPartial();
    } else {
      options_ = value;
    }
  }
  /**
   * With null stored, hasOptions returns false and writeTo and getSerializedSize skip field 4.
   */
  private void clearOptions() {  options_ = null;
  }

  // Static accessors through which the builder mutates its message.
  public static void setNameOf(Pipeline instance, String value) {
    instance.setName(value);
  }
  public static void clearName(Pipeline instance) {
    instance.clearName();
  }
  public static void setNameBytes(Pipeline instance, com.google.protobuf.ByteString value) {
    instance.setNameBytes(value);
  }
  public static void setPageTokenBytes(Pipeline instance, com.google.protobuf.ByteString value) {
    instance.setPageTokenBytes(value);
  }
  public static void clearPageToken(Pipeline instance) {
    instance.clearPageToken();
  }
  public static void setStages(Pipeline instance, int index, ValueContainer value) {
    instance.setStages(index, value);
  }
  public static void setStagesFromBuilder(Pipeline instance, int index, ValueContainer.ValueContainerBuilder builderForValue) {
    instance.setStagesFromBuilder(index, builderForValue);
  }
  public static void insertStage(Pipeline instance, int index, ValueContainer value) {
    instance.insertStage(index, value);
  }
  public static void appendStage(Pipeline instance, ValueContainer value) {
    instance.appendStage(value);
  }
  public static void addStagesBuilderOf(Pipeline instance, ValueContainer.ValueContainerBuilder builderForValue) {
    instance.addStagesFromBuilder(builderForValue);
  }
  public static void addStagesAtBuilderOf(Pipeline instance, int index, ValueContainer.ValueContainerBuilder builderForValue) {
    instance.addStagesFromBuilderAt(index, builderForValue);
  }
  public static void addAllStagesOf(Pipeline instance, Iterable<? extends ValueContainer> values) {
    instance.addAllStages(values);
  }
  public static void resetStagesOf(Pipeline instance) {
    instance.resetStages();
  }
  public static void removeStagesOf(Pipeline instance, int index) {
    instance.removeStages(index);
  }
  public static void setOptionsOf(Pipeline instance, Timestamp value) {
    instance.setOptionsValue(value);
  }
  public static void setOptionsFromBuilder(Pipeline instance, Timestamp.Builder builderForValue) {
    instance.setOptions(builderForValue);
  }
  public static void mergeOptions(Pipeline instance, Timestamp value) {
    instance.mergeOptions(value);
  }
  public static void clearOptions(Pipeline instance) {
    instance.clearOptions();
  }

  /**
   * The fields, conditions and order here must match getSerializedSize() exactly. A field written here but not
   * counted there, or the reverse, makes the reported size disagree with the bytes produced.
   */
  @Override
  public void writeTo(CodedOutputStream output) throws IOException {
    // An empty name is not written, so on the wire "" and a never-set name look the same. When
    // written, the key byte is 10 (field 1 shifted left three bits, plus wire type 2).
    if (!name_.isEmpty()) {
      output.writeString(1, getName());
    }
    if (!pageToken_.isEmpty()) {
      output.writeBytes(2, pageToken_);
    }
    // Each stage becomes its own field-3 entry with key byte 26, in list order; an empty list
    // writes nothing.
    for (int i = 0; i < stages_.size(); i++) {
      output.writeMessage(3, stages_.get(i));
    }
    // options_ is the only field with presence. Null means nothing is written, while any non-null
    // value is written, even one equal to Timestamp.getDefaultInstance().
    if (options_ != null) {
      output.writeMessage(4, getOptions());
    }
  }

  @Override
  public int getSerializedSize() {
    // -1 marks a size not yet computed. After the first computation the stored size is returned on
    // every later call without looking at the fields again.
    int size = memoizedSerializedSize;
    if (size != -1) {
      return size;
    }
    size = 0;
    if (!name_.isEmpty()) {
      // Example: name "ab" costs 1 key byte + 1 length byte + 2 data bytes = 4.
      size += CodedOutputStream.computeStringSize(1, getName());
    }
    if (!pageToken_.isEmpty()) {
      size += CodedOutputStream.computeBytesSize(2, pageToken_);
    }
    for (int i = 0; i < stages_.size(); i++) {
      // The size of each stage includes its key and length prefix as well as its body, matching
      // what writeMessage emits.
      size += CodedOutputStream.computeMessageSize(3, stages_.get(i));
    }
    if (options_ != null) {
      size += CodedOutputStream.computeMessageSize(4, getOptions());
    }
    // Cached here so that writeTo's callers, which need length prefixes, do not repeat the walk
    // over the fields.
    memoizedSerializedSize = size;
    return size;
  }

  public static Pipeline parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    // Every parse overload hands DEFAULT_INSTANCE to the runtime, which creates a fresh instance
    // from it and fills it through MERGE_FROM_STREAM; malformed input throws
    // InvalidProtocolBufferException.
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static Pipeline parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static Pipeline parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static Pipeline parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static Pipeline parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static Pipeline parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static Pipeline parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    // The delimited form reads a varint byte count first and then parses exactly that many bytes,
    // so several messages can follow one another on one stream.
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static Pipeline parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static Pipeline parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static Pipeline parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    // The builder starts from the default instance, so every field begins empty and options is
    // unset.
    return (Builder) DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(Pipeline prototype) {
    // Copies the prototype's set fields into a fresh builder; its stages are appended to the empty
    // list and its options merged into an unset one.
    return ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
  }

  /**
   * This builder edits the message b through the static accessors. Every mutator calls copyOnWrite() before
   * touching instance, and a new mutator must keep that first step.
   */
  public static final class Builder extends
      GeneratedMessageLite.
          Builder<
            Pipeline, Builder>
      implements
      PipelineOrBuilder {
    // Construct using com.google.firestore.v1.Pipeline.newBuilder()
    private Builder() {
      // Starts out pointing at the shared default instance; the first copyOnWrite() replaces it
      // with a private mutable copy before any write.
      super(DEFAULT_INSTANCE);
    }


    @Override
    public String getName() {
      // Reads go straight to instance and need no copyOnWrite().
      return instance.getName();
    }
    @Override
    public com.google.protobuf.ByteString
        getNameBytes() {
      return instance.getNameBytes();
    }
    public Builder setName(
        String value) {
      copyOnWrite();
      // A null value throws NullPointerException from setName after copyOnWrite() has already run,
      // leaving the name as it was.
      setNameOf(instance, value);
      return this;
    }
    public Builder clearName() {
      copyOnWrite();
      Pipeline.clearName(instance);
      return this;
    }
    public Builder setNameBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      Pipeline.setNameBytes(instance, value);
      return this;
    }

    @Override
    public com.google.protobuf.ByteString getPageTokenBytes() {
      return instance.getPageTokenBytes();
    }
    public Builder setPageTokenBytes(com.google.protobuf.ByteString value) {
      copyOnWrite();
      Pipeline.setPageTokenBytes(instance, value);
      return this;
    }
    public Builder clearPageToken() {      copyOnWrite();
      Pipeline.clearPageToken(instance);
      return this;
    }

    @Override
    public java.util.List<ValueContainer> getStagesList() {
      // The list is wrapped read-only so that stages change only through the builder methods, each
      // of which calls copyOnWrite() first.
      return java.util.Collections.unmodifiableList(
          ((Pipeline) instance).getStagesList());
    }
    @Override
    public int getStagesCount() {
      return instance.getStagesCount();
    }
    @Override
    public ValueContainer getStages(int index) {
      return instance.getStages(index);
    }
    public Builder setStages(
        int index, ValueContainer value) {
      copyOnWrite();
      Pipeline.setStages(instance, index, value);
      return this;
    }
    public Builder setStages(
        int index, ValueContainer.ValueContainerBuilder builderForValue) {
      copyOnWrite();
      // The builder argument is built once, here, into an immutable stage.
      setStagesFromBuilder(instance, 
          index, builderForValue);
      return this;
    }
    public Builder addStagesAt(
        int index, ValueContainer value) {
      copyOnWrite();
      insertStage(instance, 
          index, value);
      return this;
    }
    public Builder addStages(ValueContainer value) {
      copyOnWrite();
      // Appends at the end; use addStagesAt to place a stage at a given position.
      appendStage(instance, value);
      return this;
    }
    public Builder addStagesBuilder(
        ValueContainer.ValueContainerBuilder builderForValue) {
      copyOnWrite();
      addStagesBuilderOf(instance, builderForValue);
      return this;
    }
    public Builder addStagesBuilder(
        int index, ValueContainer.ValueContainerBuilder builderForValue) {
      copyOnWrite();
      addStagesAtBuilderOf(instance, 
          index,
          builderForValue);
      return this;
    }
    public Builder addAllStages(
        Iterable<? extends ValueContainer> values) {
      copyOnWrite();
      // All stages from values go after the existing ones; earlier stages are kept.
      addAllStagesOf(instance, values);
      return this;
    }
    public Builder clearStages() {      copyOnWrite();
      // Drops every stage by swapping in the empty list rather than removing them one at a time.
      resetStagesOf(instance);
      return this;
    }
    public Builder removeStages(int index) {
      copyOnWrite();
      removeStagesOf(instance, index);
      return this;
    }

    @Override
    public boolean hasOptions() {
      return instance.hasOptions();
    }
    @Override
    public Timestamp getOptions() {
      return instance.getOptions();
    }
    public Builder setOptions(Timestamp value) {
      copyOnWrite();
      // A null value throws; clearOptions is the way to unset the field.
      setOptionsOf(instance, value);
      return this;
    }
    public Builder setOptions(
        Timestamp.Builder builderForValue) {
      copyOnWrite();
      setOptionsFromBuilder(instance, builderForValue);
      return this;
    }
    public Builder mergeOptions(Timestamp value) {
      copyOnWrite();
      // See the instance-side mergeOptions: an unset or default options value is replaced, while a
      // set one is combined field by field.
      Pipeline.mergeOptions(instance, value);
      return this;
    }
    public Builder clearOptions() {      copyOnWrite();
      Pipeline.clearOptions(instance);
      return this;
    }

  }
  // Dispatches the operations the protobuf runtime requests on this message.
  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  public final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        // A fresh instance with the constructor's empty values, used as the starting point for a
        // copy or a parse.
        return new Pipeline();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case IS_INITIALIZED: {
        return DEFAULT_INSTANCE;
      }
      case MAKE_IMMUTABLE: {
        // Freezing stages_ is enough here because the other fields hold String, ByteString and
        // Timestamp values that the setters replace rather than edit in place.
        stages_.makeImmutable();
        return null;
      }
      case VISIT: {
        Visitor visitor = (Visitor) arg0;
        Pipeline other = (Pipeline) arg1;
        // With a merging visitor, other's name wins only when it is non-empty: this "a" with other
        // "" stays "a", while other "b" gives "b".
        name_ = visitor.visitString(
            !name_.isEmpty(), name_,
            !other.name_.isEmpty(), other.name_);
        // The two flags tell the visitor which side holds a page token, so an absent token on
        // other leaves this one in place.
        pageToken_ = visitor.visitByteString(pageToken_ != com.google.protobuf.ByteString.EMPTY, pageToken_,
            other.pageToken_ != com.google.protobuf.ByteString.EMPTY, other.pageToken_);
        // A merging visitor appends other's stages after this message's stages.
        stages_= visitor.visitList(
            stages_, other.stages_);
        // Combines the two options values; one that is null on either side leaves the other as it
        // is.
        options_ = (Timestamp) visitor.visitMessage(
            options_, other.options_);
        if (visitor == MergeFromVisitor.INSTANCE) {
          bitField0 |= other.bitField0;
        }
        return this;
      }
      case MERGE_FROM_STREAM: {
        com.google.protobuf.CodedInputStream input =
            (com.google.protobuf.CodedInputStream) arg0;
        com.google.protobuf.ExtensionRegistryLite extensionRegistry =
            (com.google.protobuf.ExtensionRegistryLite) arg1;
        try {
          boolean done = false;
          while (!done) {
            // readTag returns 0 at the end of input. Any other tag is the field number shifted
            // left three bits plus the wire type, so 10, 18, 26 and 34 are fields 1 to 4 with wire
            // type 2.
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              default: {
                // Unknown fields are skipped and not kept; skipField returns false on an end-group
                // tag, which stops the loop.
                if (!input.skipField(tag)) {
                  done = true;
                }
                break;
              }
              case 10: {
                // Input that is not valid UTF-8 throws here rather than being stored as a name.
                String s = input.readStringRequireUtf8();

                name_ = s;
                break;
              }
              case 18: {

                // If field 2 appears more than once, the last occurrence wins.
                pageToken_ = input.readBytes();
                break;
              }
              case 26: {
                // Same check as ensureStagesIsMutable, done inline: a shared or frozen list is
                // copied before the first append.
                if (!stages_.isModifiable()) {
                  stages_ =
                      GeneratedMessageLite.mutableCopy(stages_);
                }
                stages_.add(
                    input.readMessage(ValueContainer.parser(), extensionRegistry));
                break;
              }
              case 34: {
                // A repeated field 4 is merged into the earlier one rather than replacing it:
                // first {seconds 5}, then {nanos 7}, gives {seconds 5, nanos 7}.
                Timestamp.Builder subBuilder = null;
                if (options_ != null) {
                  subBuilder = (Timestamp.Builder) options_.toBuilder();
                }
                options_ = input.readMessage(Timestamp.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom(options_);
                  options_ = (Timestamp) subBuilder.buildPartial();
                }
                break;
              }
            }
          }
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          // The partly filled message is attached to the exception so a caller can inspect what
          // was read before the failure.
          throw new RuntimeException(e.setUnfinishedMessage(this));
        } catch (java.io.IOException e) {
          // Any other I/O failure is rewrapped as InvalidProtocolBufferException so callers see a
          // single exception type.
          throw new RuntimeException(
              new com.google.protobuf.InvalidProtocolBufferException(
                  e.getMessage()).setUnfinishedMessage(this));
        } finally {
        }
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // Double-checked locking creates the parser at most once; PARSER is volatile so other
        // threads see it fully built.
        if (PARSER == null) {    synchronized (Pipeline.class) {
            if (PARSER == null) {
              PARSER = new DefaultInstanceBasedParser<>(
                  DEFAULT_INSTANCE);
            }
          }
        }
        return PARSER;
      }
    }
    throw new UnsupportedOperationException();
  }


  private static final Pipeline DEFAULT_INSTANCE;
  static {
    // Parsing, newBuilder and the clear methods all start from this instance. Making it immutable
    // freezes its stages list, so shared use cannot change it.
    Pipeline defaultInstance = new Pipeline();
    DEFAULT_INSTANCE = defaultInstance;
    defaultInstance.makeImmutable();
  }

  public static Pipeline getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<Pipeline> PARSER;

  public static com.google.protobuf.Parser<Pipeline> parser() {
    // getParserForType goes through dynamicMethod's GET_PARSER branch, which creates the shared
    // parser on first use.
    return DEFAULT_INSTANCE.getParserForType();
  }
}
