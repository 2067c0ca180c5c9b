package com.miui.zeus.mimo.sdk.utils.analytics;

/** The ad SDK's ad event names, as its trackers report them. */
public enum AdEvent {
    CLICK, CLOSE, VIEW, ERROR, EXPOSURE, SHOW, SKIP, VIDEO_START, VIDEO_PAUSE, VIDEO_FINISH,
    APP_START_DOWNLOAD, APP_DOWNLOAD_SUCCESS, APP_DOWNLOAD_FAIL, APP_DOWNLOAD_CANCEL,
    APP_INSTALL_START, APP_INSTALL_SUCCESS, APP_INSTALL_FAIL,
    APP_LAUNCH_START_PACKAGENAME, APP_LAUNCH_SUCCESS_PACKAGENAME, APP_LAUNCH_FAIL_PACKAGENAME,
    APP_LAUNCH_SUCCESS_DEEPLINK, APP_LAUNCH_FAIL_DEEPLINK, APP_H5_LAUNCH_START;

    /** The event's name as reported. */
    public String value() {
        return name();
    }
}
