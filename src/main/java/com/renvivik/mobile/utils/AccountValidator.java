/*
 * Checks whether a string is an e-mail address or a mainland mobile number, using two precompiled
 * patterns. Input is trimmed before matching and null is rejected. Five further methods are
 * aliases that delegate to isEmail or isPhone.
 */
package com.renvivik.mobile.utils;

import java.util.regex.Pattern;

/**
 * Tells e-mail addresses from mobile numbers in the account fields: sign-in, binding and password
 * reset send one or the other, and a scanned code that is one of them is mailed or dialled.
 * Surrounding spaces are ignored.
 */
public final class AccountValidator {

    /** local@domain.tld, where the domain has at least one dot and the TLD two letters or more. */
    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");

    /** Mainland mobile numbers: eleven digits, 1 then 3 to 9, as in 13812345678. */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    private AccountValidator() {
    }

    public static boolean isEmail(String text) {
        return text != null && EMAIL.matcher(text.trim()).matches();
    }

    public static boolean isPhone(String text) {
        // Only trimming is done, so "138 1234 5678" or a "+86" prefix fails.
        return text != null && PHONE.matcher(text.trim()).matches();
    }

    /**
     * The five methods from here on only delegate, so changing isEmail or isPhone changes them
     * too.
     */
    public static boolean isEmailValid(String text) {
        return isEmail(text);
    }

    public static boolean isValidEmail(String text) {
        return isEmail(text);
    }

    public static boolean isPhoneNumber(String text) {
        return isPhone(text);
    }

    public static boolean isPhoneValid(String text) {
        return isPhone(text);
    }

    public static boolean isValidPhone(String text) {
        return isPhone(text);
    }
}
