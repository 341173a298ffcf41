// Stands in for the JWT library of the app's server: HS256 tokens carrying uid, iat and exp, the
// claims the app decodes (UserContainerMode.resetUser reads iat and exp).
package com.renvivik.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Signs and checks tokens with one key made at start, so a restarted server invalidates every
 * token it gave out, as a key rotation would.
 */
public class Jwt {

    /** Why a token was refused: the app shows "login invalid" for both (codes 3010 and 3012). */
    public static final int EXPIRED = 3010;
    public static final int INVALID = 3012;

    private static final Base64.Encoder ENCODER = Base64.getUrlEncoder().withoutPadding();
    private final byte[] key = new byte[32];

    public Jwt() {
        new SecureRandom().nextBytes(key);
    }

    /** A token of the given kind ("access" or "refresh") for uid, valid for seconds from now. */
    public String sign(String uid, String kind, long seconds) {
        long now = System.currentTimeMillis() / 1000;
        JSONObject claims = new JSONObject(true);
        claims.put("uid", uid);
        claims.put("kind", kind);
        claims.put("iat", now);
        claims.put("exp", now + seconds);
        String head = encode("{\"alg\":\"HS256\",\"typ\":\"JWT\"}");
        String body = encode(claims.toJSONString());
        return head + "." + body + "." + ENCODER.encodeToString(mac(head + "." + body));
    }

    /**
     * The claims of a token of the given kind, or an error code: INVALID for a bad signature,
     * shape or kind, EXPIRED once exp has passed.
     */
    public Object verify(String token, String kind) {
        if (token == null) return INVALID;
        String[] parts = token.split("\\.");
        if (parts.length != 3) return INVALID;
        try {
            byte[] given = Base64.getUrlDecoder().decode(parts[2]);
            if (!MessageDigest.isEqual(given, mac(parts[0] + "." + parts[1]))) return INVALID;
            JSONObject claims = JSON.parseObject(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8));
            if (!kind.equals(claims.getString("kind"))) return INVALID;
            if (claims.getLongValue("exp") <= System.currentTimeMillis() / 1000) return EXPIRED;
            return claims;
        } catch (RuntimeException e) {
            return INVALID;
        }
    }

    private static String encode(String json) {
        return ENCODER.encodeToString(json.getBytes(StandardCharsets.UTF_8));
    }

    private byte[] mac(String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key, "HmacSHA256"));
            return mac.doFinal(data.getBytes(StandardCharsets.US_ASCII));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
