/*
 * Passes a bound service's IBinder from the connection callback to a waiting thread.
 * onServiceConnected queues each binder it receives, and takeBinder blocks until one is available.
 */
package AdLoadCallback2.sdk.ad.core.internal.common.service;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class AppContext implements ServiceConnection {
    public boolean binderTaken = false;
    public final BlockingQueue<IBinder> binders = new LinkedBlockingQueue<>();

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        try {
            // The queue is unbounded, so put does not wait for space.
            binders.put(service);
        } catch (InterruptedException ignored) {
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }

    // Blocks until a binder arrives; may only be called once.
    public IBinder takeBinder() throws InterruptedException {
        // Every call after the first throws IllegalStateException, even while the first call is
        // still blocked.
        if (binderTaken) {
            throw new IllegalStateException();
        }
        binderTaken = true;
        IBinder service = binders.take();
        return service;
    }
}
