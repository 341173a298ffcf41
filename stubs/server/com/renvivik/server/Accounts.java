// Stands in for the account service of the app's server: captcha, e-mailed or texted codes,
// register, login (password, third party, QR code), JWT tokens and refresh, profile, passwords,
// binding and unbinding, account deletion. Mail and SMS are this server's log plus one file per
// address under the codes folder, where a test reads the code it was "sent".
package com.renvivik.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Users live in memory. Passwords are kept as the hash the app sends (it never sends plain text).
 * Tokens are JWTs: an access token for the Authorization header and a refresh token for
 * /v2/refresh_token; a refused one is answered with 3010 (expired) or 3012 (invalid).
 */
public class Accounts {

    /** One account, shaped as the app's UserMode when written out. */
    public static class User {
        public final String uid = hex(12);
        public String secret = hex(16);
        public String email = "";
        public String phone = "";
        public String password = "";
        public String name = "";
        public String gender = "0";
        public String avatar = "";
        public boolean autoBackup = true;
        public boolean wpColorUpdate = false;
        /** platform, nick_name and the platform's unionid. */
        public final List<Map<String, String>> thirds = new ArrayList<>();

        JSONObject toJson() {
            JSONObject json = new JSONObject(true);
            json.put("uid", uid);
            json.put("secret", secret);
            json.put("name", name);
            json.put("email", email);
            json.put("phone_number", phone);
            json.put("gender", gender);
            json.put("avatar", avatar);
            json.put("autoBackup", autoBackup);
            json.put("wpColorUpdate", wpColorUpdate);
            JSONArray thirdAccounts = new JSONArray();
            for (Map<String, String> third : thirds) thirdAccounts.add(thirdJson(third));
            json.put("third_account", thirdAccounts);
            return json;
        }
    }

    /** A sent code: what it was sent for, to whom, and until when it is good. */
    private static class Code {
        final String value;
        final long expires;

        Code(String value) {
            this.value = value;
            // Each code is good for ten minutes (10 * 60_000 = 600000 ms) from the moment it is
            // sent.
            this.expires = System.currentTimeMillis() + 10 * 60_000;
        }
    }

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final String CAPTCHA_COOKIE = "captcha_sid";
    private static final String THIRD_PLATFORMS = "qq,wechat,google,facebook,sina";

    /** Lifetimes; a test may shorten accessSeconds to see expiry. */
    public long accessSeconds = 2 * 3600;
    public long refreshSeconds = 30L * 24 * 3600;

    private final AppServer server;
    private final File codesDir;
    private final Map<String, User> users = new ConcurrentHashMap<>();
    /** purpose:target → code, e.g. "register:a@b.c". */
    private final Map<String, Code> codes = new ConcurrentHashMap<>();
    /** captcha session → answer. */
    private final Map<String, String> captchas = new ConcurrentHashMap<>();
    /** hashid → QR login code waiting to be scanned by the app, with its issuer. */
    private final Map<String, String[]> qrCodes = new ConcurrentHashMap<>();

    Accounts(AppServer server, File codesDir) {
        this.server = server;
        this.codesDir = codesDir;
    }

