/*
 * Read-only view of repeated Property entries: the full list, one entry by index, and the count.
 */
package com.google.api;

import java.util.List;

public interface PropertyListOrBuilder
        extends com.google.protobuf.MessageLiteOrBuilder {

    List<Property>
    getPropertiesList();

    Property getProperties(int index);

    int getPropertiesCount();
}
