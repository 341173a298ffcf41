/*
 * Holds two int32 fields, numbers 1 and 2, in d and e, where zero means unset and is not written.
 * The frozen instance h is the prototype for every parse call and every builder, and it seeds the
 * parser that is built once on demand. Callers change values through the builder b_2. Each of its
 * setters runs copyOnWrite and then reaches the private mutators through the static forwarders th,
 * uh, vh and wh. dynamicMethod is the single hook the library calls for new instances, merging,
 * stream parsing and the parser.
 */
package com.google.firestore.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;

public final class f0_2 extends GeneratedMessageLite<f0_2, f0_2.b_2> implements g0_2 {
  /**
   * Shared default instance with both fields 0, frozen by makeImmutable in the static block; zh
   * and sh return it.
   */
  private static final f0_2 h;
  static {
    h = new f0_2();
    h.makeImmutable();
  }

  /**
   * Private, so new instances are made only inside this class: for h, by NEW_MUTABLE_INSTANCE, and
   * by parsers working from h.
   */
  private f0_2() {
  }

  /**
   * Field number of d. It matches tag 8 in MERGE_FROM_STREAM because a tag is the field number
   * shifted left three bits plus wire type 0 for varints: 1 << 3 | 0 = 8.
   */
  public static final int f = 1;
  private int d;
  @Override
  public int W0() {
    return d;
  }
  /**
   * Private; code outside the class reaches it through the static forwarder th.
   */
  private void Oh(int value) {
    
    d = value;
  }
  /**
   * Zero is also the unset state, so after this call field 1 drops out of writeTo and
   * getSerializedSize.
   */
  private void yh() {
    
    d = 0;
  }

  /**
   * Field number of e; its tag is 2 << 3 | 0 = 16.
   */
  public static final int g = 2;
  private int e;
  @Override
  public int getCount() {
    return e;
  }
  private void Nh(int value) {
    
    e = value;
  }
  private void xh() {
    
    e = 0;
  }

  @Override
  public void writeTo(CodedOutputStream output) throws IOException {
    // Field 1 is written only when nonzero. getSerializedSize() must test the same conditions, or the cached size
    // will disagree with the bytes written here.
    if (d != 0) {
      output.writeInt32(1, d);
    }
    if (e != 0) {
      output.writeInt32(2, e);
    }
  }

  @Override
  public int getSerializedSize() {
    // serialized size is cached in c, -1 until first computed
    int size = memoizedSerializedSize;
    if (size != -1) {
      return size;
    }
    size = 0;
    if (d != 0) {
      // One tag byte plus the varint value: d = 5 adds 2 bytes and d = 300 adds 3. Any negative d
      // adds 11, because int32 negatives are sign-extended to a ten-byte varint.
      size += CodedOutputStream.computeInt32Size(1, d);
    }
    if (e != 0) {
      size += CodedOutputStream.computeInt32Size(2, e);
    }
    memoizedSerializedSize = size;
    return size;
  }

  /**
   * Each parse method hands h to the library as the prototype, so fields absent from the input
   * stay 0; malformed bytes raise InvalidProtocolBufferException.
   */
  public static f0_2 Eh(
      ByteString data)
      throws InvalidProtocolBufferException {
    return parseFrom(h, data);
  }
  public static f0_2 Fh(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseFrom(h, data, extensionRegistry);
  }
  public static f0_2 Kh(byte[] data)
      throws InvalidProtocolBufferException {
    return parseFrom(h, data);
  }
  public static f0_2 Lh(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseFrom(h, data, extensionRegistry);
  }
  public static f0_2 Ch(InputStream input)
      throws IOException {
    return parseFrom(h, input);
  }
  public static f0_2 Dh(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return parseFrom(h, input, extensionRegistry);
  }
  /**
   * Delimited variants first read a varint length prefix and then parse only that many bytes, so
   * several messages can follow one another in one stream.
   */
  public static f0_2 Ih(InputStream input)
      throws IOException {
    return parseDelimitedFrom(h, input);
  }
  public static f0_2 Jh(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return parseDelimitedFrom(h, input, extensionRegistry);
  }
  public static f0_2 Gh(
      CodedInputStream input)
      throws IOException {
    return parseFrom(h, input);
  }
  public static f0_2 Hh(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return parseFrom(h, input, extensionRegistry);
  }

  /**
   * Builder starting from h, with both fields 0.
   */
  public static f0_2.b_2 Ah() {
    return h.toBuilder();
  }
  /**
   * Merging into an all-zero builder copies every nonzero field, and zero fields stay zero, so the
   * builder starts equal to prototype.
   */
  public static f0_2.b_2 Bh(f0_2 prototype) {
    return h.toBuilder()
        .mergeFrom(prototype);
  }

  /**
   * Returns the parser that GET_PARSER builds once and caches in i.
   */
  public static Parser<f0_2> Mh() {
    return h.getParserForType();
  }

