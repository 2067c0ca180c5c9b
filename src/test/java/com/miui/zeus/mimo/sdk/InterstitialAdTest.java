/*
 * Covers InterstitialAd in three cases. A load then a show opens a dialog over the game that a
 * "Close" click dismisses. An empty placement id fails with 2001 on the main looper's thread. An
 * InterstitialLoader holding a video ad fails with 3000 once its asset listener hears that the
 * video download failed.
 */
package com.miui.zeus.mimo.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Looper;

import com.fcxx.blob.hcdpp.ug.mig.Session;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.GsonHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import adsdk.core.core.core.core.interstitial.interstitial.InterstitialLoader;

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

        // The dialog is checked straight after show with no wait, so the show has to open it
        // within the call.
        ad.show(session.top(), heard);
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown.isShowing());
        // Session clicks the view labelled Close; "show" and "closed" then follow the two load
        // words in order.
        session.step("click:Close");
        assertFalse(shown.isShowing());
        assertEquals(List.of("requested", "loaded", "show", "closed"), heard);
    }

    @Test
    public void anEmptyPlacementGetsNoAdOnTheMainThread() {
        AdTests.start();
        new InterstitialAd().loadAd("", heard);
        AdTests.waitFor(() -> !heard.isEmpty());
        assertEquals(List.of("failed 2001"), heard);
        // Confirms the failure reached the listener on the main looper's thread and not on one of
        // the SDK's background threads.
        assertEquals(Looper.getMainLooper().getThread(), heard.failedOn);
    }

    @Test
    public void aVideoAdWhoseVideoCannotBeDownloadedFailsItsLoad() {
        AdTests.start();
        // The loader is built directly and its fields are set by hand, skipping the ad request, so
        // only the asset-failure path runs.
        InterstitialLoader loader = new InterstitialLoader();
        loader.loadListener = heard;
        // GsonHolder.b() supplies the Gson that parses a BaseAdInfo with one image URL and a
        // videoUrl, the video case this test needs.
        BaseAdInfo ad = GsonHolder.b().fromJson(
                "{\"imgUrls\":[\"http://localhost/a.png\"],\"videoUrl\":\"http://localhost/a.mp4\"}", BaseAdInfo.class);
        loader.adInfo = ad;
        // The asset cache tells each of its listeners that the video could not be downloaded
        loader.new AssetDownloadListener(ad).onDownloadFailed("http://localhost/a.mp4");
        AdTests.waitFor(() -> !heard.isEmpty());
        assertEquals(List.of("failed 3000"), heard);
    }
}
