package ads.core.plugin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Watches the events the ad-plugin host reports: when and how often each came, and which ones the game
 * asked to be told of (those go through the event counter, AssetDownloader).
 */
public final class EventMonitor {
    private static final EventMonitor INSTANCE = new EventMonitor();
    private final Map<String, Long> lastTimes = new HashMap<>();
    private final Map<String, Integer> counts = new HashMap<>();
    private final Map<String, Integer> foregroundCounts = new HashMap<>();

    /** Told each time a monitored event is counted. */
    public interface ResultCallback extends EventCallbacks.ResultCallback {
    }

    public static EventMonitor enabled() {
        return INSTANCE;
    }

    public synchronized void recordEvent(String event, HashMap<String, String> params) {
        lastTimes.put(event, System.currentTimeMillis());
        counts.put(event, getDisplayCount(event) + 1);
        if (!sdk.core.platform.service.common.lifecycle.AppStateMonitor.getInstance().isInBackground()) {
            foregroundCounts.put(event, getDisplayCountIgnoreOutside(event) + 1);
        }
    }

    public synchronized boolean isEventTriggered(String event) {
        return lastTimes.containsKey(event);
    }

    public synchronized int getDisplayCount(String event) {
        Integer count = counts.get(event);
        return count == null ? 0 : count;
    }

    /** The count of the times the event came while the app was on the screen. */
    public synchronized int getDisplayCountIgnoreOutside(String event) {
        Integer count = foregroundCounts.get(event);
        return count == null ? 0 : count;
    }

    public synchronized long getEventTriggerTime(String event) {
        Long time = lastTimes.get(event);
        return time == null ? 0 : time;
    }

    public void registerMonitorEvents(ArrayList<String> events) {
        AssetDownloader.getInstance().setNames(events);
    }

    public void setResultCallback(ResultCallback callback) {
        AssetDownloader.getInstance().setListener(callback);
    }
}
