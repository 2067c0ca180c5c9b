/*
 * Stand-in for the outside ad network SDK's ad event names, as the project's files use them.
 */
package com.miui.zeus.mimo.sdk.utils.analytics;

public enum AdEvent {
    CLICK, CLOSE, VIEW, ERROR, EXPOSURE, SHOW, SKIP, VIDEO_START, VIDEO_PAUSE, VIDEO_FINISH,
    APP_START_DOWNLOAD, APP_DOWNLOAD_SUCCESS, APP_DOWNLOAD_FAIL, APP_DOWNLOAD_CANCEL,
    APP_INSTALL_START, APP_INSTALL_SUCCESS, APP_INSTALL_FAIL
}
