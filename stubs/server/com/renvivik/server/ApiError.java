// Stands in for the error answers of the app's server: a refused request, answered as the
// envelope {code, message} with HTTP 200, as the app's JsonCallBack expects.
package com.renvivik.server;

/** Thrown by a route; the server turns it into the envelope with this code and message. */
public class ApiError extends RuntimeException {

    public static final int BAD_REQUEST = 4000;
    public static final int NOT_FOUND = 4004;
    public static final int TAKEN = 4009;
    public static final int WRONG_PASSWORD = 4010;
    public static final int WRONG_CODE = 4011;
    public static final int WRONG_CAPTCHA = 4012;

    public final int code;

    public ApiError(int code, String message) {
        super(message);
        this.code = code;
    }

    /** A required field that is missing or blank. */
    public static String require(Req req, String name) {
        String value = req.param(name);
        if (value.isEmpty()) throw new ApiError(BAD_REQUEST, name + " is required");
        return value;
    }
}
