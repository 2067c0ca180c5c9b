/*
 * Checks the codes that PayProcessCallback passes to the game's listener for pay errors, a pay
 * success and raw results. The listener here appends each code to a list, so the list keeps the
 * order in which the codes were delivered.
 */
package com.xiaomi.gamecenter.sdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The codes the game hears when the SDK's own pay page ends. */
@RunWith(RobolectricTestRunner.class)
public class PayProcessCallbackTest {
    private final List<Integer> codes = new ArrayList<>();
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Because the listener is codes::add, every code the callback reports ends up in codes.
     */
    private final PayProcessCallback callback = new PayProcessCallback("game", activity, codes::add);

    @Test
    public void errorsMapToRefusedOrFailedAndSuccessToPaid() {
        callback.onPayError(713, "limit");
        callback.onPayError(606, "risk");
        callback.onPayError(-1, "not paid");
        callback.onPaySuccess("{}");
        callback.onResult(0, "{}");
        callback.onResult(-1001, "not verified");
        // Runs the work queued on the main looper before the check, so any code delivered through
        // the main thread is counted.
        shadowOf(Looper.getMainLooper()).idle();
        // The six calls give six codes in order: 713 and 606 give -18005, error -1 gives -18003,
        // the success and result 0 give 0, and result -1001 gives -18003.
        assertEquals(List.of(-18005, -18005, -18003, 0, 0, -18003), codes);
    }
}
