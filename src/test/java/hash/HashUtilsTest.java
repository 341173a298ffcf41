/*
 * Checks HashUtils.hash against fixed MD5 digests: the output is lower-case hexadecimal and always
 * has 32 characters, even when the digest starts with zero digits.
 */
package hash;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Ids of seeded menus, script file names and sent passwords are the 32-hex MD5 of their text. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HashUtilsTest {

    @Test
    public void hashIsLowerCaseHexMd5OfUtf8() {
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", HashUtils.hash(""));
        assertEquals("900150983cd24fb0d6963f7d28e17f72", HashUtils.hash("abc"));
        // A digest with leading zero nibbles keeps all 32 digits.
        assertEquals(32, HashUtils.hash("jk8ssl").length());
        // The full value shows that the leading zeros are written out, not dropped. Turning the
        // digest into a number and then into hex would drop them.
        assertEquals("0000000018e6137ac2caab16074784a6", HashUtils.hash("jk8ssl"));
    }
}
