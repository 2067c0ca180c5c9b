package com.xiaomi.gamecenter.sdk.verifyid;

import org.json.JSONObject;

/**
 * The server's answer to a real-name check: its code (407 not verified), whether the identity is verified, and
 * the data that proves it.
 */
public class MessageVerifyId {
    private final int code;
    private final boolean verified;
    private final String verifyData;

    public MessageVerifyId(JSONObject json) {
        code = json.optInt("code", -1);
        verified = json.optBoolean("verified", false);
        verifyData = json.optString("verifyData", "");
    }

    public int getCode() {
        return code;
    }

    public boolean isVerified() {
        return verified;
    }

    public String getVerifyData() {
        return verifyData;
    }
}
