/*
 * Defines a protobuf-lite message that holds a repeated message field 1 (elements of type t_2) and
 * a string field 2. Parsing runs through the MERGE_FROM_STREAM branch of dynamicMethod, which
 * appends elements and overwrites the name. Serialization runs through writeTo and
 * getSerializedSize, which emit the same fields in the same order. ItemsBuilder calls copyOnWrite
 * and then the private mutators on its instance. Those mutators copy a frozen list before changing
 * it. DEFAULT_INSTANCE is frozen at class init and seeds every builder and the lazily created
 * parser.
 */
package com.google.firestore.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;

public final class NamedItems extends
        GeneratedMessageLite<NamedItems, NamedItems.ItemsBuilder> implements
        DocumentsOrBuilder {
  /**
   * Starts with the shared empty list and an empty string; writeTo emits neither of them.
   */
  private NamedItems() {
    items_ = emptyProtobufList();
    name_ = "";
  }

  /**
   * The lite runtime calls this for every per-type operation, and the selector picks the branch.
   * arg0 and arg1 hold the visitor and the other message for VISIT, or the input and the extension
   * registry for MERGE_FROM_STREAM.
   */
  @Override
  public final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new NamedItems();
      }
      case IS_INITIALIZED: {
        return DEFAULT_INSTANCE;
      }
      case MAKE_IMMUTABLE: {
        // Only the list needs freezing because a String cannot change; afterwards every list
        // mutator goes through ensureItemsIsMutable, which copies instead of touching the frozen
        // list.
        items_.makeImmutable();
        return null;
      }
      case NEW_BUILDER: {
        return new ItemsBuilder();
      }
      case VISIT: {
        GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
        NamedItems other = (NamedItems) arg1;
        // With the merge visitor, the other message's elements are appended after this message's
        // elements.
        items_ = visitor.visitList(items_, other.items_);
        // The booleans tell the visitor whether each side holds a value, and an empty string
        // counts as absent. A merge therefore keeps this name when the other name is "" and takes
        // the other name otherwise.
        name_ = visitor.visitString(!name_.isEmpty(), name_,
            !other.name_.isEmpty(), other.name_);
        // Presence bits are combined only for a merge; other visitors leave bitField0_ as it is.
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
            // readTag returns 0 at end of input or at the current length limit, which ends the
            // loop.
            int tag = input.readTag();
            // Tag 0 ends the message; unknown fields are skipped.
            if (tag != 0) {
              // Field 1, length-delimited
              if (tag == 10) {
                // Tag 10 is (1 << 3) | 2, that is field 1 with wire type 2. The list may be the
                // shared or frozen empty list, so it is copied before the first append. Each
                // occurrence adds one element, so elements keep wire order.
                if (!items_.isModifiable()) {
                  items_ = GeneratedMessageLite.mutableCopy(items_);
                }
                items_.add(input.readMessage(t_2.ai(), extensionRegistry));
                continue;
              }
              // Field 2, length-delimited
              if (tag == 18) {
                // Tag 18 is (2 << 3) | 2. A later occurrence overwrites an earlier one, so the
                // last name on the wire wins, and invalid UTF-8 fails the parse.
                name_ = input.readStringRequireUtf8();
                continue;
              }
              // skipField returns false for an end-group tag, which stops the loop just like tag
              // 0.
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
        // A finished MERGE_FROM_STREAM falls through to here and returns DEFAULT_INSTANCE; the
        // parsed data stays in this instance.
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // PARSER is volatile and checked again under the class lock, so only one parser is
        // created. A thread that sees a non-null value also sees a fully built parser.
        com.google.protobuf.Parser<NamedItems> parser = PARSER;
        if (parser == null) {
          synchronized (NamedItems.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<NamedItems>(DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
      }
    }
    // Reached only for selectors that have no case above.
    throw new UnsupportedOperationException();
  }

  /**
   * No shown accessor sets this; it changes only through the OR during visitor merges.
   */
  private int bitField0_;
  public static final int ITEMS_FIELD_NUMBER = 1;
  private com.google.protobuf.Internal.ProtobufList<t_2> items_;

  @Override
  public List<t_2> getDocumentsList() {
    // Returns the backing list itself, not a copy; the builder wraps it in an unmodifiable view
    // before exposing it.
    return items_;
  }

  public List<? extends a0_2>
      getItemsOrBuilderList() {
    return items_;
  }

  @Override
  public int getDocumentsCount() {
    return items_.size();
  }

  @Override
  public t_2 getDocuments(int index) {
    return items_.get(index);
  }

  public a0_2 getItemsOrBuilder(
      int index) {
    return items_.get(index);
  }
  /**
   * The copy happens only when the current list is frozen, so repeated mutations on one instance
   * copy at most once.
   */
  private void ensureItemsIsMutable() {
    com.google.protobuf.Internal.ProtobufList<t_2> tmp = items_;
    if (!tmp.isModifiable()) {
      items_ =
          GeneratedMessageLite.mutableCopy(tmp);
    }
  }

  @SuppressWarnings("unused")
  private void setItems(
      int index, t_2 value) {
    // getClass() throws NullPointerException on null before the list is touched, so a null never
    // enters the list.
    value.getClass();
  ensureItemsIsMutable();
    items_.set(index, value);
  }

  @SuppressWarnings("unused")
  private void setItems(
      int index, t_2.b_2 builderForValue) {
    ensureItemsIsMutable();
    // Stores the message built from the builder, not the builder itself.
    items_.set(index, builderForValue.build());
  }

  @SuppressWarnings("unused")
  private void addItems(t_2 value) {
    value.getClass();
  ensureItemsIsMutable();
    items_.add(value);
  }

  @SuppressWarnings("unused")
  private void addItems(t_2.b_2 builderForValue) {
    ensureItemsIsMutable();
    items_.add(builderForValue.build());
  }

  @SuppressWarnings("unused")
  private void addItemsAt(
      int index, t_2 value) {
    value.getClass();
  ensureItemsIsMutable();
    items_.add(index, value);
  }

  @SuppressWarnings("unused")
  private void addItemsAt(
      int index, t_2.b_2 builderForValue) {
    ensureItemsIsMutable();
    items_.add(index, builderForValue.build());
  }

  @SuppressWarnings("unused")
  private void addAllItems(
      Iterable<? extends t_2> values) {
    ensureItemsIsMutable();
    // Appends the values in iteration order after the existing elements.
    com.google.protobuf.AbstractMessageLite.addAll(
        values, items_);
  }

  @SuppressWarnings("unused")
  private void clearItems() {
    // Swaps in the shared empty list instead of clearing in place, so a list that may be frozen is
    // never modified.
    items_ = emptyProtobufList();
  }

  @SuppressWarnings("unused")
  private void removeItems(int index) {
    ensureItemsIsMutable();
    items_.remove(index);
  }

  public static final int NAME_FIELD_NUMBER = 2;
  private String name_;

  @Override
  public String getName() {
    return name_;
  }

  @Override
  public ByteString
      getNameBytes() {
    // Encodes the String to UTF-8 on every call; nothing is cached.
    return ByteString.copyFromUtf8(name_);
  }

  @SuppressWarnings("unused")
  private void setName(
      String value) {
    value.getClass();

    name_ = value;
  }

  @SuppressWarnings("unused")
  private void clearName() {

    // The default instance's name is "", which writeTo treats as unset.
    name_ = getDefaultInstance().getName();
  }

  @SuppressWarnings("unused")
  private void setNameBytes(
      ByteString value) {
    value.getClass();
    // Bytes that are not valid UTF-8 are rejected before anything is stored, so name_ is left
    // unchanged on failure.
    com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
    name_ = value.toStringUtf8();

  }

  @Override
  public void writeTo(CodedOutputStream output) throws IOException {
    // Writes the elements in list order and then the name; an empty name is skipped so that it
    // matches getSerializedSize.
    for (int i = 0; i < items_.size(); i++) {
      output.writeMessage(1, items_.get(i));
    }
    if (!name_.isEmpty()) {
      output.writeString(2, getName());
    }
  }

  @Override
  public int getSerializedSize() {
    // -1 means not yet computed. After the first call the cached total is returned, without
    // checking for later field changes.
    int size = memoizedSerializedSize;
    if (size != -1) {
      return size;
    }
    size = 0;
    for (int i = 0; i < items_.size(); i++) {
      // Example: one element whose encoding is 3 bytes costs 1 tag byte, plus 1 length byte, plus
      // 3, which is 5. A name "ab" then adds 1 + 1 + 2 = 4, for a total of 9.
      size += CodedOutputStream.computeMessageSize(1, items_.get(i));
    }
    if (!name_.isEmpty()) {
      size += CodedOutputStream.computeStringSize(2, getName());
    }
    memoizedSerializedSize = size;
    return size;
  }

  public static NamedItems getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static ItemsBuilder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }

  public static ItemsBuilder newBuilder(NamedItems prototype) {
    // Merges the prototype into a fresh builder of the default instance through the VISIT branch
    // with the merge visitor.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }

  public static NamedItems parseDelimitedFrom(InputStream input) throws IOException {
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }

  public static NamedItems parseDelimitedFrom(
      InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws IOException {
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static NamedItems parseFrom(ByteString data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

  public static NamedItems parseFrom(
      ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static NamedItems parseFrom(com.google.protobuf.CodedInputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }

  public static NamedItems parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static NamedItems parseFrom(InputStream input) throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }

  public static NamedItems parseFrom(
      InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static NamedItems parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

  public static NamedItems parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static com.google.protobuf.Parser<NamedItems> parser() {
    // getParserForType reaches the GET_PARSER branch, which creates the shared parser on first
    // use.
    return DEFAULT_INSTANCE.getParserForType();
  }

  /**
   * Every mutator calls copyOnWrite before delegating, so a message already returned from this
   * builder is never changed. Reads delegate without copying.
   */
  public static final class ItemsBuilder extends
      GeneratedMessageLite.Builder<
        NamedItems, ItemsBuilder> implements
        DocumentsOrBuilder {
    private ItemsBuilder() {
      super(DEFAULT_INSTANCE);
    }


    @Override
    public List<t_2> getDocumentsList() {
      // An unmodifiable view keeps callers from editing the instance's list without going through
      // copyOnWrite.
      return Collections.unmodifiableList(instance.getDocumentsList());
    }

    @Override
    public int getDocumentsCount() {
      return instance.getDocumentsCount();
    }

    @Override
    public t_2 getDocuments(int index) {
      return instance.getDocuments(index);
    }

    public ItemsBuilder setItems(
        int index, t_2 value) {
      copyOnWrite();
      instance.setItems(
          index, value);
      return this;
    }

    public ItemsBuilder setItems(
        int index, t_2.b_2 builderForValue) {
      copyOnWrite();
      instance.setItems(
          index, builderForValue);
      return this;
    }

    public ItemsBuilder addItems(t_2 value) {
      copyOnWrite();
      instance.addItems(value);
      return this;
    }

    public ItemsBuilder addItems(
        int index, t_2 value) {
      copyOnWrite();
      // The indexed overload maps to addItemsAt because the message side names its indexed insert
      // differently.
      instance.addItemsAt(index, value);
      return this;
    }

    public ItemsBuilder addItems(
        t_2.b_2 builderForValue) {
      copyOnWrite();
      instance.addItems(
          builderForValue);
      return this;
    }

    public ItemsBuilder addItems(
        int index, t_2.b_2 builderForValue) {
      copyOnWrite();
      instance.addItemsAt(
          index, builderForValue);
      return this;
    }

    public ItemsBuilder addAllItems(
        Iterable<? extends t_2> values) {
      copyOnWrite();
      instance.addAllItems(
          values);
      return this;
    }

    public ItemsBuilder clearItems() {
      copyOnWrite();
      instance.clearItems();
      return this;
    }

    public ItemsBuilder removeItems(int index) {
      copyOnWrite();
      instance.removeItems(index);
      return this;
    }

    @Override
    public String getName() {
      return instance.getName();
    }

    @Override
    public ByteString
        getNameBytes() {
      return instance.getNameBytes();
    }

    public ItemsBuilder setName(
        String value) {
      copyOnWrite();
      instance.setName(value);
      return this;
    }

    public ItemsBuilder clearName() {
      copyOnWrite();
      instance.clearName();
      return this;
    }

    public ItemsBuilder setNameBytes(
        ByteString value) {
      copyOnWrite();
      instance.setNameBytes(value);
      return this;
    }
  }
  /**
   * Created and frozen in the static block before any builder or parser can use it; the builder
   * starts from it, so it must never be mutated.
   */
  private static final NamedItems DEFAULT_INSTANCE;
  static {
    NamedItems defaultInstance = new NamedItems();
    DEFAULT_INSTANCE = defaultInstance;
    defaultInstance.makeImmutable();
  }

  /**
   * Stays null until the first GET_PARSER request.
   */
  private static volatile com.google.protobuf.Parser<NamedItems> PARSER;
}
