/*
 * Stand-in for the game-center server's SDK start request: the server can't be reached here, so the request is
 * logged and the start accepted (code 200) with no settings, so the SDK keeps its defaults.
 */
package com.xiaomi.gamecenter.sdk.protocol;

import android.content.Context;
import android.util.Log;

import com.xiaomi.gamecenter.sdk.entry.MiAppEntry;

import org.json.JSONException;
import org.json.JSONObject;

public class ReqSdkInit {
    private final Context context;
    private final MiAppEntry entry;

    public ReqSdkInit(Context context, MiAppEntry entry) {
        this.context = context;
        this.entry = entry;
    }

    public JSONObject execute() throws JSONException {
        Log.i("GameCenterServer", "SDK start of " + context.getPackageName() + " from channel \"" + entry.getChannelId()
                + "\": accepted");
        return new JSONObject("{\"code\":200}");
    }
}
