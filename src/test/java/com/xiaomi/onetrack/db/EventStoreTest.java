/*
 * Checks EventStore.isRetryAllowed(now, last try, failures) at each wait boundary. With 0 failures
 * a retry is allowed at once. After 1, 2 and 3 failures, 1 s, 15 s and 15 min must pass since the
 * last try, and after 4 failures a retry is refused.
 */
package com.xiaomi.onetrack.db;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.xiaomi.onetrack.Configuration;
import com.xiaomi.onetrack.device.AppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EventStoreTest {
    @Test
    public void aFailedPingIsRetriedAfterOneSecondFifteenSecondsFifteenMinutesThenGivenUp() {
        AppContext.init(RuntimeEnvironment.getApplication(), new Configuration.Builder().build());
        EventStore store = EventStore.getInstance();
        long now = 10_000_000L;

        assertTrue(store.isRetryAllowed(now, now, 0));
        // 999 ms is one short of the 1000 ms needed after one failure. Exactly 1000 passes, so the
        // wait is inclusive.
        assertFalse(store.isRetryAllowed(now, now - 999, 1));
        assertTrue(store.isRetryAllowed(now, now - 1000, 1));
        assertFalse(store.isRetryAllowed(now, now - 14_999, 2));
        assertTrue(store.isRetryAllowed(now, now - 15_000, 2));
        assertFalse(store.isRetryAllowed(now, now - 899_999, 3));
        assertTrue(store.isRetryAllowed(now, now - 900_000, 3));
        // With four failures, even a last try at time 0 (ten million ms ago) is refused, so the
        // wait no longer matters.
        assertFalse(store.isRetryAllowed(now, 0, 4));
    }
}
