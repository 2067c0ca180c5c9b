/*
 * Loads a reward video ad and checks that its image and icon land in the mimo_assets cache. It
 * then shows the ad and checks the activity, the full callback order through to dismissal and the
 * reward. It also checks that an empty placement fails with 2001 on the main looper's thread.
 */
package com.miui.zeus.mimo.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.fcxx.blob.hcdpp.ug.mig.Session;
import com.miui.zeus.mimo.sdk.ad.reward.RewardVideoAdActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RewardVideoAdTest {
    private final AdTests.Heard heard = new AdTests.Heard();

    @Test
    public void aRewardAdLoadsCachesItsImageThenShowsAndRewards() {
        Session session = AdTests.start();
        RewardVideoAd ad = new RewardVideoAd();
        ad.loadAd("reward_1", heard);
        // Stops on either the load or the 3000 failure, so a failed asset download ends the wait
        // early and the next assertion names the cause.
        AdTests.waitFor(() -> heard.contains("loaded") || heard.contains("failed 3000"));
        assertEquals("requested", heard.get(0));
        assertTrue(heard.contains("loaded") && !heard.contains("failed 3000"));
        File cached = new File(session.top().getFilesDir(), "mimo_assets"); // the image and the icon
        // Exactly two files: if either download is missing or an extra file is cached, the count
        // differs.
        assertEquals(2, cached.list().length);

        // Clearing the list lets the show's callbacks be compared on their own.
        heard.clear();
        ad.showAd(session.top(), heard);
        session.step("wait:100");
        assertTrue(session.top() instanceof RewardVideoAdActivity);
        // 6000 ms of simulated time lets playback report "complete" and "reward" before Close
        // dismisses the ad.
        session.step("wait:6000").step("click:Close");
        assertEquals(List.of("present", "complete", "reward", "dismissed"), heard);
    }

    @Test
    public void anEmptyPlacementGetsNoAdOnTheMainThread() {
        AdTests.start();
        new RewardVideoAd().loadAd("", heard);
        AdTests.waitFor(() -> !heard.isEmpty());
        assertEquals(List.of("failed 2001"), heard);
        assertEquals(Looper.getMainLooper().getThread(), heard.failedOn);
    }
}
