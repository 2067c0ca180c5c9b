/*
 * The session field starts the game again for each test, because JUnit 4 builds a new test object
 * per method. That start initialises the event uploader, which logs its steps under the OneTrack
 * tag. The first test checks the order of the first five log lines and that track logs the event
 * as queued JSON. The second checks that nothing is queued while tracking is disabled, or from an
 * instance created with a default configuration.
 */
package com.xiaomi.ad.common.onetrack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fcxx.blob.hcdpp.ug.mig.Session;
import com.xiaomi.onetrack.Configuration;
import com.xiaomi.onetrack.OneTrack;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OneTrackManagerTest {
    /**
     * A field initializer, so it runs before each test method.
     */
    private final Session session = new Session(new PrintStream(new ByteArrayOutputStream())).start();

    /**
     * setDisable is called on the class, so its setting outlives a test. Re-enabling after each
     * test keeps a failed test from leaving tracking off for the next one.
     */
    @After
    public void enable() {
        OneTrack.setDisable(false);
    }

    @Test
    public void theGameCenterStartInitsTheUploaderInOrderAndTrackQueuesTheEvent() {
        List<String> lines = oneTrackLog();
        // The start steps must log in this order: database, URL-ping store, config fetch, then
        // receivers and upload manager.
        assertEquals("event database started", lines.get(0));
        assertEquals("URL-ping store started", lines.get(1));
        assertEquals("global config fetch started", lines.get(2));
        assertTrue(lines.get(3).startsWith("receivers and upload manager started"));
        // The start itself queues an sdk_pv event as the fifth line.
        assertTrue(lines.get(4), lines.get(4).startsWith("event sdk_pv queued: {"));

        ShadowLog.clear();
        OneTrackManager.getInstance().track("level_end", Collections.singletonMap("level", 3));
        lines = oneTrackLog();
        assertTrue(lines.get(0), lines.get(0).startsWith("event level_end queued: {"));
        // The queued JSON carries the map's level value as the number 3.
        assertTrue(lines.get(0), lines.get(0).contains("\"level\":3"));
    }

    @Test
    public void eventsAreDroppedWhenDisabledOrBeforeThePrivacyPolicyIsAccepted() {
        ShadowLog.clear();
        OneTrack.setDisable(true);
        OneTrackManager.getInstance().track("level_end", Collections.singletonMap("level", 3));
        OneTrack.setDisable(false);
        // Built from a default Configuration with nothing else set; the test expects this instance
        // to queue nothing.
        OneTrack notAccepted = OneTrack.createInstance(session.top(), new Configuration.Builder().build());
        notAccepted.track("level_end", Collections.singletonMap("level", 4));

        for (String line : oneTrackLog()) {
            assertFalse(line, line.contains("queued"));
        }
    }

    /**
     * Message texts under the OneTrack tag, in log order.
     */
    private static List<String> oneTrackLog() {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("OneTrack")) {
            lines.add(item.msg);
        }
        return lines;
    }
}
