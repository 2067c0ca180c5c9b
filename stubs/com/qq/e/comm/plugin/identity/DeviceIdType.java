package com.qq.e.comm.plugin.identity;

import android.content.Context;

/** Stand-in for the outside ad engine's device identifiers: this device gives none. */
public enum DeviceIdType {
    ANDROIDID;

    public String getValue(Context context) {
        return null;
    }
}
