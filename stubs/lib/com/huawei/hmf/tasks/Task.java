/*
 * Stand-in for Huawei's com.huawei.hmf.tasks.Task (the hmf tasks library is not served by any
 * registry); the app's copies of the AGConnect token interfaces name it as a type only.
 */
package com.huawei.hmf.tasks;

/**
 * The pending or finished result of an asynchronous operation.
 */
public abstract class Task<TResult> {

    public abstract boolean isComplete();

    public abstract boolean isSuccessful();

    /**
     * The result of a successful task.
     */
    public abstract TResult getResult();

    /**
     * Why a finished task failed, or null.
     */
    public abstract Exception getException();
}
