/*
 * Checks how the package-added receiver attributes an install to an ad. The ad store records when
 * each ad's download started, and an install counts for an ad only if it falls within
 * TimeConstants.INSTALL_WINDOW_MS of that start.
 */
package AdLoadCallback2.sdk.core.ad.download.install;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.GsonHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import AdLoadCallback2.sdk.core.ad.download.util.TimeConstants;

@RunWith(RobolectricTestRunner.class)
public class AppContextTest {
    /**
     * Every test ad carries installCacheTime 3600 in its parameters.
     */
    static BaseAdInfo ad(String packageName) {
        return GsonHolder.b().fromJson("{id:1, packageName:'" + packageName + "', parameters:{installCacheTime:'3600'}}",
                BaseAdInfo.class);
    }

    /**
     * Delivers the system's package-added broadcast for the package straight to the receiver.
     */
    static void installed(String packageName) {
        new AppContext().onReceive(RuntimeEnvironment.getApplication(),
                new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + packageName)));
    }

    @Test
    public void installWithinTheWindowOfItsDownloadIsAttributedToTheAd() {
        AdEvent2 store = AdEvent2.getInstance();
        long now = System.currentTimeMillis();
        store.recordDownloadStart(ad("com.example.recent"), now - 60_000);
        store.recordDownloadStart(ad("com.example.stale"), now - TimeConstants.INSTALL_WINDOW_MS - 60_000);
        store.recordDownloadStart(ad("com.example.expired"), now - 2 * 3600_000);

        installed("com.example.recent");
        installed("com.example.stale");

        // An attributed install stamps a new start time, at or after the test's now.
        assertTrue(store.queryAdInfo("com.example.recent").getDownloadStartTime() >= now);
        // An install after the window leaves the record as it was.
        assertEquals(now - TimeConstants.INSTALL_WINDOW_MS - 60_000,
                store.queryAdInfo("com.example.stale").getDownloadStartTime());
        // A download started two hours back is no longer found at all.
        assertNull(store.queryAdInfo("com.example.expired"));
    }
}
