package app.ad.sdk.manager.base;

import com.ads.report.EventReporter;

import java.util.HashMap;

/**
 * The ad manager's context: where its ad reports go (the layer's event reporter).
 */
public final class AppContext {
    private static final AppContext INSTANCE = new AppContext();
    private final VideoAdListener videoAdListener = EventReporter::reportEventWithParams;

    /** Takes an ad report: its event name and values. */
    public interface VideoAdListener {
        void onReport(String event, HashMap<String, Object> params);
    }

    public static AppContext getInstance() {
        return INSTANCE;
    }

    public VideoAdListener getVideoAdListener() {
        return videoAdListener;
    }
}
