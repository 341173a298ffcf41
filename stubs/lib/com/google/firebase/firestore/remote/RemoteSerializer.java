// Stand-in for com.google.firebase.firestore.remote.RemoteSerializer (Firestore SDK, served by no
// registry): turns Firestore Value messages into plain Java values.
package com.google.firebase.firestore.remote;

import com.google.firebase.Timestamp;
import com.google.firestore.v1.Value;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Decodes Value messages: null, boolean, long, double, String, bytes, Timestamp, List and Map. */
public final class RemoteSerializer {

    public Object decodeValue(Value value) {
        switch (value.Jc()) {
            case BOOLEAN_VALUE:
                return value.Qf();
            case INTEGER_VALUE:
                return value.U4();
            case DOUBLE_VALUE:
                return value.A1();
            case TIMESTAMP_VALUE:
                return new Timestamp(value.d7().getSeconds(), value.d7().getNanos());
            case STRING_VALUE:
                return value.A0();
            case BYTES_VALUE:
                return value.G8().toByteArray();
            case REFERENCE_VALUE:
                return value.xd();
            case GEO_POINT_VALUE:
                return value.x8();
            case ARRAY_VALUE: {
                List<Object> list = new ArrayList<>();
                for (Value element : value.y6().getValuesList()) {
                    list.add(decodeValue(element));
                }
                return list;
            }
            case MAP_VALUE: {
                Map<String, Object> map = new LinkedHashMap<>();
                for (Map.Entry<String, Value> entry : value.Db().o0().entrySet()) {
                    map.put(entry.getKey(), decodeValue(entry.getValue()));
                }
                return map;
            }
            default:
                // NULL_VALUE, and a Value with no kind set.
                return null;
        }
    }
}
