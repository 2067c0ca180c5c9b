/*
 * Ties one ad's page opening to the download manager's callbacks: request registers this object
 * with the shared DownloadManager2 and opens the page, and afterwards each callback is passed on
 * only when its package matches the requested one. The registration is dropped when opening fails,
 * the download is cancelled or fails, or the install succeeds; a finished download or a failed
 * install leaves it in place.
 */
package app.ad.mimo.support.core.download;

import android.content.Context;
import android.text.TextUtils;

import com.miui.zeus.landingpage.sdk.DownloadListener;

import app.download.manager.DownloadManager2;
import app.internal.launch.IntentLauncher;

/**
 * One ad's app download: opens the ad's page (where the landing-page SDK downloads the app) and follows the
 * download of the app's package through the download broadcasts, telling its listener. The status codes are
 * those of the download states: 1 started, 2 paused, 5 cancelled.
 */
public class AdEvent2 implements DownloadListener {
    public final Context context;
    public AdListener listener;
    public boolean requested;
    public String packageName;

    public AdEvent2(Context context) {
        this.context = context;
    }

    public void setListener(AdListener listener) {
        this.listener = listener;
    }

    public void request(String actionUrl, String packageName) {
        requested = true;
        this.packageName = packageName;
        // Registered before the page opens, so callbacks from a download the page starts find this
        // object in place; a failed open undoes it below.
        DownloadManager2.getInstance().addListener(this);
        // A false result means nothing opened: the listener is dropped, requested is cleared and
        // onAdFailed gets -1, with no loaded or click call.
        if (!IntentLauncher.openWebPage(actionUrl, false, 0)) {
            DownloadManager2.getInstance().removeListener(this);
            requested = false;
            if (listener != null) {
                listener.onAdFailed(-1);
            }
            return;
        }
        // On success the listener hears onAdLoaded and then onAdClick with the same address, in
        // that order.
        if (listener != null) {
            listener.onAdLoaded(this);
            listener.onAdClick(this, actionUrl);
        }
    }

    /**
     * A callback counts only for the requested package and only while a listener is set;
     * TextUtils.equals treats two nulls as equal.
     */
    private boolean mine(String pkg) {
        return listener != null && TextUtils.equals(pkg, packageName);
    }

    @Override
    public void onDownloadStarted(String pkg) {
        if (mine(pkg)) {
            listener.onAdStatus(this, 1);
        }
    }

    @Override
    public void onDownloadProgressUpdated(String pkg, int progress) {
        if (mine(pkg)) {
            listener.onAdProgress(this, progress);
        }
    }

    @Override
    public void onDownloadPaused(String pkg) {
        if (mine(pkg)) {
            listener.onAdStatus(this, 2);
        }
    }

    @Override
    public void onCancelDownload(String pkg) {
        // Cancel clears requested, reports status 5, then onAdClose, and only then unregisters.
        if (mine(pkg)) {
            requested = false;
            listener.onAdStatus(this, 5);
            listener.onAdClose(this);
            DownloadManager2.getInstance().removeListener(this);
        }
    }

    @Override
    public void onDownloadFailed(String pkg, int error) {
        // A download failure passes the manager's error code on unchanged and unregisters, unlike
        // an install failure.
        if (mine(pkg)) {
            requested = false;
            listener.onAdFailed(error);
            DownloadManager2.getInstance().removeListener(this);
        }
    }

    @Override
    public void onDownloadFinished(String pkg) {
        // Finishing keeps the registration, so the install callbacks that follow still reach this
        // object.
        if (mine(pkg)) {
            listener.onAdSuccess();
        }
    }

    @Override
    public void onInstallStart(String pkg) {
        if (mine(pkg)) {
            listener.onInstallStart();
        }
    }

    @Override
    public void onInstallSuccess(String pkg) {
        if (mine(pkg)) {
            listener.onInstallSuccess();
            DownloadManager2.getInstance().removeListener(this);
        }
    }

    @Override
    public void onInstallFailed(String pkg, int error) {
        // An install failure goes to onAdFailed like a download failure, but requested stays set
        // and the registration is kept.
        if (mine(pkg)) {
            listener.onAdFailed(error);
        }
    }
}
