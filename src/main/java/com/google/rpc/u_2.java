package com.google.rpc;

/**
 * Status (google/rpc/status.proto): an error code and its developer-facing message. Only its type is
 * named (by firestore d1_2).
 */
public final class u_2 {
}
