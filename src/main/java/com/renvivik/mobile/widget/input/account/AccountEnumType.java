/*
 * Account kinds an input accepts; NONO allows either email or phone.
 */
package com.renvivik.mobile.widget.input.account;

/**
 * 账号输入类型
 */
public enum AccountEnumType {
    NONO,
    EMAIL,
    PHONE
}
