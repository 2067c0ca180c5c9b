/*
 * Stand-in for the device's OAID service (the anonymous advertising id that a phone maker's system service
 * issues). This machine has no such service, so every app gets "" (no id), as on a device without one.
 */
package com.xiaomi.onetrack.util.oaid;

import android.content.Context;

public class OaidManager {
    private static final OaidManager instance = new OaidManager();

    public static OaidManager getInstance() {
        return instance;
    }

    public String getOaid(Context context) {
        return "";
    }
}
