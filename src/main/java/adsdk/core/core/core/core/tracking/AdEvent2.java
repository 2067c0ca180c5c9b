package adsdk.core.core.core.core.tracking;

/** Where a click on an ad went (pixels): touch down and up, the view's position, and the offset. */
public class AdEvent2 {
    public int startX;
    public int startY;
    public int endX;
    public int endY;
    public int container;
    public int adLayout;
    public int adLoader;
    public int offset;

    /** The click as an ad's root layout recorded it (EventRecordFrameLayout), or null without one. */
    public static AdEvent2 of(sdk.core.platform.service.common.analytics.AdEvent2 recorded) {
        if (recorded == null) {
            return null;
        }
        AdEvent2 touch = new AdEvent2();
        touch.startX = recorded.container;
        touch.startY = recorded.adLayout;
        touch.endX = recorded.adLoader;
        touch.endY = recorded.adTracker;
        return touch;
    }
}
