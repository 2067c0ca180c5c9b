/*
 * Sends an ad event off the calling thread: sendEvent queues a task on
 * BackgroundExecutor.container that builds an action without AdEvent2 data and tracks it.
 */
package sdk.core.platform.service.common.analytics;

import android.content.Context;

import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;

import sdk.core.platform.service.common.util.BackgroundExecutor;

public class AppContext extends AdListener {
    public AppContext(Context context, String str) {
        super(context, str);
    }

    public void sendEvent(final AdEvent adEvent, final String str) {
        BackgroundExecutor.container.execute(new Runnable() {
            @Override
            public void run() {
                // adTracker becomes buildAction's first argument, so an empty value falls back to
                // the event name alone.
                track(buildAction(adTracker, adEvent, null, str));
            }
        });
    }
}
