/*
 * Tests two parts of AdSdkManager. The first is the play-time counter driven by activity
 * callbacks, with time moved by setting the Robolectric clock between them. The second is key
 * behaviour events, which the AssetDownloader counter tallies into PrefsStore and passes to a
 * monitor listener.
 */
package ads.core.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import sdk.core.common.base.util.PrefsStore;

@RunWith(RobolectricTestRunner.class)
public class AdSdkManagerTest {
    @Test
    public void playTimeCountsOnlyWhileTheGameIsInFront() {
        Activity game = Robolectric.buildActivity(Activity.class).get();
        AdSdkManager host = AdSdkManager.getInstance();
        host.activityOnCreate(game);
        SystemClock.setCurrentTimeMillis(SystemClock.elapsedRealtime() + 4000);
        host.activityOnResume(game);
        // Of 4 seconds before resume, 5 seconds resumed and 7 seconds paused, only the 5 between
        // resume and pause may count, so getSessionSeconds must be 5.
        SystemClock.setCurrentTimeMillis(SystemClock.elapsedRealtime() + 5000);
        host.activityOnPause(game);
        SystemClock.setCurrentTimeMillis(SystemClock.elapsedRealtime() + 7000);
        host.activityOnDestroy(game);
        assertEquals(5, AdItem.close().getSessionSeconds());
    }

    @Test
    public void eventCounterCountsTheCountedEventAndTellsTheMonitor() {
        // The counted event's name and its parameters' names are hidden: all are "" at run time.
        HashMap<String, String> params = new HashMap<>(Collections.singletonMap("", "chest"));
        ArrayList<String> told = new ArrayList<>();
        AssetDownloader counter = AssetDownloader.getInstance();
        counter.setNames(new ArrayList<>(Collections.singletonList("")));
        counter.setListener((event, values) -> told.add(event + values));
        // An ordinary level_up dispatch leaves the stored count for chest at 0.
        counter.dispatch("level_up", params);
        assertEquals(0, PrefsStore.getInt("chest", 0));
        // One keyBehaviorEvent call with the counted name brings the stored count for chest to 2
        // and tells the monitor exactly once.
        AdSdkManager.getInstance().keyBehaviorEvent("", params);
        assertEquals(2, PrefsStore.getInt("chest", 0));
        assertTrue(told.equals(Collections.singletonList("{=chest}")));
    }
}
