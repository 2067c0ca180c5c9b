/*
 * Checks that one connectivity broadcast to ConnectivityReceiver leaves messages with what 0, 1
 * and 2 queued on the RetryHandler it was built with.
 */
package com.xiaomi.onetrack.database;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.xiaomi.onetrack.Configuration;
import com.xiaomi.onetrack.device.AppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConnectivityReceiverTest {
    @Test
    public void aConnectivityChangeSchedulesAnUploadOfEachPriority() {
        // AppContext receives the application and a default Configuration before the receiver
        // runs.
        AppContext.init(RuntimeEnvironment.getApplication(), new Configuration.Builder().build());
        RetryHandler handler = new RetryHandler(Looper.getMainLooper());

        new ConnectivityReceiver(handler).onReceive(RuntimeEnvironment.getApplication(), new Intent());
        // Idling runs only the messages already due. Messages 0, 1 and 2 are still pending
        // afterwards, so they were queued for a later time.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(handler.hasMessages(0));
        assertTrue(handler.hasMessages(1));
        assertTrue(handler.hasMessages(2));
    }
}
