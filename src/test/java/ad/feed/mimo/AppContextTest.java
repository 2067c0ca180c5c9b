/*
 * Checks that calling init on the shared AppContext still marks the SDK initialized and delivers
 * exactly one "started" to the new listener. The starting state is one where an earlier start's
 * callback was counted but the SDK was not started.
 */
package ad.feed.mimo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppContextTest {
    @Test
    public void aStartAfterAFailedOneMarksTheSdkStartedAndTellsItsListener() {
        // Resets the static adTracker before getInstance, so the shared instance starts this test
        // from the same state on every run.
        AppContext.adTracker = null;
        AppContext sdk = AppContext.getInstance();
        sdk.adLoader = 1; // what a failed first start leaves: its callback counted, the SDK not started
        List<String> heard = new ArrayList<>();
        sdk.init("game-ad-app", () -> heard.add("started"));
        // Drains the main looper so that any work init posted there has run before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(sdk.isInitialized());
        assertEquals(List.of("started"), heard);
    }
}
