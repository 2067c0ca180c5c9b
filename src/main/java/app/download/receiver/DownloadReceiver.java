/*
 * Receives download and install broadcasts, checks the action, and hands each one to
 * TaskExecutor.executor, which reads the extras and dispatches them. A state extra picks the
 * branch. Each branch logs, notifies every listener, and for some states updates the shared maps
 * in DownloadManager2. DownloadManager2 registers this receiver and adds and removes its
 * listeners.
 */
package app.download.receiver;

import app.download.manager.DownloadManager2;
import app.download.manager.DownloadState;
import app.internal.launch.LogUtil;
import app.internal.launch.TaskExecutor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.landingpage.sdk.DownloadListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DownloadReceiver extends BroadcastReceiver {

    /**
     * Public so DownloadManager2 can add and remove entries directly; CopyOnWriteArrayList lets
     * the loops below iterate a snapshot while other threads change the list, without
     * ConcurrentModificationException.
     */
    public List<DownloadListener> listeners = new CopyOnWriteArrayList<>();

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent or an empty action ends processing before any extra is read.
        if (intent == null || TextUtils.isEmpty(intent.getAction())) {
            return;
        }
        final String action = intent.getAction();
        // Only one action is handled; calling equals on the constant keeps the comparison
        // null-safe.
        if (!Base64DecryptUtils.decrypt(new byte[]{}, 1).equals(action)) {
            return;
        }
        // Read on the receiving thread and may be null if the extra is absent; listeners then get
        // null, and null becomes a key in the HashMap downloadStates, which accepts a null key.
        final String packageName = intent.getStringExtra(Base64DecryptUtils.decrypt(new byte[]{}, 63));
        String msg = Base64DecryptUtils.decrypt(new byte[]{}, 77) + packageName;
        LogUtil.debug(Base64DecryptUtils.decrypt(new byte[]{}, 207), msg);
        // The rest runs on the executor so onReceive returns quickly. Listener callbacks therefore
        // arrive on an executor thread, and the anonymous Runnable captures intent and
        // packageName.
        TaskExecutor.executor.execute(new Runnable() {
            @Override
            public void run() {
                // Integer.MIN_VALUE marks a missing extra; as a state it matches no case below, so
                // such an intent only produces log lines.
                int state = intent.getIntExtra(HexDecryptUtils.decrypt(new byte[]{}, 201), 
                    Integer.MIN_VALUE);
                int progress = intent.getIntExtra(HexDecryptUtils.decrypt(new byte[]{}, 36), 
                    Integer.MIN_VALUE);
                int errorCode = intent.getIntExtra(HexDecryptUtils.decrypt(new byte[]{}, 133), 
                    Integer.MIN_VALUE);
                // args is empty, so the debug call passes no format arguments.
                Object[] args = {};
                LogUtil.debugArgs(
                    HexDecryptUtils.decrypt(new byte[]{}, 220), args);

                switch (state) {
                    // A finished download notifies listeners but leaves downloadStates unchanged.
                    case 2:
                        String msg1 = Base64DecryptUtils.decrypt(new byte[]{}, 88) 
                            + packageName;
                        LogUtil.debug(
                            HexDecryptUtils.decrypt(new byte[]{}, 215), msg1);
                        // Listeners run one after another on the executor thread; an exception
                        // from one ends the Runnable and skips the rest.
                        for (DownloadListener listener : listeners) {
                            listener.onDownloadFinished(packageName);
                        }
                        break;

                    case 5:
                        // the error code carries the sub-state of a running download here
                        switch (errorCode) {
                            // Sub-state -2 is a progress tick. For example, progress 40 for a
                            // package with no entry stores DownloadState(3, 40); an existing entry
                            // gets status 3 and progress 40. Any errorCode other than -2 or -3
                            // under state 5 does nothing.
                            case -2:
                                String msg4 = Base64DecryptUtils.decrypt(new byte[]{}, 228) 
                                    + packageName 
                                    + HexDecryptUtils.decrypt(new byte[]{}, 224) 
                                    + progress;
                                LogUtil.debug(Base64DecryptUtils.decrypt(new byte[]{}, 8), msg4);
                                for (DownloadListener listener : listeners) {
                                    listener.onDownloadProgressUpdated(packageName, 
                                        progress);
                                }
                                DownloadState downloadState3 = DownloadManager2.getInstance().downloadStates.get(packageName);
                                if (downloadState3 == null) {
                                    DownloadManager2.getInstance().downloadStates.put(packageName, new DownloadState(3, progress));
                                } else {
                                    downloadState3.progress = progress;
                                    downloadState3.status = 3;
                                }
                                break;
                            // Sub-state -3 is a pause: the entry is stored with status 2 and the
                            // progress extra, which is Integer.MIN_VALUE if that extra was absent.
                            case -3:
                                String msg5 = Base64DecryptUtils.decrypt(new byte[]{}, 36) + packageName;
                                LogUtil.debug(Base64DecryptUtils.decrypt(new byte[]{}, 89), msg5);
                                for (DownloadListener listener : listeners) {
                                    listener.onDownloadPaused(packageName);
                                }
                                DownloadState downloadState2 = DownloadManager2.getInstance().downloadStates.get(packageName);
                                if (downloadState2 == null) {
                                    DownloadManager2.getInstance().downloadStates.put(packageName, new DownloadState(2, progress));
                                } else {
                                    downloadState2.progress = progress;
                                    downloadState2.status = 2;
                                }
                                break;
                        } 
                        // Without this break, case 5 would fall through into case 1 after the
                        // inner switch.
                        break;
                    // A start resets progress to 0 whatever the progress extra holds; for example,
                    // an entry at status 2 with progress 70 becomes status 1 with progress 0.
                    case 1:
                        String msg5 = HexDecryptUtils.decrypt(new byte[]{}, 133) 
                            + packageName;
                        LogUtil.debug(HexDecryptUtils.decrypt(new byte[]{}, 54), msg5);
                        for (DownloadListener listener : listeners) {
                            listener.onDownloadStarted(packageName);
                        }
                        DownloadState downloadState3 = DownloadManager2.getInstance().downloadStates.get(packageName);
                        if (downloadState3 == null) {
                            DownloadManager2.getInstance().downloadStates.put(packageName, new DownloadState(1, 0));
                        } else {
                            downloadState3.progress = 0;
                            downloadState3.status = 1;
                        }
                        break;

                    // Cancellation keeps the entry with status 5 rather than removing it, so a
                    // later lookup still finds the package.
                    case -8:
                        String msg6 = HexDecryptUtils.decrypt(new byte[]{}, 58) 
                            + packageName;
                        LogUtil.debug(HexDecryptUtils.decrypt(new byte[]{}, 156), msg6);
                        for (DownloadListener listener : listeners) {
                            listener.onCancelDownload(packageName);
                        }
                        DownloadState downloadState4 = DownloadManager2.getInstance().downloadStates.get(packageName);
                        if (downloadState4 == null) {
                            DownloadManager2.getInstance().downloadStates.put(packageName, new DownloadState(5, progress));
                        } else {
                            downloadState4.progress = progress;
                            downloadState4.status = 5;
                        }
                        break;

                    // Top-level -2 is a download failure, separate from the -2 sub-state under
                    // case 5; removing the entry means a retry starts with no stored state.
                    case -2:
                        String msg7 = HexDecryptUtils.decrypt(new byte[]{}, 121) 
                            + packageName 
                            + Base64DecryptUtils.decrypt(new byte[]{}, 254) 
                            + errorCode;
                        LogUtil.debug(HexDecryptUtils.decrypt(new byte[]{}, 184), msg7);
                        for (DownloadListener listener : listeners) {
                            listener.onDownloadFailed(packageName, errorCode);
                        }
                        DownloadManager2.getInstance().downloadStates.remove(packageName);
                        break;

                    // Install start only notifies listeners; neither map changes.
                    case 3:
                        String msg8 = Base64DecryptUtils.decrypt(new byte[]{}, 86) 
                            + packageName;
                        LogUtil.debug(HexDecryptUtils.decrypt(new byte[]{}, 181), msg8);
                        for (DownloadListener listener : listeners) {
                            listener.onInstallStart(packageName);
                        }
                        break;

                    // On install success the package leaves the static installingPackages map,
                    // which is reached here through the instance.
                    case 4:
                        String msg9 = Base64DecryptUtils.decrypt(new byte[]{}, 147) 
                            + packageName;
                        LogUtil.debug(HexDecryptUtils.decrypt(new byte[]{}, 157), msg9);
                        for (DownloadListener listener : listeners) {
                            listener.onInstallSuccess(packageName);
                        }
                        DownloadManager2.getInstance().installingPackages.remove(packageName);
                        break;

                    // Install failure passes errorCode to listeners but changes neither
                    // installingPackages nor downloadStates, so an existing installingPackages
                    // entry stays.
                    case -3:
                        String msg11 = 
                            HexDecryptUtils.decrypt(new byte[]{}, 251) 
                            + packageName 
                            + Base64DecryptUtils.decrypt(new byte[]{}, 138) 
                            + errorCode;
                        LogUtil.debug(HexDecryptUtils.decrypt(new byte[]{}, 11), msg11);
                        for (DownloadListener listener : listeners) {
                            listener.onInstallFailed(packageName, errorCode);
                        }
                        break;
                }
            }
        });
    }
}
