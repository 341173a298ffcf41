/*
 * Holds a protobuf-lite message with a repeated p1_2 field 1 and an optional Timestamp field 2,
 * and converts it to and from the wire format. The list starts as a shared empty list and is
 * copied into a mutable one before any change. Field 2 uses null for unset, which is what g1
 * reports. The nested builder calls copyOnWrite and then the static helpers at the end of the
 * class, which forward to the private mutators. One immutable default instance is the parse
 * template, the builder seed and the value several dispatch cases return.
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
import java.util.Objects;

/**
 * Message with a repeated {@link p1_2} field 1 and a {@link Timestamp} field 2.
 */
public final class k_2 extends
    GeneratedMessageLite<
        k_2, k_2.b_2> implements
    com.google.firestore.v1.l_2 {
  /**
   * The list starts as the value from GeneratedMessageLite.emptyProtobufList(). Every mutator below calls Nh
   * before it writes, so that list is never changed in place.
   */
  private k_2() {
    e = GeneratedMessageLite.emptyProtobufList();
  }
  private int d;
  public static final int g = 1;
  private com.google.protobuf.Internal.ProtobufList<p1_2> e;

  @Override
  public List<p1_2> e1() {
    // Returns the backing list itself; only the builder's e1 wraps it in an unmodifiable view.
    return e;
  }

  public List<? extends q1_2>
      Qh() {
    return e;
  }

  @Override
  public int c1() {
    return e.size();
  }

  @Override
  public p1_2 l1(int index) {
    // An index outside 0..size-1 throws from the list; Ph behaves the same way.
    return e.get(index);
  }

  public q1_2 Ph(
      int index) {
    return e.get(index);
  }

  /**
   * Replaces the list with a mutable copy if it is immutable.
   */
  private void Nh() {
    if (!e.isModifiable()) {
      e =
          GeneratedMessageLite.mutableCopy(e);
     }
  }

  private void ji(
      int index, p1_2 value) {
    Objects.requireNonNull(value);
    Nh();
    // set replaces in place and needs an index within 0..size-1, while the insert in Ih also
    // accepts size itself, which appends.
    e.set(index, value);
  }

  private void Kh(p1_2 value) {
    Objects.requireNonNull(value);
    Nh();
    e.add(value);
  }

  private void Ih(
      int index, p1_2 value) {
    Objects.requireNonNull(value);
    Nh();
    e.add(index, value);
  }

  private void Gh(
      Iterable<? extends p1_2> values) {
    Nh();
    com.google.protobuf.AbstractMessageLite.addAll(
        values, e);
  }

  /**
   * Clearing swaps in a fresh emptyProtobufList() list instead of emptying the current one, so a list another
   * instance still shares stays intact.
   */
  private void Mh() {
    e = GeneratedMessageLite.emptyProtobufList();
  }

  private void fi(int index) {
    Nh();
    // Removal shifts later elements down by one, so indexes callers held past this point change.
    e.remove(index);
  }

  private void ii(
      int index,
      p1_2.b_2 builderForValue) {
    Nh();
    // The value is built at call time, so later edits to builderForValue are not seen in the list.
    e.set(index, builderForValue.build());
  }

  private void Jh(p1_2.b_2 builderForValue) {
    Nh();
    e.add(builderForValue.build());
  }

  private void Hh(
      int index,
      p1_2.b_2 builderForValue) {
    Nh();
    e.add(index, builderForValue.build());
  }

  public static final int h = 2;
  private Timestamp f;

  @Override
  public boolean g1() {
    // Presence is by reference: field 2 counts as set whenever f is non-null, even if it equals
    // the default Timestamp.
    return f != null;
  }

  /**
   * @return Field 2, or its default instance when unset.
   */
  @Override
  public Timestamp u1() {
    // Never returns null. An unset field reads as Timestamp.getDefaultInstance().
    return f == null ? Timestamp.getDefaultInstance() : f;
  }

  private void hi(Timestamp value) {
    Objects.requireNonNull(value);
    f = value;
  }

  private void gi(
      Timestamp.Builder builderForValue) {
    // Built once here, so later edits to the builder do not reach field 2.
    f = builderForValue.build();
  }

  private void Rh(Timestamp value) {
    // With f holding seconds 5 and value holding nanos 7, the merge yields seconds 5 and nanos 7,
    // and non-zero fields of value overwrite those of f. If f is null or the default instance,
    // value replaces it. buildPartial skips the initialization check.
    if (f != null &&
        f != Timestamp.getDefaultInstance()) {
      f =
        Timestamp.newBuilder(f).mergeFrom(value).buildPartial();
    } else {
      f = value;
    }
  }

  private void Lh() {
    // Null is the unset state, so afterwards g1 is false and u1 falls back to the default
    // Timestamp.
    f = null;
  }

  public static k_2 Wh(
      ByteString data)
      throws InvalidProtocolBufferException {
    // Each parse variant uses the default instance i as the template. The delimited variants read
    // a varint length prefix first, and registry variants pass the registry through.
    return GeneratedMessageLite.parseFrom(
        i, data);
  }
  public static k_2 Xh(
      ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        i, data, extensionRegistry);
  }
  public static k_2 ci(byte[] data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        i, data);
  }
  public static k_2 di(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        i, data, extensionRegistry);
  }
  public static k_2 Uh(InputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        i, input);
  }
  public static k_2 Vh(
      InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        i, input, extensionRegistry);
  }
  public static k_2 ai(InputStream input)
      throws IOException {
    return GeneratedMessageLite.parseDelimitedFrom(
        i, input);
  }
  public static k_2 bi(
      InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseDelimitedFrom(
        i, input, extensionRegistry);
  }
  public static k_2 Yh(
      com.google.protobuf.CodedInputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        i, input);
  }
  public static k_2 Zh(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        i, input, extensionRegistry);
  }

  public static b_2 Sh() {
    return i.toBuilder();
  }
  public static b_2 Th(k_2 prototype) {
    // Starts from a copy of the default instance and merges the prototype on top.
    return ((b_2) i.toBuilder())
        .mergeFrom(prototype);
  }

  /**
   * Builder for {@link k_2}.
   */
  public static final class b_2 extends
      GeneratedMessageLite.Builder<
        k_2, k_2.b_2> implements
      com.google.firestore.v1.l_2 {
    private b_2() {
      // Qualified as k_2.sh() because the builder declares its own sh taking a Timestamp.Builder;
      // the outer no-argument sh returns the default instance i.
      super(k_2.sh());
    }


    @Override
    public List<p1_2> e1() {
      // The unmodifiable view stops callers from editing the list without going through
      // copyOnWrite.
      return Collections.unmodifiableList(
          instance.e1());
    }

    @Override
    public int c1() {
      return instance.c1();
    }

    @Override
    public p1_2 l1(int index) {
      return instance.l1(index);
    }

    /**
     * Builder and helper names differ: vh sets at an index (th to ji), uh sets from a builder (yh
     * to ii), nh appends (zh to Kh) and lh inserts (Ah to Ih). mh and kh append or insert built
     * values (Bh to Jh, Ch to Hh), jh adds all (Dh to Gh), ph clears (Eh to Mh) and rh removes (Fh
     * to fi).
     */
    public k_2.b_2 vh(
        int index, p1_2 value) {
      copyOnWrite();
      k_2.th(instance, index, value);
      return this;
    }

    public k_2.b_2 uh(
        int index, p1_2.b_2 builderForValue) {
      copyOnWrite();
      k_2.yh(instance, index, builderForValue);
      return this;
    }

    public k_2.b_2 nh(p1_2 value) {
      copyOnWrite();
      k_2.zh(instance, value);
      return this;
    }

    public k_2.b_2 lh(
        int index, p1_2 value) {
      copyOnWrite();
      k_2.Ah(instance, index, value);
      return this;
    }

    public k_2.b_2 mh(
        p1_2.b_2 builderForValue) {
      copyOnWrite();
      k_2.Bh(instance, builderForValue);
      return this;
    }

    public k_2.b_2 kh(
        int index,
        p1_2.b_2 builderForValue) {
      copyOnWrite();
      k_2.Ch(instance, index, builderForValue);
      return this;
    }

    public k_2.b_2 jh(
        Iterable<? extends p1_2> values) {
      copyOnWrite();
      k_2.Dh(instance, values);
      return this;
    }

    public k_2.b_2 ph() {
      copyOnWrite();
      k_2.Eh(instance);
      return this;
    }

    public k_2.b_2 rh(int index) {
      copyOnWrite();
      k_2.Fh(instance, index);
      return this;
    }

    @Override
    public boolean g1() {
      return instance.g1();
    }

    @Override
    public Timestamp u1() {
      return instance.u1();
    }

    /**
     * For field 2, th sets it (uh to hi), sh sets it from a builder (vh to gi), qh merges into it
     * (wh to Rh) and oh clears it (xh to Lh).
     */
    public k_2.b_2 th(Timestamp value) {
      copyOnWrite();
      k_2.uh(instance, value);
      return this;
    }

    public k_2.b_2 sh(
        Timestamp.Builder builderForValue) {
      copyOnWrite();
      k_2.vh(instance, builderForValue);
      return this;
    }

    public k_2.b_2 qh(Timestamp value) {
      copyOnWrite();
      k_2.wh(instance, value);
      return this;
    }

    public k_2.b_2 oh() {
      copyOnWrite();
      k_2.xh(instance);
      return this;
    }
  }

  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  public final Object dynamicMethod(
      GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new k_2();
      }
      case IS_INITIALIZED: {
        return i;
      }
      case MAKE_IMMUTABLE: {
        // Freezing the list makes Nh and the stream parser copy it before any later change, so a
        // frozen instance's list is never edited.
        e.makeImmutable();
        return null;
      }
      case NEW_BUILDER: {
        return new b_2();
      }
      case VISIT: {
        GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
        k_2 other = (k_2) arg1;
        // The list and field 2 are combined by the visitor. d is ORed in only for the merge
        // visitor MergeFromVisitor.INSTANCE.
        e = visitor.visitList(e, other.e);
        f = visitor.visitMessage(f, other.f);
        if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
          d |= other.d;
        }
        return this;
      }
      case MERGE_FROM_STREAM: {
        com.google.protobuf.CodedInputStream input = (com.google.protobuf.CodedInputStream) arg0;
        com.google.protobuf.ExtensionRegistryLite extensionRegistry = (com.google.protobuf.ExtensionRegistryLite) arg1;
        boolean done = false;
        while (!done) {
          try {
            int tag = input.readTag();
            if (tag != 0) {
              // Tag 10 is field 1 length-delimited (1*8+2); each occurrence appends one element
              // read with p1_2's parser, after copying the list if it is frozen.
              if (tag == 10) {
                if (!e.isModifiable()) {
                  e = GeneratedMessageLite.mutableCopy(e);
                }
                e.add(input.readMessage(p1_2.ei(), extensionRegistry));
                continue;
              }
              if (tag == 18) {
                // Tag 18 is field 2 length-delimited (2*8+2). When field 2 already holds a value,
                // the newly read Timestamp is merged onto a builder of the old one, so repeated
                // occurrences combine field by field rather than the last one replacing the rest.
                Timestamp.Builder subBuilder = null;
                if (f != null) {
                  subBuilder = (Timestamp.Builder) f.toBuilder();
                }
                f = input.readMessage(Timestamp.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom(f);
                  f = subBuilder.buildPartial();
                }
                continue;
              }
              // Unknown fields are skipped; an end-group tag makes skipField return false and ends
              // the loop, as does tag zero at end of input.
              if (input.skipField(tag)) {
                continue;
              }
            }
            done = true;
          } catch (InvalidProtocolBufferException e) {
            // Errors leave as unchecked exceptions carrying the partly filled message; a plain
            // IOException is first converted to InvalidProtocolBufferException.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e) {
            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage())
                .setUnfinishedMessage(this));
          }
        }
        break;
      }
      case GET_DEFAULT_INSTANCE: {
        break;
      }
      case GET_PARSER: {
        // Double-checked locking on the volatile j creates the parser once and publishes it fully
        // built.
        if (j == null) {
          synchronized (k_2.class) {
            if (j == null) {
              j = new GeneratedMessageLite.DefaultInstanceBasedParser<>(i);
            }
          }
        }
        return j;
      }
      default:
        throw new UnsupportedOperationException();
    }
    return i;
  }

  @Override
  public void writeTo(CodedOutputStream output) throws IOException {
    // Each element becomes its own field-1 entry in list order. Field 2 is written whenever f is
    // non-null, even if it equals the default Timestamp, matching g1. getSerializedSize must
    // follow the same loop and test.
    for (int index = 0; index < e.size(); index++) {
      output.writeMessage(1, e.get(index));
    }
    if (f != null) {
      output.writeMessage(2, u1());
    }
  }

  @Override
  public int getSerializedSize() {
    int memoized = this.memoizedSerializedSize;
    // -1 means not yet computed; the cached size holds only while the fields stay unchanged after
    // the first call.
    if (memoized != -1) {
      return memoized;
    }
    int size = 0;
    for (int index = 0; index < e.size(); index++) {
      size += CodedOutputStream.computeMessageSize(1, e.get(index));
    }
    if (f != null) {
      size += CodedOutputStream.computeMessageSize(2, u1());
    }
    this.memoizedSerializedSize = size;
    return size;
  }


  /**
   * The shared default instance, frozen in the static block; its list is the immutable empty list
   * the constructor set.
   */
  private static final k_2 i = new k_2();
  static {
    i.makeImmutable();
  }

  public static k_2 Oh() {
    return i;
  }

  private static volatile com.google.protobuf.Parser<k_2> j;

  public static com.google.protobuf.Parser<k_2> ei() {
    // getParserForType reaches the GET_PARSER case, returning the lazily created j.
    return i.getParserForType();
  }

  public static k_2 sh() {
    return i;
  }

  /**
   * These helpers only forward to the private mutators and copy nothing, so they must get an
   * instance the caller owns, as the builder ensures with copyOnWrite.
   */
  public static void th(
      k_2 instance,
      int index, p1_2 value) {
  instance.ji(
      index, value);
}
public static void uh(
      k_2 instance,
      Timestamp value) {
  instance.hi(
      value);
}
public static void vh(
      k_2 instance,
      Timestamp.Builder builderForValue) {
  instance.gi(
      builderForValue);
}
public static void wh(
      k_2 instance,
      Timestamp value) {
  instance.Rh(
      value);
}
public static void xh(k_2 instance) {
  instance.Lh();
}
public static void yh(
      k_2 instance,
      int index, p1_2.b_2 builderForValue) {
  instance.ii(
      index, builderForValue);
}
public static void zh(
      k_2 instance,
      p1_2 value) {
  instance.Kh(
      value);
}
public static void Ah(
      k_2 instance,
      int index, p1_2 value) {
  instance.Ih(
      index, value);
}
public static void Bh(
      k_2 instance,
      p1_2.b_2 builderForValue) {
  instance.Jh(
      builderForValue);
}
public static void Ch(
      k_2 instance,
      int index, p1_2.b_2 builderForValue) {
  instance.Hh(
      index, builderForValue);
}
public static void Dh(
      k_2 instance,
      Iterable<? extends p1_2> values) {
  instance.Gh(
      values);
}
public static void Eh(k_2 instance) {
  instance.Mh();
}
public static void Fh(
      k_2 instance,
      int index) {
  instance.fi(
      index);
}
}
