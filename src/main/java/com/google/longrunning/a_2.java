package com.google.longrunning;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.h0_2;
import com.google.protobuf.p1_2;
import com.google.protobuf.q_2;

import java.io.IOException;
import java.io.InputStream;

/**
 * Message with a single string field (field number 1).
 */
public final class a_2 extends
    GeneratedMessageLite<
        a_2, a_2.b_2> implements
    com.google.longrunning.b_2 {
  private a_2() {
    // An empty name counts as unset: k6 writes nothing for it and VISIT treats it as absent.
    d = "";
  }
  public static final int e = 1;
  private String d;

  @Override
  public String getName() {
    return d;
  }

  @Override
  public ByteString
      a() {
    return ByteString.copyFromUtf8(d);
  }

  private void Lh(
      String value) {
    // Rejecting null keeps d non-null, which k6, ya and VISIT rely on when they call d.isEmpty().
    if (value == null) {
    throw new NullPointerException();
  }

    d = value;
  }

  // Resets the name to the default instance's value.
  private void wh() {

    d = xh().getName();
  }

  private void Mh(
      ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    // V runs before the assignment, so if it throws, the old name stays.
    com.google.protobuf.a_2.V(value);
    d = value.toStringUtf8();
  }

  @Override
  public void k6(CodedOutputStream output) throws IOException {
    // An empty name is not written, so serializing and reparsing it yields "" again.
    if (!d.isEmpty()) {
      output.o1(1, getName());
    }
  }

  @Override
  public int ya() {
    // The size is cached in c; -1 means not yet computed.
    int size = this.c;
    if (size != -1) {
      return size;
    }
    size = 0;
    if (!d.isEmpty()) {
      // Stays 0 for an empty name, matching k6, which writes nothing in that case.
      size = 0 + CodedOutputStream.Z(1, getName());
    }
    this.c = size;
    return size;
  }

  public static a_2 Ch(
      ByteString data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.ch(
        f, data);
  }
  public static a_2 Dh(
      ByteString data,
      h0_2 extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.dh(
        f, data, extensionRegistry);
  }
  public static a_2 Ih(byte[] data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.ih(
        f, data);
  }
  public static a_2 Jh(
      byte[] data,
      h0_2 extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.jh(
        f, data, extensionRegistry);
  }
  public static a_2 Ah(InputStream input)
      throws IOException {
    return GeneratedMessageLite.ah(
        f, input);
  }
  public static a_2 Bh(
      InputStream input,
      h0_2 extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.bh(
        f, input, extensionRegistry);
  }
  public static a_2 Gh(InputStream input)
      throws IOException {
    return GeneratedMessageLite.gh(
        f, input);
  }
  public static a_2 Hh(
      InputStream input,
      h0_2 extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.hh(
        f, input, extensionRegistry);
  }
  public static a_2 Eh(
      q_2 input)
      throws IOException {
    return GeneratedMessageLite.eh(
        f, input);
  }
  public static a_2 Fh(
      q_2 input,
      h0_2 extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.fh(
        f, input, extensionRegistry);
  }

  public static a_2.b_2 yh() {
    return f.h4();
  }
  public static a_2.b_2 zh(a_2 prototype) {
    return ((a_2.b_2) f.h4())
        .ih(prototype);
  }

  public static final class b_2 extends
      GeneratedMessageLite.b_2<
        a_2, a_2.b_2> implements
      com.google.longrunning.b_2 {
    private b_2() {
      super(a_2.f);
    }

    @Override
    public String getName() {
      return ((a_2) b).getName();
    }

    @Override
    public ByteString
        a() {
      return ((a_2) b).a();
    }

    public a_2.b_2 kh(
        String value) {
      eh();
      ((a_2) b).Lh(value);
      return this;
    }

    public a_2.b_2 jh() {
      eh();
      ((a_2) b).wh();
      return this;
    }

    public a_2.b_2 lh(
        ByteString value) {
      eh();
      ((a_2) b).Mh(value);
      return this;
    }
  }

  @Override
  public final Object G9(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new a_2();
      }
      case IS_INITIALIZED: {
        return f;
      }
      case MAKE_IMMUTABLE: {
        // The only field is an immutable String, so there is nothing to freeze.
        return null;
      }
      case NEW_BUILDER: {
        return new a_2.b_2();
      }
      case VISIT: {
        GeneratedMessageLite.l_2 visitor = (GeneratedMessageLite.l_2) arg0;
        a_2 other = (a_2) arg1;
        // Presence flags come from non-emptiness, so an empty name counts as absent during the
        // merge.
        d = visitor.p(
            !d.isEmpty(), d,
            !other.d.isEmpty(), other.d);
        GeneratedMessageLite.k_2 mergeFromVisitor = GeneratedMessageLite.k_2.a;
        return this;
      }
      case MERGE_FROM_STREAM: {
        q_2 input =
            (q_2) arg0;
        h0_2 extensionRegistry =
            (h0_2) arg1;
        boolean done = false;
        while (!done) {
          try {
            int tag = input.X();
            switch (tag) {
              case 0:
                done = true;
                break;
              default: {
                if (!input.g0(tag)) {
                  done = true;
                }
                break;
              }
              // 10 is field 1 with wire type 2. If the field occurs more than once, the last value
              // read wins.
              case 10: {
                String s = input.W();

                d = s;
                break;
              }
            }
          } catch (InvalidProtocolBufferException e) {
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e) {
            throw new RuntimeException(
                new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          }
        }
      }
      // Also reached by fall-through from MERGE_FROM_STREAM once its loop ends.
      case GET_DEFAULT_INSTANCE: {
        return f;
      }
      case GET_PARSER: {
        // Double-checked locking on the volatile g, so at most one parser is created and it is
        // fully built before other threads see it.
        if (g == null) {
            synchronized (a_2.class) {
              if (g == null) {
                g = new GeneratedMessageLite.c_2<>(f);
              }
            }
          }
          return g;
      }
    }
    throw new UnsupportedOperationException();
  }


  private static final a_2 f = new a_2();
  static {
    // Runs once when the class loads, before xh or any parse method can hand out f.
    f.Mg();
  }

  public static a_2 xh() {
    return f;
  }

  private static volatile p1_2<a_2> g;

  public static p1_2<a_2> Kh() {
    return f.Of();
  }
}
