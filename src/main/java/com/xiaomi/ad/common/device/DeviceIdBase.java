package com.xiaomi.ad.common.device;

import android.content.Context;

/**
 * A source of one device id.
 */
public abstract class DeviceIdBase {
    /** The id, or null when the device gives none. */
    public abstract String getDeviceId(Context context);
}
