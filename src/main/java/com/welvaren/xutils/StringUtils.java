/*
 * Null-tolerant string checks: blank means null, whitespace-only or the literal text "null" in any
 * case; HTML detection searches a non-blank string for "<html" or "html>", ignoring case.
 */
package com.welvaren.xutils;

public class StringUtils {
    public static boolean isBlank(String cs) {
        if (cs == null || cs.trim().length() == 0
                || "null".equalsIgnoreCase(cs)) {
            return true;
        }
        return false;
    }

    public static boolean isNotBlank(String cs) {
        return !isBlank(cs);
    }

    public static boolean isHtml(String html) {
        boolean isHtml = isNotBlank(html)
                && (html.toLowerCase().contains("<html") || html
                        .toLowerCase().contains("html>"));
        return isHtml;
    }
}
