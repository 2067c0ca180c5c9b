package ads.core.plugin;

import java.util.HashMap;

public final class EventCallbacks {
    private EventCallbacks() {
    }

    /** Told each time a monitored event is counted. */
    public interface ResultCallback {
        void recordCount(String event, HashMap<String, String> params);
    }
}
