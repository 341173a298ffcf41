/*
 * Read access, shared by a message and its builder, to a name as text or UTF-8 bytes and an
 * optional Precondition.
 */
package com.google.firestore.v1;

import com.google.protobuf.ByteString;

public interface DeleteDocumentRequestOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  String getName();
  ByteString
      getNameBytes();

  boolean hasCurrentDocument();
  Precondition getCurrentDocument();
}
