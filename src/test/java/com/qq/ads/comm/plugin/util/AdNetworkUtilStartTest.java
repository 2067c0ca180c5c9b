/*
 * Starts the game through Session with its printed output thrown away, then checks what that start
 * leaves in the ad utility layer. It covers the activity state tracker's entry for the top
 * activity, the foreground monitor's state and its plain and timed listeners, the report sent
 * after a reward-ad click, and the video cache prune. Each test calls start() first. The heard
 * list collects listener callbacks in the order they fire, so the equality checks test order as
 * well as content. Time moves only when the main looper is advanced with idle or idleFor.
 */
package com.qq.ads.comm.plugin.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;

import com.bykv.vk.openvk.component.video.cache.FileCacheManager;
import com.fcxx.blob.hcdpp.ug.mig.Session;
import com.qq.e.comm.plugin.core.AppContextHolder;
import com.qq.e.comm.plugin.report.ReportManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The ad network utility layer as the start joins it: trackers, foreground listeners, the video cache prune. */
@RunWith(RobolectricTestRunner.class)
public class AdNetworkUtilStartTest {
    /**
     * JUnit 4 builds a new test object for each test method, so this list starts empty in every
     * test.
     */
    private final List<String> heard = new ArrayList<>();

    private Session start() {
        // The session's printed output goes to a byte buffer that is never read.
        Session session = new Session(new PrintStream(new ByteArrayOutputStream())).start();
        // Runs every task the start posted to the main looper, so callers see the settled state.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return session;
    }

    @Test
    public void startTracksTheGameActivityAndItsForeground() {
        Session session = start();
        Activity game = session.top();
        // The tracker keeps one inner map per task id, keyed by each activity's hashCode; this
        // reads the game activity's entry through its own task and hash.
        java.util.Map<Integer, Integer> states = ActivityStateTracker.getInstance().taskActivityStates.get(game.getTaskId());
        assertEquals(Integer.valueOf(3), states.get(game.hashCode()));
        // The monitor already reports foreground right after start, before any listener is added.
        assertTrue(ForegroundMonitor.getInstance().isForeground());

        // Both callbacks return false, and the test expects this listener to hear both calls
        // caused by the single home step below.
        ForegroundMonitor.getInstance().addListener(new ForegroundMonitor.Listener() {
            @Override
            public boolean onForeground() {
                heard.add("foreground");
                return false;
            }

            @Override
            public boolean onBackground() {
                heard.add("background");
                return false;
            }
        });
        // The home step leaves the game and comes back, so the listener hears background and then
        // foreground once the posted callbacks are idled.
        session.step("home");
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("background", "foreground"), heard);
        // The same inner map still holds 3 for the game after the round trip.
        assertEquals(Integer.valueOf(3), states.get(game.hashCode()));
    }

    @Test
    public void gameRewardAdCallReachesTheListRules() throws Exception {
        Session session = start();
        // Cleared so that the contains check below can only match a report caused by this click.
        ReportManager.SENT.clear();
        session.step("click:Reward ad");
        // The exact report line expected: error 5004 for position reward_1 and type REWARDVIDEOAD.
        String noList = "error 5004 [pos=reward_1 type=REWARDVIDEOAD] flag=true";
        // The report arrives asynchronously, so this polls up to 250 times with 20 ms between
        // polls (about 5 seconds). Each round also idles the main looper so that posted work can
        // run.
        for (int i = 0; i < 250 && !ReportManager.SENT.contains(noList); i++) {
            Thread.sleep(20);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        // The answer's field names are hidden, so AdUtil finds no ad list in it and reports that
        assertTrue(ReportManager.SENT.contains(noList));
    }

    @Test
    public void timedListenerTimesOutInTheForegroundOnly() {
        start();
        ForegroundMonitor.TimedListener listener = new ForegroundMonitor.TimedListener() {
            @Override
            public boolean onForeground() {
                return false;
            }

            @Override
            public boolean onBackground() {
                return false;
            }

            @Override
            public void onTimeout() {
                heard.add("timeout");
            }
        };
        // Registering while the game is in the foreground succeeds.
        assertTrue(ForegroundMonitor.getInstance().addTimedListener(listener));
        // After 1999 ms nothing has fired. One more millisecond reaches 2000 ms and onTimeout runs
        // once, so the timeout is exactly 2000 ms after registration.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(1999, TimeUnit.MILLISECONDS);
        assertTrue(heard.isEmpty());
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.MILLISECONDS);
        assertEquals(List.of("timeout"), heard);
    }

    @Test
    public void timedListenerThatLeftGetsNoTimeout() {
        Session session = start();
        ForegroundMonitor.TimedListener listener = new ForegroundMonitor.TimedListener() {
            @Override
            public boolean onForeground() {
                heard.add("foreground");
                return true;
            }

            @Override
            public boolean onBackground() {
                heard.add("background");
                return true;
            }

            @Override
            public void onTimeout() {
                heard.add("timeout");
            }
        };
        // Both callbacks here return true, unlike the listener in the previous test.
        assertTrue(ForegroundMonitor.getInstance().addTimedListener(listener));
        // Going home calls onBackground. Over the next 2000 ms neither the foreground call from
        // the return nor the timeout arrives, so heard holds only "background".
        session.step("home");
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(2000, TimeUnit.MILLISECONDS);
        assertEquals(List.of("background"), heard);
    }

    @Test
    public void videoCachePruneKeepsTheNewestFiles() throws Exception {
        start();
        File dir = new File(AppContextHolder.getInstance().getContext().getCacheDir(), "videos");
        FileCacheManager cache = new FileCacheManager();
        cache.setCacheDir(dir.getPath());
        File first = new File(cache.getFirstCacheDir());
        String noList = "error 5004 [pos=reward_1 type=REWARDVIDEOAD] flag=true";
        // Makes 25 empty files, v0 to v24, with modification times 1,000,000 ms plus i seconds, so
        // a higher number means a newer file.
        for (int i = 0; i < 25; i++) {
            File file = new File(first, "v" + i);
            assertTrue(file.createNewFile());
            assertTrue(file.setLastModified(1_000_000L + i * 1000L));
        }
        // The prune keeps the newest 8 files, v17 to v24, and deletes the 17 oldest, v0 to v16.
        // The two checks below sit on either side of that boundary.
        cache.clearExpiredCache();
        String[] left = first.list();
        // The hidden directory names are all "", so the four groups share one directory; the smallest quota wins
        assertEquals(8, left.length);
        assertTrue(new File(first, "v24").exists());
        assertFalse(new File(first, "v16").exists());
    }
}
