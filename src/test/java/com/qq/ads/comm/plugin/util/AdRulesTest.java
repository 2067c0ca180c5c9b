/*
 * Tests the ad utility rules on a Robolectric application without starting the game. They cover
 * how an engine answer becomes an ad list or error 5004, and how an ad's cache lifetime is chosen
 * among its own field, a default and the settings. They also cover the minute-refilled rate
 * limiter, sampling and URL parameter helpers, and cache trimming by size and age. The rest cover
 * crash counting, moving files when a rename fails, and redirect following. init() puts every test
 * on the same ground: the context is re-initialised, the settings are updated with null and the
 * report list is emptied.
 */
package com.qq.ads.comm.plugin.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;

import com.qq.e.comm.engine.AdEngine;
import com.qq.e.comm.plugin.ad.AdRequest;
import com.qq.e.comm.plugin.ad.AdType;
import com.qq.e.comm.plugin.core.AppContextHolder;
import com.qq.e.comm.plugin.data.AdData;
import com.qq.e.comm.plugin.report.ReportManager;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** The ad-list, cache-lifetime and small rules of the ad network utility layer. */
@RunWith(RobolectricTestRunner.class)
public class AdRulesTest {
    @Before
    public void init() throws Exception {
        // The app's start trims the caches on the layer's background thread: let that finish first
        ExecutorHolder.scheduler.submit(() -> { }).get();
        // Binds the context holder to Robolectric's application before any rule reads settings or
        // files.
        AppContextHolder.getInstance().init(RuntimeEnvironment.getApplication());
        // The tests that read defaults, such as the 1560-minute lifetime, rely on update(null)
        // leaving none of an earlier test's settings in place.
        AppContextHolder.getInstance().getConfig().update(null);
        // Cleared so that SENT.get(0) in a test is that test's first report.
        ReportManager.SENT.clear();
    }

    @Test
    public void engineRunsTheServerAnswerThroughTheListRules() throws Exception {
        List<JSONObject> ads = new ArrayList<>();
        AdRequest request = new AdRequest("pos1", AdType.REWARDVIDEOAD);
        // The answer's field names are hidden ("" at run time): an answer without them has no ad list
        assertEquals(5004, AdEngine.getInstance().answer(request, new JSONObject("{\"ret\":0}"), ads));
        // A failed answer adds nothing to the output list.
        assertTrue(ads.isEmpty());
        assertTrue(ReportManager.SENT.get(0).startsWith("error 5004 [pos=pos1 type=REWARDVIDEOAD]"));

        // A list-bearing answer has this nesting: an outer key, then the position id pos1, then
        // the key that holds the array of ad objects.
        JSONObject answer = new JSONObject().put("", new JSONObject().put("pos1",
                new JSONObject().put("", new org.json.JSONArray().put(new JSONObject().put("title", "a")))));
        // Read before the call so the check stays relative: a good answer returns 0, fills ads and
        // adds exactly one to the counter.
        int succeeded = AppContextHolder.getInstance().getState().getCounter().getCount();
        assertEquals(0, AdEngine.getInstance().answer(request, answer, ads));
        assertEquals("a", ads.get(0).getString("title"));
        assertEquals(succeeded + 1, AppContextHolder.getInstance().getState().getCounter().getCount());
    }

    @Test
    public void cacheLifetimeComesFromTheAdOrTheSettings() throws Exception {
        // Read once. getTimeoutMillis returns an absolute elapsedRealtime deadline, and the
        // Robolectric clock does not move between these calls unless the test moves it.
        long now = SystemClock.elapsedRealtime();
        // The ad's own cache_minutes wins: 5 minutes gives now + 300,000 ms.
        AdData own = new AdData(new JSONObject().put("cache_minutes", 5), "pos1", "app", AdType.SPLASH, 0);
        assertEquals(now + 5 * 60_000L, AdUtil.getTimeoutMillis(own));
        AdData plain = new AdData(new JSONObject(), "pos1", "app", AdType.SPLASH, 0);
        // With no field and no setting, the default is 1560 minutes (26 hours, 93,600,000 ms).
        assertEquals(now + 1560 * 60_000L, AdUtil.getTimeoutMillis(plain));
        // The settings chain maps ":pos1" to 20000, and "ext.20000:app" to 7 for app "app", so the
        // lifetime becomes 7 minutes (420,000 ms) and overrides the default.
        AppContextHolder.getInstance().getConfig().update(new JSONObject().put(":pos1", 20000).put("ext.20000:app", 7));
        assertEquals(now + 7 * 60_000L, AdUtil.getTimeoutMillis(plain));

        // A deadline expires only once the clock is past it. A deadline equal to now has not
        // expired, and a deadline of 0 counts as never expiring.
        assertFalse(AdUtil.isExpired(now));
        assertFalse(AdUtil.isExpired(0));
        assertTrue(AdUtil.isExpired(now - 1));
    }

