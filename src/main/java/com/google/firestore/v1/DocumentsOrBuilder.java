/*
 * Read access, shared by a message and its builder, to a name as text or bytes and an indexed list
 * of t_2 entries.
 */
package com.google.firestore.v1;

import com.google.protobuf.ByteString;

import java.util.List;

public interface DocumentsOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  String getName();
  ByteString
      getNameBytes();

  List<t_2>
      getDocumentsList();
  int getDocumentsCount();
  t_2 getDocuments(int index);
}
