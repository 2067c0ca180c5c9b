/*
 * Checks where banners go on the game's page. A loaded banner is put into its own FrameLayout,
 * which adLoader keeps by ad id, and that FrameLayout is added to the page's content view at the
 * bottom centre. Removing the holder detaches only that FrameLayout.
 */
package AlriLia.ad.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.fcxx.blob.hcdpp.ug.mig.Session;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import ad.feed.GameAds;
import ad.sdk.mediation.base.AdHolder;

@RunWith(RobolectricTestRunner.class)
public class AdListenerTest {
    @Test
    public void bannerLoadsIntoAContainerAtTheBottomOfTheGameWhichCloses() {
        List<String> heard = new ArrayList<>();
        Session session = GameAds.start();
        AdListener banners = new AdListener();
        banners.init();
        AdHolder holder = GameAds.ad("banner", "banner_1", heard);
        banners.load(holder);
        banners.postLoad(holder, GameAds.bridge(session));
        // Waits up to five seconds for at least two events: the load and the banner's answer to
        // its render.
        GameAds.waitFor(() -> heard.size() > 1);
        // The ad SDK's banner answers its render (a show, or a render error) after the load.
        assertEquals("loaded", heard.get(0));
        // The container is looked up by the holder's ad id, and the gravity check below reads its
        // FrameLayout layout params.
        FrameLayout bottom = banners.adLoader.get(holder.getAdId());
        ViewGroup content = session.top().findViewById(android.R.id.content);
        assertSame(content, bottom.getParent());
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) bottom.getLayoutParams()).gravity);
        banners.removeHolder(holder);
        assertNull(bottom.getParent());
    }

    @Test
    public void closingOneBannerLeavesTheOtherOnScreen() {
        List<String> heard = new ArrayList<>();
        Session session = GameAds.start();
        AdListener banners = new AdListener();
        banners.init();
        AdHolder first = GameAds.ad("banner", "banner_1", heard);
        AdHolder second = GameAds.ad("banner", "banner_1", heard);
        // Two holders for the same placement each get their own container.
        banners.loadAd(first, GameAds.bridge(session));
        banners.loadAd(second, GameAds.bridge(session));
        FrameLayout closed = banners.adLoader.get(first.getAdId());
        FrameLayout kept = banners.adLoader.get(second.getAdId());
        // Removing the first holder leaves the second container on the content view.
        banners.removeHolder(first);
        assertNull(closed.getParent());
        assertSame(session.top().findViewById(android.R.id.content), kept.getParent());
    }
}
