package adsdk.core.core.core.core.tracking;

import android.content.Context;
import android.text.TextUtils;

import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;
import com.xiaomi.analytics.Actions;
import com.xiaomi.analytics.AdAction;
import com.xiaomi.analytics.Analytics;

/** Sends ad events to the analytics SDK's tracker for a config key. */
public class AdActionTracker {
    public final Context container;
    public final String configKey;

    public AdActionTracker(Context context, String configKey) {
        this.container = context.getApplicationContext();
        this.configKey = configKey;
    }

    /** The event as an action, with the click's position (if any) and the server's pass-back value. */
    public AdAction createAdAction(String configKey, AdEvent event, AdEvent2 touch, String passBack) {
        AdAction action = Actions.newAdAction(configKey, event.name());
        if (touch != null) {
            action.addParam("x", touch.startX).addParam("y", touch.startY)
                    .addParam("upX", touch.endX).addParam("upY", touch.endY);
        }
        if (!TextUtils.isEmpty(passBack)) {
            action.addParam("ex", passBack);
        }
        return action;
    }

    public void trackAction(AdAction action) {
        Analytics.getInstance(container).getTracker(configKey).track("ad", action);
    }
}
