/*
 * Checks that a CircleCountdownView started with its whole 5000 ms length left calls
 * onCountDownFinish only once that full time has passed on Robolectric's paused main looper.
 */
package com.fenroto;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CircleCountdownViewTest {
    @Test
    public void aCountdownWithTheFullTimeLeftRunsTheFullLength() {
        CircleCountdownView view = new CircleCountdownView(RuntimeEnvironment.getApplication());
        view.setTimeLength(5000);
        // A one-element array lets the anonymous listener set a flag the test reads afterwards,
        // since a captured local must be effectively final.
        boolean[] finished = {false};
        view.setCountDownTimerListener(new CircleCountdownView.CountDownListener() {
            @Override
            public void onCountDownStart() {
            }

            @Override
            public void onCountDownFinish() {
                finished[0] = true;
            }
        });
        view.startCountDown(5000);
        // At 4900 ms, 100 ms short of the length, the finish must not have fired yet. The next 200
        // ms moves the clock to 5100 ms, past the end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertFalse(finished[0]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(finished[0]);
    }
}
