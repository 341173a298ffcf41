/*
 * Holds one protocol buffer map field, numbered 1, that maps string keys to Value messages, as an
 * immutable lite message with a companion builder. Reads go through wh, which returns the backing
 * MapFieldLite as it is. Writes go through vh and xh, which first swap a frozen map for a mutable
 * copy. The builder changes its own instance only after copyOnWrite, and the static block freezes
 * the default instance f once. writeTo walks the map with the entry codec in c_2, and parsing
 * reads tag 10 entries back into the same map.
 */
package com.google.firestore.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MapFieldLite;
import com.google.protobuf.WireFormat;
import com.google.protobuf.MapEntryLite;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.Parser;
import com.google.protobuf.CodedInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.Map;
import java.util.Objects;

/**
 * Message holding a single map (field 1) from string keys to {@link Value}s.
 */
public final class t0_2 extends
    GeneratedMessageLite<t0_2, t0_2.b_2> implements
    u0_2 {
  /**
   * Private, so instances come only from the static block, the builder or the NEW_MUTABLE_INSTANCE
   * case; each one starts with the shared empty map field.
   */
  private t0_2() {}
  // Field number of the map field.
  public static final int e = 1;
  // Entry codec for the map field.
  public static final class c_2 {
    /**
     * Encodes each entry as a nested message holding the key as a string and the value as a Value
     * message. The empty string and Value.ni() are the defaults the codec uses when an entry lacks
     * its key or value.
     */
    public static final MapEntryLite<String, Value> a =
        MapEntryLite
        .newDefaultInstance(
            WireFormat.FieldType.STRING,
            "",
            WireFormat.FieldType.MESSAGE,
            Value.ni());

    private c_2() {}
  }

  /**
   * Starts as the shared empty map field, which is frozen, so it must be replaced by a mutable
   * copy before any put.
   */
  @SuppressWarnings("serial")
  private MapFieldLite<String, Value> d =
      MapFieldLite.emptyMapField();

  /**
   * Mutating accessor used only by the builder's mutators; it returns a map that may be changed in
   * place.
   */
  private Map<String, Value> vh() {
    return xh();
  }

  private MapFieldLite<String, Value> wh() {
    return d;
  }

  // Makes the map writable before returning it.
  private MapFieldLite<String, Value> xh() {
    // A frozen map, such as the shared empty one or one frozen by MAKE_IMMUTABLE, is copied here
    // once; later calls find it mutable and return the same object.
    if (!d.isMutable()) {
      d = d.mutableCopy();
    }
    return d;
  }

  @Override
  public int B() {
    return wh().size();
  }

  @Override
  public boolean p0(
      String key) {
    // A null key throws NullPointerException rather than answering false.
    Objects.requireNonNull(key);
    return wh().containsKey(key);
  }
  /**
   * Use {@link #o0()} instead.
   */
  @Override
  @Deprecated
  public Map<String, Value> z0() {
    return o0();
  }

  @Override
  public Map<String, Value> o0() {
    // Callers get a read-only view backed by d, so every change has to go through the builder.
    return Collections.unmodifiableMap(
        wh());
  }

  @Override
  public Value U1(
      String key,
      Value defaultValue) {
    Objects.requireNonNull(key);
    java.util.Map<String, Value> map =
        wh();
    // containsKey is checked first, so a present key yields its stored Value; defaultValue, which
    // may be null, is returned only for an absent key.
    return map.containsKey(key) ? map.get(key) : defaultValue;
  }

  @Override
  public Value X0(
      String key) {
    Objects.requireNonNull(key);
    java.util.Map<String, Value> map =
        wh();
    if (!map.containsKey(key)) {
      // Unlike U1, an absent key is an error here, and the exception carries no message.
      throw new IllegalArgumentException();
    }
    return map.get(key);
  }

  // Writes every map entry as field 1.
  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // Entries are written in the map's iteration order, each as one length-delimited field 1
    // record; an empty map writes zero bytes.
    for (java.util.Map.Entry<String, Value> entry
         : wh().entrySet()) {
      c_2.a.serializeTo(
          output, 1, entry.getKey(), entry.getValue());
    }
  }

  // Serialized size, cached in c.
  @Override
  public int getSerializedSize() {
    // -1 marks a size not yet computed; the sum is stored in memoizedSerializedSize so later calls
    // skip the walk over the entries.
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    for (java.util.Map.Entry<String, Value> entry
         : wh().entrySet()) {
      size += c_2.a.computeMessageSize(
          1, entry.getKey(), entry.getValue());
    }
    memoizedSerializedSize = size;
    return size;
  }

  /**
   * Each static parse method below passes the default instance f to the library as the prototype.
   * They differ only in the kind of input and in whether an extension registry is given, and
   * malformed input surfaces as InvalidProtocolBufferException or IOException.
   */
  public static t0_2 Ch(
      ByteString data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        f, data);
  }
  public static t0_2 Dh(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        f, data, extensionRegistry);
  }
  public static t0_2 Ih(byte[] data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        f, data);
  }
  public static t0_2 Jh(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        f, data, extensionRegistry);
  }
  public static t0_2 Ah(InputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        f, input);
  }
  public static t0_2 Bh(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        f, input, extensionRegistry);
  }
  /**
   * Reads a varint length prefix first and then that many bytes, so several messages can follow
   * one another in one stream.
   */
  public static t0_2 Gh(InputStream input)
      throws IOException {
    return GeneratedMessageLite.parseDelimitedFrom(
        f, input);
  }
  public static t0_2 Hh(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseDelimitedFrom(
        f, input, extensionRegistry);
  }
  public static t0_2 Eh(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        f, input);
  }
  public static t0_2 Fh(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        f, input, extensionRegistry);
  }

  /**
   * A new builder starts from the empty default instance; zh then merges in the prototype, so its
   * builder begins with all of the prototype's entries.
   */
  public static b_2 yh() {
    return f.toBuilder();
  }
  public static b_2 zh(t0_2 prototype) {
    return ((b_2) f.toBuilder())
        .mergeFrom(prototype);
  }

  /**
   * Builder for {@link t0_2}.
   */
  public static final class b_2 extends
      GeneratedMessageLite.Builder<
        t0_2, b_2> implements
      u0_2 {
    /**
     * The builder wraps its own instance, seeded from f; copyOnWrite replaces it before the first
     * change, so f itself is never modified.
     */
    private b_2() {
      super(t0_2.f);
    }


    @Override
    public int B() {
      // Reads go through the instance's read-only view and need no copyOnWrite, since nothing
      // changes.
      return instance.o0().size();
    }

    @Override
    public boolean p0(
        String key) {
      Objects.requireNonNull(key);
      return instance.o0().containsKey(key);
    }
    /**
     * Use {@link #o0()} instead.
     */
    @Override
    @Deprecated
    public Map<String, Value> z0() {
      return o0();
    }

    @Override
    public Map<String, Value> o0() {
      return Collections.unmodifiableMap(
          instance.o0());
    }

    @Override
    public Value U1(
        String key,
        Value defaultValue) {
      Objects.requireNonNull(key);
      java.util.Map<String, Value> map =
          instance.o0();
      return map.containsKey(key) ? map.get(key) : defaultValue;
    }

    @Override
    public Value X0(
        String key) {
      Objects.requireNonNull(key);
      java.util.Map<String, Value> map =
          instance.o0();
      if (!map.containsKey(key)) {
        throw new IllegalArgumentException();
      }
      return map.get(key);
    }

    // Removes all entries.
    public b_2 jh() {
      // copyOnWrite() runs before every change to b in this builder; keep that order in new mutators.
      copyOnWrite();
      // vh copies the map if it is still frozen, so clear works even on a builder fresh from yh.
      instance.vh().clear();
      return this;
    }

    // Removes one entry.
    public b_2 mh(
        String key) {
      // The null check runs before copyOnWrite, so a null key fails before the instance is copied.
      Objects.requireNonNull(key);
      copyOnWrite();
      instance.vh().remove(key);
      return this;
    }

    // Adds or replaces one entry.
    public b_2 lh(
        String key,
        Value value) {
      // Key and value are null-checked before copyOnWrite() or the map is touched, so a rejected call
      // changes nothing.
      Objects.requireNonNull(key);
      Objects.requireNonNull(value);
      copyOnWrite();
      instance.vh()
          .put(key, value);
      return this;
    }

    // Adds or replaces all given entries.
    public b_2 kh(
        Map<String, Value> values) {
      // Keys already present are overwritten by the given entries. For example, with {a: x} stored
      // and {a: y, b: z} given, the result is {a: y, b: z}.
      copyOnWrite();
      instance.vh().putAll(values);
      return this;
    }
  }
  @SuppressWarnings("unchecked")
  @Override
  public final Object dynamicMethod(
      GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    // The library drives the message's lifecycle through this switch: creating, freezing,
    // building, merging, parsing and looking up the parser.
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new t0_2();
      }
      // Returns the non-null default instance without checking any field, so every instance gives
      // the same answer to the initialization query.
      case IS_INITIALIZED: {
        return f;
      }
      case MAKE_IMMUTABLE: {
        // Freezing the map makes later writes through xh copy it first, instead of changing this
        // instance.
        d.makeImmutable();
        return null;
      }
      case NEW_BUILDER: {
        return new b_2();
      }
      case VISIT: {
        GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
        t0_2 other = (t0_2) arg1;
        // The visitor decides how the maps combine; the other message is read through wh, so its
        // map is not copied.
        d = visitor.visitMap(
            d, other.wh());

        if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
        }
        return this;
      }
      case MERGE_FROM_STREAM: {
        CodedInputStream input = (CodedInputStream) arg0;
        ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
        boolean done = false;
        while (!done) {
          try {
            // readTag returns 0 at end of input, which ends the loop. Tag 10 is field 1 with wire
            // type 2, since (1 << 3) | 2 = 10. Any other tag is skipped, and skipField returns
            // false for an end-group tag, which also stops the loop.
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
                // Follows the same copy-before-write rule as xh, since parsing can start on a
                // frozen map. Each parsed entry replaces any earlier entry with the same key.
                if (!d.isMutable()) {
                  d = d.mutableCopy();
                }
                c_2.a.parseInto(
                    d, input, extensionRegistry);
                break;
              }
            }
          } catch (InvalidProtocolBufferException e) {
            // dynamicMethod declares no checked exceptions, so the parse error is wrapped, with
            // this partly parsed message attached.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e) {
            throw new RuntimeException(
                new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          }
        }
        // Parsing finished: falls through to return the default instance.
      }
      case GET_DEFAULT_INSTANCE: {
        return f;
      }
      case GET_PARSER: {
        // Double-checked locking: the volatile g lets most calls return without taking the lock,
        // and the second read under the lock keeps two threads from each creating a parser.
        Parser<t0_2> parser = g;
        if (parser == null) {
          synchronized (t0_2.class) {
            parser = g;
            if (parser == null) {
              parser =
                  new GeneratedMessageLite.DefaultInstanceBasedParser<t0_2>(
                      f);
              g = parser;
            }
          }
        }
        return parser;
    }
    }
    // Reached for any method the switch does not handle.
    throw new UnsupportedOperationException();
  }


  private static final t0_2 f;
  static {
    // The default instance is assigned to f before makeImmutable freezes its empty map; every
    // builder and parser starts from this frozen instance.
    t0_2 defaultInstance = new t0_2();
    f = defaultInstance;
    defaultInstance.makeImmutable();
  }

  public static t0_2 uh() {
    return f;
  }

  private static volatile Parser<t0_2> g;

  public static Parser<t0_2> Kh() {
    return f.getParserForType();
  }
}
