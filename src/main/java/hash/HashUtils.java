/*
 * Hashes a string to lowercase hex by MD5 over its UTF-8 bytes. Each of the 16 digest bytes
 * becomes two hex digits, high half first, giving 32 characters.
 */
package hash;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 of a string's UTF-8 bytes as 32 lower-case hex digits: the form of the uuids the seeded
 * menus carry and of the file names derived from URLs and script names.
 */
public final class HashUtils {

    private HashUtils() {
    }

    public static String hash(String text) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            // String.valueOf turns null into "null", so a null input hashes those four characters
            // instead of throwing.
            byte[] digest = md5.digest(String.valueOf(text).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(32);
            for (byte b : digest) {
                // The mask removes sign extension: byte 0xAB is -85, and -85 >> 4 is -6, which &
                // 0xf makes 10, or 'a'; b & 0xf is 11, or 'b'.
                hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform is required to provide MD5.
            throw new IllegalStateException(e);
        }
    }
}
