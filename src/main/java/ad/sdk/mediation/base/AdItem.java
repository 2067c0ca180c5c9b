package ad.sdk.mediation.base;

import sdk.core.common.base.util.Logger2;

/**
 * One ad request of the game: its ad type (banner, splash ...), its tag (the placement id), the network's data
 * for it, and the last error the network reported. The game hears the ad's events and errors through its
 * callback.
 */
public class AdItem {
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
}
