/*
 * Names the server's response codes as string constants, so callers compare them with equals
 * against a code read as text. Declaration order is not numeric and carries no meaning, since each
 * constant stands alone.
 */
package app.constants2;

public class ResponseCodes {

    /**
     * Each value is the digits of its own name held as a String, so an int code must be converted,
     * e.g. String.valueOf(401), before comparing.
     */
    public static final String CODE_401 = "401";

    public static final String CODE_402 = "402";

    public static final String CODE_403 = "403";

    public static final String CODE_404 = "404";

    public static final String CODE_405 = "405";

    public static final String CODE_406 = "406";

    public static final String CODE_407 = "407";

    public static final String CODE_408 = "408";

    public static final String CODE_409 = "409";

    public static final String CODE_410 = "410";

    public static final String CODE_499 = "499";

    public static final String CODE_500 = "500";

    public static final String CODE_501 = "501";

    public static final String CODE_502 = "502";

    public static final String CODE_503 = "503";

    public static final String CODE_504 = "504";

    /**
     * The 5xx run skips 505 and 506; there is no constant for either.
     */
    public static final String CODE_507 = "507";

    public static final String CODE_508 = "508";

    public static final String CODE_509 = "509";

    public static final String CODE_510 = "510";

    public static final String CODE_511 = "511";

    public static final String CODE_512 = "512";

    public static final String CODE_513 = "513";

    public static final String CODE_514 = "514";

    public static final String CODE_515 = "515";

    /**
     * 900 and 901 sit between the 1xx entries; only the value matters, not the position.
     */
    public static final String CODE_900 = "900";

    public static final String CODE_100 = "100";

    public static final String CODE_901 = "901";

    public static final String CODE_101 = "101";

    public static final String CODE_102 = "102";

    public static final String CODE_103 = "103";

    public static final String CODE_104 = "104";

    public static final String CODE_300 = "300";

    public static final String CODE_301 = "301";

    public static final String CODE_302 = "302";

    public static final String CODE_303 = "303";

    public static final String CODE_304 = "304";

    public static final String CODE_305 = "305";

    public static final String CODE_306 = "306";

    public static final String CODE_307 = "307";

    public static final String CODE_308 = "308";

    public static final String CODE_309 = "309";

    public static final String CODE_310 = "310";

    public static final String CODE_311 = "311";

    public static final String CODE_312 = "312";

    public static final String CODE_313 = "313";

    public static final String CODE_314 = "314";

    public static final String CODE_315 = "315";

    public static final String CODE_316 = "316";

    public static final String CODE_317 = "317";

    public static final String CODE_318 = "318";

    /**
     * 399 closes the 3xx run, and 400 follows last even though it belongs with the 4xx group
     * above.
     */
    public static final String CODE_399 = "399";

    public static final String CODE_400 = "400";

}
