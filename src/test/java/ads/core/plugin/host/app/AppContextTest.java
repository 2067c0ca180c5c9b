/*
 * Checks that AppContext's start does not refresh the ad session by itself. Exactly one refresh,
 * seen as a log line under the AdSession tag, follows once PlaceholderStub preloads the app key
 * and the main looper runs. Static state in the feed AppContext, PlaceholderStub and AdManager is
 * reset first, so earlier tests cannot add to the count.
 */
package ads.core.plugin.host.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import ad.feed.proxy.PlaceholderStub;
import ads.core.sdk.base.manager.AdManager;

@RunWith(RobolectricTestRunner.class)
public class AppContextTest {
    /**
     * Counts the AdSession log entries whose message is exactly ad session refreshed.
     */
    private static long refreshes() {
        return ShadowLog.getLogsForTag("AdSession").stream().filter(item -> item.msg.equals("ad session refreshed"))
                .count();
    }

    @Test
    public void adsStartOnceTheAdSdkHasStarted() {
        ad.feed.mimo.AppContext.adTracker = null;
        PlaceholderStub.adKey = null;
        AdManager.instance = new AdManager();
        AppContext.getInstance().start();
        assertEquals(0, refreshes());
        PlaceholderStub.getInstance().preload("game-ad-app");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, refreshes());
    }
}