  /**
   * Static forwarders to the private mutators; the nested builder calls them on its own copy after
   * copyOnWrite.
   */
  public static void th(f0_2 message, int value) {
    message.Oh(value);
  }

  public static void uh(f0_2 message) {
    message.yh();
  }

  public static void vh(f0_2 message, int value) {
    message.Nh(value);
  }

  public static void wh(f0_2 message) {
    message.xh();
  }

  /**
   * Reads go straight to the wrapped instance. Writes go through copyOnWrite, so a message
   * returned earlier by build() keeps its values when this builder is changed later.
   */
  public static final class b_2 extends
      GeneratedMessageLite.Builder<
        f0_2, f0_2.b_2> implements
      g0_2 {
    /**
     * Starts on the shared h; the first copyOnWrite swaps in a mutable copy before any field
     * changes.
     */
    private b_2() {
      super(f0_2.sh());
    }


    @Override
    public int W0() {
      return instance.W0();
    }
    /**
     * Each setter calls copyOnWrite() before touching instance, so keep that order in any new setter.
     */
    public f0_2.b_2 mh(int value) {
      copyOnWrite();
      f0_2.th(instance, value);
      return this;
    }
    /**
     * kh resets field 1 to 0, which is the unset value.
     */
    public f0_2.b_2 kh() {
      copyOnWrite();
      f0_2.uh(instance);
      return this;
    }

    @Override
    public int getCount() {
      return instance.getCount();
    }
    /**
     * lh sets field 2, the value getCount returns; jh below resets it to 0.
     */
    public f0_2.b_2 lh(int value) {
      copyOnWrite();
      f0_2.vh(instance, value);
      return this;
    }
    public f0_2.b_2 jh() {
      copyOnWrite();
      f0_2.wh(instance);
      return this;
    }
  }
  /**
   * Each MethodToInvoke case returns the object the library asks for, and a case not listed ends
   * at the UnsupportedOperationException.
   */
  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  public final Object dynamicMethod(
      GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new f0_2();
      }
      case IS_INITIALIZED: {
        return h;
      }
      case MAKE_IMMUTABLE: {
        return null;
      }
      case NEW_BUILDER: {
        return new f0_2.b_2();
      }
      // Compares or merges field by field with arg1. An int counts as present only when nonzero,
      // so under a merge a zero in other leaves this value as it is: this.d = 4 with other.d = 0
      // stays 4, and with other.d = 7 it becomes 7.
      case VISIT: {
        GeneratedMessageLite.Visitor visitor = 
            (GeneratedMessageLite.Visitor) arg0;
        f0_2 other = (f0_2) arg1;
        d = visitor.visitInt(d != 0, d,
            other.d != 0, other.d);
        e = visitor.visitInt(e != 0, e,
            other.e != 0, other.e);
        GeneratedMessageLite.MergeFromVisitor unused = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
        return this;
      }
      case MERGE_FROM_STREAM: {
        CodedInputStream input = (CodedInputStream) arg0;
        ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
        // Loops until readTag returns 0 at end of input, or until skipField returns false on an
        // end-group tag.
        boolean done = false;
        while (!done) {
          try {
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              case 8: {

                // A repeated field 1 is overwritten, so the last value wins: input bytes 08 01 08
                // 05 leave d = 5.
                d = input.readInt32();
                break;
              }
              case 16: {

                e = input.readInt32();
                break;
              }
              default: {
                // Unknown tags are skipped and not kept, so they are gone if this message is
                // written out again.
                if (!input.skipField(tag)) {
                  done = true;
                }
                break;
              }
            }
          } catch (InvalidProtocolBufferException e) {
            // dynamicMethod declares no checked exceptions, so parse errors leave wrapped in a
            // RuntimeException that carries the partly filled message.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e) {
            throw new RuntimeException(
                new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
          }
        }
      }
      // MERGE_FROM_STREAM has no return of its own and falls through to here once its loop ends,
      // so it returns h.
      case GET_DEFAULT_INSTANCE: {
        return h;
      }
      case GET_PARSER: {
        // Double-checked locking: once i is set, the volatile read skips the lock, and the second
        // read inside the lock keeps two threads from each storing a parser.
        Parser<f0_2> parser = i;
        if (parser == null) {
          synchronized (f0_2.class) {
            parser = i;
            if (parser == null) {
              parser = 
                  new GeneratedMessageLite.DefaultInstanceBasedParser<
                      f0_2>(
                      h);
              i = parser;
            }
          }
        }
        return parser;
      }
    }
    throw new UnsupportedOperationException();
  }


  /**
   * zh and sh both return h; the builder's constructor uses sh.
   */
  public static f0_2 zh() {
    return h;
  }

  public static f0_2 sh() {
    return h;
  }

  /**
   * Parser cache for GET_PARSER; volatile, so other threads see a parser published by one thread
   * fully constructed.
   */
  private static volatile Parser<f0_2> i;

}
