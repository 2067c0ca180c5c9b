/*
 * Stand-in for the game-center server's SDK start request: the server can't be reached here, so it accepts the
 * start (code 200) and sends no settings, so the SDK keeps its defaults.
 */
package com.xiaomi.gamecenter.sdk.protocol;

import android.content.Context;

import com.xiaomi.gamecenter.sdk.entry.MiAppEntry;

import org.json.JSONException;
import org.json.JSONObject;

public class ReqSdkInit {
    public ReqSdkInit(Context context, MiAppEntry entry) {
    }

    public JSONObject execute() throws JSONException {
        return new JSONObject("{\"code\":200}");
    }
}
