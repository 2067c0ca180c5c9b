package com.events;

import com.device.DeviceUtils;

import app.internal.launch.AppContextHolder;
import sdk.core.common.base.util.BootClock;
import sdk.core.platform.service.common.util.app.AppInfo;

/**
 * Attributes added to every event the ad-plugin side reports: the app's version, its store channel, the
 * install's user id and how long the app has been running.
 */
public final class EventAttributes {
    private EventAttributes() {
    }

    public static Object getCommonAttribute() {
        return AppInfo.getVersionName(AppContextHolder.getAppContext());
    }

    public static Object getDefaultAttribute() {
        return AppInfo.getVersionCode(AppContextHolder.getAppContext());
    }

    public static Object getGlobalAttribute() {
        return AppInfo.getChannel(AppContextHolder.getAppContext());
    }

    public static String getOptionalAttribute() {
        return DeviceUtils.getUserId();
    }

    public static String getNumericAttribute() {
        return String.valueOf(BootClock.getInstance().getAliveTime());
    }
}
