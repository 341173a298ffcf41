/*
 * Checks AccountValidator's two static tests on sample inputs. isEmail accepts a dotted address
 * with a plus tag and one padded with spaces, but rejects a host with no dot and a bare number.
 * isPhone accepts an eleven-digit number starting 13 and rejects one starting 12, a ten-digit one,
 * an address and null.
 */
package com.renvivik.mobile.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Sign-in sends an e-mail address or a mainland mobile number, told apart by these rules. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AccountValidatorTest {

    @Test
    public void tellsEmailFromPhone() {
        assertTrue(AccountValidator.isEmail("user.name+tag@mail.example.com"));
        assertTrue(AccountValidator.isEmail(" user@example.org "));
        assertFalse(AccountValidator.isEmail("user@localhost"));
        assertFalse(AccountValidator.isEmail("13812345678"));

        assertTrue(AccountValidator.isPhone("13812345678"));
        assertFalse(AccountValidator.isPhone("12812345678"));
        assertFalse(AccountValidator.isPhone("1381234567"));
        assertFalse(AccountValidator.isPhone("user@example.org"));
        assertFalse(AccountValidator.isPhone(null));
    }
}
