/*
 * Converts colours between strings and ARGB ints and derives new colours from them. Strings are
 * parsed either as rgba(r,g,b[,a]) or as hex in #RRGGBB or #RRGGBBAA order, and colorToHex writes
 * the same #RRGGBBAA order, so its output parses back through parseHexColor. Parse failures are
 * swallowed and a fallback colour is returned instead.
 */
package com.renvivik.mobile.utils;

import android.graphics.Color;
import android.text.TextUtils;

import com.renvivik.mobile.R;

import app.image.ResourceUtils;

public class ColorUtils {
    public static int parseColor(String colorStr) {
        // Falls back to defaultColor, declared further down, when the string is empty or cannot be
        // parsed.
        return parseColorWithDefault(colorStr, defaultColor);
    }

    public static int parseColorWithDefault(String colorStr, int defValue) {
        int parsedColor = defValue;
        try {
            if (!TextUtils.isEmpty(colorStr)) {
                if (colorStr.startsWith("rgba(") && colorStr.endsWith(")")) {
                    // Strips "rgba(" and ")"; Integer.parseInt rejects spaces, so "rgba(255, 0,
                    // 0)" throws and defValue is returned, while "rgba(255,0,0,0.5)" yields alpha
                    // (int)(0.5 * 255) = 127.
                    String rgbaContent = colorStr.substring(5, colorStr.length() - 1);
                    String[] rgbaComponents = rgbaContent.split(",");
                    int alpha = 255;
                    if (rgbaComponents.length == 4) {
                        alpha = (int) (Float.parseFloat(rgbaComponents[3]) * 255);
                    }
                    // With exactly three components alpha stays 255; fewer than three leaves
                    // defValue, and so does any RGB channel outside 0 to 255.
                    if (rgbaComponents.length >= 3) {
                        int red = Integer.parseInt(rgbaComponents[0]);
                        int green = Integer.parseInt(rgbaComponents[1]);
                        int blue = Integer.parseInt(rgbaComponents[2]);

                        // 0 - 255
                        if (!(red < 0 || red > 255) && !(green < 0 || green > 255) && !(blue < 0 || blue > 255)) {
                            parsedColor = Color.argb(alpha, red, green, blue);
                        }
                    }
                } else {
                    // Same hex layouts as parseHexColor; a parse failure keeps defValue.
                    String hex = colorStr;
                    if (hex.length() == 7) {
                        // "#123456" becomes "#FF123456" (opaque); a nine-character "#12345680" has
                        // its last two digits moved to the front as "#80123456", because
                        // Color.parseColor expects alpha first.
                        hex = "#FF" + hex.substring(1, 7);
                    } else if (hex.length() == 9) {
                        hex = "#" + hex.substring(7, 9) + hex.substring(1, 7);
                    }
                    parsedColor = Color.parseColor(hex.toUpperCase());
                }
            }
        } catch (Exception ignored) {
        }
        return parsedColor;
    }

    public static int blendColors(float ratio, int colorStart, int colorEnd) {
        int red1 = Color.red(colorStart);
        int blue1 = Color.blue(colorStart);
        int green1 = Color.green(colorStart);
        int alpha1 = Color.alpha(colorStart);
        int red2 = Color.red(colorEnd);
        int blue2 = Color.blue(colorEnd);
        int green2 = Color.green(colorEnd);
        int alpha2 = Color.alpha(colorEnd);

        // Linear interpolation per channel with truncation: ratio 0 gives colorStart, 1 gives
        // colorEnd, and a red channel going 0 to 255 at ratio 0.5 gives 127.
        int alphaResult = (int) (alpha1 + ratio * (alpha2 - alpha1));
        int redResult = (int) (red1 + ratio * (red2 - red1));
        int greenResult = (int) (green1 + ratio * (green2 - green1));
        int blueResult = (int) (blue1 + ratio * (blue2 - blue1));

        return Color.argb(alphaResult, redResult, greenResult, blueResult);
    }

    public static int getContrastTextColor(int backgroundColor) {
        // 计算亮度
        double brightness = (Color.red(backgroundColor) * 0.299 +
                Color.green(backgroundColor) * 0.587 +
                Color.blue(backgroundColor) * 0.114);

        // Weighted luminance with weights 0.299, 0.587 and 0.114: white scores 255 and yellow
        // (255,255,0) about 226, both giving black text, while pure blue scores about 29 and gets
        // white.
        if (brightness >= 200) { // 阈值
            return Color.BLACK;
        } else {
            return Color.WHITE;
        }
    }

    public final static int defaultColor = 0xFFF14343;

    public static int parseHexColor(String colorStr) {
        // Unlike parseColorWithDefault, the fallback here is the transparent colour resource, also
        // returned for a null colorStr because the resulting NullPointerException is caught.
        int parsedColor = ResourceUtils.getColor(R.color.transparent);
        try {
            if (colorStr.length() == 7) {
                colorStr = "#FF" + colorStr.substring(1, 7);
            } else if (colorStr.length() == 9) {
                String argb = colorStr.substring(1, 7);
                String alpha = colorStr.substring(7, 9);
                colorStr = "#" + alpha + argb;
            }
            parsedColor = Color.parseColor(colorStr.toUpperCase());
        } catch (Exception ignored) {
        }
        return parsedColor;
    }

    public static int withAlpha(int intColor, float alpha) {
        int red = Color.red(intColor);
        int green = Color.green(intColor);
        int blue = Color.blue(intColor);
        if (alpha <= 0) {
            alpha = 0;
        }
        if (alpha >= 1) {
            alpha = 1;
        }
        // After clamping to 0..1, alpha 0.5 becomes (int) 127.5 = 127; the RGB channels are kept
        // and the input colour's own alpha is discarded.
        int intAlpha = (int) (alpha * 255);
        return Color.argb(intAlpha, red, green, blue);
    }

    public static String colorToHex(int color) {
        StringBuffer sb = new StringBuffer();

        int alpha = Color.alpha(color);
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);

        String alphaHex = Integer.toHexString(alpha);
        String redHex = Integer.toHexString(red);
        String greenHex = Integer.toHexString(green);
        String blueHex = Integer.toHexString(blue);

        // 不足两位时补 0
        alphaHex = alphaHex.length() == 1 ? "0" + alphaHex : alphaHex;
        redHex = redHex.length() == 1 ? "0" + redHex : redHex;
        greenHex = greenHex.length() == 1 ? "0" + greenHex : greenHex;
        blueHex = blueHex.length() == 1 ? "0" + blueHex : blueHex;

        // Channels are written red, green, blue, then alpha, in lower case, so opaque white
        // becomes "#ffffffff", the layout parseHexColor reorders on input.
        sb.append("#");
        sb.append(redHex);
        sb.append(greenHex);
        sb.append(blueHex);
        sb.append(alphaHex);

        return sb.toString();
    }
}
