/*
 * Holds one stored value of a user script as public fields with getters and setters; it has no
 * behavior of its own.
 */
package com.renvivik.mobile.db.script.mode;

import app.model.list.OperationResult;

/**
 * A value a user script stored, keyed by the script's name and namespace and the value's name.
 */
public class ScriptTmpValueMode extends OperationResult {
    /**
     * Boxed so it can be null.
     */
    public Long _id;
    /**
     * name and namespace together identify the script, and they hold the same kinds of values as
     * ScriptMode's name and namespace.
     */
    public String name;
    public String namespace;
    public String valueName;
    /**
     * The value is kept as text.
     */
    public String value;

    public ScriptTmpValueMode() {
    }

    /**
     * All arguments after _id are Strings, so swapping any of them compiles but files the value
     * under the wrong key.
     */
    public ScriptTmpValueMode(Long _id, String name, String namespace, String valueName, String value) {
        this._id = _id;
        this.name = name;
        this.namespace = namespace;
        this.valueName = valueName;
        this.value = value;
    }

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNamespace() {
        return namespace;
    }

    public void setNamespace(String namespace) {
        this.namespace = namespace;
    }

    public String getValueName() {
        return valueName;
    }

    public void setValueName(String valueName) {
        this.valueName = valueName;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
