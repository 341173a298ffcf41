/*
 * Exposes RemoteSerializer.decodeValue as a Function bound to one serializer, mapping protobuf
 * Value objects to their decoded form, for example element by element over a collection.
 */
package com.google.firebase.firestore.local;

import com.google.firestore.v1.Value;

final class ValueDecodeFunction implements com.google.common.base.Function {
    private final com.google.firebase.firestore.remote.RemoteSerializer serializer;

    private ValueDecodeFunction(com.google.firebase.firestore.remote.RemoteSerializer serializer) {
        this.serializer = serializer;
    }

    public static com.google.common.base.Function create(com.google.firebase.firestore.remote.RemoteSerializer serializer) {
        return new ValueDecodeFunction(serializer);
    }

    @Override
    public Object apply(Object obj) {
        // The cast requires each input to be a com.google.firestore.v1.Value; any other type
        // throws ClassCastException.
        return this.serializer.decodeValue((Value) obj);
    }
}
