package com.miui.zeus.mimo.sdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import sdk.core.platform.service.common.analytics.AdEvent2;

/** An ad's root layout that records where the last touch went down and up (pixels), for the click report. */
public class EventRecordFrameLayout extends FrameLayout {
    private final AdEvent2 eventInfo = new AdEvent2();

    public EventRecordFrameLayout(Context context) {
        super(context);
    }

    public EventRecordFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        record(eventInfo, event, this);
        return super.dispatchTouchEvent(event);
    }

    /** Records a touch on the view: down x, y (container, adLayout), up x, y (adLoader, adTracker), its size. */
    static void record(AdEvent2 info, MotionEvent event, View view) {
        info.adInfo = view.getWidth();
        info.adListener = view.getHeight();
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            info.container = (int) event.getX();
            info.adLayout = (int) event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            info.adLoader = (int) event.getX();
            info.adTracker = (int) event.getY();
        }
    }

    /** Touch info: down x, y (container, adLayout), up x, y (adLoader, adTracker), width, height (adInfo, adListener). */
    public AdEvent2 getViewEventInfo() {
        return eventInfo;
    }
}
