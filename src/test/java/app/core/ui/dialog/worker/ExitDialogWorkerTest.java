/*
 * Checks the play-time flow: a time-limit notice begun with 1 leads, after a while, to a separate
 * exit dialog. That dialog must show over the GameActivity with the jc string in its vop view.
 * WorkManager is replaced before each test and cleared after it, since the code under test reaches
 * it. A second test pins formatDuration's output for several second counts.
 */
package app.core.ui.dialog.worker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContextWrapper;
import android.os.Looper;
import android.widget.TextView;

import com.fcxx.blob.hcdpp.ug.mig.GameActivity;
import com.fcxx.blob.hcdpp.ug.mig.R;

import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.idcard.AdEvent2;

@RunWith(RobolectricTestRunner.class)
public class ExitDialogWorkerTest {
    /** WorkManager keeps one instance per process; each test's Application gets its own, over an in-memory store. */
    @Before
    public void freshWorkManager() {
        Configuration configuration = new Configuration.Builder().build();
        WorkManagerImpl.setDelegate(new WorkManagerImpl(RuntimeEnvironment.getApplication(), configuration,
                new WorkManagerTaskExecutor(configuration.getTaskExecutor()), true));
    }

    @After
    public void noWorkManager() {
        // Clearing the delegate keeps the next test from reaching this test's WorkManager and the
        // Application it was built on.
        WorkManagerImpl.setDelegate(null);
    }

    @Test
    public void whenPlayTimeRunsOutTheExitDialogShowsOverTheCurrentActivity() throws InterruptedException {
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        AdEvent2 notice = new AdEvent2();
        AdEvent2.isCurrentActivity(notice, game, "", "Time to rest", 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // One second in, the notice itself must already be hidden.
        assertFalse(notice.dialog.isShowing());
        Dialog exit = null;
        // Polls for up to 100 rounds of 50 ms, about five seconds of real time. The thread must
        // really sleep because the work behind the exit dialog runs on WorkManager's executor,
        // which idling the main looper does not drive. Each round then idles the looper so UI work
        // posted from there runs.
        for (int i = 0; i < 100 && exit == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            Dialog latest = ShadowDialog.getLatestDialog();
            // The notice's own dialog is excluded, so only a different dialog that is showing
            // counts.
            if (latest != notice.dialog && latest != null && latest.isShowing()) {
                exit = latest;
            }
        }
        assertTrue(exit != null);
        assertEquals(game.getString(R.string.jc), ((TextView) exit.findViewById(R.id.vop)).getText().toString());
        // The dialog's context wraps the game Activity, which shows that it was built on the
        // current Activity rather than the Application.
        assertEquals(game, ((ContextWrapper) exit.getContext()).getBaseContext());
    }

    @Test
    public void durationsSplitIntoHoursMinutesAndSeconds() {
        // the unit words are hidden strings (empty here), so the parts stand side by side
        assertEquals("020", AdListener.formatDuration(120));
        // Each part is the plain count of hours, minutes and seconds, with no padding. 7259 is 2
        // hours, 0 minutes and 59 seconds, giving 2059. 59 gives 0059 because both zero parts
        // still appear.
        assertEquals("0059", AdListener.formatDuration(59));
        assertEquals("111", AdListener.formatDuration(3661));
        assertEquals("100", AdListener.formatDuration(3600));
        assertEquals("2059", AdListener.formatDuration(7259));
    }
}
