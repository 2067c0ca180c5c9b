/*
 * Loads a template ad and then shows it in a container placed in GameActivity's content. It checks
 * that the show is heard and that the container holds exactly one WebView.
 */
package com.miui.zeus.mimo.sdk;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.fcxx.blob.hcdpp.ug.mig.Session;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TemplateAdTest {
    private final AdTests.Heard heard = new AdTests.Heard();

    @Test
    public void aTemplateAdLoadsAndRendersItsPageIntoTheContainer() {
        Session session = AdTests.start();
        FrameLayout container = new FrameLayout(session.top());
        ((ViewGroup) session.top().findViewById(android.R.id.content)).addView(container);
        TemplateAd ad = new TemplateAd();
        ad.load("template_1", heard);
        AdTests.waitFor(() -> !heard.isEmpty());
        assertEquals(List.of("loaded"), heard);

        ad.show(container, heard);
        // The render finishes after show returns, so a second wait covers the "show" callback.
        AdTests.waitFor(() -> heard.size() == 2);
        assertEquals(List.of("loaded", "show"), heard);
        assertEquals(1, container.getChildCount());
        // The page is rendered into a WebView that is the container's only child.
        assertEquals(true, container.getChildAt(0) instanceof WebView);
    }
}
