package com.google.firestore.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MapFieldLite;
import com.google.protobuf.WireFormat;
import com.google.protobuf.d1_2;
import com.google.protobuf.d2_2;
import com.google.protobuf.h0_2;
import com.google.protobuf.p1_2;
import com.google.protobuf.q_2;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.Map;
import java.util.Objects;

/**
 * Message with a name (field 1), a string-to-{@link Value} map (field 2) and
 * two optional {@link d2_2} messages (fields 3 and 4).
 */
public final class t_2 extends
    GeneratedMessageLite<t_2, t_2.b_2> implements
    a0_2 {
  private t_2() {
    // The name starts as "" and di rejects null, so e is never null and the isEmpty() calls below
    // cannot throw.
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
    // Encodes e again on every call; no bytes are kept.
    return ByteString.copyFromUtf8(e);
  }

  private void di(
      String value) {
    Objects.requireNonNull(value);

    e = value;
  }

  // Resets the name to the default instance's name.
  private void Gh() {

    // The default instance's name is "" (set in the constructor), so after clearing, k6 writes no
    // field 1.
    e = Ih().getName();
  }

  // Sets the name from bytes that must be valid UTF-8.
  private void ei(
      ByteString value) {
    Objects.requireNonNull(value);
    com.google.protobuf.a_2.V(value);

    e = value.toStringUtf8();
  }

  public static final int j = 2;
  // Entry codec for the map field.
  public static final class c_2 {
    /**
     * Entry defaults: a key missing from a serialized entry reads as "", and a missing value reads
     * as Value.ni().
     */
    public static final d1_2<String, Value> a =
        d1_2
        .e(
            WireFormat.FieldType.STRING,
            "",
            WireFormat.FieldType.MESSAGE,
            Value.ni());

    private c_2() {}
  }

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
    // emptyMapField() gives a shared immutable map, so writes need a private copy first. Reads
    // through Kh() never copy.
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
    // containsKey is checked first, so an absent key yields defaultValue rather than null.
    return map.containsKey(key) ? map.get(key) : defaultValue;
  }

  @Override
  public Value X0(
      String key) {
    Objects.requireNonNull(key);
    java.util.Map<String, Value> map =
        Kh();
    if (!map.containsKey(key)) {
      throw new IllegalArgumentException();
    }
    return map.get(key);
  }

  public static final int k = 3;
  private d2_2 g;

  @Override
  public boolean y9() {
    return g != null;
  }

  // Field 3, or the d2_2 default instance when unset.
  @Override
  public d2_2 X9() {
    // Returns the default instance instead of null, so callers must use y9() to tell unset apart
    // from set-to-default.
    return g == null ? d2_2.zh() : g;
  }

  private void ci(d2_2 value) {
    Objects.requireNonNull(value);
    g = value;
  }

  @SuppressWarnings("unused")
  private void bi(d2_2.b_2 builder) {
    g = builder.U();
  }

  // Merges into field 3, or sets it when it is unset or the default instance.
  private void Mh(d2_2 value) {
    d2_2 oldValue = g;
    // Merging into the default instance would give the same content as value, so the builder round
    // trip is skipped and value is stored as is.
    if (oldValue != null &&
        oldValue != d2_2.zh()) {
      g =
        d2_2.Bh(
        g).ih(value).pc();
    } else {
      g = value;
    }
  }

  /**
   * Setting null makes y9() return false, and k6 then stops writing field 3.
   */
  private void Fh() {  g = null;
  }

  public static final int l = 4;
  private d2_2 h;

  @Override
  public boolean O2() {
    return h != null;
  }

  // Field 4, or the d2_2 default instance when unset.
  @Override
  public d2_2 x0() {
    return h == null ? d2_2.zh() : h;
  }

  private void gi(d2_2 value) {
    Objects.requireNonNull(value);
    h = value;
  }

  @SuppressWarnings("unused")
  private void fi(d2_2.b_2 builder) {
    h = builder.U();
  }

  // Merges into field 4, or sets it when it is unset or the default instance.
  private void Nh(d2_2 value) {
    d2_2 oldValue = h;
    if (oldValue != null &&
        oldValue != d2_2.zh()) {
      h =
        d2_2.Bh(
        h).ih(value).pc();
    } else {
      h = value;
    }
  }

  private void Hh() {  h = null;
  }

  @Override
  public void k6(CodedOutputStream output)
                      throws IOException {
    // An empty name is left off the wire. A reader gets "" back, which is the same value.
    if (!e.isEmpty()) {
      output.o1(1, getName());
    }
    for (java.util.Map.Entry<String, Value> entry
         : Kh().entrySet()) {
      c_2.a.j(
          output, 2, entry.getKey(), entry.getValue());
    }
    // Fields 3 and 4 are written whenever they are non-null, even when set to the d2_2 default
    // instance. Presence is tracked by null, not by content.
    if (g != null) {
      output.S0(3, X9());
    }
    if (h != null) {
      output.S0(4, x0());
    }
  }

  // Serialized size, cached in c.
  @Override
  public int ya() {
    // A c of -1 means not yet computed. A stored size is returned unchanged later, so fields must
    // not change after the first call.
    int size = c;
    if (size != -1) return size;

    size = 0;
    // Each condition here must match the one in k6, or the computed size will differ from the
    // bytes actually written.
    if (!e.isEmpty()) {
      size += CodedOutputStream
        .Z(1, getName());
    }
    for (java.util.Map.Entry<String, Value> entry
         : Kh().entrySet()) {
      size += c_2.a.a(
          2, entry.getKey(), entry.getValue());
    }
    if (g != null) {
      size += CodedOutputStream
        .L(3, X9());
    }
    if (h != null) {
      size += CodedOutputStream
        .L(4, x0());
    }
    c = size;
    return size;
  }

  public static t_2 Sh(
      ByteString data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.ch(
        m, data);
  }
  public static t_2 Th(
      ByteString data,
      h0_2 extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.dh(
        m, data, extensionRegistry);
  }
  public static t_2 Yh(byte[] data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.ih(
        m, data);
  }
  public static t_2 Zh(
      byte[] data,
      h0_2 extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.jh(
        m, data, extensionRegistry);
  }
  public static t_2 Qh(InputStream input)
      throws IOException {
    return GeneratedMessageLite.ah(
        m, input);
  }
  public static t_2 Rh(
      InputStream input,
      h0_2 extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.bh(
        m, input, extensionRegistry);
  }
  public static t_2 Wh(InputStream input)
      throws IOException {
    return GeneratedMessageLite.gh(
        m, input);
  }
  public static t_2 Xh(
      InputStream input,
      h0_2 extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.hh(
        m, input, extensionRegistry);
  }
  public static t_2 Uh(
      q_2 input)
      throws IOException {
    return GeneratedMessageLite.eh(
        m, input);
  }
  public static t_2 Vh(
      q_2 input,
      h0_2 extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.fh(
        m, input, extensionRegistry);
  }

  public static b_2 Oh() {
    return m.h4();
  }
  public static b_2 Ph(t_2 prototype) {
    return ((b_2) m.h4())
        .ih(prototype);
  }

  /**
   * Builder for {@link t_2}.
   */
  public static final class b_2 extends
      GeneratedMessageLite.b_2<
        t_2, b_2> implements
      a0_2 {
    private b_2() {
      super(t_2.m);
    }


    @Override
    public String getName() {
      return b.getName();
    }

    @Override
    public ByteString
        a() {
      return b.a();
    }

    // Sets the name.
    public b_2 uh(
        String value) {
      // eh() runs before every change to b in this builder; keep that order in new mutators.
      eh();
      b.di(value);
      return this;
    }

    // Clears the name.
    public b_2 lh() {
      eh();
      b.Gh();
      return this;
    }

    // Sets the name from UTF-8 bytes.
    public b_2 vh(
        ByteString value) {
      eh();
      b.ei(value);
      return this;
    }

    @Override
    public int B() {
      return b.o0().size();
    }

    @Override
    public boolean p0(
        String key) {
      Objects.requireNonNull(key);
      return b.o0().containsKey(key);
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
          b.o0());
    }

    @Override
    public Value U1(
        String key,
        Value defaultValue) {
      Objects.requireNonNull(key);
      java.util.Map<String, Value> map =
          b.o0();
      return map.containsKey(key) ? map.get(key) : defaultValue;
    }

    @Override
    public Value X0(
        String key) {
      Objects.requireNonNull(key);
      java.util.Map<String, Value> map =
          b.o0();
      if (!map.containsKey(key)) {
        throw new IllegalArgumentException();
      }
      return map.get(key);
    }

    // Removes all map entries.
    public b_2 kh() {
      eh();
      b.Jh().clear();
      return this;
    }

    // Removes one map entry.
    public b_2 rh(
        String key) {
      Objects.requireNonNull(key);
      eh();
      b.Jh().remove(key);
      return this;
    }

    // Adds or replaces one map entry.
    public b_2 qh(
        String key,
        Value value) {
      // Key and value are null-checked before eh() or the map is touched, so a rejected call
      // changes nothing.
      Objects.requireNonNull(key);
      Objects.requireNonNull(value);
      eh();
      b.Jh()
          .put(key, value);
      return this;
    }

    // Adds or replaces all given map entries.
    public b_2 ph(
        Map<String, Value> values) {
      eh();
      b.Jh().putAll(values);
      return this;
    }

    @Override
    public boolean y9() {
      return b.y9();
    }

    @Override
    public d2_2 X9() {
      return b.X9();
    }

    // Sets field 3.
    public b_2 th(d2_2 value) {
      eh();
      b.ci(value);
      return this;
      }

    // Sets field 3 from a builder.
    public b_2 sh(
        d2_2.b_2 builderForValue) {
      eh();
      b.bi(builderForValue);
      return this;
    }

    // Merges into field 3.
    public b_2 nh(d2_2 value) {
      eh();
      b.Mh(value);
      return this;
    }

    // Clears field 3.
    public b_2 jh() {  eh();
      b.Fh();
      return this;
    }

    @Override
    public boolean O2() {
      return b.O2();
    }

    @Override
    public d2_2 x0() {
      return b.x0();
    }

    // Sets field 4.
    public b_2 xh(d2_2 value) {
      eh();
      b.gi(value);
      return this;
      }

    // Sets field 4 from a builder.
    public b_2 wh(
        d2_2.b_2 builderForValue) {
      eh();
      b.fi(builderForValue);
      return this;
    }

    // Merges into field 4.
    public b_2 oh(d2_2 value) {
      eh();
      b.Nh(value);
      return this;
    }

    // Clears field 4.
    public b_2 mh() {  eh();
      b.Hh();
      return this;
    }
  }
  @SuppressWarnings("unchecked")
  @Override
  public final Object G9(
      GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new t_2();
      }
      case IS_INITIALIZED: {
        return m;
      }
      case MAKE_IMMUTABLE: {
        // Freezes the map. Later writes through Lh() or the parser work on a copy.
        f.makeImmutable();
        return null;
      }
      case NEW_BUILDER: {
        return new b_2();
      }
      case VISIT: {
        GeneratedMessageLite.l_2 visitor = (GeneratedMessageLite.l_2) arg0;
        t_2 other = (t_2) arg1;
        // The name counts as present only when non-empty, just as k6 and ya leave out an empty
        // name.
        e = visitor.p(!e.isEmpty(), e,
            !other.e.isEmpty(), other.e);
        f = visitor.n(
            f, other.Kh());
        g = visitor.c(
            g, other.g);
        h = visitor.c(
            h, other.h);
        if (visitor == GeneratedMessageLite.k_2.a) {
          d |= other.d;
        }
        return this;
      }
      case MERGE_FROM_STREAM: {
        q_2 input = (q_2) arg0;
        h0_2 extensionRegistry = (h0_2) arg1;
        boolean done = false;
        while (!done) {
          try {
            int tag = input.X();
            switch (tag) {
              case 0:
                done = true;
                break;
              default: {
                // For an unrecognised tag, a false result from g0 ends parsing as if the input had
                // ended.
                if (!input.g0(tag)) {
                  done = true;
                }
                break;
              }
              // Tag 10 = (1 << 3) | 2 is the name. A later occurrence overwrites an earlier one.
              case 10: {
                String s = input.W();
                e = s;
                break;
              }
              // Tag 18 = (2 << 3) | 2 carries one map entry per occurrence. The map is copied
              // first if it is still shared or frozen.
              case 18: {
                if (!f.isMutable()) {
                  f = f.mutableCopy();
                }
                c_2.a.i(
                    f, input, extensionRegistry);
                break;
              }
              // Tag 26 = (3 << 3) | 2. If field 3 is already set, the newly read message is merged
              // into it through a builder instead of replacing it, so split occurrences of field 3
              // combine.
              case 26: {
                d2_2.b_2 subBuilder = null;
                if (g != null) {
                  subBuilder = g.h4();
                }
                g = input.F(
                    d2_2.Mh(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.ih(g);
                  g = subBuilder.pc();
                }

                break;
              }
              // Tag 34 = (4 << 3) | 2. Uses the same merge rule as field 3.
              case 34: {
                d2_2.b_2 subBuilder = null;
                if (h != null) {
                  subBuilder = h.h4();
                }
                h = input.F(
                    d2_2.Mh(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.ih(h);
                  h = subBuilder.pc();
                }

                break;
              }
            }
          } catch (InvalidProtocolBufferException e) {
            // G9 declares no checked exceptions, so a parse failure leaves as a RuntimeException
            // carrying this partly filled message.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e) {
            // Other I/O failures become InvalidProtocolBufferException first, so callers unwrap
            // only one type.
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
        // Double-checked locking on the volatile n. Only one parser is ever stored, and a thread
        // that sees it non-null sees it fully built.
        p1_2<t_2> parser = n;
        if (parser == null) {
          synchronized (t_2.class) {
            parser = n;
            if (parser == null) {
              parser =
                  new GeneratedMessageLite.c_2<t_2>(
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


  /**
   * The shared default instance. Ih() and GET_DEFAULT_INSTANCE return it, and every static parse
   * method starts from it.
   */
  private static final t_2 m;
  static {
    t_2 defaultInstance = new t_2();
    m = defaultInstance;
    defaultInstance.Mg();
  }

  public static t_2 Ih() {
    return m;
  }

  private static volatile p1_2<t_2> n;

  public static p1_2<t_2> ai() {
    return m.Of();
  }
}
