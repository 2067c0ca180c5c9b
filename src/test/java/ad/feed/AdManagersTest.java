/*
 * Checks the game-facing reward video and full-screen ad managers against a started game session,
 * using the event names the game's callback hears.
 */
package ad.feed;

import static org.junit.Assert.assertEquals;

import com.fcxx.blob.hcdpp.ug.mig.Session;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import ad.sdk.mediation.base.AdHolder;

@RunWith(RobolectricTestRunner.class)
public class AdManagersTest {
    private final List<String> heard = new ArrayList<>();
    private Session session;

    /**
     * Each test starts a new game and points the ad SDK at this test's Application.
     */
    @Before
    public void startGame() {
        session = GameAds.start();
    }

    @Test
    public void rewardVideoLoadsFromTheAdServerShowsRewardsAndCloses() {
        RewardVideoManager manager = new RewardVideoManager();
        AdHolder holder = GameAds.ad("video", "reward_1", heard);
        manager.loadAd(holder);
        // Loading runs asynchronously, so the test waits until "load finished" arrives after
        // "loaded".
        GameAds.waitFor(() -> heard.contains("load finished"));
        assertEquals(List.of("loaded", "load finished"), heard);
        heard.clear();
        manager.showAd(holder, GameAds.bridge(session));
        // Steps the session through waits of 100 and 6000 and then a click on Close; the expected
        // events are show, reward and finished, with no error.
        session.step("wait:100").step("wait:6000").step("click:Close");
        assertEquals(List.of("show", "reward", "finished"), heard);
    }

    @Test
    public void rewardVideoClosedWithoutTheRewardIsAnError() {
        RewardVideoManager manager = new RewardVideoManager();
        AdHolder holder = GameAds.ad("video", "reward_1", heard);
        manager.loadAd(holder);
        GameAds.waitFor(() -> heard.contains("load finished"));
        heard.clear();
        // Closing without a reward reports an error and then finished.
        manager.handleAdClosed(holder);
        assertEquals(List.of("error", "finished"), heard);
    }

    @Test
    public void placementWithoutAdsGivesTheLoadError() {
        // An unknown placement hears only the error, with no loaded event.
        new RewardVideoManager().loadAd(GameAds.ad("video", "no_such_placement", heard));
        GameAds.waitFor(() -> !heard.isEmpty());
        assertEquals(List.of("error"), heard);
    }

    @Test
    public void fullScreenAdLoadsShowsAfterItsDelayAndCloses() {
        FullScreenAdManager manager = new FullScreenAdManager();
        AdHolder holder = GameAds.ad("fullscreen", "interstitial_1", heard);
        manager.loadAd(holder);
        GameAds.waitFor(() -> heard.contains("load finished"));
        assertEquals(List.of("loaded", "load finished"), heard);
        heard.clear();
        manager.showAd(holder, GameAds.bridge(session));
        // Showing a full-screen ad reports nothing at once; its show comes only after the session
        // waits 600, and then the close gives finished and close.
        assertEquals(List.of(), heard);
        session.step("wait:600").step("click:Close");
        assertEquals(List.of("show", "finished", "close"), heard);
    }
}
