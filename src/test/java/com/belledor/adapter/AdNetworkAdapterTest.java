/*
 * Checks that AdNetworkAdapter holds loads and splash requests made before the ad SDK starts and
 * runs them once it has. It also checks that a splash from the ad server shows over the game and
 * closes itself. Log lines under the Game tag, gathered by gameHeard, serve as the record of ad
 * events.
 */
package com.belledor.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.fcxx.blob.hcdpp.ug.mig.Session;

import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

import ad.feed.GameAds;
import ad.feed.SplashAdManager;
import ad.feed.proxy.PlaceholderStub;
import ad.sdk.mediation.base.AdCardView;
import ad.sdk.mediation.base.AdItem;

@RunWith(RobolectricTestRunner.class)
public class AdNetworkAdapterTest {
    @Before
    public void freshAdSession() {
        // Both statics are cleared before each test, so the SDK starts out not yet started and no
        // earlier test's state carries over.
        ad.feed.mimo.AppContext.adTracker = null;
        PlaceholderStub.adKey = null;
    }

    @Test
    public void loadBeforeTheAdSdkStartsWaitsAndRunsOnceItHas() {
        AdNetworkAdapter adapter = new AdNetworkAdapter();
        AdItem banner = new AdItem("banner", "banner_1");
        adapter.loadAD(banner);
        // The banner's holder, as kept by AdSessionManager, must be waiting in exitGameCallback.
        assertTrue(PlaceholderStub.getInstance().exitGameCallback.containsValue(
                ad.sdk.mediation.base.AdSessionManager.getInstance().holderOf(banner)));
        // Loading an ad source with the app id starts the SDK. Idling the main looper then lets
        // the waiting load run, after which exitGameCallback must be empty.
        adapter.loadAdSource(new AdCardView("game-ad-app"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ad.feed.mimo.AppContext.getInstance().isInitialized());
        assertEquals(0, PlaceholderStub.getInstance().exitGameCallback.size());
    }

    @Test
    public void gameSplashShowsFromTheAdServerOverTheGameAndClosesItself() {
        Session session = GameAds.start();
        session.step("click:Splash");
        GameAds.waitFor(() -> gameHeard().contains("ad splash splash_1: show"));
        assertTrue(gameHeard().contains("ad splash splash_1: show"));
        View splash = SplashAdManager.getInstance().adLoader;
        assertSame(session.top().findViewById(android.R.id.content), splash.getParent());
        // wait:6000 lets six seconds pass on the main looper, in which the splash must log close
        // and leave the content view.
        session.step("wait:6000");
        assertTrue(gameHeard().contains("ad splash splash_1: close"));
        assertNull(splash.getParent());
    }

    @Test
    public void splashAskedBeforeTheAdSdkStartsIsAskedOnceItHas() {
        // Clearing the instance makes openSplash build a fresh SplashAdManager, so adHolder cannot
        // be left over from another test.
        SplashAdManager.instance = null;
        new AdNetworkAdapter().openSplash("splash_1", "game-ad-app", "", "");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ad.feed.mimo.AppContext.getInstance().isInitialized());
        assertNotNull(SplashAdManager.getInstance().adHolder);
    }

    private static List<String> gameHeard() {
        return ShadowLog.getLogsForTag("Game").stream().map(item -> item.msg).collect(Collectors.toList());
    }
}
