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

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InterstitialAdTest {
    private final AdTests.Heard heard = new AdTests.Heard();

    @Test
    public void anInterstitialLoadsThenShowsOverTheGameUntilClosed() {
        Session session = AdTests.start();
        InterstitialAd ad = new InterstitialAd();
        ad.loadAd("interstitial_1", heard);
        AdTests.waitFor(() -> heard.size() == 2);
        assertEquals(List.of("requested", "loaded"), heard);

        ad.show(session.top(), heard);
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown.isShowing());
        session.step("click:Close");
        assertFalse(shown.isShowing());
        assertEquals(List.of("requested", "loaded", "show", "closed"), heard);
    }
}
