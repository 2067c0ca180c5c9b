/*
 * Checks that the tracker follows the current activity as the Session moves between screens. It
 * also checks that a trip to the background is logged only when the app goes home. states()
 * collects the ActivityTracker messages that begin with "app ", read from Robolectric's ShadowLog.
 */
package sdk.core.platform.service.common.lifecycle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.fcxx.blob.hcdpp.ug.mig.Session;
import com.jaltemex.RegisterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ActivityTrackerTest {
    private static List<String> states() {
        List<String> states = new ArrayList<>();
        // ShadowLog keeps the logs for the whole test, so the list is cumulative. Keeping only the
        // "app " messages stops other tracker logs from affecting the checks.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ActivityTracker")) {
            if (item.msg.startsWith("app ")) {
                states.add(item.msg);
            }
        }
        return states;
    }

    @Test
    public void tracksTheCurrentActivityAndTheTripToTheBackground() {
        Session session = new Session(new PrintStream(new ByteArrayOutputStream())).start();
        assertSame(session.top(), AdItem.getInstance().getCurrentActivity());
        // Moving to RegisterActivity updates getCurrentActivity to the new top page without
        // logging any state change.
        session.step("click:Register");
        assertTrue(session.top() instanceof RegisterActivity);
        assertSame(session.top(), AdItem.getInstance().getCurrentActivity());
        assertTrue("another screen of the app is no trip to the background", states().isEmpty());

        // The home step logs leaving for the background and then coming back to the foreground, in
        // that order. isInBackground is false by the end of the step.
        session.step("home");
        assertEquals("[app went to the background, app came back to the foreground]", states().toString());
        assertFalse(AppStateMonitor.getInstance().isInBackground());
    }
}
