package com.renvivik.mobile.mvp.presenter.user.bind;

/**
 * Kinds of account that can be bound or unbound.
 */
public enum BindType {
    PHONE,
    EMAIL,
    QQ,
    WECHAT,
    SINA,
    GOOGLE,
    FACEBOOK
}
