/*
 * Keeps one process-wide manager that registers two broadcast receivers with the application
 * context on the first addListener call, then adds listeners to the first receiver's list. The
 * first is a DownloadReceiver filtered on one action. The second comes from the shared
 * ReceiverHolder and is delivered on a background HandlerThread kept in
 * AppContextHolder.workHandler. The registered flag makes registration run once per manager, so
 * later calls only append listeners. DownloadReceiver writes downloadStates and
 * installingPackages, keyed by package name, as broadcasts arrive.
 */
package app.download.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;

import app.download.receiver.DownloadReceiver;
import app.internal.launch.AppContextHolder;
import app.internal.launch.LogUtil;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.landingpage.sdk.DownloadListener;

import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

public class DownloadManager2 {

    /**
     * Read when the manager is constructed, so AppContextHolder must already hold a context before
     * getInstance is first called; the first receiver is registered on this value.
     */
    public Context context = AppContextHolder.getAppContext();
    public DownloadReceiver receiver;
    /**
     * Set to true right after the first receiver is registered and before the second one is; once
     * true, addListener skips every registration step.
     */
    public boolean registered = false;
    /**
     * Maps a package name to its last known state. DownloadReceiver creates and updates entries
     * from its executor thread and removes one when a download fails.
     */
    public HashMap<String, DownloadState> downloadStates = new HashMap<>();
    /**
     * Static, so every manager shares it; DownloadReceiver removes a package from it on install
     * success.
     */
    public static ConcurrentHashMap<String, String> installingPackages = new ConcurrentHashMap<>();
    public static DownloadManager2 instance = null;

    /**
     * Double-checked lazy creation: the outer null test skips the lock once an instance exists,
     * and the inner test stops two racing threads from each constructing one.
     */
    public static DownloadManager2 getInstance() {
        if (instance == null) {
            synchronized (DownloadManager2.class) {
                if (instance == null) {
                    instance = new DownloadManager2();
                }
            }
        }
        return instance;
    }
 

    /**
     * A null listener still triggers registration on the first call but is not added; adding the
     * same listener twice gets it notified twice, since the list keeps duplicates.
     */
    public void addListener(DownloadListener listener) {
        LogUtil.debug(HexDecryptUtils.decrypt(new byte[]{}, 11), HexDecryptUtils.decrypt(new byte[]{}, 68));
        if (!registered) {
            LogUtil.debug(HexDecryptUtils.decrypt(new byte[]{}, 171), Base64DecryptUtils.decrypt(new byte[]{}, 56));
            IntentFilter filter = new IntentFilter();
            filter.addAction(HexDecryptUtils.decrypt(new byte[]{}, 29));
            receiver = new DownloadReceiver();
            // The overload taking Context.RECEIVER_NOT_EXPORTED exists from API 33; older releases
            // use the two-argument form.
            if (Build.VERSION.SDK_INT >= 33) {
                context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                context.registerReceiver(receiver, filter);
            }
            registered = true;

            // lazily create the shared holder of the second receiver
            if (ReceiverHolder.instance == null) {
                synchronized (ReceiverHolder.class) {
                    if (ReceiverHolder.instance == null) {
                        ReceiverHolder.instance = new ReceiverHolder();
                    }
                }
            }
            ReceiverHolder holder = ReceiverHolder.instance;
            IntentFilter holderFilter = new IntentFilter();
            holderFilter.addAction(Base64DecryptUtils.decrypt(new byte[]{}, 170));
            // With a data scheme in the filter, only intents whose data URI has that scheme match.
            holderFilter.addDataScheme(Base64DecryptUtils.decrypt(new byte[]{}, 37));
            Context appContext = AppContextHolder.getAppContext();
            BroadcastReceiver holderReceiver = holder.receiver;
            // This tests the field rather than the value fetched above. It must pass before the
            // thread is built, because the thread name uses appContext.getPackageName().
            if (AppContextHolder.appContext == null) {
                throw new IllegalStateException(Base64DecryptUtils.decrypt(new byte[]{}, 128));
            }
            // lazily start the background thread that delivers the broadcasts
            if (AppContextHolder.workHandler == null) {
                synchronized (AppContextHolder.class) {
                    if (AppContextHolder.workHandler == null) {
                        HandlerThread thread = new HandlerThread(HexDecryptUtils.decrypt(new byte[]{}, 163)
                            + AppContextHolder.appContext.getPackageName());
                        if (!thread.isAlive()) {
                            thread.start();
                        }
                        // getLooper waits until the started thread has prepared its looper, so the
                        // Handler is built on a ready looper.
                        AppContextHolder.workHandler = new Handler(thread.getLooper());
                    }
                }
            }
            // Passing the handler makes the holder's receiver run onReceive on the background
            // thread, not the main thread; the null permission means senders need no permission.
            if (Build.VERSION.SDK_INT >= 33) {
                appContext.registerReceiver(holderReceiver, holderFilter, null, AppContextHolder.workHandler,
                        Context.RECEIVER_NOT_EXPORTED);
            } else {
                appContext.registerReceiver(holderReceiver, holderFilter, null, AppContextHolder.workHandler);
            }
        }
        if (listener != null) {
            // receiver is set here, because registration has run on this call or an earlier one.
            receiver.listeners.add(listener);
        }
    }

    public void removeListener(DownloadListener listener) {
        LogUtil.debug(Base64DecryptUtils.decrypt(new byte[]{}, 2), 
        HexDecryptUtils.decrypt(new byte[]{}, 238));
        // Removing a listener that was never added, or calling this before any registration while
        // receiver is null, does nothing; remove drops only the first equal entry, and any
        // exception is logged, not thrown.
        try {
            if (receiver != null) {
                receiver.listeners.remove(listener);
            }
        } catch (Exception e) {
            LogUtil.errorWithThrowable(
                Base64DecryptUtils.decrypt(new byte[]{}, 64), 
                HexDecryptUtils.decrypt(new byte[]{}, 218), e);
        }
    }
}
