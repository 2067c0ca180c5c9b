/*
 * Follows the time-limit notice through a close. The countdown text changes while the notice is
 * shown, and the close view dismisses it. Exactly one second later, a new dialog with the same
 * message shows a two-minute countdown.
 */
package app.idcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.fcxx.blob.hcdpp.ug.mig.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DismissClickListenerTest {
    @Test
    public void closingTheTimeLimitNoticeShowsItAgainASecondLaterWithTwoMinutes() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdEvent2 notice = new AdEvent2();
        AdEvent2.isCurrentActivity(notice, activity, "left 005", "Time to rest", 5);
        Dialog first = notice.dialog;
        assertTrue(first.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse("counts down", "left 005".equals(((TextView) first.findViewById(R.id.time_limit_countdown)).getText().toString()));

        first.findViewById(R.id.time_limit_close).performClick();
        assertFalse(first.isShowing());
        // Idling 999 ms and then 1 ms pins the reshow to the one-second mark: not before it, and
        // not later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
        assertFalse(notice.dialog.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertNotSame(first, notice.dialog);
        assertTrue(notice.dialog.isShowing());
        assertEquals("Time to rest", ((TextView) notice.dialog.findViewById(R.id.time_limit_message)).getText().toString());
        // 020 matches formatDuration(120) as pinned in ExitDialogWorkerTest: 0 hours, 2 minutes
        // and 0 seconds.
        assertEquals("020", ((TextView) notice.dialog.findViewById(R.id.time_limit_countdown)).getText().toString());
        // Ten seconds on, the new dialog must still be showing, which the message ties to the
        // first dialog's countdown having stopped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue("the old countdown no longer runs", notice.dialog.isShowing());
    }
}
