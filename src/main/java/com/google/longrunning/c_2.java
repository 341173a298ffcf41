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
public final class c_2 extends
    GeneratedMessageLite<
        c_2, c_2.b_2> implements
    com.google.longrunning.d_2 {
  private c_2() {
    // An empty name counts as unset: k6 skips it and VISIT treats it as absent.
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
    // Rejecting null keeps d non-null for the isEmpty calls in k6, ya and VISIT.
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
    // V is called before d changes, so if it throws, the previous name remains.
    com.google.protobuf.a_2.V(value);
    d = value.toStringUtf8();
  }

  @Override
  public void k6(CodedOutputStream output) throws IOException {
    // An empty name produces no bytes, so "" survives a serialize and parse round trip.
    if (!d.isEmpty()) {
      output.o1(1, getName());
    }
  }

  @Override
  public int ya() {
    // The size is cached in c; -1 marks it as not yet computed.
    int size = c;
    if (size != -1) {
      return size;
    }
    size = 0;
    if (!d.isEmpty()) {
      // Left at 0 for an empty name, consistent with k6 writing nothing.
      size = 0 + CodedOutputStream.Z(1, getName());
    }
    c = size;
    return size;
  }

  public static c_2 Ch(
      ByteString data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.ch(
        f, data);
  }
  public static c_2 Dh(
      ByteString data,
      h0_2 extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.dh(
        f, data, extensionRegistry);
  }
  public static c_2 Ih(byte[] data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.ih(
        f, data);
  }
  public static c_2 Jh(
      byte[] data,
      h0_2 extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.jh(
        f, data, extensionRegistry);
  }
  public static c_2 Ah(InputStream input)
      throws IOException {
    return GeneratedMessageLite.ah(
        f, input);
  }
  public static c_2 Bh(
      InputStream input,
      h0_2 extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.bh(
        f, input, extensionRegistry);
  }
  public static c_2 Gh(InputStream input)
      throws IOException {
    return GeneratedMessageLite.gh(
        f, input);
  }
  public static c_2 Hh(
      InputStream input,
      h0_2 extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.hh(
        f, input, extensionRegistry);
  }
  public static c_2 Eh(
      q_2 input)
      throws IOException {
    return GeneratedMessageLite.eh(
        f, input);
  }
  public static c_2 Fh(
      q_2 input,
      h0_2 extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.fh(
        f, input, extensionRegistry);
  }

  public static c_2.b_2 yh() {
    return f.h4();
  }
  public static c_2.b_2 zh(c_2 prototype) {
    return ((c_2.b_2) f.h4())
        .ih(prototype);
  }

  public static final class b_2 extends
      GeneratedMessageLite.b_2<
        c_2, c_2.b_2> implements
      com.google.longrunning.d_2 {
    private b_2() {
      super(c_2.f);
    }

    @Override
    public String getName() {
      return ((c_2) b).getName();
    }

    @Override
    public ByteString
        a() {
      return ((c_2) b).a();
    }

    public c_2.b_2 kh(
        String value) {
      eh();
      ((c_2) b).Lh(value);
      return this;
    }

    public c_2.b_2 jh() {
      eh();
      ((c_2) b).wh();
      return this;
    }

    public c_2.b_2 lh(
        ByteString value) {
      eh();
      ((c_2) b).Mh(value);
      return this;
    }
  }

  @Override
  public final Object G9(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new c_2();
      }
      case IS_INITIALIZED: {
        return f;
      }
      case MAKE_IMMUTABLE: {
        // The single String field is already immutable, so this does nothing.
        return null;
      }
      case NEW_BUILDER: {
        return new c_2.b_2();
      }
      case VISIT: {
        GeneratedMessageLite.l_2 visitor = (GeneratedMessageLite.l_2) arg0;
        c_2 other = (c_2) arg1;
        // Non-emptiness is passed as presence, so an empty name is treated as not set when
        // merging.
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
              // 10 is field 1 with wire type 2; repeated occurrences overwrite d, so the last one
              // is kept.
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
      // Also the end of MERGE_FROM_STREAM, which falls through here after its loop.
      case GET_DEFAULT_INSTANCE: {
        return f;
      }
      case GET_PARSER: {
        // Lazy double-checked creation; the volatile field g makes the parser safely visible
        // across threads.
        if (g == null) {
            synchronized (c_2.class) {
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


  private static final c_2 f = new c_2();
  static {
    // Runs once at class load, before xh or any parse method returns f.
    f.Mg();
  }

  public static c_2 xh() {
    return f;
  }

  private static volatile p1_2<c_2> g;

  public static p1_2<c_2> Kh() {
    return f.Of();
  }
}
