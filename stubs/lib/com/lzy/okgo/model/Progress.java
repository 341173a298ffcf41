/*
 * Stand-in for OkGo 3's com.lzy.okgo.model.Progress (not served by any registry).
 */
package com.lzy.okgo.model;

/**
 * Bytes written so far out of the request body's length (-1 when unknown).
 */
public class Progress {
    /**
     * Holds only the two sizes, unlike OkGo's Progress, which also tracks fraction and speed.
     */
    public long currentSize;
    public long totalSize;

    public Progress(long currentSize, long totalSize) {
        this.currentSize = currentSize;
        this.totalSize = totalSize;
    }
}
