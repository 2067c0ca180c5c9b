package com.xiaomi.onetrack.util;

/**
 * Text helpers.
 */
public class StringUtils {
    /** The user agent as one line of printable ASCII, as an HTTP header or a JSON value takes it. */
    public static String toUserAgent(String agent) {
        if (agent == null) {
            return "";
        }
        StringBuilder cleaned = new StringBuilder(agent.length());
        for (char c : agent.toCharArray()) {
            if (c >= ' ' && c <= '~') {
                cleaned.append(c);
            }
        }
        return cleaned.toString().trim();
    }
}
