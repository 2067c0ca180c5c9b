/*
 * Exercises PlaceholderStub's splash show with a Mimo SDK SplashAd.SplashAdListener that writes
 * each callback, in order, to heard. A session from GameAds.start supplies the top activity. For
 * placement splash_1, show puts an image into the container and reports loaded and then show. A
 * click on the image is followed by dismissal once the session has waited, and the container is
 * left empty. An empty placement instead fails with code 2001 and reports nothing else.
 */
package ads.PlaceholderStub.PlaceholderStub.PlaceholderStub.PlaceholderStub.AppContext.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.fcxx.blob.hcdpp.ug.mig.Session;
import com.miui.zeus.mimo.sdk.SplashAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import ad.feed.GameAds;

@RunWith(RobolectricTestRunner.class)
public class PlaceholderStubTest {
    private final List<String> heard = new ArrayList<>();

    /**
     * Records each callback as a short word; a load failure keeps its error code so the expected
     * code can be compared as text.
     */
    private final SplashAd.SplashAdListener listener = new SplashAd.SplashAdListener() {
        @Override
        public void onAdLoaded() {
            heard.add("loaded");
        }

        @Override
        public void onAdLoadFailed(int errorCode, String errorMsg) {
            heard.add("failed " + errorCode);
        }

        @Override
        public void onAdShow() {
            heard.add("show");
        }

        @Override
        public void onAdClick() {
            heard.add("click");
        }

        @Override
        public void onAdDismissed() {
            heard.add("dismissed");
        }

        @Override
        public void onAdRenderFailed() {
            heard.add("render failed");
        }
    };

    @Test
    public void splashLoadsItsImageShowsItOverTheGameAndDismissesItself() {
        Session session = GameAds.start();
        // The container is a frame added to the top activity's content, so the splash is on screen
        // when show runs.
        FrameLayout container = new FrameLayout(session.top());
        ((ViewGroup) session.top().findViewById(android.R.id.content)).addView(container);
        new PlaceholderStub().show(container, "splash_1", listener);
        // Show answers asynchronously, so the test blocks on waitFor until the show event arrives.
        GameAds.waitFor(() -> heard.contains("show"));
        assertEquals(List.of("loaded", "show"), heard);
        assertTrue(((ImageView) container.getChildAt(0)).getDrawable() != null);
        container.getChildAt(0).performClick();
        // After the session waits 3000, the click and the dismissal must both be recorded and the
        // image removed from the container.
        session.step("wait:3000");
        assertEquals(List.of("loaded", "show", "click", "dismissed"), heard);
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void placementWithoutAdsFails() {
        Session session = GameAds.start();
        // The container is never attached and the placement is empty, so only the failure callback
        // is expected.
        new PlaceholderStub().show(new FrameLayout(session.top()), "", listener);
        GameAds.waitFor(() -> !heard.isEmpty());
        assertEquals(List.of("failed 2001"), heard);
    }
}
