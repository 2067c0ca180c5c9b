/*
 * Builds custom analytics actions for ad events and hands them to a Tracker on a background
 * executor. trackEvent and trackAd both go through buildAction, which adds per-event params and
 * then the common app params, and then through sendAction, which drops the action when tracking is
 * disabled or its input is missing. The Analytics instance is created once in the static
 * initializer from AppContextHolder's context, so that context must exist before this class is
 * first touched. The id type sent with each event is worked out again on every call.
 */
package adsdk.client.base.core.internal.common.analytics;

import android.content.Context;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.xiaomi.analytics.Action;
import com.xiaomi.analytics.Actions;
import com.xiaomi.analytics.Analytics;
import com.xiaomi.analytics.LogEvent;
import com.xiaomi.analytics.Tracker;

import adsdk.client.base.core.internal.common.AdLog;
import adsdk.client.base.core.internal.common.AppContextHolder;
import adsdk.client.base.core.internal.common.Backend;
import adsdk.client.base.core.internal.common.HttpResponse;
import adsdk.client.base.core.internal.common.task.AdTask;
import adsdk.client.base.core.internal.common.util.VersionInfo;

public final class PlaceholderStub {
    /**
     * Checked at the start of each sendAction; when false, actions are dropped silently, before
     * validation or logging.
     */
    public static boolean enabled = true;
    public static Analytics analytics;

    static {
        analytics = Analytics.getInstance(AppContextHolder.getContext());
        analytics.setDebugOn(AppContextHolder.isDebug());
    }

    public static void trackEvent(String category, String action, String label, long _last, String position) {
        // buildAction gets "" as its action param and an empty id, while this method's action and
        // label arguments land in buildAction's label and value slots.
        sendAction(HexDecryptUtils.decrypt(new byte[]{}, 161), buildAction(category, "", _last, AppContextHolder.getContext(), action, label, "", position));
    }

    public static void setEnabled(boolean en) {
        enabled = en;
    }

    public static void sendAction(final String trackerKey, final Action action) {
        if (!enabled) {
            return;
        }
        // A null action, or a null or empty tracker key, logs a warning and returns without
        // queuing anything.
        if (action == null || TextUtils.isEmpty(trackerKey)) {
            AdLog.logWarning(HexDecryptUtils.decrypt(new byte[]{}, 249),
                    Base64DecryptUtils.decrypt(new byte[]{}, 77));
            return;
        }
        // Tracking runs off the caller's thread.
        AdTask task = new AdTask(Base64DecryptUtils.decrypt(new byte[]{}, 238), Base64DecryptUtils.decrypt(new byte[]{}, 35)) {
            @Override
            public void run() throws Exception {
                // This runs on the executor thread, so the tracker lookup and idType() happen when
                // the task runs, not when it is queued.
                Tracker tracker = PlaceholderStub.listener().getTracker(trackerKey);
                tracker.track(Base64DecryptUtils.decrypt(new byte[]{}, 29), action, PlaceholderStub.idType());

            }
        };
        Backend.executor.execute(task);

    }

    public static LogEvent.IdType resolveIdType() {
        // Returns GUID whenever HttpResponse reports GUID support, and the default id type
        // otherwise.
        if (HttpResponse.isSupportGuid()) {
            return LogEvent.IdType.TYPE_GUID;
        }
        return LogEvent.IdType.TYPE_DEFAULT;
    }

    public static LogEvent.IdType idType() {
        return resolveIdType();
    }

    public static void addCommonParams(Context context, Action action) {
        String packageName = context.getPackageName();
        action.addParam(HexDecryptUtils.decrypt(new byte[]{}, 4), packageName)
                .addParam(Base64DecryptUtils.decrypt(new byte[]{}, 212), HexDecryptUtils.decrypt(new byte[]{}, 82))
                .addParam(HexDecryptUtils.decrypt(new byte[]{}, 116), VersionInfo.getVersionCode(context)).addParam(Base64DecryptUtils.decrypt(new byte[]{}, 134), AppContextHolder.getChannel())
                .addParam(HexDecryptUtils.decrypt(new byte[]{}, 74), HexDecryptUtils.decrypt(new byte[]{}, 234));
    }

    public static Action buildAction(String category, String action, long _last, Context context, String label, String value, String id, String position) {
        // Elapsed milliseconds since _last: with _last = 1000 and a current time of 4500, duration
        // is 3500. A _last of 0 yields the full current epoch time.
        long duration = (System.currentTimeMillis() - _last);
        Action action1 = Actions.newCustomAction()
                .addParam(HexDecryptUtils.decrypt(new byte[]{}, 10), label)
                .addParam(Base64DecryptUtils.decrypt(new byte[]{}, 136), category)
                .addParam(HexDecryptUtils.decrypt(new byte[]{}, 197), action)
                .addParam(HexDecryptUtils.decrypt(new byte[]{}, 87), duration)
                .addParam(Base64DecryptUtils.decrypt(new byte[]{}, 93), value)
                .addParam(Base64DecryptUtils.decrypt(new byte[]{}, 27), id)
                .addParam(HexDecryptUtils.decrypt(new byte[]{}, 16), position);
        // Common params are added to the same Action after the per-event ones, and that Action is
        // returned.
        addCommonParams(context, action1);
        return action1;
    }


    public static Analytics listener() {
        return analytics;
    }

    public static void trackAd(String category, BaseAdInfo info, String action, String label, long _last, String position) {
        Context context = AppContextHolder.getContext();
        // Uses the ad's first asset URL as buildAction's action param and its id, turned into a
        // string, as the id. Action and label go to the label and value slots. info must not be
        // null.
        Action action1 = buildAction(category, info.getFirstAssetUrl(), _last, context, action, label,
                String.valueOf(info.getId()), position);
        sendAction(Base64DecryptUtils.decrypt(new byte[]{}, 191), action1);
    }
}
