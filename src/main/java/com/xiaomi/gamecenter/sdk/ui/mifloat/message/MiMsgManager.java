/*
 * Singleton that keeps the service message listener for others to read and a weak reference to the
 * page given to attach. showMarquee builds a single-line scrolling text strip across the top of
 * that page's content frame on its UI thread, replacing any earlier strip, and clearMarquee takes
 * it away.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.message;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.FloatViewUtils;

import java.lang.ref.WeakReference;

/**
 * Hands the service's messages to the floating ball's listener and shows their scrolling text at the top of the
 * game's page.
 */
public class MiMsgManager {
    private static final MiMsgManager INSTANCE = new MiMsgManager();
    /**
     * Weak, so a finished page can be collected; showMarquee does nothing when the page is gone or
     * attach was never called.
     */
    private WeakReference<Activity> activity = new WeakReference<>(null);
    private volatile MiMsgListener listener;
    private TextView marquee;

    public static MiMsgManager getInstance() {
        return INSTANCE;
    }

    public void setListener(MiMsgListener msgListener) {
        listener = msgListener;
    }

    public MiMsgListener getListener() {
        return listener;
    }

    public void attach(Activity page) {
        activity = new WeakReference<>(page);
    }

    public void showMarquee(String text) {
        Activity page = activity.get();
        if (page == null) {
            return;
        }
        page.runOnUiThread(() -> {
            // Removes the previous strip first, so repeated calls don't stack strips.
            clearMarquee();
            marquee = new TextView(page);
            marquee.setText(text);
            marquee.setSingleLine(true);
            marquee.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            // A TextView with MARQUEE ellipsizing scrolls only while selected.
            marquee.setSelected(true);
            marquee.setTextColor(Color.WHITE);
            marquee.setBackgroundColor(0x99000000);
            ((FrameLayout) page.findViewById(android.R.id.content)).addView(marquee, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        });
    }

    public void clearMarquee() {
        FloatViewUtils.removeFromParent(marquee);
        marquee = null;
    }
}
