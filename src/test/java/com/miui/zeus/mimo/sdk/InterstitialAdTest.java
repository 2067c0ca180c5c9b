package com.miui.zeus.mimo.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.fcxx.blob.hcdpp.ug.mig.Session;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InterstitialAdTest {
    private final List<String> heard = new ArrayList<>();

    @Test
    public void anInterstitialLoadsThenShowsOverTheGameUntilClosed() {
        Session session = AdTests.start();
        InterstitialAd ad = new InterstitialAd();
        ad.loadAd("interstitial_1", new InterstitialAd.InterstitialAdLoadListener() {
            @Override
            public void onAdRequestSuccess() {
                heard.add("requested");
            }

            @Override
            public void onAdLoadSuccess() {
                heard.add("loaded");
            }

            @Override
            public void onAdLoadFailed(int errorCode, String errorMsg) {
                heard.add("failed " + errorCode);
            }
        });
        AdTests.waitFor(() -> heard.size() == 2);
        assertEquals(List.of("requested", "loaded"), heard);

        ad.show(session.top(), new InterstitialAd.InterstitialAdInteractionListener() {
            @Override
            public void onAdShow() {
                heard.add("show");
            }

            @Override
            public void onAdClick() {
                heard.add("click");
            }

            @Override
            public void onAdClosed() {
                heard.add("closed");
            }

            @Override
            public void onRenderFail(int errorCode, String errorMsg) {
                heard.add("render failed " + errorCode);
            }
        });
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown.isShowing());
        session.step("click:Close");
        assertFalse(shown.isShowing());
        assertEquals(List.of("requested", "loaded", "show", "closed"), heard);
    }
}
