/*
 * Holds the mode of a new transaction as a oneof of two nested messages: ReadOnly, which may carry
 * a read Timestamp in its own one-member oneof, and d_2, which carries the bytes of a transaction
 * to retry. Each of the three classes encodes, sizes and parses only its set fields, and routes
 * the protobuf-lite runtime's requests (new instance, builder, merge visit, stream parse, default
 * instance, parser) through its own dynamicMethod. Parsing the outer message hands each nested
 * payload to that class's parser. Every class keeps one frozen default instance and a lazily made
 * parser.
 */
package com.google.firestore.v1;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.Timestamp;

import java.io.IOException;

/**
 * TransactionOptions (google/firestore/v1/common.proto): the mode of a new transaction.
 */
public final class TransactionOptions extends
    GeneratedMessageLite<TransactionOptions, TransactionOptions.b_2> {
  private TransactionOptions() {
  }
  /**
   * Case number of the set mode, equal to its field number: 2 for ReadOnly, 3 for d_2, 0 when
   * unset; field 1 is unused, so forNumber(1) gives null.
   */
  private int modeCase_ = 0;
  /**
   * Holds a ReadOnly when the case is 2 and a d_2 when it is 3; every cast below depends on the
   * case matching the stored object.
   */
  private Object mode_;
  /** Which field of the mode oneof is set; MODE_NOT_SET when none is. */
  public enum ModeCase {
    READ_ONLY,
    READ_WRITE,
    MODE_NOT_SET;

    /** Returns the constant with this number, or null when none has it. */
    public static ModeCase forNumber(int value) {
      switch (value) {
        case 2: return READ_ONLY;
        case 3: return READ_WRITE;
        case 0: return MODE_NOT_SET;
        default: return null;
      }
    }
  }

  /**
   * Turns the stored number into its constant; the outer VISIT switches on this for the message
   * being merged from.
   */
  public ModeCase ag() {
    return ModeCase.forNumber(
        modeCase_);
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // Only the member named by the case is written, as a length-delimited nested message.
    if (modeCase_ == 2) {
      output.writeMessage(2, (ReadOnly) mode_);
    }
    if (modeCase_ == 3) {
      output.writeMessage(3, (d_2) mode_);
    }
  }

  @Override
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    // The size is computed once and reused; -1 marks a size not yet computed.
    if (size != -1) return size;

    size = 0;
    if (modeCase_ == 2) {
      // Example: an empty ReadOnly has size 0, so this adds one tag byte and one length byte, 2 in
      // all.
      size += CodedOutputStream
        .computeMessageSize(2, (ReadOnly) mode_);
    }
    if (modeCase_ == 3) {
      size += CodedOutputStream
        .computeMessageSize(3, (d_2) mode_);
    }
    memoizedSerializedSize = size;
    return size;
  }

  /**
   * Returns the shared frozen instance, whose mode is unset.
   */
  public static TransactionOptions Fh() {
    return DEFAULT_INSTANCE;
  }

  public static Parser<TransactionOptions> Uh() {
    return DEFAULT_INSTANCE.getParserForType();
  }

  /**
   * Builds a copy of prototype by merging it onto the default instance.
   */
  public static b_2 Jh(TransactionOptions prototype) {
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }

  /** Builder for TransactionOptions; it only copies and builds, as no caller sets a field through it. */
  public static final class b_2 extends
      GeneratedMessageLite.Builder<TransactionOptions, b_2> {
    private b_2() {
      super(DEFAULT_INSTANCE);
    }
  }

  @Override
  protected final Object dynamicMethod(
      GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new TransactionOptions();
      }
      case IS_INITIALIZED: {
        return DEFAULT_INSTANCE;
      }
      case MAKE_IMMUTABLE: {
        return null;
      }
      case NEW_BUILDER: {
        return new b_2();
      }
      case VISIT: {
        Visitor visitor = (Visitor) arg0;
        TransactionOptions other = (TransactionOptions) arg1;
        // Merges per member: the visitor is told whether this message already holds the same
        // member, so two values of the same kind can be combined, while a different kind takes the
        // other's value.
        switch (other.ag()) {
          case READ_ONLY: {
            mode_ = visitor.visitOneofMessage(
                modeCase_ == 2, mode_, other.mode_);
            break;
          }
          case READ_WRITE: {
            mode_ = visitor.visitOneofMessage(
                modeCase_ == 3, mode_, other.mode_);
            break;
          }
          case MODE_NOT_SET: {
            // The other message has no mode; only whether this one has a mode is reported.
            visitor.visitOneofNotSet(modeCase_ != 0);
            break;
          }
        }
        // On a merge, the case is copied only from a message that has a mode, so merging an empty
        // message leaves the existing mode in place.
        if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
          if (other.modeCase_ != 0) {
            modeCase_ = other.modeCase_;
          }
        }
        return this;
      }
      case MERGE_FROM_STREAM: {
        CodedInputStream input =
            (CodedInputStream) arg0;
        ExtensionRegistryLite extensionRegistry =
            (ExtensionRegistryLite) arg1;
        try {
          boolean done = false;
          // Loops until tag 0 ends the input or skipField declines a tag; fields other than 2 and
          // 3 are skipped.
          while (!done) {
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
              // Tag 18 is field 2, length-delimited (2 << 3 | 2), a ReadOnly; one already held is
              // merged with the new one, while a d_2 held before is dropped.
              case 18: {
                ReadOnly.Builder subBuilder = null;
                if (modeCase_ == 2) {
                  subBuilder = ((ReadOnly) mode_).toBuilder();
                }
                mode_ =
                     input.readMessage(ReadOnly.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom((ReadOnly) mode_);
                  mode_ = subBuilder.buildPartial();
                }
                modeCase_ = 2;
                break;
              }
              // Tag 26 is field 3, length-delimited (3 << 3 | 2), a d_2, merged into an existing
              // d_2 the same way; a later member of the other kind on the wire replaces this one.
              case 26: {
                d_2.b_2 subBuilder = null;
                if (modeCase_ == 3) {
                  subBuilder = ((d_2) mode_).toBuilder();
                }
                mode_ =
                     input.readMessage(d_2.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom((d_2) mode_);
                  mode_ = subBuilder.buildPartial();
                }
                modeCase_ = 3;
                break;
              }
            }
          }
        } catch (InvalidProtocolBufferException e) {
          // Errors are rethrown unchecked with the partial message attached, since dynamicMethod
          // declares no checked exceptions.
          throw new RuntimeException(e.setUnfinishedMessage(this));
        } catch (IOException e) {
          throw new RuntimeException(
              new InvalidProtocolBufferException(
                  e.getMessage()).setUnfinishedMessage(this));
        }
      }
      // Falls through once the stream is read.
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // One parser per class is made lazily; volatile PARSER and the second check under the lock
        // keep two threads from each installing one.
        if (PARSER == null) {
          synchronized (TransactionOptions.class) {
            if (PARSER == null) {
              PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
            }
          }
        }
        return PARSER;
      }
    }
    // Reached only for a request that none of the cases above handles.
    throw new UnsupportedOperationException();
  }

  /**
   * Options for a transaction that only reads, optionally at a past time.
   */
  public static final class ReadOnly extends
      GeneratedMessageLite<ReadOnly, ReadOnly.Builder> {
    private ReadOnly() {
    }
    /**
     * 0 when no read time is set, 2 when consistencySelector_ holds a Timestamp; 2 is the read
     * time's field number.
     */
    private int consistencySelectorCase_ = 0;
    private Object consistencySelector_;
    /** Which field of the consistencySelector oneof is set; CONSISTENCYSELECTOR_NOT_SET when none is. */
    public enum ConsistencySelectorCase {
      READ_TIME,
      CONSISTENCYSELECTOR_NOT_SET;

      /** Returns the constant with this number, or null when none has it. */
      public static ConsistencySelectorCase forNumber(int value) {
        switch (value) {
          case 2: return READ_TIME;
          case 0: return CONSISTENCYSELECTOR_NOT_SET;
          default: return null;
        }
      }
    }

    /**
     * VISIT calls this on the other message; the stored number is only ever 0 or 2, so it never
     * yields null.
     */
    public ConsistencySelectorCase getConsistencySelectorCase() {
      return ConsistencySelectorCase.forNumber(
          consistencySelectorCase_);
    }


    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      // The read time is written as field 2 only when set, so a ReadOnly without one encodes to
      // zero bytes.
      if (consistencySelectorCase_ == 2) {
        output.writeMessage(2, (Timestamp) consistencySelector_);
      }
    }

    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      // Returns the memoized size; -1 means it has not been computed yet.
      if (size != -1) return size;

      size = 0;
      if (consistencySelectorCase_ == 2) {
        // Example: a Timestamp of 5 seconds encodes in 2 bytes (tag 8, value 5), so this adds tag
        // 1 + length 1 + 2 = 4.
        size += CodedOutputStream
          .computeMessageSize(2, (Timestamp) consistencySelector_);
      }
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * The outer message's stream parse calls this to read a field-2 payload.
     */
    public static Parser<ReadOnly> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }

    /** Builder for ReadOnly; it only copies and builds, as no caller sets a field through it. */
    public static final class Builder extends
        GeneratedMessageLite.Builder<ReadOnly, Builder> {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }
    }

    @Override
    protected final Object dynamicMethod(
        GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new ReadOnly();
        }
        case IS_INITIALIZED: {
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          ReadOnly other = (ReadOnly) arg1;
          // Read time is the only member, so merging either combines two read times or takes the
          // other's; an unset other only reports this one's state.
          switch (other.getConsistencySelectorCase()) {
            case READ_TIME: {
              consistencySelector_ = visitor.visitOneofMessage(
                  consistencySelectorCase_ == 2, consistencySelector_, other.consistencySelector_);
              break;
            }
            case CONSISTENCYSELECTOR_NOT_SET: {
              visitor.visitOneofNotSet(consistencySelectorCase_ != 0);
              break;
            }
          }
          // The case follows the other message only when it has a read time, so merging an empty
          // ReadOnly keeps an existing one.
          if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
            if (other.consistencySelectorCase_ != 0) {
              consistencySelectorCase_ = other.consistencySelectorCase_;
            }
          }
          return this;
        }
        case MERGE_FROM_STREAM: {
          CodedInputStream input =
              (CodedInputStream) arg0;
          ExtensionRegistryLite extensionRegistry =
              (ExtensionRegistryLite) arg1;
          try {
            boolean done = false;
            // Reads until tag 0 or a tag skipField rejects; every field but 2 is skipped.
            while (!done) {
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
                // Tag 18 (field 2, length-delimited) is the read time; a second read time on the
                // wire is merged into the first, so its non-zero fields overwrite and the rest are
                // kept.
                case 18: {
                  Timestamp.Builder subBuilder = null;
                  if (consistencySelectorCase_ == 2) {
                    subBuilder = ((Timestamp) consistencySelector_).toBuilder();
                  }
                  consistencySelector_ =
                       input.readMessage(Timestamp.parser(), extensionRegistry);
                  if (subBuilder != null) {
                    subBuilder.mergeFrom((Timestamp) consistencySelector_);
                    consistencySelector_ = subBuilder.buildPartial();
                  }
                  consistencySelectorCase_ = 2;
                  break;
                }
              }
            }
          } catch (InvalidProtocolBufferException e) {
            // Rethrown unchecked with the partial ReadOnly attached.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e) {
            throw new RuntimeException(
                new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          }
        }
        // Falls through once the stream is read.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Double-checked lazy creation of the single ReadOnly parser.
          if (PARSER == null) {
            synchronized (ReadOnly.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }

    private static final ReadOnly DEFAULT_INSTANCE;
    static {
      // Frozen default built at class load; the Builder and parser start from it.
      DEFAULT_INSTANCE = new ReadOnly();
      DEFAULT_INSTANCE.makeImmutable();
    }

    private static volatile Parser<ReadOnly> PARSER;
  }

  /**
   * Options for a transaction that reads and writes; it may retry an earlier one.
   */
  public static final class d_2 extends
      GeneratedMessageLite<d_2, d_2.b_2> {
    private d_2() {
      // Starts as the shared ByteString.EMPTY so the reference checks in writeTo,
      // getSerializedSize and VISIT treat a new message as having no retry transaction.
      retryTransaction_ = com.google.protobuf.ByteString.EMPTY;
    }

    /**
     * Bytes of the transaction to retry; the EMPTY instance stands for none.
     */
    private com.google.protobuf.ByteString retryTransaction_;

    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      // The check is by reference to ByteString.EMPTY, so only a value other than that shared
      // instance is written as field 1.
      if (retryTransaction_ != com.google.protobuf.ByteString.EMPTY) {
        output.writeBytes(1, retryTransaction_);
      }
    }

    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (retryTransaction_ != com.google.protobuf.ByteString.EMPTY) {
        // Example: a 3-byte value costs tag 1 + length 1 + 3 = 5.
        size += CodedOutputStream
          .computeBytesSize(1, retryTransaction_);
      }
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * The outer message's stream parse calls this to read a field-3 payload.
     */
    public static Parser<d_2> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }

    /** Builder for d_2; it only copies and builds, as no caller sets a field through it. */
    public static final class b_2 extends
        GeneratedMessageLite.Builder<d_2, b_2> {
      private b_2() {
        super(DEFAULT_INSTANCE);
      }
    }

    @Override
    protected final Object dynamicMethod(
        GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new d_2();
        }
        case IS_INITIALIZED: {
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: {
          return new b_2();
        }
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          d_2 other = (d_2) arg1;
          // Each side's presence (not being the shared EMPTY) is passed with its value, so the
          // visitor decides whether the other message's bytes replace this one's.
          retryTransaction_ = visitor.visitByteString(retryTransaction_ != com.google.protobuf.ByteString.EMPTY, retryTransaction_,
              other.retryTransaction_ != com.google.protobuf.ByteString.EMPTY, other.retryTransaction_);
          if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
          }
          return this;
        }
        case MERGE_FROM_STREAM: {
          CodedInputStream input =
              (CodedInputStream) arg0;
          ExtensionRegistryLite extensionRegistry =
              (ExtensionRegistryLite) arg1;
          try {
            boolean done = false;
            while (!done) {
              // Reads until tag 0 or a tag skipField rejects; fields other than 1 are skipped.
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
                // Tag 10 is field 1, length-delimited (1 << 3 | 2); bytes are a scalar, so a
                // repeat on the wire replaces the earlier value instead of merging.
                case 10: {
                  retryTransaction_ = input.readBytes();
                  break;
                }
              }
            }
          } catch (InvalidProtocolBufferException e) {
            // Rethrown unchecked with the partial d_2 attached.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e) {
            throw new RuntimeException(
                new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          }
        }
        // Falls through once the stream is read.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // The single d_2 parser is made lazily under the class lock.
          if (PARSER == null) {
            synchronized (d_2.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }

    private static final d_2 DEFAULT_INSTANCE;
    static {
      // Frozen default instance, shared by parser() and the builder.
      DEFAULT_INSTANCE = new d_2();
      DEFAULT_INSTANCE.makeImmutable();
    }

    private static volatile Parser<d_2> PARSER;
  }


  private static final TransactionOptions DEFAULT_INSTANCE;
  static {
    // Built once at class load and frozen; Fh, Jh and the parser all start from it.
    DEFAULT_INSTANCE = new TransactionOptions();
    DEFAULT_INSTANCE.makeImmutable();
  }

  /**
   * Null until the first GET_PARSER request builds it.
   */
  private static volatile Parser<TransactionOptions> PARSER;
}
