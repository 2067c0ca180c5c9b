/*
 * Forwards payment reports to UMGameAgent and turns app events into MobclickAgent events. logEvent
 * copies the caller's parameters, adds shared values from EventAttributes, converts the result
 * with AnalyticsTracker.buildParams and picks the event name from the event ID. Six IDs map to a
 * category and are sent under composite names; any other ID is sent under its own name.
 * startSession initialises AnalyticsTracker, and the account, page and activity hooks do nothing.
 */
package com.talmetec;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.events.EventAttributes;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;

import java.util.HashMap;

import app.analytics.AnalyticsTracker;
import sdk.core.common.base.util.Logger2;
import ads.core.plugin.AgentPlugin;

public class AnalyticsAdapter
        extends AgentPlugin {
    private static final String unusedTag = null;

    @Override
    public void reportPaymentDetailed(double money, String item, int number, double price, int source) {
        UMGameAgent.pay(money, item, number, price, source);
    }

    @Override
    public void reportPayment(double money, double coin, int source) {
        UMGameAgent.pay(money, coin, source);
    }

    @Override
    public void logEvent(Context context, String eventId, HashMap<String, String> params) {
        Logger2.log(Base64DecryptUtils.decrypt(new byte[0], 185), Base64DecryptUtils.decrypt(new byte[0], 239) + eventId);
        // Raw map so that integer and string values can share it; it becomes the payload once the
        // shared attributes are added.
        HashMap attributes = new HashMap();
        String category;
        // Maps the event ID to a category; an unmatched ID leaves the category empty, so the event
        // is later sent once under its raw ID.
        if (eventId.equals(HexDecryptUtils.decrypt(new byte[0], 44))) {
            category = Base64DecryptUtils.decrypt(new byte[0], 184);
        } else if (eventId.equals(HexDecryptUtils.decrypt(new byte[0], 43))) {
            category = Base64DecryptUtils.decrypt(new byte[0], 17);
        } else if (eventId.equals(HexDecryptUtils.decrypt(new byte[0], 240))) {
            category = Base64DecryptUtils.decrypt(new byte[0], 43);
        } else if (eventId.equals(HexDecryptUtils.decrypt(new byte[0], 170))) {
            category = HexDecryptUtils.decrypt(new byte[0], 158);
        } else if (eventId.equals(HexDecryptUtils.decrypt(new byte[0], 130))) {
            category = HexDecryptUtils.decrypt(new byte[0], 109);
        } else if (eventId.equals(HexDecryptUtils.decrypt(new byte[0], 235))) {
            category = HexDecryptUtils.decrypt(new byte[0], 42);
        } else {
            category = "";
        }
        for (String key : params.keySet()) {
            // One fixed key is never copied from the caller's parameters into the payload.
            if (!HexDecryptUtils.decrypt(new byte[0], 98).equals(key)) {
                String value = params.get(key);
                // Values under matching keys are sent as integers when they parse as one
                if ((key.contains(HexDecryptUtils.decrypt(new byte[0], 228))) && (!TextUtils.isEmpty(value))) {
                    // A value that Integer.valueOf rejects, such as "12a" or "3000000000" (beyond
                    // int range), is kept as the original string.
                    try {
                        attributes.put(key, Integer.valueOf(value));
                    } catch (Exception e) {
                        attributes.put(key, value);
                    }
                } else {
                    attributes.put(key, value);
                }
            }
        }

        // Added after the caller's parameters, so these replace any caller entry under the same
        // key.
        attributes.put(Base64DecryptUtils.decrypt(new byte[0], 221), EventAttributes.getCommonAttribute());
        attributes.put(Base64DecryptUtils.decrypt(new byte[0], 84), EventAttributes.getDefaultAttribute());
        attributes.put(Base64DecryptUtils.decrypt(new byte[0], 74), EventAttributes.getGlobalAttribute());

        // Added only when non-empty; the second uses the same key tested during copying, so it
        // replaces a caller value stored under exactly that key.
        if (!TextUtils.isEmpty(EventAttributes.getOptionalAttribute())) {
            attributes.put(HexDecryptUtils.decrypt(new byte[0], 2), EventAttributes.getOptionalAttribute());
        }
        if (!TextUtils.isEmpty(EventAttributes.getNumericAttribute())) {
            attributes.put(HexDecryptUtils.decrypt(new byte[0], 228), EventAttributes.getNumericAttribute());
        }
        Logger2.log(HexDecryptUtils.decrypt(new byte[0], 137),
                HexDecryptUtils.decrypt(new byte[0], 160) + eventId + HexDecryptUtils.decrypt(new byte[0], 118) + category + HexDecryptUtils.decrypt(new byte[0], 53) + attributes.toString());
        HashMap trackedParams = AnalyticsTracker.buildParams(attributes);
        // With a category, one or two composite-named events are sent and the method returns
        // early; the raw-ID send below is reached only when no category matched.
        if (category.length() > 0) {
            // For three specific IDs an extra event is sent first; a missing parameter appears as
            // the text "null" in its name, because string concatenation turns null into "null".
            if ((eventId.equals(HexDecryptUtils.decrypt(new byte[0], 154))) || (eventId.equals(Base64DecryptUtils.decrypt(new byte[0], 18))) || (eventId.equals(HexDecryptUtils.decrypt(new byte[0], 80)))) {
                MobclickAgent.onEventObject(context, HexDecryptUtils.decrypt(new byte[0], 204) + params.get(Base64DecryptUtils.decrypt(new byte[0], 154)) + Base64DecryptUtils.decrypt(new byte[0], 49) + category, trackedParams);
            }
            String label = params.get(HexDecryptUtils.decrypt(new byte[0], 204));
            // A category containing a fixed substring replaces the parameter label with a fixed
            // one.
            if (category.contains(Base64DecryptUtils.decrypt(new byte[0], 141))) {
                label = Base64DecryptUtils.decrypt(new byte[0], 68);
            }
            // Every categorised event is sent here, named from a parameter value, the label and
            // the category, with the same tracked parameters.
            MobclickAgent.onEventObject(context, HexDecryptUtils.decrypt(new byte[0], 97) + params.get(HexDecryptUtils.decrypt(new byte[0], 103)) + HexDecryptUtils.decrypt(new byte[0], 237) + label + HexDecryptUtils.decrypt(new byte[0], 63) + category, trackedParams);
            return;
        }
        MobclickAgent.onEventObject(context, eventId, trackedParams);
    }

    @Override
    public boolean startSession(Context context) {
        Logger2.log(Base64DecryptUtils.decrypt(new byte[0], 98), HexDecryptUtils.decrypt(new byte[0], 37));
        // Always reports success; no failure is signalled from this method.
        AnalyticsTracker.init(context);
        return true;
    }

    /**
     * These hooks are empty, so these callbacks send nothing.
     */
    @Override
    public void recordAccount(Context context, String first, String second) {
    }

    @Override
    public void trackPageStart(Context context, String page) {
    }

    @Override
    public void onActivityStart(Activity activity) {
    }

    @Override
    public void onActivityPause(Activity activity) {
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onActivityResume(Activity activity) {
    }

    @Override
    public void onActivityStop(Activity activity) {
    }
}
