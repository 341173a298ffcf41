package com.google.firestore.v1;

import com.google.protobuf.ByteString;

import java.util.List;

/**
 * Read access shared by y_2 and its builder.
 */
public interface z_2 extends
    com.google.protobuf.MessageLiteOrBuilder {

  List<String>
      te();

  int p5();

  /**
   * index must be between 0 and p5() - 1; otherwise List.get throws.
   */
  String Ic(int index);

  // UTF-8 bytes of the element at the given index
  ByteString
      Ac(int index);
}
