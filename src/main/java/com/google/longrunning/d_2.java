package com.google.longrunning;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Shared by c_2 and its builder, so both read the name the same way.
 */
public interface d_2 extends
    MessageLiteOrBuilder {

  /**
   * For c_2 this is never null; it is "" when unset.
   */
  String getName();

  // UTF-8 bytes of the name
  ByteString
      a();
}
