package com.google.api;

public final class ChangeRecord extends
    com.google.protobuf.GeneratedMessageLite<
        ChangeRecord, ChangeRecord.Builder> implements
    ChangeRecordOrBuilder {
  /**
   * Strings start empty and the list starts as the shared empty list. The isEmpty and size checks
   * in writeTo and getSerializedSize rely on these fields never being null.
   */
  private ChangeRecord() {
    sourcePath_ = "";
    targetPath_ = "";
    description_ = "";
    entries_ = emptyProtobufList();
  }
  private int bitField0_;
  public static final int SOURCE_PATH_FIELD_NUMBER = 1;
  private String sourcePath_;
  /**
   * &lt;pre&gt;
   * The path of the source element (may be empty)
   * &lt;/pre&gt;
   *
   * &lt;code&gt;string source_path = 1;&lt;/code&gt;
   */
  @Override
  public String getSourcePath() {
    return sourcePath_;
  }
  /**
   * &lt;pre&gt;
   * The path of the source element (may be empty)
   * &lt;/pre&gt;
   *
   * &lt;code&gt;string source_path = 1;&lt;/code&gt;
   */
  @Override
  public com.google.protobuf.ByteString
      getSourcePathBytes() {
    // A new ByteString is encoded from the string on every call, so repeated calls repeat the
    // UTF-8 encoding.
    return com.google.protobuf.ByteString.copyFromUtf8(sourcePath_);
  }
  /**
   * &lt;pre&gt;
   * The path of the source element (may be empty)
   * &lt;/pre&gt;
   *
   * &lt;code&gt;string source_path = 1;&lt;/code&gt;
   */
  private void setSourcePath(
      String value) {
    // A null value is refused. An empty string is accepted and, like the default, is then omitted
    // from the encoded form.
    if (value == null) { throw new NullPointerException(); }

    sourcePath_ = value;
  }
  /**
   * &lt;pre&gt;
   * The path of the source element (may be empty)
   * &lt;/pre&gt;
   *
   * &lt;code&gt;string source_path = 1;&lt;/code&gt;
   */
  private void setSourcePathBytes(
      com.google.protobuf.ByteString value) {
    if (value == null) { throw new NullPointerException(); }
    // Bytes that are not valid UTF-8 are rejected before anything is stored, so the field never
    // holds a lossy decode. A rejected call leaves the old value in place.
    checkByteStringIsUtf8(value);
    sourcePath_ = value.toStringUtf8();
  }
  /**
   * &lt;pre&gt;
   * The path of the source element (may be empty)
   * &lt;/pre&gt;
   *
   * &lt;code&gt;string source_path = 1;&lt;/code&gt;
   */
  private void clearSourcePath() {
    
    // The value is read from the default instance rather than a literal, so the default is defined
    // in one place.
    sourcePath_ = getDefaultInstance().getSourcePath();
  }

  public static final int TARGET_PATH_FIELD_NUMBER = 2;
  private String targetPath_;
  /**
   * &lt;pre&gt;
   * The path of the target element (may be empty)
   * &lt;/pre&gt;
   *
   * &lt;code&gt;string target_path = 2;&lt;/code&gt;
   */
  @Override
  public String getTargetPath() {
    return targetPath_;
  }
  /**
   * &lt;pre&gt;
   * The path of the target element (may be empty)
   * &lt;/pre&gt;
   *
   * &lt;code&gt;string target_path = 2;&lt;/code&gt;
   */
  @Override
  public com.google.protobuf.ByteString
      getTargetPathBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(targetPath_);
  }
  /**
   * &lt;pre&gt;
   * The path of the target element (may be empty)
   * &lt;/pre&gt;
   *
   * &lt;code&gt;string target_path = 2;&lt;/code&gt;
   */
  private void setTargetPath(
      String value) {
    if (value == null) { throw new NullPointerException(); }

    targetPath_ = value;
  }
  /**
   * &lt;pre&gt;
   * The path of the target element (may be empty)
   * &lt;/pre&gt;
   *
   * &lt;code&gt;string target_path = 2;&lt;/code&gt;
   */
  private void setTargetPathBytes(
      com.google.protobuf.ByteString value) {
    if (value == null) { throw new NullPointerException(); }
    checkByteStringIsUtf8(value);
    targetPath_ = value.toStringUtf8();
  }
  /**
   * &lt;pre&gt;
   * The path of the target element (may be empty)
   * &lt;/pre&gt;
   *
   * &lt;code&gt;string target_path = 2;&lt;/code&gt;
   */
  private void clearTargetPath() {
    
    targetPath_ = getDefaultInstance().getTargetPath();
  }

  public static final int DESCRIPTION_FIELD_NUMBER = 3;
  private String description_;
  /**
   * &lt;pre&gt;
   * A description of the change.
   * &lt;/pre&gt;
   *
   * &lt;code&gt;string description = 3;&lt;/code&gt;
   */
  @Override
  public String getDescription() {
    return description_;
  }
  /**
   * &lt;pre&gt;
   * A description of the change.
   * &lt;/pre&gt;
   *
   * &lt;code&gt;string description = 3;&lt;/code&gt;
   */
  @Override
  public com.google.protobuf.ByteString
      getDescriptionBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(description_);
  }
  /**
   * &lt;pre&gt;
   * A description of the change.
   * &lt;/pre&gt;
   *
   * &lt;code&gt;string description = 3;&lt;/code&gt;
   */
  private void setDescription(
      String value) {
    if (value == null) { throw new NullPointerException(); }

    description_ = value;
  }
  /**
   * &lt;pre&gt;
   * A description of the change.
   * &lt;/pre&gt;
   *
   * &lt;code&gt;string description = 3;&lt;/code&gt;
   */
  private void setDescriptionBytes(
      com.google.protobuf.ByteString value) {
    if (value == null) { throw new NullPointerException(); }
    checkByteStringIsUtf8(value);
    description_ = value.toStringUtf8();
  }
  /**
   * &lt;pre&gt;
   * A description of the change.
   * &lt;/pre&gt;
   *
   * &lt;code&gt;string description = 3;&lt;/code&gt;
   */
  private void clearDescription() {
    
    description_ = getDefaultInstance().getDescription();
  }

  public static final int CHANGE_TYPE_FIELD_NUMBER = 4;
  private int changeType_;
  /**
   * &lt;pre&gt;
   * The type of change.
   * &lt;/pre&gt;
   *
   * &lt;code&gt;.google.api.ChangeType change_type = 4;&lt;/code&gt;
   */
  @Override
  public int getChangeTypeValue() {
    return changeType_;
  }
  /**
   * &lt;pre&gt;
   * The type of change.
   * &lt;/pre&gt;
   *
   * &lt;code&gt;.google.api.ChangeType change_type = 4;&lt;/code&gt;
   */
  @Override
  public ChangeType getChangeType() {
    ChangeType result = 
        ChangeType.forNumber(changeType_);
    // forNumber yields null for a number with no matching constant. That case is reported as
    // UNRECOGNIZED, while the raw number stays available from getChangeTypeValue.
    return result == null ? ChangeType.UNRECOGNIZED : result;
  }
  /**
   * &lt;pre&gt;
   * The type of change.
   * &lt;/pre&gt;
   *
   * &lt;code&gt;.google.api.ChangeType change_type = 4;&lt;/code&gt;
   */
  private void setChangeTypeValue(int value) {
      // Any int is accepted here, including numbers with no ChangeType constant. That is why
      // getChangeType must handle an unknown value.
      changeType_ = value;
  }
  /**
   * &lt;pre&gt;
   * The type of change.
   * &lt;/pre&gt;
   *
   * &lt;code&gt;.google.api.ChangeType change_type = 4;&lt;/code&gt;
   */
  private void setChangeType(ChangeType value) {
    if (value == null) { throw new NullPointerException(); }
    
    // Only the enum's number is stored. getChangeType maps it back to a constant when read.
    changeType_ = value.getNumber();
  }
  /**
   * &lt;pre&gt;
   * The type of change.
   * &lt;/pre&gt;
   *
   * &lt;code&gt;.google.api.ChangeType change_type = 4;&lt;/code&gt;
   */
  private void clearChangeType() {
    
    changeType_ = 0;
  }

  public static final int ENTRIES_FIELD_NUMBER = 5;
  private com.google.protobuf.Internal.ProtobufList<Entry> entries_;
  /**
   * &lt;pre&gt;
   * The entries of this change.
   * &lt;/pre&gt;
   *
   * &lt;code&gt;repeated .google.api.Entry entries = 5;&lt;/code&gt;
   */
  @Override
  public java.util.List<Entry> getEntriesList() {
    return entries_;
  }
  /**
   * &lt;pre&gt;
   * The entries of this change.
   * &lt;/pre&gt;
   *
   * &lt;code&gt;repeated .google.api.Entry entries = 5;&lt;/code&gt;
   */
  public java.util.List<? extends EntryOrBuilder>
      getEntriesOrBuilderList() {
    return entries_;
  }
  /**
   * &lt;pre&gt;
   * The entries of this change.
   * &lt;/pre&gt;
   *
   * &lt;code&gt;repeated .google.api.Entry entries = 5;&lt;/code&gt;
   */
  @Override
  public int getEntriesCount() {
    return entries_.size();
  }
  /**
   * &lt;pre&gt;
   * The entries of this change.
   * &lt;/pre&gt;
   *
   * &lt;code&gt;repeated .google.api.Entry entries = 5;&lt;/code&gt;
   */
  @Override
  public Entry getEntries(int index) {
    return entries_.get(index);
  }
  /**
   * &lt;pre&gt;
   * The entries of this change.
   * &lt;/pre&gt;
   *
   * &lt;code&gt;repeated .google.api.Entry entries = 5;&lt;/code&gt;
   */
  public EntryOrBuilder getEntriesOrBuilder(
      int index) {
    return entries_.get(index);
  }
  /**
   * The list may be the shared empty list or a list frozen by makeImmutable. It is copied before
   * the first in-place change so no other holder of the old list sees the edit.
   */
  private void ensureEntriesIsMutable() {
    if (!entries_.isModifiable()) {
      entries_ =
          mutableCopy(entries_);

    }
  }
  /**
   * &lt;pre&gt;
   * The entries of this change.
   * &lt;/pre&gt;
   *
   * &lt;code&gt;repeated .google.api.Entry entries = 5;&lt;/code&gt;
   */
  private void setEntries(
      int index, Entry value) {
    // A null entry is refused before the list is copied, so a failed call leaves the list
    // unchanged.
    if (value == null) {
      throw new NullPointerException();
    }
    ensureEntriesIsMutable();
    entries_.set(index, value);
  }
  /**
   * &lt;pre&gt;
   * The entries of this change.
   * &lt;/pre&gt;
   *
   * &lt;code&gt;repeated .google.api.Entry entries = 5;&lt;/code&gt;
   */
  private void setEntries(
      int index, Entry.EntryBuilder builderForValue) {
    ensureEntriesIsMutable();
    entries_.set(index, builderForValue.build());
  }
  /**
   * &lt;pre&gt;
   * The entries of this change.
   * &lt;/pre&gt;
   *
   * &lt;code&gt;repeated .google.api.Entry entries = 5;&lt;/code&gt;
   */
  private void addEntries(Entry value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureEntriesIsMutable();
    entries_.add(value);
  }
  /**
   * &lt;pre&gt;
   * The entries of this change.
   * &lt;/pre&gt;
   *
   * &lt;code&gt;repeated .google.api.Entry entries = 5;&lt;/code&gt;
   */
  private void addEntries(
      int index, Entry value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureEntriesIsMutable();
    entries_.add(index, value);
  }
  /**
   * &lt;pre&gt;
   * The entries of this change.
   * &lt;/pre&gt;
   *
   * &lt;code&gt;repeated .google.api.Entry entries = 5;&lt;/code&gt;
   */
  private void addEntries(
      Entry.EntryBuilder builderForValue) {
    ensureEntriesIsMutable();
    entries_.add(builderForValue.build());
  }
  /**
   * &lt;pre&gt;
   * The entries of this change.
   * &lt;/pre&gt;
   *
   * &lt;code&gt;repeated .google.api.Entry entries = 5;&lt;/code&gt;
   */
  private void addEntries(
      int index, Entry.EntryBuilder builderForValue) {
    ensureEntriesIsMutable();
    entries_.add(index, builderForValue.build());
  }
  /**
   * &lt;pre&gt;
   * The entries of this change.
   * &lt;/pre&gt;
   *
   * &lt;code&gt;repeated .google.api.Entry entries = 5;&lt;/code&gt;
   */
  private void addAllEntries(
      Iterable<? extends Entry> values) {
    // Values are appended in iteration order after the existing entries.
    ensureEntriesIsMutable();
    com.google.protobuf.AbstractMessageLite.addAll(
        values, entries_);
  }
  /**
   * &lt;pre&gt;
   * The entries of this change.
   * &lt;/pre&gt;
   *
   * &lt;code&gt;repeated .google.api.Entry entries = 5;&lt;/code&gt;
   */
  private void clearEntries() {
    // The field is pointed back at the shared empty list rather than emptied in place. The next
    // add therefore goes through ensureEntriesIsMutable and copies first.
    entries_ = emptyProtobufList();
  }
  /**
   * &lt;pre&gt;
   * The entries of this change.
   * &lt;/pre&gt;
   *
   * &lt;code&gt;repeated .google.api.Entry entries = 5;&lt;/code&gt;
   */
  private void removeEntries(
      int index) {
    ensureEntriesIsMutable();
    entries_.remove(index);
  }

  @Override
  public void writeTo(com.google.protobuf.CodedOutputStream output)
                      throws java.io.IOException {
    // Fields holding their default value are not written at all: an empty string, a change type
    // equal to CHANGE_TYPE_UNSPECIFIED's number, or an empty entries list. A reader therefore
    // cannot tell "set to default" from "never set". These conditions must stay identical to those
    // in getSerializedSize.
    if (!sourcePath_.isEmpty()) {
      output.writeString(1, getSourcePath());
    }
    if (!targetPath_.isEmpty()) {
      output.writeString(2, getTargetPath());
    }
    if (!description_.isEmpty()) {
      output.writeString(3, getDescription());
    }
    if (changeType_ != ChangeType.CHANGE_TYPE_UNSPECIFIED.getNumber()) {
      output.writeEnum(4, changeType_);
    }
    // Each entry is written as its own field-5 record in list order, with no packing.
    for (int i = 0; i < entries_.size(); i++) {
      output.writeMessage(5, entries_.get(i));
    }
  }

  @Override
  public int getSerializedSize() {
    // A value of -1 marks the size as not yet computed. Once stored, the size is returned without
    // being recomputed.
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (!sourcePath_.isEmpty()) {
      size += com.google.protobuf.CodedOutputStream
        .computeStringSize(1, getSourcePath());
    }
    if (!targetPath_.isEmpty()) {
      size += com.google.protobuf.CodedOutputStream
        .computeStringSize(2, getTargetPath());
    }
    if (!description_.isEmpty()) {
      size += com.google.protobuf.CodedOutputStream
        .computeStringSize(3, getDescription());
    }
    if (changeType_ != ChangeType.CHANGE_TYPE_UNSPECIFIED.getNumber()) {
      size += com.google.protobuf.CodedOutputStream
        .computeEnumSize(4, changeType_);
    }
    // Each entry adds its tag, a length prefix and its own encoded size. Every element is counted,
    // including an empty entry.
    for (int i = 0; i < entries_.size(); i++) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(5, entries_.get(i));
    }
    memoizedSerializedSize = size;
    return size;
  }

  public static ChangeRecord parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }
  public static ChangeRecord parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ChangeRecord parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }
  public static ChangeRecord parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ChangeRecord parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseFrom(DEFAULT_INSTANCE, input);
  }
  public static ChangeRecord parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static ChangeRecord parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static ChangeRecord parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static ChangeRecord parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return parseFrom(DEFAULT_INSTANCE, input);
  }
  public static ChangeRecord parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(ChangeRecord prototype) {
    // Starts from an unmodified default and merges the prototype in, so the prototype itself is
    // never shared for writing.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }

  /**
   * Every mutator calls copyOnWrite before changing the wrapped instance, so a message already
   * returned from build is left untouched by later calls on this builder.
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        ChangeRecord, Builder> implements
      ChangeRecordOrBuilder {
    // Construct using com.google.api.ChangeRecord.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * &lt;pre&gt;
     * The path of the source element (may be empty)
     * &lt;/pre&gt;
     *
     * &lt;code&gt;string source_path = 1;&lt;/code&gt;
     */
    @Override
    public String getSourcePath() {
      return instance.getSourcePath();
    }
    /**
     * &lt;pre&gt;
     * The path of the source element (may be empty)
     * &lt;/pre&gt;
     *
     * &lt;code&gt;string source_path = 1;&lt;/code&gt;
     */
    @Override
    public com.google.protobuf.ByteString
        getSourcePathBytes() {
      return instance.getSourcePathBytes();
    }
    /**
     * &lt;pre&gt;
     * The path of the source element (may be empty)
     * &lt;/pre&gt;
     *
     * &lt;code&gt;string source_path = 1;&lt;/code&gt;
     */
    public Builder setSourcePath(
        String value) {
      copyOnWrite();
      instance.setSourcePath(value);
      return this;
    }
    /**
     * &lt;pre&gt;
     * The path of the source element (may be empty)
     * &lt;/pre&gt;
     *
     * &lt;code&gt;string source_path = 1;&lt;/code&gt;
     */
    public Builder setSourcePathBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setSourcePathBytes(value);
      return this;
    }
    /**
     * &lt;pre&gt;
     * The path of the source element (may be empty)
     * &lt;/pre&gt;
     *
     * &lt;code&gt;string source_path = 1;&lt;/code&gt;
     */
    public Builder clearSourcePath() {
      copyOnWrite();
      instance.clearSourcePath();
      return this;
    }

    /**
     * &lt;pre&gt;
     * The path of the target element (may be empty)
     * &lt;/pre&gt;
     *
     * &lt;code&gt;string target_path = 2;&lt;/code&gt;
     */
    @Override
    public String getTargetPath() {
      return instance.getTargetPath();
    }
    /**
     * &lt;pre&gt;
     * The path of the target element (may be empty)
     * &lt;/pre&gt;
     *
     * &lt;code&gt;string target_path = 2;&lt;/code&gt;
     */
    @Override
    public com.google.protobuf.ByteString
        getTargetPathBytes() {
      return instance.getTargetPathBytes();
    }
    /**
     * &lt;pre&gt;
     * The path of the target element (may be empty)
     * &lt;/pre&gt;
     *
     * &lt;code&gt;string target_path = 2;&lt;/code&gt;
     */
    public Builder setTargetPath(
        String value) {
      copyOnWrite();
      instance.setTargetPath(value);
      return this;
    }
    /**
     * &lt;pre&gt;
     * The path of the target element (may be empty)
     * &lt;/pre&gt;
     *
     * &lt;code&gt;string target_path = 2;&lt;/code&gt;
     */
    public Builder setTargetPathBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setTargetPathBytes(value);
      return this;
    }
    /**
     * &lt;pre&gt;
     * The path of the target element (may be empty)
     * &lt;/pre&gt;
     *
     * &lt;code&gt;string target_path = 2;&lt;/code&gt;
     */
    public Builder clearTargetPath() {
      copyOnWrite();
      instance.clearTargetPath();
      return this;
    }

    /**
     * &lt;pre&gt;
     * A description of the change.
     * &lt;/pre&gt;
     *
     * &lt;code&gt;string description = 3;&lt;/code&gt;
     */
    @Override
    public String getDescription() {
      return instance.getDescription();
    }
    /**
     * &lt;pre&gt;
     * A description of the change.
     * &lt;/pre&gt;
     *
     * &lt;code&gt;string description = 3;&lt;/code&gt;
     */
    @Override
    public com.google.protobuf.ByteString
        getDescriptionBytes() {
      return instance.getDescriptionBytes();
    }
    /**
     * &lt;pre&gt;
     * A description of the change.
     * &lt;/pre&gt;
     *
     * &lt;code&gt;string description = 3;&lt;/code&gt;
     */
    public Builder setDescription(
        String value) {
      copyOnWrite();
      instance.setDescription(value);
      return this;
    }
    /**
     * &lt;pre&gt;
     * A description of the change.
     * &lt;/pre&gt;
     *
     * &lt;code&gt;string description = 3;&lt;/code&gt;
     */
    public Builder setDescriptionBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setDescriptionBytes(value);
      return this;
    }
    /**
     * &lt;pre&gt;
     * A description of the change.
     * &lt;/pre&gt;
     *
     * &lt;code&gt;string description = 3;&lt;/code&gt;
     */
    public Builder clearDescription() {
      copyOnWrite();
      instance.clearDescription();
      return this;
    }

    /**
     * &lt;pre&gt;
     * The type of change.
     * &lt;/pre&gt;
     *
     * &lt;code&gt;.google.api.ChangeType change_type = 4;&lt;/code&gt;
     */
    @Override
    public int getChangeTypeValue() {
      return instance.getChangeTypeValue();
    }
    /**
     * &lt;pre&gt;
     * The type of change.
     * &lt;/pre&gt;
     *
     * &lt;code&gt;.google.api.ChangeType change_type = 4;&lt;/code&gt;
     */
    public Builder setChangeTypeValue(int value) {
      copyOnWrite();
      instance.setChangeTypeValue(value);
      return this;
    }
    /**
     * &lt;pre&gt;
     * The type of change.
     * &lt;/pre&gt;
     *
     * &lt;code&gt;.google.api.ChangeType change_type = 4;&lt;/code&gt;
     */
    @Override
    public ChangeType getChangeType() {
      return instance.getChangeType();
    }
    /**
     * &lt;pre&gt;
     * The type of change.
     * &lt;/pre&gt;
     *
     * &lt;code&gt;.google.api.ChangeType change_type = 4;&lt;/code&gt;
     */
    public Builder setChangeType(ChangeType value) {
      copyOnWrite();
      instance.setChangeType(value);
      return this;
    }
    /**
     * &lt;pre&gt;
     * The type of change.
     * &lt;/pre&gt;
     *
     * &lt;code&gt;.google.api.ChangeType change_type = 4;&lt;/code&gt;
     */
    public Builder clearChangeType() {
      copyOnWrite();
      instance.clearChangeType();
      return this;
    }

    /**
     * &lt;pre&gt;
     * The entries of this change.
     * &lt;/pre&gt;
     *
     * &lt;code&gt;repeated .google.api.Entry entries = 5;&lt;/code&gt;
     */
    @Override
    public java.util.List<Entry> getEntriesList() {
      // The list is wrapped as read-only so callers cannot add to it and skip copyOnWrite.
      return java.util.Collections.unmodifiableList(
          instance.getEntriesList());
    }
    /**
     * &lt;pre&gt;
     * The entries of this change.
     * &lt;/pre&gt;
     *
     * &lt;code&gt;repeated .google.api.Entry entries = 5;&lt;/code&gt;
     */
    @Override
    public int getEntriesCount() {
      return instance.getEntriesCount();
    }
    /**
     * &lt;pre&gt;
     * The entries of this change.
     * &lt;/pre&gt;
     *
     * &lt;code&gt;repeated .google.api.Entry entries = 5;&lt;/code&gt;
     */
    @Override
    public Entry getEntries(int index) {
      return instance.getEntries(index);
    }
    /**
     * &lt;pre&gt;
     * The entries of this change.
     * &lt;/pre&gt;
     *
     * &lt;code&gt;repeated .google.api.Entry entries = 5;&lt;/code&gt;
     */
    public Builder setEntries(
        int index, Entry value) {
      copyOnWrite();
      instance.setEntries(index, value);
      return this;
    }
    /**
     * &lt;pre&gt;
     * The entries of this change.
     * &lt;/pre&gt;
     *
     * &lt;code&gt;repeated .google.api.Entry entries = 5;&lt;/code&gt;
     */
    public Builder setEntries(
        int index, Entry.EntryBuilder builderForValue) {
      copyOnWrite();
      instance.setEntries(index, builderForValue);
      return this;
    }
    /**
     * &lt;pre&gt;
     * The entries of this change.
     * &lt;/pre&gt;
     *
     * &lt;code&gt;repeated .google.api.Entry entries = 5;&lt;/code&gt;
     */
    public Builder addEntries(Entry value) {
      copyOnWrite();
      instance.addEntries(value);
      return this;
    }
    /**
     * &lt;pre&gt;
     * The entries of this change.
     * &lt;/pre&gt;
     *
     * &lt;code&gt;repeated .google.api.Entry entries = 5;&lt;/code&gt;
     */
    public Builder addEntries(
        int index, Entry value) {
      copyOnWrite();
      instance.addEntries(index, value);
      return this;
    }
    /**
     * &lt;pre&gt;
     * The entries of this change.
     * &lt;/pre&gt;
     *
     * &lt;code&gt;repeated .google.api.Entry entries = 5;&lt;/code&gt;
     */
    public Builder addEntries(
        Entry.EntryBuilder builderForValue) {
      copyOnWrite();
      instance.addEntries(builderForValue);
      return this;
    }
    /**
     * &lt;pre&gt;
     * The entries of this change.
     * &lt;/pre&gt;
     *
     * &lt;code&gt;repeated .google.api.Entry entries = 5;&lt;/code&gt;
     */
    public Builder addEntries(
        int index, Entry.EntryBuilder builderForValue) {
      copyOnWrite();
      instance.addEntries(index, builderForValue);
      return this;
    }
    /**
     * &lt;pre&gt;
     * The entries of this change.
     * &lt;/pre&gt;
     *
     * &lt;code&gt;repeated .google.api.Entry entries = 5;&lt;/code&gt;
     */
    public Builder addAllEntries(
        Iterable<? extends Entry> values) {
      copyOnWrite();
      instance.addAllEntries(values);
      return this;
    }
    /**
     * &lt;pre&gt;
     * The entries of this change.
     * &lt;/pre&gt;
     *
     * &lt;code&gt;repeated .google.api.Entry entries = 5;&lt;/code&gt;
     */
    public Builder clearEntries() {
      copyOnWrite();
      instance.clearEntries();
      return this;
    }
    /**
     * &lt;pre&gt;
     * The entries of this change.
     * &lt;/pre&gt;
     *
     * &lt;code&gt;repeated .google.api.Entry entries = 5;&lt;/code&gt;
     */
    public Builder removeEntries(int index) {
      copyOnWrite();
      instance.removeEntries(index);
      return this;
    }

  }
  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  public final Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new ChangeRecord();
      }
      // Returning a non-null value reports the message as initialized. No field here is checked
      // first.
      case IS_INITIALIZED: {
        return DEFAULT_INSTANCE;
      }
      // Freezes the entries list so that later attempts to change it in place are refused.
      case MAKE_IMMUTABLE: {
        entries_.makeImmutable();
        return null;
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      // Merge logic for the scalar fields: each visit call is told, for both sides, whether the
      // value differs from its default. An empty string or a zero change type on the other side
      // counts as not present.
      case VISIT: {
        Visitor visitor = (Visitor) arg0;
        ChangeRecord other = (ChangeRecord) arg1;
        sourcePath_ = visitor.visitString(
            !sourcePath_.isEmpty(), sourcePath_,
            !other.sourcePath_.isEmpty(), other.sourcePath_);
        targetPath_ = visitor.visitString(
            !targetPath_.isEmpty(), targetPath_,
            !other.targetPath_.isEmpty(), other.targetPath_);
        description_ = visitor.visitString(
            !description_.isEmpty(), description_,
            !other.description_.isEmpty(), other.description_);
        changeType_ = visitor.visitInt(changeType_ != 0, changeType_,
            other.changeType_ != 0, other.changeType_);
        // The visitor decides how the two entry lists combine. The strings above are handled field
        // by field.
        entries_= visitor.visitList(entries_, other.entries_);
        // The presence bits are combined only when merging. Other visitors leave them as they are.
        if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
            .INSTANCE) {
          bitField0_ |= other.bitField0_;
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
            int tag = input.readTag();
            switch (tag) {
              // Tag 0 means the input is exhausted.
              case 0:
                done = true;
                break;
              default: {
                // A false result from skipField ends the loop, as it does for tag 0. Any other
                // unknown field is skipped and not kept, so it is lost on re-serialization.
                if (!input.skipField(tag)) {
                  done = true;
                }
                break;
              }
              // Each case label is the wire tag, computed as field number shifted left by three,
              // OR the wire type. For example, field 1 as a length-delimited string gives 1 << 3 |
              // 2 = 10, field 2 gives 18 and field 3 gives 26. Changing a field number or type
              // without changing these labels would send the data to the skip branch.
              case 10: {
                String s = input.readStringRequireUtf8();

                // A later occurrence of the same string field overwrites an earlier one, so the
                // last value in the stream wins.
                sourcePath_ = s;
                break;
              }
              case 18: {
                String s = input.readStringRequireUtf8();

                targetPath_ = s;
                break;
              }
              case 26: {
                String s = input.readStringRequireUtf8();

                description_ = s;
                break;
              }
              // Tag 32 is field 4 with wire type 0 (4 << 3 | 0 = 32), a varint. The raw number is
              // stored without checking it against ChangeType, so a value this build does not know
              // survives a parse and is written back unchanged by writeTo.
              case 32: {
                int rawValue = input.readEnum();

                changeType_ = rawValue;
                break;
              }
              // Tag 42 is field 5, length-delimited (5 << 3 | 2 = 42). Each occurrence appends one
              // entry, so order on the wire is kept. The list may still be the shared immutable
              // empty list, hence the copy before the first add.
              case 42: {
                if (!entries_.isModifiable()) {
                  entries_ = mutableCopy(entries_);
                }
                entries_.add(
                    input.readMessage(Entry.parser(), extensionRegistry));
                break;
              }
            }
          }
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          // Parse failures leave this method as unchecked exceptions. The partly filled message is
          // attached so a caller can inspect what was read before the failure.
          throw new RuntimeException(e.setUnfinishedMessage(this));
        } catch (java.io.IOException e) {
          throw new RuntimeException(
              new com.google.protobuf.InvalidProtocolBufferException(
                  e.getMessage()).setUnfinishedMessage(this));
        } finally {
        }
      }
      // MERGE_FROM_STREAM has no return of its own and falls through to here, so a merge from a
      // stream returns the default instance.
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      // Double-checked creation of the shared parser. PARSER is volatile so that a thread seeing
      // it non-null also sees it fully built. The second read inside the lock keeps two racing
      // threads from each installing a parser.
      case GET_PARSER: {
        com.google.protobuf.Parser<ChangeRecord> parser = PARSER;
        if (parser == null) {
          synchronized (ChangeRecord.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<ChangeRecord>(
                      DEFAULT_INSTANCE);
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
   * Shared, frozen instance that builders, parsers and the clear methods start from. It must never
   * be changed after the static block runs.
   */
  private static final ChangeRecord DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new ChangeRecord();
    // Called before the instance is published, so its entries list is already frozen when any
    // caller obtains it.
    DEFAULT_INSTANCE.makeImmutable();
  }

  public static ChangeRecord getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Created lazily by the GET_PARSER branch. It stays null until the first request.
   */
  private static volatile com.google.protobuf.Parser<ChangeRecord> PARSER;

  public static com.google.protobuf.Parser<ChangeRecord> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
