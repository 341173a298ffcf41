/*
 * Implements a protobuf-lite message with one optional message field (number 1, held in e) and two
 * repeated int32 fields (numbers 5 and 6, held in f and g). Mutations are private instance
 * methods, reached through public static wrappers or through the nested builder b_2, which calls
 * copyOnWrite() before touching its instance. Parsing goes through the MERGE_FROM_STREAM case of
 * dynamicMethod, which accepts both packed and unpacked encodings of the lists, while writeTo
 * emits each list element with its own tag. The single immutable default instance k backs the
 * parser, the builders and every static parse helper.
 */
package com.google.firestore.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.util.Objects;

public final class u_2 extends
    GeneratedMessageLite<
        u_2, u_2.b_2> implements
    v_2 {
  /**
   * Both lists start as the shared immutable empty list, and the first write replaces it with a
   * mutable copy through Nh or Mh.
   */
  private u_2() {
    f = GeneratedMessageLite.emptyIntList();
    g = GeneratedMessageLite.emptyIntList();
  }
  /**
   * Field number of the message stored in e, matching the tag 10 (1 << 3 plus wire type 2) read in
   * MERGE_FROM_STREAM and the number passed to writeMessage.
   */
  public static final int h = 1;
  /**
   * A null reference means unset, and M() tests presence on this reference rather than on the
   * result of n().
   */
  private t_2 e;
  @Override
  public boolean M() {
    return e != null;
  }
  @Override
  public t_2 n() {
    // Substitutes t_2.Ih() when unset, so a caller that must tell unset from set has to ask M().
    return e == null ? t_2.Ih() : e;
  }
  private void ei(t_2 value) {
    // A null argument throws here, so a null never silently clears the field; Jh is the clearing
    // path.
    Objects.requireNonNull(value);
  e = value;
    }
  private void di(t_2.b_2 builderForValue) {
    e = builderForValue.build();
  }
  /**
   * When e is set and is not the same object as t_2.Ih(), the old and new values are combined
   * through mergeFrom and buildPartial; otherwise value simply replaces e. The identity comparison
   * is intended, hence the suppressed warning.
   */
  @SuppressWarnings("ReferenceEquality")
  private void Ph(t_2 value) {
  if (e != null &&
        e != t_2.Ih()) {
      e =
        t_2.Ph(e).mergeFrom(value).buildPartial();
    } else {
      e = value;
    }

  }
  private void Jh() {  e = null;

  }


  /**
   * Field number of the int list f, giving the unpacked tag 40 (5 << 3) and the packed tag 42 (5
   * << 3 plus wire type 2).
   */
  public static final int i = 5;
  private Internal.IntList f;
  @Override
  public java.util.List<Integer>
      i3() {
    return f;
  }
  @Override
  public int U2() {
    return f.size();
  }
  @Override
  public int H2(int index) {
    return f.getInt(index);
  }
  /**
   * Copy-on-first-write guard: f may be the shared empty list or a list frozen by MAKE_IMMUTABLE,
   * and writing to either throws UnsupportedOperationException, so every mutator of f calls this
   * first.
   */
  private void Nh() {
    if (!f.isModifiable()) {
      f =
          GeneratedMessageLite.mutableCopy(f);
    }
  }
  /**
   * Replaces an existing element, so index must lie in [0, U2()); setInt does not grow the list.
   */
  private void gi(
      int index, int value) {
    Nh();
    f.setInt(index, value);
  }
  private void Ih(int value) {
    Nh();
    f.addInt(value);
  }
  /**
   * AbstractMessageLite.addAll throws NullPointerException when values or any of its elements is
   * null.
   */
  private void Gh(
      Iterable<? extends Integer> values) {
    Nh();
    com.google.protobuf.AbstractMessageLite.addAll(
        values, f);
  }
  /**
   * Clears f by swapping in the shared empty list instead of emptying it, so a list returned
   * earlier by i3() keeps its contents.
   */
  private void Lh() {
    f = GeneratedMessageLite.emptyIntList();
  }

  /**
   * Field number of g, giving tag 48 (6 << 3) for single values and tag 50 for the packed form.
   */
  public static final int j = 6;
  private Internal.IntList g;
  @Override
  public java.util.List<Integer>
      F0() {
    return g;
  }
  @Override
  public int i0() {
    return g.size();
  }
  @Override
  public int y0(int index) {
    return g.getInt(index);
  }
  /**
   * The same copy-on-first-write guard as Nh, applied to g.
   */
  private void Mh() {
    if (!g.isModifiable()) {
      g =
          GeneratedMessageLite.mutableCopy(g);
    }
  }
  private void fi(
      int index, int value) {
    Mh();
    g.setInt(index, value);
  }
  private void Hh(int value) {
    Mh();
    g.addInt(value);
  }
  private void Fh(
      Iterable<? extends Integer> values) {
    Mh();
    com.google.protobuf.AbstractMessageLite.addAll(
        values, g);
  }
  private void Kh() {
    g = GeneratedMessageLite.emptyIntList();
  }


  /**
   * Each static parse helper delegates to GeneratedMessageLite with k as the prototype; the
   * overloads that take an ExtensionRegistryLite pass it on for extension lookup while parsing.
   */
  public static u_2 Uh(
      ByteString data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(k, data);
  }
  public static u_2 Vh(
      ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(k, data, extensionRegistry);
  }
  public static u_2 ai(byte[] data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(k, data);
  }
  public static u_2 bi(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(k, data, extensionRegistry);
  }
  public static u_2 Sh(java.io.InputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(k, input);
  }
  public static u_2 Th(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(k, input, extensionRegistry);
  }
  /**
   * Reads a varint length prefix and then exactly that many bytes, so several messages can follow
   * one another in one stream.
   */
  public static u_2 Yh(java.io.InputStream input)
      throws IOException {
    return GeneratedMessageLite.parseDelimitedFrom(k, input);
  }
  public static u_2 Zh(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseDelimitedFrom(k, input, extensionRegistry);
  }
  public static u_2 Wh(
      com.google.protobuf.CodedInputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(k, input);
  }
  public static u_2 Xh(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(k, input, extensionRegistry);
  }

  /**
   * Returns the parser that GET_PARSER creates lazily.
   */
  public static Parser<u_2> ci() {
    return k.getParserForType();
  }

  /**
   * Oh and sh both return the same immutable default instance k.
   */
  public static u_2 Oh() {
    return k;
  }

  public static u_2 sh() {
    return k;
  }

  public static b_2 Qh() {
    return (b_2) k.toBuilder();
  }
  public static b_2 Rh(u_2 prototype) {
    // The builder starts as a copy of k and prototype is merged into it, so prototype itself is
    // not modified.
    return (b_2) k.toBuilder()
        .mergeFrom(prototype);
  }

  // Static entry points that mutate a message in place.
  public static void th(u_2 message, t_2 value) {
    message.ei(value);
  }

  public static void xh(u_2 message, t_2.b_2 builderForValue) {
    message.di(builderForValue);
  }

  public static void yh(u_2 message, t_2 value) {
    message.Ph(value);
  }

  public static void zh(u_2 message) {
    message.Jh();
  }

  public static void Ah(u_2 message, int index, int value) {
    message.gi(index, value);
  }

  public static void Bh(u_2 message, int value) {
    message.Ih(value);
  }

  public static void Ch(u_2 message, Iterable values) {
    message.Gh(values);
  }

  public static void Dh(u_2 message) {
    message.Lh();
  }

  public static void Eh(u_2 message, int index, int value) {
    message.fi(index, value);
  }

  public static void uh(u_2 message, int value) {
    message.Hh(value);
  }

  public static void vh(u_2 message, Iterable values) {
    message.Fh(values);
  }

  public static void wh(u_2 message) {
    message.Kh();
  }

  /**
   * Builder over a private u_2 instance. Getters read straight through to instance, and the
   * inherited copyOnWrite() copies instance before the first change after a build, so a message
   * already built is not altered.
   */
  public static final class b_2 extends
      GeneratedMessageLite.Builder<
        u_2, b_2> implements
      v_2 {
    private b_2() {
      // Seeds the builder with k; the first mutation copies it, so the shared default stays
      // untouched.
      super(u_2.k);
    }


    @Override
    public boolean M() {
      return ((u_2) instance).M();
    }
    @Override
    public t_2 n() {
      return ((u_2) instance).n();
    }
    public b_2 sh(t_2 value) {
      // copyOnWrite() runs before every change to instance; keep that order in any new setter.
      copyOnWrite();
      ((u_2) instance).ei(value);
      return this;
      }
    public b_2 rh(
        t_2.b_2 builderForValue) {
      copyOnWrite();
      ((u_2) instance).di(builderForValue);
      return this;
    }
    public b_2 qh(t_2 value) {
      copyOnWrite();
      ((u_2) instance).Ph(value);
      return this;
    }
    public b_2 nh() {      copyOnWrite();      ((u_2) instance).Jh();
      return this;
    }

    @Override
    public java.util.List<Integer>
        i3() {
      // The view is read-only, so callers cannot change the list without going through copyOnWrite().
      return java.util.Collections.unmodifiableList(
          ((u_2) instance).i3());
    }
    @Override
    public int U2() {
      return ((u_2) instance).U2();
    }
    @Override
    public int H2(int index) {
      return ((u_2) instance).H2(index);
    }
    /**
     * Delegates to gi, so index must already exist in the list.
     */
    public b_2 uh(
        int index, int value) {      copyOnWrite();
      ((u_2) instance).gi(index, value);
      return this;
    }
    public b_2 mh(int value) {
      copyOnWrite();
      ((u_2) instance).Ih(value);
      return this;
    }
    public b_2 kh(
        Iterable<? extends Integer> values) {      copyOnWrite();
      ((u_2) instance).Gh(values);
      return this;
    }
    public b_2 ph() {      copyOnWrite();      ((u_2) instance).Lh();
      return this;
    }
    @Override
    public java.util.List<Integer>
        F0() {
      return java.util.Collections.unmodifiableList(
          ((u_2) instance).F0());
    }
    @Override
    public int i0() {
      return ((u_2) instance).i0();
    }
    @Override
    public int y0(int index) {
      return ((u_2) instance).y0(index);
    }
    public b_2 th(
        int index, int value) {      copyOnWrite();
      ((u_2) instance).fi(index, value);
      return this;
    }
    public b_2 lh(int value) {
      copyOnWrite();
      ((u_2) instance).Hh(value);
      return this;
    }
    public b_2 jh(
        Iterable<? extends Integer> values) {      copyOnWrite();
      ((u_2) instance).Fh(values);
      return this;
    }
    public b_2 oh() {      copyOnWrite();      ((u_2) instance).Kh();
      return this;
    }
  }
  /**
   * Single dispatch point that GeneratedMessageLite uses for creating instances, freezing,
   * visiting, parsing and looking up the parser; any other method constant throws
   * UnsupportedOperationException.
   */
  @Override
  public final Object dynamicMethod(
      GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new u_2();
      }
      case IS_INITIALIZED: {
        return k;
      }
      case MAKE_IMMUTABLE: {
        // Freezes both lists, so any later write has to pass through Nh or Mh, which copy first.
        f.makeImmutable();
        g.makeImmutable();
        return null;
      }
      case NEW_BUILDER: {
        return new b_2();
      }
      case VISIT: {
        GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
        u_2 other = (u_2) arg1;
        // The visitor decides how each field of this and other are combined, and its results are
        // assigned back because it may return new lists or messages.
        e = visitor.visitMessage(e, other.e);
	    f= visitor.visitIntList(f, other.f);
        g= visitor.visitIntList(g, other.g);
        // The bits of d are combined only under the merge visitor, by ORing in those of other.
        if (visitor ==GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
          d |= other.d;
        }
        return this;
      }
      case MERGE_FROM_STREAM: {
        com.google.protobuf.CodedInputStream input = (com.google.protobuf.CodedInputStream) arg0;
        com.google.protobuf.ExtensionRegistryLite extensionRegistry = (com.google.protobuf.ExtensionRegistryLite) arg1;
        boolean done = false;
        // subBuilder is set again for each tag-10 occurrence and is non-null only when e already
        // held a value.
        t_2.b_2 subBuilder = null;
        while (!done) {
          try {
            int tag = input.readTag();
            if (tag == 0) {
              done = true;
            } else {
              // Tags 42 and 50 carry the packed form of fields 5 and 6.
              switch (tag) {
                case 10: {
                  // When field 1 appears more than once, the new value is merged onto the earlier
                  // one instead of replacing it: the old e becomes a builder, the freshly read
                  // message is merged in, and buildPartial yields the combined value.
                  subBuilder = (e != null)
                      ? (t_2.b_2) e.toBuilder()
                      : null;
                  e =
                      input.readMessage(t_2.ai(), extensionRegistry);
                  if (subBuilder != null) {
                    subBuilder.mergeFrom(e);
                    e = subBuilder.buildPartial();
                  }

                  break;
                }
                case 40: {
                  if (!f.isModifiable()) {
                      f =
                        GeneratedMessageLite.mutableCopy(f);
                  }
                  f.addInt(input.readInt32());
                  break;
                }
                case 42: {
                  // pushLimit confines reads to the packed payload. For example, a length of 3
                  // holding the varints 1 and 300 gives two adds, after which getBytesUntilLimit
                  // reaches 0 and popLimit restores the outer limit.
                  int length = input.pushLimit(input.readRawVarint32());
                  // The copy is skipped for an empty payload, so a zero-length packed field leaves
                  // the shared list in place.
                  if (!f.isModifiable()
                      && input.getBytesUntilLimit() > 0) {
                    f =
                        GeneratedMessageLite.mutableCopy(f);
                  }
                  while (input.getBytesUntilLimit() > 0) {
                    f.addInt(input.readInt32());
                  }
                  input.popLimit(length);
                  break;
                }
                case 48: {
                  if (!g.isModifiable()) {
                      g =
                        GeneratedMessageLite.mutableCopy(g);
                  }
                  g.addInt(input.readInt32());
                  break;
                }
                case 50: {
                  // The same packed handling as tag 42, applied to g.
                  int length = input.pushLimit(input.readRawVarint32());
                  if (!g.isModifiable()
                      && input.getBytesUntilLimit() > 0) {
                    g =
                        GeneratedMessageLite.mutableCopy(g);
                  }
                  while (input.getBytesUntilLimit() > 0) {
                    g.addInt(input.readInt32());
                  }
                  input.popLimit(length);
                  break;
                }
                default: {
                  // Unknown fields are skipped; skipField returns false on an end-group tag, which
                  // ends the loop.
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
              }
            }
          } catch (InvalidProtocolBufferException e) {
            // Parse failures leave as a RuntimeException wrapping an
            // InvalidProtocolBufferException that carries this partly filled message; a plain
            // IOException is first converted into that form.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e) {
            throw new RuntimeException(
                new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          }
        }
        return k;
      }
      case GET_DEFAULT_INSTANCE: {
        return k;
      }
      case GET_PARSER: {
        // Double-checked lazy initialization: l is volatile, and the second null check under the
        // class lock stops two threads from each publishing their own parser.
        if (l == null) {
          synchronized (u_2.class) {
            if (l == null) {
              l =
                  new GeneratedMessageLite.DefaultInstanceBasedParser<>(k);
            }
          }
        }
        return l;
      }
      default:
        throw new UnsupportedOperationException();
    }
  }
  private int d;

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    getSerializedSize();

    if (e != null) {
      output.writeMessage(1, n());
    }
    // Lists are written unpacked, with one tag per element, which matches the one byte per element
    // that getSerializedSize adds.
    for (int i = 0; i < f.size(); i++) {
      output.writeInt32(5, f.getInt(i));
    }
    for (int i = 0; i < g.size(); i++) {
      output.writeInt32(6, g.getInt(i));
    }
  }

  @Override
  public int getSerializedSize() {
    // A value of -1 means not yet computed; after that, the cached total is returned without
    // counting again.
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (e != null) {
      size += CodedOutputStream
        .computeMessageSize(1, n());
    }
    {
      // Example: f = [1, 300] gives a dataSize of 1 + 2 = 3, plus one tag byte per element, for 5
      // bytes in all. A negative int32 costs 10 bytes because it is sign-extended to 64 bits.
      int dataSize = 0;
      for (int i = 0; i < f.size(); i++) {
        dataSize += CodedOutputStream
          .computeInt32SizeNoTag(f.getInt(i));
      }
      size += dataSize;
      // Tags 40 and 48 each fit in a single varint byte, hence the factor of 1.
      size += 1 * i3().size();
    }
    {
      int dataSize = 0;
      for (int i = 0; i < g.size(); i++) {
        dataSize += CodedOutputStream
          .computeInt32SizeNoTag(g.getInt(i));
      }
      size += dataSize;
      size += 1 * F0().size();
    }
    memoizedSerializedSize = size;
    return size;
  }

  /**
   * Created on the first GET_PARSER request.
   */
  private static volatile Parser<u_2> l;

  /**
   * Immutable default instance shared by parsing, by the builders and by Oh and sh; makeImmutable
   * in the static block freezes its lists.
   */
  private static final u_2 k;
  static {
    k = new u_2();
    k.makeImmutable();
  }
}