    void routes() {
        server.on("GET", "/v2/verify/get_img", this::captcha);
        server.on("POST", "/v2/get_register_code2", req -> sendEmailCode(req, "register", false));
        server.on("POST", "/v2/get_code2", req -> sendEmailCode(req, "reset", true));
        server.on("POST", "/v2/get_email_bind_code", req -> {
            auth(req);
            sendEmailCode(req, "bind", false);
        });
        server.on("POST", "/v2/phone/send_code", this::sendPhoneCode);
        server.on("POST", "/v2/inspce_code", req -> checkCode(req, "register", "email"));
        server.on("POST", "/v2/user/forget_password", req -> checkCode(req, "reset", "email"));
        server.on("POST", "/v2/phone/verify_code", req -> checkCode(req, "reset", "phone_number"));
        server.on("POST", "/v2/user/register", this::register);
        server.on("POST", "/v2/user/login", this::login);
        server.on("POST", "/v2/user/reset_password", this::resetPassword);
        server.on("POST", "/v2/refresh_token", this::refresh);
        server.on("POST", "/v2/app-login/google", req -> thirdLogin(req, "google"));
        server.on("POST", "/v2/app-login/wechat", req -> thirdLogin(req, "wechat"));
        server.on("POST", "/v2/app-login/qq", req -> thirdLogin(req, "qq"));
        server.on("GET", "/v2/login_code/get", this::issueQrCode);
        server.on("POST", "/v2/login_code/mobile_login", this::qrLogin);
        server.on("GET", "/v2/user/get_user_profile", req -> AppServer.ok(req, auth(req).toJson()));
        server.onPrefix("POST", "/v2/user/update_profile/", this::updateProfile);
        server.onPrefix("POST", "/v2/user/modify_password/", this::modifyPassword);
        server.on("POST", "/v2//user/verify_password", this::verifyPassword);
        server.onPrefix("POST", "/v2/user/delete/", this::delete);
        server.on("POST", "/v2/bind/email", req -> bind(req, "email"));
        server.on("POST", "/v2/bind/phone", req -> bind(req, "phone_number"));
        for (String platform : THIRD_PLATFORMS.split(",")) {
            server.on("POST", "/v2/app-bind/" + platform, req -> bindThird(req, platform));
            server.on("POST", "/v2/unbind/" + platform, req -> unbind(req, platform));
        }
        server.on("POST", "/v2/unbind/email", req -> unbind(req, "email"));
        server.on("POST", "/v2/unbind/phone", req -> unbind(req, "phone"));
    }

    /**
     * The user of the request's access token (Authorization: Bearer &lt;token&gt;; a bare token
     * or a "token" header is taken too), else 3010/3012.
     */
    public User auth(Req req) {
        String token = req.header("Authorization");
        if (token == null) token = req.header("token");
        if (token != null && token.startsWith("Bearer ")) token = token.substring(7);
        Object claims = server.jwt.verify(token, "access");
        // verify answers either an Integer error code (3010 or 3012) or the claims object, so the
        // cast below only runs for valid tokens.
        if (claims instanceof Integer) throw new ApiError((Integer) claims, "login invalid");
        User user = users.get(((JSONObject) claims).getString("uid"));
        // A token that still verifies but whose user has since been deleted is refused as invalid.
        if (user == null) throw new ApiError(Jwt.INVALID, "login invalid");
        req.user = user;
        return user;
    }

    File codesDir() {
        return codesDir;
    }

    /** The user with this uid and socket secret, for the push channel. */
    public User bySecret(String uid, String secret) {
        User user = uid == null ? null : users.get(uid);
        return user != null && user.secret.equals(secret) ? user : null;
    }

    /** The last code sent to an address or phone number, as a test reads it without the file. */
    public String lastCode(String target) {
        for (Map.Entry<String, Code> entry : codes.entrySet()) {
            if (entry.getKey().endsWith(":" + target)) return entry.getValue().value;
        }
        return null;
    }

    /** The answer of a captcha session, as the code file under codes/captcha-&lt;sid&gt; holds it. */
    public String captchaAnswer(String sid) {
        return captchas.get(sid);
    }

    // ---- captcha and codes

