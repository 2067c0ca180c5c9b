package com.xiaomi.onetrack.util;

import java.util.UUID;

/**
 * The session of this app process: one random id from the start of the process on.
 */
public class SessionManager {
    private static final SessionManager instance = new SessionManager();

    private final String sessionId = UUID.randomUUID().toString();

    public static SessionManager getInstance() {
        return instance;
    }

    public String getSessionId() {
        return sessionId;
    }
}
