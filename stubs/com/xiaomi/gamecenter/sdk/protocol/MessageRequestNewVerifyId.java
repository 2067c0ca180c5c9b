/*
 * Stand-in for the game-center server's real-name check: the server can't be reached here, so every identity
 * is answered "not verified" (code 407).
 */
package com.xiaomi.gamecenter.sdk.protocol;

import android.content.Context;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

public class MessageRequestNewVerifyId {
    public MessageRequestNewVerifyId(Context context, MiAccountInfo account, String appId, String uid, String realName,
                                     String idNumber) {
    }

    public String request() {
        return "{\"code\":407,\"verified\":false}";
    }
}