    @Test
    public void rateLimiterRefillsByTheMinute() {
        RateLimiter limiter = new RateLimiter(2);
        // consumeToken answers false when the call passes and true when the limiter refuses it.
        // Here three calls pass before the fourth is refused.
        assertFalse(limiter.consumeToken());
        assertFalse(limiter.consumeToken());
        assertFalse(limiter.consumeToken());
        assertTrue(limiter.consumeToken());
        // At 2 tokens per minute, 30 seconds refills exactly one token, so one call passes and the
        // next is refused.
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(30));
        assertFalse(limiter.consumeToken());
        assertTrue(limiter.consumeToken());
        // two thirds of a token, then two thirds more: the second call has a whole one
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(20));
        assertTrue(limiter.consumeToken());
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(20));
        assertFalse(limiter.consumeToken());
    }

    @Test
    public void samplingAndUrlParams() {
        // The ends of the ratio range give fixed answers (10 of 10 hits, 0 of 10 misses), so these
        // checks do not depend on chance.
        assertTrue(SampleUtil.isHitByRatio(10, 10));
        assertFalse(SampleUtil.isHitByRatio(0, 10));
        // addParam appends with "&" and encodes the space as %20.
        assertEquals("http://h/p?a=1&k=v%20w", UrlUtils.addParam("http://h/p?a=1", "k", "v w"));
        // setParam drops the old k=1 and appends k=2 at the end, which changes the parameter
        // order.
        assertEquals("http://h/p?a=1&k=2", UrlUtils.setParam("http://h/p?k=1&a=1", "k", "2"));
    }

    @Test
    public void cacheTrimRemovesExpiredFilesPastTheLimit() throws Exception {
        // Both the limit (MB) and the age (hours) are read under the same hidden setting name ("")
        AppContextHolder.getInstance().getConfig().update(new JSONObject().put("", 1));
        File dir = FileUtil.getPrimaryDir();
        long now = System.currentTimeMillis();
        // old1 and old2 are 3 and 2 hours old, past the 1-hour age, and are removed. fresh has age
        // zero and stays.
        File old1 = sized(new File(dir, "old1"), now - 3 * 3600_000L);
        File old2 = sized(new File(dir, "old2"), now - 2 * 3600_000L);
        File fresh = sized(new File(dir, "fresh"), now);
        // The trim runs on the calling thread here, so the files can be checked right after it
        // returns.
        new CacheCleaner().checkAndTrim();
        assertFalse(old1.exists());
        assertFalse(old2.exists());
        assertTrue(fresh.exists());

        // Under a 1000 MB limit even a file past 1000 hours stays
        AppContextHolder.getInstance().getConfig().update(new JSONObject().put("", 1000));
        // Each test file is 300 KiB, so adding this one keeps the total far under 1000 MB.
        File ancient = sized(new File(dir, "old3"), now - 2000 * 3600_000L);
        new CacheCleaner().checkAndTrim();
        assertTrue(ancient.exists());
    }

    @Test
    public void crashesSoonAfterTheCheckAreCounted() {
        // The counter's preference file and key names are hidden ("" at run time)
        android.content.SharedPreferences counts = RuntimeEnvironment.getApplication().getSharedPreferences("", 0);
        int before = counts.getInt("", 0);
        // A last check time of now puts this crash inside the window, so the count goes up by one.
        CrashReporter.lastCrashTime = System.currentTimeMillis();
        CrashReporter.handleCrash(new IllegalStateException("first"));
        assertEquals(before + 1, counts.getInt("", 0));
        // A check 3001 ms ago puts this crash outside the window, so the count stays where it was.
        CrashReporter.lastCrashTime = System.currentTimeMillis() - 3001;
        CrashReporter.handleCrash(new IllegalStateException("later"));
        assertEquals(before + 1, counts.getInt("", 0));
    }

    @Test
    public void moveCopiesWhenRenameFails() throws Exception {
        File from = new File(RuntimeEnvironment.getApplication().getCacheDir(), "from");
        Files.write(from.toPath(), "data".getBytes());
        // Renaming into a folder that does not exist yet fails; the copy makes the folder
        File to = new File(RuntimeEnvironment.getApplication().getCacheDir(), "new" + System.nanoTime() + "/to");
        // The move reports success, the bytes arrive intact and the source file is gone.
        assertTrue(FileUtil.moveFile(from, to));
        assertEquals("data", new String(Files.readAllBytes(to.toPath())));
        assertFalse(from.exists());
    }

    @Test
    public void aDirectAnswerPassesUnderARedirectLimitOfZero() throws Exception {
        // Port 0 lets the system pick a free port, which is read back for the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            // Answers 200 with a length of -1, which means no body.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        try {
            // The redirect limit is read under a hidden setting name ("")
            AppContextHolder.getInstance().getConfig().update(new JSONObject().put("", 0));
            HttpURLConnection conn = (HttpURLConnection)
                    new URL("http://localhost:" + server.getAddress().getPort() + "/").openConnection();
            // With a limit of 0, a direct 200 answer still comes back, because no redirect has to
            // be followed.
            assertEquals(200, NetworkUtil.followRedirects(conn).getResponseCode());
        } finally {
            // Runs in finally so the server stops and frees the port even when an assertion fails.
            server.stop(0);
        }
    }

    /**
     * Makes a 300 KiB file (setLength sizes it without writing data), sets its modification time
     * and asserts that the time was accepted.
     */
    private static File sized(File file, long modified) throws Exception {
        try (java.io.RandomAccessFile out = new java.io.RandomAccessFile(file, "rw")) {
            out.setLength(300 * 1024);
        }
        assertTrue(file.setLastModified(modified));
        return file;
    }
}
