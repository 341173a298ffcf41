/*
 * Read-only accessors for Target.DocumentsTarget and Target.QueryTarget values, a ByteString, a
 * Timestamp, resume-type and target-type cases, a boolean and an int.
 */
package com.google.firestore.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Timestamp;

public interface e1_2 extends MessageLiteOrBuilder {
    Target.DocumentsTarget Z1();

    ByteString l0();

    Target.QueryTarget s1();

    Timestamp d();

    Target.ResumeTypeCase j7();

    Target.TargetTypeCase T1();

    boolean I3();

    int W0();
}
