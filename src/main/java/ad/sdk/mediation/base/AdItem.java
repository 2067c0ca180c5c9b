package ad.sdk.mediation.base;

import sdk.core.common.base.util.Logger2;

/**
 * One ad request of the game: its ad type (banner, splash ...), its tag, the network's data for it, and the
 * last error the network reported.
 */
public class AdItem {
    private final String type;
    private final String tag;
    private Object data;
    private String error;

    public AdItem(String type, String tag) {
        this.type = type;
        this.tag = tag;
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

    public void reportError(String code, String message) {
        error = code + " " + message;
        Logger2.logError("AdItem", "ad " + type + " " + tag + " failed: " + error);
    }

    public String getError() {
        return error;
    }
}
