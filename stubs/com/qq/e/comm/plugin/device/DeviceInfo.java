package com.qq.e.comm.plugin.device;

import android.content.Context;

/** Stand-in for the outside ad engine's device identifiers: this device gives none. */
public enum DeviceInfo {
    IMEI;

    public String getValue(Context context) {
        return null;
    }
}
