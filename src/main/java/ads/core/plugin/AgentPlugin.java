/*
 * Adapts the host's AdListener calls onto a second set of abstract calls that a concrete analytics
 * plug-in implements. Every override only forwards its arguments. The one exception is the
 * single-label event, which is wrapped in a new map so that all events reach logEvent in one
 * shape.
 */
package ads.core.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;

/**
 * An analytics plug-in of the ad-plugin host written against the SDK's own call names: each of AdListener's
 * calls is handed to the call of the same job.
 */
public abstract class AgentPlugin extends AdListener {
    public abstract boolean startSession(Context context);

    public abstract void onActivityStart(Activity activity);

    public abstract void onActivityStop(Activity activity);

    public abstract void logEvent(Context context, String eventId, HashMap<String, String> params);

    public abstract void recordAccount(Context context, String first, String second);

    public abstract void trackPageStart(Context context, String page);

    public abstract void reportPayment(double money, double coin, int source);

    public abstract void reportPaymentDetailed(double money, String item, int number, double price, int source);

    @Override
    public boolean isEnabled(Context application) {
        // The plug-in counts as enabled exactly when startSession returns true.
        return startSession(application);
    }

    @Override
    public void onActivityCreate(Activity activity) {
        // Activity creation is reported to the plug-in as onActivityStart, and destruction as
        // onActivityStop.
        onActivityStart(activity);
    }

    @Override
    public void onActivityDestroy(Activity activity) {
        onActivityStop(activity);
    }

    @Override
    public void onEvent(Context context, String eventId, String label) {
        // A fresh map holding only the key "label" is built on each call. For example,
        // onEvent(ctx, "win", "lvl3") becomes logEvent(ctx, "win", {label=lvl3}).
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("label", label);
        logEvent(context, eventId, params);
    }

    @Override
    public void onStart(Context context, String label) {
        trackPageStart(context, label);
    }

    @Override
    public void onEventMap(Context context, String eventId, HashMap<String, String> map) {
        // The caller's map is passed on as it is, with no copy made.
        logEvent(context, eventId, map);
    }

    @Override
    public void onPay(double money, String order, int quantity, double revenue, int channel) {
        // Arguments keep their order: order becomes item, quantity becomes number, revenue becomes
        // price, and channel becomes source.
        reportPaymentDetailed(money, order, quantity, revenue, channel);
    }

    @Override
    public void onPay(double pricemicros, double valuemicros, int pricecurrencycode) {
        // pricemicros goes in as money, valuemicros as coin, and pricecurrencycode as source, with
        // no conversion.
        reportPayment(pricemicros, valuemicros, pricecurrencycode);
    }
}
