/*
 * Loads a feed ad and waits for the request and image-cache callbacks. It then checks that
 * registering a view over GameActivity gives no ad view and a render failure with code 3001.
 */
package com.miui.zeus.mimo.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.FrameLayout;

import com.fcxx.blob.hcdpp.ug.mig.Session;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FeedAdTest {
    private final AdTests.Heard heard = new AdTests.Heard();

    /** The feed template's layout is named by a hidden string, so the view can't be made: a render failure. */
    @Test
    public void aFeedAdLoadsAndCachesItsImageItsViewStopsAtTheHiddenLayout() {
        Session session = AdTests.start();
        FeedAd ad = new FeedAd();
        ad.load("feed_1", heard);
        // Waits for exactly two callbacks; any other count runs waitFor out after about 5 s, and
        // the list assertion fails.
        AdTests.waitFor(() -> heard.size() == 2);
        assertEquals(List.of("requested", "cached"), heard);

        ad.registerAdView(session.top(), new FrameLayout(session.top()), heard);
        // No wait comes before these checks, so registerAdView must report its failure within the
        // call itself.
        assertNull(ad.getAdView());
        assertEquals("render failed 3001", heard.get(2));
    }
}
