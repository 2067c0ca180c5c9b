package adsdk.core.ad.data;

import sdk.core.common.base.util.Logger2;

/**
 * The ad record as a template view (adsdk.core.ad.view.template) reports through it (the game's
 * ad.sdk.mediation.base.AdHolder is one).
 */
public interface AdTracker {
    enum Event {
        FAILED, SHOW
    }

    /** A report of an ad that is followed by no one (track id -1). */
    static void report(String message, Event event, String slotId) {
        Logger2.log("AdTracker", event + " of ad " + slotId + " " + message);
    }

    int getTrackId();

    String getSlotId();

    String getParam(String key);

    int getIntParam(String key);

    void reportError(String code, String message, String errorNo, String errorMessage);

    void markShown();

    void markExposed();

    void reportShow();
}
