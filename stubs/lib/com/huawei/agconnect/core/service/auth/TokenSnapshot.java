/*
 * Stand-in for AGConnect's com.huawei.agconnect.core.service.auth.TokenSnapshot (not served by any
 * registry); the app's copy of the token listener names it as a type only.
 */
package com.huawei.agconnect.core.service.auth;

/**
 * A token together with the change that produced it.
 */
public interface TokenSnapshot {

    enum State {
        SIGNED_IN,
        TOKEN_UPDATED,
        TOKEN_INVALID,
        SIGNED_OUT
    }

    State getState();

    String getToken();
}
