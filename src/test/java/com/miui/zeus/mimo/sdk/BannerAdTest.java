package com.miui.zeus.mimo.sdk;

import static org.junit.Assert.assertEquals;

import android.widget.FrameLayout;

import com.fcxx.blob.hcdpp.ug.mig.Session;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BannerAdTest {
    private final AdTests.Heard heard = new AdTests.Heard();

    /** The banner view finds its picture by a hidden id, so the loaded banner ends in a render failure. */
    @Test
    public void aBannerLoadsThroughTheQueueAndItsRenderStopsAtTheBannerViewsHiddenPicture() {
        Session session = AdTests.start();
        BannerAd ad = new BannerAd();
        ad.loadAd("banner_1", heard);
        AdTests.waitFor(() -> !heard.isEmpty());
        assertEquals(List.of("loaded"), heard);

        ad.showAd(session.top(), new FrameLayout(session.top()), 1f, heard);
        session.step("wait:500");
        assertEquals(List.of("loaded", "render failed 3000"), heard);
    }
}
