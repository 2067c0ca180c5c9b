/*
 * Checks the native ad loader end to end. A known placement loads an ad that reports that
 * placement id, the ad binds to a game view, and a click on that view reports the click and opens
 * the SDK's web page Activity. An unknown placement fails with code 2001.
 */
package AdLoadCallback2.core.core.core.core.app.AdLoadCallback2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import com.miui.zeus.mimo.sdk.NativeAd;
import com.miui.zeus.mimo.sdk.view.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import adsdk.core.core.core.core.utils.AppContextHolder;

@RunWith(RobolectricTestRunner.class)
public class AdListenerTest {
    final List<String> calls = new ArrayList<>();

    /**
     * Loads the placement and waits for its callback: up to 100 rounds of a 20 ms sleep and a main
     * looper run, about two seconds, stopping at the first recorded event. It returns either way,
     * so a timeout shows up in the test's checks.
     */
    AdListener load(String placementId) throws InterruptedException {
        AdListener loader = new AdListener();
        loader.load(placementId, new NativeAd.NativeAdLoadListener() {
            @Override
            public void onAdLoadSuccess(NativeAd ad) {
                // The loaded ad is cast to LoadedNativeAd to read the placement id it was loaded
                // for.
                calls.add("loaded " + ((LoadedNativeAd) ad).getAdInfo().getUpId());
            }

            @Override
            public void onAdLoadFailed(int code, String msg) {
                calls.add("failed " + code);
            }
        });
        for (int i = 0; i < 100 && calls.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return loader;
    }

    @Test
    public void nativeAdLoadsBindsToTheGameViewAndReportsItsClick() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // The SDK's context holder keeps the first Application of the process; this test's is the one.
        AppContextHolder.container = app;
        AdListener loader = load("native_1");
        View view = new View(app);
        loader.bindView(view, new NativeAd.NativeAdInteractionListener() {
            @Override
            public void onAdShow() {
                calls.add("show");
            }

            @Override
            public void onAdClick() {
                calls.add("click");
            }
        });
        view.performClick();

        // Only the load and the click are expected; no show event is recorded in this setup.
        assertEquals("[loaded native_1, click]", calls.toString());
        assertEquals(WebViewActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unknownPlacementGetsNoAd() throws InterruptedException {
        load("unknown");
        assertEquals("[failed 2001]", calls.toString());
    }
}
