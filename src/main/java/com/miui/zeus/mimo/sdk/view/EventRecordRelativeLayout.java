package com.miui.zeus.mimo.sdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import sdk.core.platform.service.common.analytics.AdEvent2;

/** An ad's root layout that records where the last touch went down and up (pixels), for the click report. */
public class EventRecordRelativeLayout extends RelativeLayout {
    private final AdEvent2 eventInfo = new AdEvent2();

    public EventRecordRelativeLayout(Context context) {
        super(context);
    }

    public EventRecordRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        EventRecordFrameLayout.record(eventInfo, event, this);
        return super.dispatchTouchEvent(event);
    }

    /** The last touch, as EventRecordFrameLayout records it. */
    public AdEvent2 getViewEventInfo() {
        return eventInfo;
    }
}
