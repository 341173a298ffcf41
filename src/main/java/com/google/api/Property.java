package com.google.api;

/**
 * Property (google/api/consumer.proto): a name, its value type and a description. Only its type is
 * named (by PropertyListOrBuilder).
 */
public final class Property {
}
