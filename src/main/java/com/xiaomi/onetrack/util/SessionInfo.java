package com.xiaomi.onetrack.util;

/**
 * Where the current session of the app came from (the package that started it).
 */
public class SessionInfo {
    private final String source;

    public SessionInfo(String source) {
        this.source = source;
    }

    public String getSource() {
        return source;
    }
}
