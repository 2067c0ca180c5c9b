package com.xiaomi.gamecenter.sdk.protocol.result;

/**
 * One notice the server has for the game: its id and its kind (0, 1 or 2; another value is no known kind).
 */
public class NoticeConfig {
    private final String id;
    private final int type;

    public NoticeConfig(String id, int type) {
        this.id = id;
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    @Override
    public String toString() {
        return "NoticeConfig{id=" + id + ", type=" + type + "}";
    }
}