    private void captcha(Req req) throws IOException {
        String sid = hex(8);
        String letters = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        StringBuilder answer = new StringBuilder();
        for (int i = 0; i < 4; i++) answer.append(letters.charAt(RANDOM.nextInt(letters.length())));
        captchas.put(sid, answer.toString());
        deliver("captcha-" + sid, answer.toString(), "captcha");
        StringBuilder svg = new StringBuilder("<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"120\" height=\"40\" viewBox=\"0,0,120,40\">");
        for (int i = 0; i < 3; i++) {
            svg.append(String.format("<path d=\"M%d %d L%d %d\" stroke=\"#%06x\" fill=\"none\"/>",
                    RANDOM.nextInt(20), RANDOM.nextInt(40), 100 + RANDOM.nextInt(20), RANDOM.nextInt(40), RANDOM.nextInt(0xffffff)));
        }
        for (int i = 0; i < 4; i++) {
            svg.append(String.format("<text x=\"%d\" y=\"28\" font-size=\"24\" fill=\"#%06x\" transform=\"rotate(%d %d 20)\">%s</text>",
                    12 + i * 26, RANDOM.nextInt(0x999999), RANDOM.nextInt(30) - 15, 20 + i * 26, answer.charAt(i)));
        }
        svg.append("</svg>");
        req.exchange.getResponseHeaders().add("Set-Cookie", CAPTCHA_COOKIE + "=" + sid + "; Path=/; HttpOnly");
        AppServer.send(req.exchange, 200, "image/svg+xml; charset=utf-8", svg.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** The typed captcha (param code) must answer the session of the cookie; each is good once. */
    private void checkCaptcha(Req req) {
        String sid = req.cookie(CAPTCHA_COOKIE);
        // remove makes every captcha single-use, even when the typed answer is wrong, so a failed
        // try needs a new image.
        String answer = sid == null ? null : captchas.remove(sid);
        if (answer == null || !answer.equalsIgnoreCase(req.param("code"))) {
            throw new ApiError(ApiError.WRONG_CAPTCHA, "wrong captcha");
        }
    }

    private void sendEmailCode(Req req, String purpose, boolean mustExist) throws IOException {
        String email = ApiError.require(req, "email").toLowerCase();
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new ApiError(ApiError.BAD_REQUEST, "invalid email");
        checkTarget(find("email", email), mustExist, req.user);
        // The address is checked before the captcha, so a taken or unknown address is refused
        // without spending the captcha.
        checkCaptcha(req);
        send(purpose, email);
        AppServer.ok(req, null);
    }

    private void sendPhoneCode(Req req) throws IOException {
        String phone = ApiError.require(req, "phone_number");
        if (!phone.matches("\\+?[0-9]{5,15}")) throw new ApiError(ApiError.BAD_REQUEST, "invalid phone number");
        String type = ApiError.require(req, "type");
        boolean reset = type.equals("reset_password");
        if (!reset && !type.equals("bind")) throw new ApiError(ApiError.BAD_REQUEST, "unknown type " + type);
        // the app sends no token here, even to bind; a phone already on the caller's account is let through
        if (!reset && (req.header("Authorization") != null || req.header("token") != null)) auth(req);
        checkTarget(find("phone_number", phone), reset, req.user);
        checkCaptcha(req);
        send(reset ? "reset" : "bind", phone);
        AppServer.ok(req, null);
    }

    /** A reset needs an account there; a register or bind needs the address free (or the caller's). */
    private static void checkTarget(User owner, boolean mustExist, User caller) {
        if (mustExist && owner == null) throw new ApiError(ApiError.NOT_FOUND, "no account with this address");
        if (!mustExist && owner != null && owner != caller) throw new ApiError(ApiError.TAKEN, "already registered");
    }

    private void send(String purpose, String target) throws IOException {
        // Six digits, zero-padded: nextInt giving 4217 becomes "004217". A new send for the same
        // purpose and target replaces the old code and restarts its ten minutes.
        String value = String.format("%06d", RANDOM.nextInt(1_000_000));
        codes.put(purpose + ":" + target, new Code(value));
        deliver(target, value, purpose);
    }

    /** "Sends" a code: to the log and to codes/&lt;target&gt;, replacing an older one. */
    private void deliver(String target, String value, String purpose) throws IOException {
        AppServer.log(purpose + " code for " + target + ": " + value);
        codesDir.mkdirs();
        Files.write(new File(codesDir, target.replaceAll("[^A-Za-z0-9@._+-]", "_")).toPath(), value.getBytes(StandardCharsets.UTF_8));
    }

    /** Checks without using it up, as the app verifies first and sends the code again to finish. */
    private boolean codeMatches(String purpose, String target, String value) {
        Code code = codes.get(purpose + ":" + target);
        return code != null && code.expires > System.currentTimeMillis() && code.value.equals(value);
    }

    private void useCode(String purpose, String target, String value) {
        if (!codeMatches(purpose, target, value)) throw new ApiError(ApiError.WRONG_CODE, "wrong or expired code");
        // The code is removed only after a match, so a wrong attempt leaves it usable until it
        // expires.
        codes.remove(purpose + ":" + target);
    }

    private void checkCode(Req req, String purpose, String field) throws IOException {
        String target = ApiError.require(req, field);
        if (field.equals("email")) target = target.toLowerCase();
        if (!codeMatches(purpose, target, req.param("code"))) throw new ApiError(ApiError.WRONG_CODE, "wrong or expired code");
        AppServer.ok(req, null);
    }

    // ---- login

    private void register(Req req) throws IOException {
        String email = ApiError.require(req, "email").toLowerCase();
        String password = ApiError.require(req, "password");
        // repeatPassword is optional here: an empty one skips the comparison.
        if (!req.param("repeatPassword").isEmpty() && !password.equals(req.param("repeatPassword"))) {
            throw new ApiError(ApiError.BAD_REQUEST, "passwords differ");
        }
        // The taken check comes before useCode, so registering an address that already has an
        // account leaves that register code unspent.
        if (find("email", email) != null) throw new ApiError(ApiError.TAKEN, "already registered");
        useCode("register", email, req.param("code"));
        User user = new User();
        user.email = email;
        user.password = password;
        user.name = email.substring(0, email.indexOf('@'));
        users.put(user.uid, user);
        AppServer.log("registered " + email + " as " + user.uid);
        AppServer.ok(req, payload(user));
    }

    private void login(Req req) throws IOException {
        String email = req.param("email").toLowerCase();
        User user = email.isEmpty() ? find("phone_number", ApiError.require(req, "phone_number")) : find("email", email);
        // An account made by a third-party login has an empty password, so it can never sign in
        // this way, whatever password is sent.
        if (user == null || user.password.isEmpty() || !user.password.equals(req.param("password"))) {
            throw new ApiError(ApiError.WRONG_PASSWORD, "wrong account or password");
        }
        AppServer.ok(req, payload(user));
    }

    private void resetPassword(Req req) throws IOException {
        String email = req.param("email").toLowerCase();
        String field = email.isEmpty() ? "phone_number" : "email";
        String target = email.isEmpty() ? ApiError.require(req, "phone_number") : email;
        String password = ApiError.require(req, "password");
        User user = find(field, target);
        if (user == null) throw new ApiError(ApiError.NOT_FOUND, "no account with this address");
        useCode("reset", target, req.param("code"));
        user.password = password;
        AppServer.ok(req, payload(user));
    }

    private void refresh(Req req) throws IOException {
        Object claims = server.jwt.verify(req.param("refresh_token"), "refresh");
        User user = claims instanceof JSONObject ? users.get(((JSONObject) claims).getString("uid")) : null;
        if (user == null) {
            // data null tells the app the login is gone
            throw new ApiError(claims instanceof Integer ? (Integer) claims : Jwt.INVALID, "login invalid");
        }
        JSONObject tokens = payload(user);
        // Only the two newly signed tokens are returned, so every refresh also issues a new
        // refresh token.
        tokens.remove("user");
        AppServer.ok(req, tokens);
    }

    /**
     * Signs in with a platform's account, making an account on first use. The platform's
     * access_token cannot be checked here (no provider to ask), so it only has to be present.
     */
    private void thirdLogin(Req req, String platform) throws IOException {
        String unionid = ApiError.require(req, "unionid");
        ApiError.require(req, "access_token");
        User user = findThird(platform, unionid);
        if (user == null) {
            user = new User();
            user.name = platform + "-" + user.uid.substring(0, 6);
            user.thirds.add(third(platform, unionid, user.name));
            users.put(user.uid, user);
        }
        AppServer.ok(req, payload(user));
    }

    /**
     * Issues a QR login code for the signed-in caller (a desktop or web client); the app scans
     * it and posts code, hashid and type to /v2/login_code/mobile_login to sign in as that user.
     */
    private void issueQrCode(Req req) throws IOException {
        User user = auth(req);
        String hashid = hex(8);
        String code = hex(4);
        // The entry holds the code, the issuer's uid and the expiry in ms as text, five minutes
        // ahead; qrLogin reads the three slots in that order.
        qrCodes.put(hashid, new String[]{code, user.uid, String.valueOf(System.currentTimeMillis() + 5 * 60_000)});
        JSONObject data = new JSONObject(true);
        data.put("code", code);
        data.put("hashid", hashid);
        data.put("type", "login");
        data.put("qr", "inftab://login?code=" + code + "&hashid=" + hashid + "&type=login");
        AppServer.ok(req, data);
    }

    private void qrLogin(Req req) throws IOException {
        // The entry is removed before it is checked, so a QR code works once and is gone even
        // after a wrong try.
        String[] entry = qrCodes.remove(ApiError.require(req, "hashid"));
        if (entry == null || !entry[0].equals(req.param("code")) || Long.parseLong(entry[2]) < System.currentTimeMillis()
                || !req.param("type").equals("login")) {
            throw new ApiError(ApiError.WRONG_CODE, "wrong or expired code");
        }
        User user = users.get(entry[1]);
        if (user == null) throw new ApiError(ApiError.NOT_FOUND, "account deleted");
        AppServer.ok(req, payload(user));
    }

    /** {token, refreshToken, user}: what every login answers. */
    private JSONObject payload(User user) {
        JSONObject data = new JSONObject(true);
        data.put("token", server.jwt.sign(user.uid, "access", accessSeconds));
        data.put("refreshToken", server.jwt.sign(user.uid, "refresh", refreshSeconds));
        data.put("user", user.toJson());
        return data;
    }

    // ---- profile and password

    /** The uid in the path must be the caller's own. */
    private User self(Req req) {
        User user = auth(req);
        if (!user.uid.equals(req.rest)) throw new ApiError(Jwt.INVALID, "login invalid");
        return user;
    }

    private void updateProfile(Req req) throws IOException {
        User user = self(req);
        if (!req.param("name").isEmpty()) user.name = req.param("name");
        if (!req.param("gender").isEmpty()) user.gender = req.param("gender");
        String avatar = req.param("avatar");
        if (!avatar.isEmpty()) {
            // the app sends the key the avatar upload answered; store it as a URL it can show
            if (!avatar.startsWith("http")) {
                if (!server.uploads.exists(avatar)) throw new ApiError(ApiError.NOT_FOUND, "no such upload");
                avatar = server.uploads.url(req, avatar);
            }
            user.avatar = avatar;
        }
        JSONObject data = new JSONObject(true);
        data.put("user", user.toJson());
        AppServer.ok(req, data);
    }

    private void modifyPassword(Req req) throws IOException {
        User user = self(req);
        if (!user.password.equals(req.param("originPassword"))) throw new ApiError(ApiError.WRONG_PASSWORD, "wrong password");
        user.password = ApiError.require(req, "newPassword");
        AppServer.ok(req, payload(user));
    }

    private void verifyPassword(Req req) throws IOException {
        User user = auth(req);
        if (user.password.isEmpty() || !user.password.equals(req.param("password"))) {
            throw new ApiError(ApiError.WRONG_PASSWORD, "wrong password");
        }
        AppServer.ok(req, null);
    }

    private void delete(Req req) throws IOException {
        User user = self(req);
        users.remove(user.uid);
        server.sync.forget(user.uid);
        server.uploads.forget(user.uid);
        server.catalogues.forget(user.uid);
        AppServer.log("deleted " + user.uid);
        AppServer.ok(req, null);
    }

    // ---- binding

    /** Binds an e-mail or phone with its bind code; a password may be set with it. */
    private void bind(Req req, String field) throws IOException {
        User user = auth(req);
        String target = ApiError.require(req, field);
        if (field.equals("email")) target = target.toLowerCase();
        checkTarget(find(field, target), false, user);
        String password = req.param("password");
        if (!password.isEmpty() && !password.equals(req.param("repeatPassword"))) {
            throw new ApiError(ApiError.BAD_REQUEST, "passwords differ");
        }
        useCode("bind", target, req.param("code"));
        if (field.equals("email")) user.email = target;
        else user.phone = target;
        if (!password.isEmpty()) user.password = password;
        AppServer.ok(req, null);
    }

    private void bindThird(Req req, String platform) throws IOException {
        User user = auth(req);
        String unionid = ApiError.require(req, "unionid");
        ApiError.require(req, "access_token");
        User owner = findThird(platform, unionid);
        if (owner != null && owner != user) throw new ApiError(ApiError.TAKEN, "bound to another account");
        for (Map<String, String> third : user.thirds) {
            if (third.get("platform").equals(platform)) throw new ApiError(ApiError.TAKEN, platform + " already bound");
        }
        Map<String, String> third = third(platform, unionid, platform + " user");
        user.thirds.add(third);
        AppServer.ok(req, thirdJson(third));
    }

    /** Unbinds one way of signing in; the last one is kept, or the account could not be reached. */
    private void unbind(Req req, String what) throws IOException {
        User user = auth(req);
        // Only the e-mail, the phone and third-party bindings count, not a password: an account
        // with an e-mail and one qq binding has 2 ways and may drop either, while a phone-only
        // account has 1 and is refused.
        int ways = (user.email.isEmpty() ? 0 : 1) + (user.phone.isEmpty() ? 0 : 1) + user.thirds.size();
        boolean bound = what.equals("email") ? !user.email.isEmpty() : what.equals("phone") ? !user.phone.isEmpty()
                : user.thirds.stream().anyMatch(third -> third.get("platform").equals(what));
        if (!bound) throw new ApiError(ApiError.NOT_FOUND, what + " is not bound");
        if (ways <= 1) throw new ApiError(ApiError.BAD_REQUEST, "the last sign-in method cannot be unbound");
        if (what.equals("email")) user.email = "";
        else if (what.equals("phone")) user.phone = "";
        else user.thirds.removeIf(third -> third.get("platform").equals(what));
        AppServer.ok(req, null);
    }

    // ---- lookups

    private User find(String field, String value) {
        for (User user : users.values()) {
            // Only "email" selects the e-mail; any other field name searches phone numbers.
            if (value.equals(field.equals("email") ? user.email : user.phone)) return user;
        }
        return null;
    }

    private User findThird(String platform, String unionid) {
        for (User user : users.values()) {
            for (Map<String, String> third : user.thirds) {
                if (third.get("platform").equals(platform) && third.get("unionid").equals(unionid)) return user;
            }
        }
        return null;
    }

    private static Map<String, String> third(String platform, String unionid, String nick) {
        Map<String, String> third = new ConcurrentHashMap<>();
        third.put("platform", platform);
        third.put("unionid", unionid);
        third.put("nick_name", nick);
        return third;
    }

    private static JSONObject thirdJson(Map<String, String> third) {
        JSONObject json = new JSONObject(true);
        json.put("platform", third.get("platform"));
        json.put("nick_name", third.get("nick_name"));
        return json;
    }

    static String hex(int bytes) {
        byte[] data = new byte[bytes];
        RANDOM.nextBytes(data);
        StringBuilder out = new StringBuilder();
        // Each byte gives two lowercase hex digits, so hex(12) yields a 24-character uid and
        // hex(4) an 8-character QR code.
        for (byte b : data) out.append(String.format("%02x", b));
        return out.toString();
    }
}
