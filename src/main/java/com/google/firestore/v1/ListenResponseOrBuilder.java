/*
 * Read access, shared by a response message and its builder, to five response kinds, with
 * getResponseTypeCase reporting which one is present.
 */
package com.google.firestore.v1;

public interface ListenResponseOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  TargetChange getTargetChange();

  u_2 getDocumentChange();

  c0_2 getDocumentDelete();

  w_2 getDocumentRemove();

  f0_2 getFilter();

  public ListenResponse.ResponseTypeCase getResponseTypeCase();
}
