/*
 * Loads and shows a splash ad in a container inside GameActivity's content. It checks that the
 * ad's view is the container's first child. It then walks the looper clock to just before five
 * seconds after the show, and then past it, to see the dismissal and the emptied container.
 */
package com.miui.zeus.mimo.sdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.fcxx.blob.hcdpp.ug.mig.Session;
import com.miui.zeus.mimo.sdk.view.EventRecordRelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SplashAdTest {
    private final AdTests.Heard heard = new AdTests.Heard();

    @Test
    public void aSplashAdShowsOverTheContainerAndIsDismissedAfterFiveSeconds() {
        Session session = AdTests.start();
        FrameLayout container = new FrameLayout(session.top());
        ((ViewGroup) session.top().findViewById(android.R.id.content)).addView(container);
        new SplashAd().loadAndShow(container, "splash_1", heard);
        AdTests.waitFor(() -> heard.contains("show"));
        assertEquals(List.of("loaded", "show"), heard);
        // The SDK's EventRecordRelativeLayout is added as the container's first child when the ad
        // shows.
        assertEquals(EventRecordRelativeLayout.class, container.getChildAt(0).getClass());

        // Idles to 4900 ms after shownAt. For example, shown at 1000 with the clock now at 1300,
        // this idles 4600 ms and ends at 5900, 100 ms before five seconds have passed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(heard.shownAt + 4900 - SystemClock.uptimeMillis()));
        assertEquals(List.of("loaded", "show"), heard);
        session.step("wait:400"); // the dismissal at five seconds, and its fade
        assertEquals(List.of("loaded", "show", "dismissed"), heard);
        // The dismissal also removes the ad's view, leaving the container empty.
        assertEquals(0, container.getChildCount());
    }
}
