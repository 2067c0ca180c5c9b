/*
 * Types boss_won into the game_input field and clicks Report event. It then looks under the
 * AdSdkManager log tag for the exact line carrying that event name with the {level=3} parameters,
 * which shows the event reached the ad plugin host.
 */
package com.talmetec.bridge;

import static org.junit.Assert.assertTrue;

import com.fcxx.blob.hcdpp.ug.mig.Session;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsManagerTest {
    @Test
    public void reportedEventReachesTheAdPluginHost() {
        new Session(new PrintStream(new ByteArrayOutputStream())).start().step("type:game_input=boss_won")
                .step("click:Report event");
        boolean handed = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AdSdkManager")) {
            // The match is exact equality, and |= keeps the flag true once any line has matched.
            handed |= item.msg.equals("key behaviour event boss_won {level=3}");
        }
        assertTrue(handed);
    }
}
