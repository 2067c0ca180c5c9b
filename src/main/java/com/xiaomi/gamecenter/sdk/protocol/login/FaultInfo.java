package com.xiaomi.gamecenter.sdk.protocol.login;

import java.io.Serializable;

/**
 * A fault notice of the game center: status 0 means a fault is announced, with its title and text.
 */
public class FaultInfo implements Serializable {
    private final int status;
    private final String title;
    private final String content;

    public FaultInfo(int status, String title, String content) {
        this.status = status;
        this.title = title;
        this.content = content;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    @Override
    public String toString() {
        return "FaultInfo{status=" + status + ", title=" + title + "}";
    }
}
