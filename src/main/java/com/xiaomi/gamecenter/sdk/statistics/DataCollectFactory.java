package com.xiaomi.gamecenter.sdk.statistics;

import com.xiaomi.ad.common.onetrack.OneTrackManager;

import java.util.Map;

/**
 * Sends the SDK's events to the analytics uploader. Events before the SDK start has set the uploader up are
 * dropped.
 */
public class DataCollectFactory {
    private static final DataCollectFactory INSTANCE = new DataCollectFactory();

    public static DataCollectFactory getInstance() {
        return INSTANCE;
    }

    public void trackNum(OneTrackNumBean bean) {
        track("sdk_num", bean.getParams());
    }

    public void trackClick(OneTrackEventBean bean) {
        track("sdk_click", bean.getParams());
    }

    public void trackPV(OneTrackEventBean bean) {
        track("sdk_pv", bean.getParams());
    }

    private void track(String eventName, Map<String, Object> params) {
        OneTrackManager manager = OneTrackManager.getInstance();
        if (manager.oneTrack != null) {
            manager.track(eventName, params);
        }
    }
}
