// Stand-in for com.google.protobuf.Int32Value (protobuf's well-known wrapper types, which the served
// protobuf-lite 3.0.1 lacks): only the type, as firestore c1_2 names it and nothing builds one.
package com.google.protobuf;

/** An int32 that may be unset (google/protobuf/wrappers.proto). */
public final class Int32Value {
}
