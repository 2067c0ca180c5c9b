/*
 * Loads a native ad, puts a TextView in GameActivity's content and registers it. It marks the
 * window visible and waits for the exposure callback. It then clicks the view and checks that the
 * click is heard and opens WebViewActivity.
 */
package com.miui.zeus.mimo.sdk;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.view.ViewRootImpl;
import android.widget.TextView;

import com.fcxx.blob.hcdpp.ug.mig.Session;
import com.miui.zeus.mimo.sdk.view.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NativeAdTest {
    private final AdTests.Heard heard = new AdTests.Heard();

    @Test
    public void aNativeAdLoadsIsSeenInTheAppsViewAndItsClickOpensTheLandingPage() {
        Session session = AdTests.start();
        NativeAd ad = new NativeAd();
        ad.load("native_1", heard);
        AdTests.waitFor(() -> !heard.isEmpty());
        assertEquals(List.of("loaded"), heard);

        TextView view = new TextView(session.top());
        view.setText("native ad");
        ((ViewGroup) session.top().findViewById(android.R.id.content)).addView(view, 300, 100);
        ad.registerAdView(view, heard);
        // The window manager tells the game's window that it shows, as on a device
        ((ViewRootImpl) view.getRootView().getParent()).dispatchAppVisibility(true);
        // Up to 100 waits of 100 ms, stopping as soon as "show" is heard.
        for (int i = 0; i < 100 && !heard.contains("show"); i++) {
            session.step("wait:100"); // the exposure check wants half a second (of real time) in view
        }
        session.step("click:native ad");
        assertEquals(List.of("loaded", "show", "click"), heard);
        // The top activity is now the landing page opened by the click.
        assertEquals(WebViewActivity.class, session.top().getClass());
    }
}
