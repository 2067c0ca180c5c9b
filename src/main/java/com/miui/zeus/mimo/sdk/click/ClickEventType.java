package com.miui.zeus.mimo.sdk.click;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

/** What a click on an area of an ad does. */
public enum ClickEventType {
    DEFAULT, CLICK_DISABLE, CLICK_AUTO_DOWNLOAD, CLICK_NO_AUTO_DOWNLOAD;

    /**
     * The ad mark and the countdown take no click; the button of an app ad downloads at once, its other areas
     * open the landing page first; other ads open their target.
     */
    public static ClickEventType typeOf(ClickAreaType area, BaseAdInfo adInfo) {
        if (area == ClickAreaType.TYPE_ADMARK || area == ClickAreaType.TYPE_COUNTDOWN) {
            return CLICK_DISABLE;
        }
        if (adInfo != null && adInfo.isAppDownloadAd()) {
            return area == ClickAreaType.TYPE_BUTTON ? CLICK_AUTO_DOWNLOAD : CLICK_NO_AUTO_DOWNLOAD;
        }
        return DEFAULT;
    }
}
