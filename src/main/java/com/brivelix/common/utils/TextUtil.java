/*
 * Turns possibly null strings and numbers into display text, and a sex code into a Chinese label.
 */
package com.brivelix.common.utils;

public class TextUtil {
    public static String safeText(String text) {
        // Null becomes the empty string, so callers such as setText never get null.
        return text == null ? "" : text;
    }

    public static String safeText(int number) {
        return String.valueOf(number);
    }

    /**
     * For example, 12.5 gives "12.5" and 3.0 gives "3.0".
     */
    public static String safeText(double number) {
        return String.valueOf(number);
    }

    /**
     * WeChat's convention: 1 is male, 2 female, anything else unknown.
     */
    public static String getSex(int sex) {
        switch (sex) {
            case 1:
                return "男";
            case 2:
                return "女";
            default:
                return "未知";
        }
    }
}
