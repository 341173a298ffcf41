/*
 * Holds a lite protocol buffer message with a string name as field 1, a string-to-Value map as
 * field 2, and two Timestamp messages as fields 3 and 4, along with a builder that changes it. The
 * name is never null and is left out of the output when it is empty. The map is frozen and then
 * copied before writes, as in any MapFieldLite. The two Timestamps use null to mean absent, and
 * each has set, merge and clear helpers. Each builder mutator calls copyOnWrite and then one
 * private helper on the instance. dynamicMethod serves the library's creation, merging, parsing
 * and parser lookup, all anchored on the frozen default instance m.
 */
package com.google.firestore.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MapFieldLite;
import com.google.protobuf.WireFormat;
import com.google.protobuf.MapEntryLite;
import com.google.protobuf.Timestamp;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.Parser;
import com.google.protobuf.CodedInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.Map;
import java.util.Objects;

/**
 * Message with a name (field 1), a string-to-{@link Value} map (field 2) and
 * two optional {@link Timestamp} messages (fields 3 and 4).
 */
public final class t_2 extends
    GeneratedMessageLite<t_2, t_2.b_2> implements
    a0_2 {
  /**
   * The name starts as the empty string, so getName, writeTo and the presence tests in VISIT never
   * see null.
   */
  private t_2() {
    e = "";
  }
  public static final int i = 1;
  private int d;
  private String e;

  @Override
  public String getName() {
    return e;
  }

  // The name as UTF-8 bytes.
  @Override
  public ByteString
      a() {
    // Encodes on every call and returns a new ByteString; for example, the name "ab" gives the two
    // bytes 0x61 0x62.
    return ByteString.copyFromUtf8(e);
  }

  /**
   * Null is rejected with NullPointerException before the assignment, so e keeps its old value on
   * failure.
   */
  private void di(
      String value) {
    Objects.requireNonNull(value);

    e = value;
  }

  // Resets the name to the default instance's name.
  private void Gh() {

    // The default instance's name is the empty string set in the constructor, so this clears the
    // name, and writeTo then leaves out field 1.
    e = Ih().getName();
  }

  // Sets the name from bytes that must be valid UTF-8.
  private void ei(
      ByteString value) {
    Objects.requireNonNull(value);
    // Invalid UTF-8 throws before the assignment, so a rejected call leaves the name unchanged.
    com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);

    e = value.toStringUtf8();
  }

  public static final int j = 2;
  // Entry codec for the map field.
  public static final class c_2 {
    /**
     * Encodes each field 2 entry as a nested message with a string key and a Value; the empty
     * string and Value.ni() serve as the defaults for a missing key or value.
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
   * Starts as the shared frozen empty map field and must be swapped for a mutable copy, through Lh
   * or in parsing, before any put.
   */
  @SuppressWarnings("serial")
  private MapFieldLite<String, Value> f =
      MapFieldLite.emptyMapField();

  private Map<String, Value> Jh() {
    return Lh();
  }

  private MapFieldLite<String, Value> Kh() {
    return f;
  }

  // Makes the map writable before returning it.
  private MapFieldLite<String, Value> Lh() {
    // Copies a frozen map once; later calls return the same mutable object, so builder mutators
    // can change it in place.
    if (!f.isMutable()) {
      f = f.mutableCopy();
    }
    return f;
  }

  @Override
  public int B() {
    return Kh().size();
  }

  @Override
  public boolean p0(
      String key) {
    // A null key throws NullPointerException rather than answering false.
    Objects.requireNonNull(key);
    return Kh().containsKey(key);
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
    // A read-only view backed by f; changes must go through the builder.
    return Collections.unmodifiableMap(
        Kh());
  }

  @Override
  public Value U1(
      String key,
      Value defaultValue) {
    Objects.requireNonNull(key);
    java.util.Map<String, Value> map =
        Kh();
    // A present key always yields its stored Value; defaultValue, which may be null, is returned
    // only for an absent key.
    return map.containsKey(key) ? map.get(key) : defaultValue;
  }

  @Override
  public Value X0(
      String key) {
    Objects.requireNonNull(key);
    java.util.Map<String, Value> map =
        Kh();
    // Unlike U1, an absent key is an error here, and the exception has no message.
    if (!map.containsKey(key)) {
      throw new IllegalArgumentException();
    }
    return map.get(key);
  }

  public static final int k = 3;
  private Timestamp g;

  @Override
  public boolean y9() {
    // True for any non-null value, including one equal to the Timestamp default.
    return g != null;
  }

  // Field 3, or the Timestamp default instance when unset.
  @Override
  public Timestamp X9() {
    // Callers never get null from here; use y9 to tell an unset field from one set to the default.
    return g == null ? Timestamp.getDefaultInstance() : g;
  }

  /**
   * Null is rejected with NullPointerException before g changes.
   */
  private void ci(Timestamp value) {
    Objects.requireNonNull(value);
    g = value;
  }

  @SuppressWarnings("unused")
  private void bi(Timestamp.Builder builder) {
    // Builds the given builder at call time, so later changes to that builder do not reach g.
    g = builder.build();
  }

  // Merges into field 3, or sets it when it is unset or the default instance.
  private void Mh(Timestamp value) {
    // The test compares references with the default instance: an unset field, or one holding that
    // exact object, is replaced, and any other value is merged. For example, stored seconds 5 and
    // nanos 7 merged with seconds 9 and nanos 0 give seconds 9 and nanos 7, because a zero scalar
    // in value does not overwrite. buildPartial skips the initialization check.
    Timestamp oldValue = g;
    if (oldValue != null &&
        oldValue != Timestamp.getDefaultInstance()) {
      g =
        Timestamp.newBuilder(
        g).mergeFrom(value).buildPartial();
    } else {
      g = value;
    }
  }

  /**
   * Null means absent, so y9 turns false, and writeTo and getSerializedSize skip field 3.
   */
  private void Fh() {  g = null;
  }

  public static final int l = 4;
  private Timestamp h;

  @Override
  public boolean O2() {
    return h != null;
  }

  // Field 4, or the Timestamp default instance when unset.
  @Override
  public Timestamp x0() {
    // As with X9, the result is never null; O2 tells whether field 4 was set.
    return h == null ? Timestamp.getDefaultInstance() : h;
  }

  private void gi(Timestamp value) {
    Objects.requireNonNull(value);
    h = value;
  }

  @SuppressWarnings("unused")
  private void fi(Timestamp.Builder builder) {
    h = builder.build();
  }

  // Merges into field 4, or sets it when it is unset or the default instance.
  private void Nh(Timestamp value) {
    // Applies the same replace-or-merge rule as Mh, to field 4.
    Timestamp oldValue = h;
    if (oldValue != null &&
        oldValue != Timestamp.getDefaultInstance()) {
      h =
        Timestamp.newBuilder(
        h).mergeFrom(value).buildPartial();
    } else {
      h = value;
    }
  }

  /**
   * Setting h to null makes O2 false and removes field 4 from the output and from the computed
   * size.
   */
  private void Hh() {  h = null;
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // An empty name is not written, and parsing then leaves e at its empty default, so both cases
    // round-trip to the same message.
    if (!e.isEmpty()) {
      output.writeString(1, getName());
    }
    // Each map entry becomes one length-delimited field 2 record, in the map's iteration order.
    for (java.util.Map.Entry<String, Value> entry
         : Kh().entrySet()) {
      c_2.a.serializeTo(
          output, 2, entry.getKey(), entry.getValue());
    }
    // Fields 3 and 4 are written whenever they are non-null, even when set to the Timestamp default
    // instance. Presence is tracked by null, not by content.
    if (g != null) {
      output.writeMessage(3, X9());
    }
    if (h != null) {
      output.writeMessage(4, x0());
    }
  }

  // Serialized size, cached in c.
  @Override
  public int getSerializedSize() {
    // -1 marks a size not yet computed; the total, which counts the same fields that writeTo
    // writes, is stored in memoizedSerializedSize so later calls return at once.
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (!e.isEmpty()) {
      size += CodedOutputStream
        .computeStringSize(1, getName());
    }
    for (java.util.Map.Entry<String, Value> entry
         : Kh().entrySet()) {
      size += c_2.a.computeMessageSize(
          2, entry.getKey(), entry.getValue());
    }
    if (g != null) {
      size += CodedOutputStream
        .computeMessageSize(3, X9());
    }
    if (h != null) {
      size += CodedOutputStream
        .computeMessageSize(4, x0());
    }
    memoizedSerializedSize = size;
    return size;
  }

  /**
   * Each static parse method below passes the default instance m to the library as the prototype;
   * they differ only in the kind of input and in whether an extension registry is given.
   */
  public static t_2 Sh(
      ByteString data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        m, data);
  }
  public static t_2 Th(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        m, data, extensionRegistry);
  }
  public static t_2 Yh(byte[] data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        m, data);
  }
  public static t_2 Zh(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        m, data, extensionRegistry);
  }
  public static t_2 Qh(InputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        m, input);
  }
  public static t_2 Rh(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        m, input, extensionRegistry);
  }
  /**
   * Reads a varint length prefix first and then exactly that many bytes, so several messages can
   * share one stream.
   */
  public static t_2 Wh(InputStream input)
      throws IOException {
    return GeneratedMessageLite.parseDelimitedFrom(
        m, input);
  }
  public static t_2 Xh(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseDelimitedFrom(
        m, input, extensionRegistry);
  }
  public static t_2 Uh(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        m, input);
  }
  public static t_2 Vh(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        m, input, extensionRegistry);
  }

  /**
   * A new builder starts from the default instance; Ph then merges in the prototype, copying its
   * name, map entries and set Timestamps.
   */
  public static b_2 Oh() {
    return m.toBuilder();
  }
  public static b_2 Ph(t_2 prototype) {
    return ((b_2) m.toBuilder())
        .mergeFrom(prototype);
  }

  /**
   * Builder for {@link t_2}.
   */
  public static final class b_2 extends
      GeneratedMessageLite.Builder<
        t_2, b_2> implements
      a0_2 {
    /**
     * Seeded from m; copyOnWrite gives the builder its own instance before the first change, so m
     * is never modified.
     */
    private b_2() {
      super(t_2.m);
    }


    @Override
    public String getName() {
      return instance.getName();
    }

    @Override
    public ByteString
        a() {
      return instance.a();
    }

    // Sets the name.
    public b_2 uh(
        String value) {
      // copyOnWrite() runs before every change to b in this builder; keep that order in new mutators.
      copyOnWrite();
      // di throws NullPointerException for a null value.
      instance.di(value);
      return this;
    }

    // Clears the name.
    public b_2 lh() {
      copyOnWrite();
      // Gh copies the default instance's empty name, so build then leaves out field 1.
      instance.Gh();
      return this;
    }

    // Sets the name from UTF-8 bytes.
    public b_2 vh(
        ByteString value) {
      copyOnWrite();
      // ei throws for null or for bytes that are not valid UTF-8, and assigns the name only after
      // both checks pass.
      instance.ei(value);
      return this;
    }

    @Override
    public int B() {
      // Reads use the instance's read-only view and need no copyOnWrite.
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

    // Removes all map entries.
    public b_2 kh() {
      copyOnWrite();
      // Jh copies the map if it is still frozen, so clear works even on a builder fresh from Oh.
      instance.Jh().clear();
      return this;
    }

    // Removes one map entry.
    public b_2 rh(
        String key) {
      // The null check runs before copyOnWrite, so a null key fails before the instance is copied.
      Objects.requireNonNull(key);
      copyOnWrite();
      instance.Jh().remove(key);
      return this;
    }

    // Adds or replaces one map entry.
    public b_2 qh(
        String key,
        Value value) {
      // Key and value are null-checked before copyOnWrite() or the map is touched, so a rejected call
      // changes nothing.
      Objects.requireNonNull(key);
      Objects.requireNonNull(value);
      copyOnWrite();
      instance.Jh()
          .put(key, value);
      return this;
    }

    // Adds or replaces all given map entries.
    public b_2 ph(
        Map<String, Value> values) {
      copyOnWrite();
      // Keys already present are overwritten; for example, {a: x} merged with {a: y, b: z} leaves
      // {a: y, b: z}.
      instance.Jh().putAll(values);
      return this;
    }

    @Override
    public boolean y9() {
      return instance.y9();
    }

    @Override
    public Timestamp X9() {
      return instance.X9();
    }

    // Sets field 3.
    public b_2 th(Timestamp value) {
      copyOnWrite();
      // ci throws NullPointerException for a null value.
      instance.ci(value);
      return this;
      }

    // Sets field 3 from a builder.
    public b_2 sh(
        Timestamp.Builder builderForValue) {
      copyOnWrite();
      // The builder is built at once, so later changes to builderForValue are not seen.
      instance.bi(builderForValue);
      return this;
    }

    // Merges into field 3.
    public b_2 nh(Timestamp value) {
      copyOnWrite();
      // Follows Mh: it replaces an unset or default field 3 and otherwise merges field by field.
      instance.Mh(value);
      return this;
    }

    // Clears field 3.
    public b_2 jh() {  copyOnWrite();
      // After this call y9 is false and field 3 is not serialized.
      instance.Fh();
      return this;
    }

    @Override
    public boolean O2() {
      return instance.O2();
    }

    @Override
    public Timestamp x0() {
      return instance.x0();
    }

    // Sets field 4.
    public b_2 xh(Timestamp value) {
      copyOnWrite();
      // gi throws NullPointerException for a null value.
      instance.gi(value);
      return this;
      }

    // Sets field 4 from a builder.
    public b_2 wh(
        Timestamp.Builder builderForValue) {
      copyOnWrite();
      instance.fi(builderForValue);
      return this;
    }

    // Merges into field 4.
    public b_2 oh(Timestamp value) {
      copyOnWrite();
      // Follows Nh: it replaces an unset or default field 4 and otherwise merges field by field.
      instance.Nh(value);
      return this;
    }

    // Clears field 4.
    public b_2 mh() {  copyOnWrite();
      // After this call O2 is false and field 4 is not serialized.
      instance.Hh();
      return this;
    }
  }
  @SuppressWarnings("unchecked")
  @Override
  public final Object dynamicMethod(
      GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    // The library drives creation, freezing, building, merging, parsing and parser lookup through
    // this switch.
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new t_2();
      }
      // Returns the non-null default instance without checking any field, so every instance gives
      // the same answer.
      case IS_INITIALIZED: {
        return m;
      }
      case MAKE_IMMUTABLE: {
        // Only the map needs freezing; the String and Timestamp fields hold immutable objects,
        // which the helpers replace rather than change.
        f.makeImmutable();
        return null;
      }
      case NEW_BUILDER: {
        return new b_2();
      }
      case VISIT: {
        GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
        t_2 other = (t_2) arg1;
        // The presence flags passed to visitString test for a non-empty name, so the empty string
        // counts as absent when the two names are combined.
        e = visitor.visitString(!e.isEmpty(), e,
            !other.e.isEmpty(), other.e);
        f = visitor.visitMap(
            f, other.Kh());
        // The visitor combines the two Timestamps, with null standing for absent on either side.
        g = visitor.visitMessage(
            g, other.g);
        h = visitor.visitMessage(
            h, other.h);
        if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
          d |= other.d;
        }
        return this;
      }
      case MERGE_FROM_STREAM: {
        CodedInputStream input = (CodedInputStream) arg0;
        ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
        boolean done = false;
        while (!done) {
          try {
            // Each handled tag is the field number shifted left by three, with wire type 2 added:
            // 10, 18, 26 and 34 are fields 1 to 4; for example, (4 << 3) | 2 = 34. Tag 0 marks the
            // end of input, and other tags are skipped.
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
                // Invalid UTF-8 throws InvalidProtocolBufferException here; if field 1 appears
                // twice, the last value read is kept.
                String s = input.readStringRequireUtf8();
                e = s;
                break;
              }
              case 18: {
                // Parsing may start on a frozen map, so it is copied first; a repeated key keeps
                // the entry read last.
                if (!f.isMutable()) {
                  f = f.mutableCopy();
                }
                c_2.a.parseInto(
                    f, input, extensionRegistry);
                break;
              }
              case 26: {
                Timestamp.Builder subBuilder = null;
                // When field 3 already holds a value, the newly read Timestamp is merged onto it,
                // so two occurrences in one stream combine. For example, seconds 5 and nanos 7
                // followed by seconds 9 and nanos 0 give seconds 9 and nanos 7.
                if (g != null) {
                  subBuilder = g.toBuilder();
                }
                g = input.readMessage(
                    Timestamp.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom(g);
                  g = subBuilder.buildPartial();
                }

                break;
              }
              case 34: {
                Timestamp.Builder subBuilder = null;
                // Same merge of repeated occurrences as for field 3, applied to field 4.
                if (h != null) {
                  subBuilder = h.toBuilder();
                }
                h = input.readMessage(
                    Timestamp.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom(h);
                  h = subBuilder.buildPartial();
                }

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
        return m;
      }
      case GET_PARSER: {
        // Double-checked locking: the volatile n lets most calls skip the lock, and the second
        // read under the lock keeps two threads from each creating a parser.
        Parser<t_2> parser = n;
        if (parser == null) {
          synchronized (t_2.class) {
            parser = n;
            if (parser == null) {
              parser =
                  new GeneratedMessageLite.DefaultInstanceBasedParser<t_2>(
                      m);
              n = parser;
            }
          }
        }
        return parser;
    }
    }
    throw new UnsupportedOperationException();
  }


  private static final t_2 m;
  static {
    // The default instance is assigned to m before makeImmutable freezes its map; builders,
    // parsers and Gh all rely on this frozen instance.
    t_2 defaultInstance = new t_2();
    m = defaultInstance;
    defaultInstance.makeImmutable();
  }

  public static t_2 Ih() {
    return m;
  }

  private static volatile Parser<t_2> n;

  /**
   * Goes through getParserForType, which reaches the GET_PARSER case, so it returns the same
   * cached parser n.
   */
  public static Parser<t_2> ai() {
    return m.getParserForType();
  }
}
