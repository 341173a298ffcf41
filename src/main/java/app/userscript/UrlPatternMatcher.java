/*
 * Decides whether a URL matches a userscript pattern, and an empty pattern matches every URL. A
 * pattern wrapped in slashes becomes a regular expression. Any other pattern goes through a
 * recursive glob matcher over lowercased strings, so both paths ignore case.
 */
package app.userscript;

/**
 * Matches URLs against userscript patterns: glob patterns with * wildcards and \ escapes,
 * or /regex/ patterns.
 */
public class UrlPatternMatcher {
    private UrlPatternMatcher() {
    }

    /**
     * Strips the enclosing slashes and anchors loosely: "/foo/" becomes ".*foo.*$", so the regex
     * can match anywhere in the URL unless it starts with ^ or ends with $.
     */
    private static String globToRegex(String glob) {
        String pattern = glob.substring(1, glob.length() - 1);
        if (!pattern.startsWith("^")) {
            pattern = ".*" + pattern;
        }
        if (!pattern.endsWith("$")) {
            pattern = pattern + ".*$";
        }
        return pattern;
    }

    private static boolean isRegexPattern(String pattern) {
        return pattern.length() >= 2 && pattern.startsWith("/") && pattern.endsWith("/");
    }

    public static boolean matchesUrl(String pattern, String url) {
        if (pattern.length() == 0) {
            return true;
        }

        String lowerPattern = pattern.toLowerCase();
        String lowerUrl = url.toLowerCase();

        if (isRegexPattern(pattern)) {
            return lowerUrl.matches("(?i)" + globToRegex(pattern));
        }

        return globMatch(lowerPattern, lowerUrl);
    }

    private static boolean matchGlobFrom(String glob, int globPos, String str, int strPos) {
        int glen = glob.length();
        int slen = str.length();

        while (globPos != glen) {
            char g = glob.charAt(globPos);

            // A star tries every split point by recursing on the rest of the glob from each
            // remaining position, including the end of the string, so it can match zero
            // characters. For "a*c" against "abc" it tries "bc" and then "c", which succeeds.
            if (g == '*') {
                globPos++;

                if (globPos >= glen) {
                    return true;
                }

                while (true) {
                    if (matchGlobFrom(glob, globPos, str, strPos)) {
                        return true;
                    } else if (strPos == slen) {
                        return false;
                    }
                    strPos++;
                }
            } else {
                if (strPos == slen) {
                    return false;
                }

                // A backslash makes the next character literal, so \* matches only a star; a
                // backslash at the end of the glob never matches.
                if (g == '\\') {
                    globPos++;
                    if (globPos >= glen) {
                        return false;
                    }
                    g = glob.charAt(globPos);
                }

                if (g != str.charAt(strPos)) {
                    return false;
                }

                globPos++;
                strPos++;
            }
        }

        return strPos == slen;
    }

    private static boolean globMatch(String glob, String str) {
        return matchGlobFrom(glob, 0, str, 0);
    }
}
