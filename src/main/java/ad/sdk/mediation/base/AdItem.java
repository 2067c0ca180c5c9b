package ad.sdk.mediation.base;

import sdk.core.common.base.util.Logger2;

/**
 * One ad request of the game: its ad type (banner, splash ...), its tag (the placement id), the network's data
 * for it, and the last error the network reported. The game hears the ad's events and errors through its
 * callback.
 */
public class AdItem implements ads.sdk.core.common.AdTracker, ad.sdk.mediation.model.AdItem,
        adsdk.core.internal.common.AdInfo {
    private static int lastId;
    private final int id = ++lastId;
    private final String type;
    private final String tag;
    private int state;
    private String container;
    private String containerKey;
    private Object data;
    private String error;
    private Callback callback;

    /** The game's ear on one ad: its events (loaded, show, click, closed ...) and its errors. */
    public interface Callback {
        void onAdEvent(AdItem item, String event);

        void onAdError(AdItem item, String code, String message);
    }

    public AdItem(String type, String tag) {
        this.type = type;
        this.tag = tag;
    }

    public int getId() {
        return id;
    }

    /** The ad unit: the placement id the game asked for. */
    public String getUnitId() {
        return tag;
    }

    /** 1 while a container holds the ad, 0 once it let go. */
    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setContainer(String containerKey) {
        this.containerKey = containerKey;
    }

    public void bindContainer(String container) {
        this.container = container;
    }

    public String getContainer() {
        return container;
    }

    public String getContainerKey() {
        return containerKey;
    }

    public String getType() {
        return type;
    }

    public String getTag() {
        return tag;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void reportError(String code, String message) {
        error = code + " " + message;
        Logger2.logError("AdItem", "ad " + type + " " + tag + " failed: " + error);
        if (callback != null) {
            callback.onAdError(this, code, message);
        }
    }

    /** Tells the game one event of this ad. */
    public void report(String event) {
        Logger2.log("AdItem", "ad " + type + " " + tag + ": " + event);
        if (callback != null) {
            callback.onAdEvent(this, event);
        }
    }

    public String getError() {
        return error;
    }

    // What the template views (ad.banner.view.AdController and its bases) read and report of the ad.
    private final java.util.HashMap<String, String> params = new java.util.HashMap<>();

    public enum ReportTarget {
        PRIMARY, SECONDARY, TERTIARY
    }

    /** One named event of one ad, sent to a report target. */
    public static final class Event {
        final AdItem item;
        final String name;

        Event(AdItem item, String name) {
            this.item = item;
            this.name = name;
        }
    }

    public Event buildEvent(String name) {
        return new Event(this, name);
    }

    public static void sendEvent(Event event, ReportTarget target, java.util.Map<String, String> params) {
        event.item.report(event.name + " to " + target + " " + params);
    }

    public java.util.HashMap<String, String> getParams() {
        return params;
    }

    public String getValue(String key) {
        return params.get(key);
    }

    public String getConfigValue(String key) {
        return getValue(key);
    }

    public String decodePayload(String key) {
        return getValue(key);
    }

    public void putParam(String key, String value) {
        params.put(key, value);
    }

    @Override
    public void setConfig(String key, String value) {
        putParam(key, value);
    }

    /** The ad's template style (size, layout), 0 when the ad names none. */
    public int getStyle() {
        return getInt("style");
    }

    /** A whole-number setting, 0 when the ad names none. */
    public int getInt(String key) {
        try {
            return Integer.parseInt(getValue(key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public int getScreenWidth() {
        return getStyle();
    }

    public int getChannelIndex() {
        return getStyle();
    }

    @Override
    public int getPlatformType() {
        return getStyle();
    }

    // The placement template view's names (app.ads.core.ui.widget): the ad's kind, its placement and settings.
    public String getPlacement() {
        return type;
    }

    public String getAdType() {
        return type;
    }

    public String getPlacementKey() {
        return tag;
    }

    public String getChannel() {
        return params.getOrDefault("channel", "");
    }

    public String getConfig(String key) {
        return getValue(key);
    }

    public int getIntValue(String key) {
        return getInt(key);
    }

    public void reportError(String code, String message, String errorNo, String errorMessage) {
        report(code, message, errorNo, errorMessage);
    }

    public String getAdUrl() {
        return getValue("url");
    }

    public String getAdId() {
        return String.valueOf(id);
    }

    /** What went wrong with the ad's view: its code and message, with the error's number and text. */
    public void report(String code, String message, String errorNo, String errorMessage) {
        reportError(code + errorNo, message + errorMessage);
    }

    public void trackClick(String code, String message, String errorNo, String errorMessage) {
        report(code, message, errorNo, errorMessage);
    }

    public void reportEvent(String code, String message, String errorNo, String errorMessage) {
        report(code, message, errorNo, errorMessage);
    }

    /** The ad's view closed: the game hears it, and its container let go. */
    public void stop() {
        state = 0;
        report("close");
    }

    /** The closed ad lets go of its network data and its views' settings. */
    public void dispose() {
        data = null;
        params.clear();
    }
}
