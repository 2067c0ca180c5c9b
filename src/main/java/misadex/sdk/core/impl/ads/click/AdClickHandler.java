/*
 * Turns a click on an ad into one action: open an installed app by deep link or package launch,
 * hand a download ad's link to a fixed external package, start or resume a download and install,
 * or open the landing page in the SDK web view or through UriLauncher. Every stage reports an
 * AdEvent to the tracker. handleAdClick stores the clicked ad in mAdInfo, and the download
 * listener proxy, the two broadcast receivers and the report task read that field later, so
 * asynchronous results are reported against the most recently clicked ad. Receivers registered
 * during a download-ad click stay registered until the matching package broadcast arrives or
 * unregisterAll is called.
 */
package misadex.sdk.core.impl.ads.click;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.click.ClickEventType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;
import com.miui.zeus.mimo.sdk.view.WebViewActivity;

import misadex.sdk.core.impl.ads.cache.AdInfoCache;
import misadex.sdk.core.impl.ads.download.AppDownloader;
import misadex.sdk.core.impl.ads.download.DownloadListener;
import misadex.sdk.core.impl.ads.download.DownloadTask;
import misadex.sdk.core.impl.ads.download.InstallReceiver;
import misadex.sdk.core.impl.ads.launch.UriLauncher;
import misadex.sdk.core.impl.ads.stats.DownloadRecorder;
import misadex.sdk.core.impl.ads.tracker.AdEventTracker;
import misadex.sdk.core.impl.ads.util.ClickExecutor;
import misadex.sdk.core.impl.ads.util.LaunchEnvironment;
import misadex.sdk.core.impl.ads.util.ProcessUtils;
import misadex.sdk.core.impl.ads.util.ReportExecutor;
import misadex.sdk.core.impl.ads.util.SdkLog;
import misadex.sdk.core.impl.ads.util.UrlUtils;
import misadex.sdk.core.impl.ads.util.file.FileUtils;
import misadex.sdk.core.impl.ads.util.packages.PackageUtils;

public class AdClickHandler<T extends BaseAdInfo> {

    /**
     * Null means not registered; set once by registerLaunchReceiver and cleared again when the
     * matching package broadcast arrives or in unregisterAll.
     */
    public PackageAddedReceiver mLaunchReceiver;
    /**
     * Last ad passed to handleAdClick; each new click overwrites it, and every later callback,
     * broadcast and report uses whatever it holds at that moment.
     */
    public T mAdInfo;
    /**
     * Epoch milliseconds of the last launch accepted by isAllowedNow; starts at 0, so the first
     * call always passes.
     */
    public long mLastLaunchTime;
    /**
     * Task returned by the last startDownload call; handleFallback inspects it so that repeated
     * clicks neither start a second download nor download a file that is already present.
     */
    public DownloadTask mDownloadTask;
    public InstallReceiver mInstallReceiver;
    /**
     * Built with a null inner listener, so by default the proxy only logs and tracks, and all of
     * its forwarding branches are skipped.
     */
    public DownloadListener mDownloadListener = new DownloadListenerProxy(null);
    public Context mContext;
    public AdEventTracker<T> mTracker;
    public DeeplinkLauncher mDeeplinkLauncher;

    /**
     * Only the application context is kept, so the handler holds no Activity, and both receivers
     * are registered on and removed from this same context.
     */
    public AdClickHandler(Context context, AdEventTracker<T> callback) {
        mContext = context.getApplicationContext();
        mTracker = callback;
        // Tried first by tryDeepLink, before falling back to UriLauncher.
        mDeeplinkLauncher = new DeeplinkLauncher(LaunchEnvironment.getInstance());
    }

    /**
     * Static accessors below let the inner classes and anonymous Runnables reach the handler's
     * state and methods through an explicit handler argument.
     */
    public static BaseAdInfo cloneAdInfoOf(AdClickHandler handler,
            BaseAdInfo adInfo) {
        return handler.cloneInfo(adInfo);
    }

    public static AdClickHandler.PackageAddedReceiver setLaunchReceiver(AdClickHandler handler,
            AdClickHandler.PackageAddedReceiver receiver) {
        handler.mLaunchReceiver = receiver;
        return receiver;
    }

    public static void doHandleAdClick(AdClickHandler handler, BaseAdInfo adInfo) {
        handler.handleAdClick(adInfo);
    }

    public static BaseAdInfo getAdInfo(AdClickHandler handler) {
        return handler.mAdInfo;
    }

    public static AdClickHandler.PackageAddedReceiver getLaunchReceiver(AdClickHandler handler) {
        return handler.mLaunchReceiver;
    }

    public static void doReportUrl(AdClickHandler handler) {
        handler.reportUrl();
    }

    public static boolean doLaunchDeeplink(AdClickHandler handler, BaseAdInfo adInfo) {
        return handler.tryDeepLink(adInfo);
    }

    public static Context getContext(AdClickHandler handler) {
        return handler.mContext;
    }

    public static AdEventTracker getTracker(AdClickHandler handler) {
        return handler.mTracker;
    }

    /**
     * Delegates entirely to the UriLauncher singleton; packageName may be null, as openLandingPage
     * passes it.
     */
    public final boolean openUri(String uri, String packageName) {
        SdkLog.debug(HexDecryptUtils.decrypt(new byte[]{}, 82), new Object[]{});
        return UriLauncher.getInstance()
                .open(mContext, uri, packageName);
    }

    public final boolean openDeepLink(String deepLink) {
        // Proceeds only for a non-empty link with one of the two accepted prefixes, and only while
        // an installed package's version code reaches the floor in isMinVersion; any other case
        // returns false so handleAdClick falls through to the landing page.
        if (!TextUtils.isEmpty(deepLink) && isDeepLinkScheme(deepLink) && isMinVersion(mContext)) {
            try {
                Intent intent = new Intent();
                intent.setData(Uri.parse(deepLink));
                // setPackage pins the intent to one package, so no other app can resolve the link.
                intent.setPackage(Base64DecryptUtils.decrypt(new byte[]{}, 125));
                // 268435456 is FLAG_ACTIVITY_NEW_TASK, required because the activity is started
                // from the application context rather than an Activity; the next two flags add
                // exclude-from-recents and multiple-task.
                intent.addFlags(268435456);
                intent.addFlags(8388608);
                intent.addFlags(134217728);
                mContext.getApplicationContext().startActivity(intent);
                return true;
            } catch (Exception e) {
                SdkLog
                        .error(HexDecryptUtils.decrypt(new byte[]{}, 207),
                                HexDecryptUtils.decrypt(new byte[]{}, 106), e);
                return false;
            }
        }
        return false;
    }

    /**
     * Classifies the click before acting, on the caller's thread and without the one-second
     * throttle used by launch. A null click area skips classification and leaves the ad's existing
     * click event type unchanged; CLICK_DISABLE stops the click completely; any other type is
     * logged and then handled.
     */
    public void handleClick(T adInfo, ClickAreaType clickArea) {
        if (adInfo == null) {
            SdkLog.warn(HexDecryptUtils.decrypt(new byte[]{}, 113),
                    HexDecryptUtils.decrypt(new byte[]{}, 85));
            return;
        }
        if (clickArea == null) {
            SdkLog.info(Base64DecryptUtils.decrypt(new byte[]{}, 116),
                    HexDecryptUtils.decrypt(new byte[]{}, 191));
            handleAdClick(adInfo);
            return;
        }
        ClickEventType clickEventType = ClickEventType.typeOf(clickArea, adInfo);
        if (clickEventType == ClickEventType.CLICK_DISABLE) {
            SdkLog.info(
                    adInfo.isAppDownloadAd() ? HexDecryptUtils.decrypt(new byte[]{}, 176)
                            : Base64DecryptUtils.decrypt(new byte[]{}, 215), adInfo.isAppDownloadAd()
                            ?
                            Base64DecryptUtils.decrypt(new byte[]{}, 103) + clickArea.getDescribe()
                                    + Base64DecryptUtils.decrypt(new byte[]{}, 241)
                            : HexDecryptUtils.decrypt(new byte[]{}, 5)
                            + clickArea.getDescribe()
                            + Base64DecryptUtils.decrypt(new byte[]{}, 60));
            return;
        }

        switch (clickEventType) {
            case DEFAULT:
                SdkLog.info(
                        adInfo.isAppDownloadAd() ? HexDecryptUtils.decrypt(new byte[]{}, 235)
                                : Base64DecryptUtils.decrypt(new byte[]{}, 252),
                        adInfo.isAppDownloadAd()
                                ?
                                Base64DecryptUtils.decrypt(new byte[]{}, 255) + clickArea.getDescribe()
                                + Base64DecryptUtils.decrypt(new byte[]{}, 176)
                                : HexDecryptUtils.decrypt(new byte[]{}, 37) + clickArea
                                .getDescribe()
                                + Base64DecryptUtils.decrypt(new byte[]{}, 97));
                break;
            case CLICK_AUTO_DOWNLOAD:
                SdkLog.info(Base64DecryptUtils.decrypt(new byte[]{}, 175),
                        HexDecryptUtils.decrypt(new byte[]{}, 156) + clickArea
                                .getDescribe()
                                + HexDecryptUtils.decrypt(new byte[]{}, 179));
                break;
            case CLICK_NO_AUTO_DOWNLOAD:
                SdkLog.info(HexDecryptUtils.decrypt(new byte[]{}, 206),
                        Base64DecryptUtils.decrypt(new byte[]{}, 44) + clickArea.getDescribe()
                                + HexDecryptUtils.decrypt(new byte[]{}, 227));
                break;
            default:
                break;
        }
        // Stored on the ad before handleAdClick so that code reading the ad afterwards sees the
        // type chosen for this click.
        adInfo.setClickEventType(clickEventType);
        handleAdClick(adInfo);
    }

    public final boolean isDeepLinkScheme(String link) {
        // Plain case-sensitive prefix check; link must be non-null, which openDeepLink ensures by
        // testing for empty first.
        return link.startsWith(Base64DecryptUtils.decrypt(new byte[]{}, 25)) ||
                link.startsWith(Base64DecryptUtils.decrypt(new byte[]{}, 153));
    }

    /**
     * Tries DeeplinkLauncher with the ad's validation info first and uses UriLauncher only when
     * that returns false. Any Throwable from either is logged and yields false. An empty deep link
     * is still attempted, and handleAdClick and PackageAddedReceiver read a true result with an
     * empty deep link as a package launch.
     */
    public final boolean tryDeepLink(BaseAdInfo adInfo) {
        try {
            boolean launched = mDeeplinkLauncher
                    .launch(adInfo.getValidationInfo(),
                            adInfo.getPackageName(), adInfo.getDeeplink());
            if (!launched) {
                return openUri(adInfo.getDeeplink(), adInfo.getPackageName());
            }
            return true;
        } catch (Throwable th) {
            SdkLog.error(
                    HexDecryptUtils.decrypt(new byte[]{}, 126),
                    HexDecryptUtils.decrypt(new byte[]{}, 57), th);
        }
        return false;
    }

    public final void openWebView(Context context, T adInfo) {
        if (adInfo == null) {
            return;
        }
        try {
            // An ad without a landing page URL opens nothing and logs nothing.
            if (TextUtils.isEmpty(adInfo.getLandingPageUrl())) {
                return;
            }
            // The ad goes into AdInfoCache under its id, and only that id is passed as an extra,
            // so the object itself never travels in the intent.
            AdInfoCache.put(adInfo.getId(), adInfo);
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.setFlags(268435456);
            intent.putExtra(HexDecryptUtils.decrypt(new byte[]{}, 234), adInfo.getId());
            intent.putExtra(HexDecryptUtils.decrypt(new byte[]{}, 219),
                    Base64DecryptUtils.decrypt(new byte[]{}, 225));
            context.startActivity(intent);
            SdkLog.trace(Base64DecryptUtils.decrypt(new byte[]{}, 225),
                    HexDecryptUtils.decrypt(new byte[]{}, 216));
        } catch (Exception e) {
            SdkLog.error(HexDecryptUtils.decrypt(new byte[]{}, 194),
                    Base64DecryptUtils.decrypt(new byte[]{}, 42), e);
        }
    }

    /**
     * Performs the same checks as handleClick without acting: false for a null ad or a
     * CLICK_DISABLE classification, and true when the click area is null.
     */
    public boolean shouldHandleClick(T adInfo, ClickAreaType clickArea) {
        if (adInfo == null) {
            SdkLog.warn(Base64DecryptUtils.decrypt(new byte[]{}, 44),
                    Base64DecryptUtils.decrypt(new byte[]{}, 78));
            return false;
        }
        if (clickArea != null) {
            ClickEventType clickEventType = ClickEventType.typeOf(clickArea, adInfo);
            if (clickEventType == ClickEventType.CLICK_DISABLE) {
                SdkLog.info(
                        adInfo.isAppDownloadAd() ? HexDecryptUtils.decrypt(new byte[]{}, 205)
                                : HexDecryptUtils.decrypt(new byte[]{}, 90), adInfo.isAppDownloadAd()
                                ?
                                Base64DecryptUtils.decrypt(new byte[]{}, 41) + clickArea.getDescribe()
                                + Base64DecryptUtils.decrypt(new byte[]{}, 15)
                                : HexDecryptUtils.decrypt(new byte[]{}, 136)
                                + clickArea.getDescribe()
                                + Base64DecryptUtils.decrypt(new byte[]{}, 236));
                return false;
            }
        }
        return true;
    }

    public boolean isMinVersion(Context context) {
        // True only when the looked-up package's version code is at least 1914670.
        return PackageUtils
                .getVersionCode(context, Base64DecryptUtils.decrypt(new byte[]{}, 124)) >= 1914670;
    }

    /**
     * Null-safe copy made through JSON, so changes made to the copy, such as the download start
     * time, leave mAdInfo untouched.
     */
    public final BaseAdInfo cloneInfo(BaseAdInfo baseAdInfo) {
        if (baseAdInfo == null) {
            return null;
        }
        return baseAdInfo.cloneByJson();
    }

    /**
     * Tracks the launch start before trying; a null package name reports failure without calling
     * launchApp. Used when the app is installed but tryDeepLink failed.
     */
    public final void reportLaunchResult(T adInfo) {
        mTracker
                .track(AdEvent.APP_LAUNCH_START_PACKAGENAME, adInfo);
        mTracker.track(
                adInfo.getPackageName() != null
                        && PackageUtils
                        .launchApp(mContext,
                                adInfo.getPackageName()) ? AdEvent.APP_LAUNCH_SUCCESS_PACKAGENAME
                        : AdEvent.APP_LAUNCH_FAIL_PACKAGENAME, adInfo);
    }

    /**
     * Three cases: a download in progress makes the click a no-op; a finished task whose file
     * still exists is installed; otherwise a new download starts and replaces mDownloadTask. For
     * example, a second click while a download is at 40% is ignored.
     */
    public final void handleFallback(T adInfo) {
        if (mDownloadTask != null
                && mDownloadTask.downloading) {
            return;
        }
        // A finished download whose file is still present is installed instead of downloaded again
        if (mDownloadTask != null && mDownloadTask.status == 8 &&
                FileUtils.exists(mDownloadTask.filePath)) {
            mDownloadTask.install();
            return;
        }
        mDownloadTask = AppDownloader
                .getInstance().startDownload(mContext, adInfo,
                        mDownloadListener);
    }

    public final void registerLaunchReceiver() {
        // Idempotent: a receiver that is already registered is kept, so repeated clicks never
        // register a duplicate.
        if (mLaunchReceiver == null) {
            IntentFilter intentFilter = new IntentFilter();
            // Priority 1000 orders this receiver ahead of receivers with lower priority for
            // ordered broadcasts.
            intentFilter.setPriority(1000);
            intentFilter.addAction(
                    Base64DecryptUtils.decrypt(new byte[]{}, 97));
            intentFilter.addAction(
                    HexDecryptUtils.decrypt(new byte[]{}, 111));
            intentFilter.addDataScheme(
                    HexDecryptUtils.decrypt(new byte[]{}, 142));
            mLaunchReceiver = new PackageAddedReceiver();
            // From API 33 a runtime receiver must declare its export state; RECEIVER_NOT_EXPORTED
            // keeps it to broadcasts from the system and this app.
            if (Build.VERSION.SDK_INT >= 33) {
                mContext.registerReceiver(mLaunchReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                mContext.registerReceiver(mLaunchReceiver, intentFilter);
            }
        }
    }

    /**
     * The throttle check and its timestamp update run on the caller's thread, and only accepted
     * clicks are queued on ClickExecutor, where handleAdClick runs off the caller's thread.
     */
    public void launch(final T adInfo) {
        if (!isAllowedNow()) {
            return;
        }
        ClickExecutor.executor
                .execute(new Runnable() {
                    @Override
                    public void run() {
                        doHandleAdClick(AdClickHandler.this, adInfo);
                    }
                });
    }

    /**
     * Nothing happens and nothing is tracked for an empty URL. An http or https URL opens in the
     * SDK web view unless isForce is set; any other scheme, or a forced jump, goes to UriLauncher
     * with no package.
     */
    public final void openLandingPage(T adInfo, boolean isForce) {
        String landingPageUrl = adInfo.getLandingPageUrl();
        if (!TextUtils.isEmpty(landingPageUrl)) {
            mTracker
                    .track(AdEvent.APP_H5_LAUNCH_START, adInfo);
            if (URLUtil.isNetworkUrl(landingPageUrl) && !isForce) {
                openWebView(mContext, adInfo);
            } else {
                openUri(adInfo.getLandingPageUrl(), null);
            }
        }
    }

    /**
     * Releases the install receiver's listener before unregistering it, then removes the launch
     * receiver; failures are logged as warnings and never rethrown.
     */
    public void unregisterAll() {
        try {
            if (mInstallReceiver != null) {
                mInstallReceiver.release();
                mContext.unregisterReceiver(mInstallReceiver);
                mInstallReceiver = null;
            }
            if (mLaunchReceiver != null) {
                mContext.unregisterReceiver(mLaunchReceiver);
                mLaunchReceiver = null;
            }
        } catch (Exception e) {
            SdkLog.warn(HexDecryptUtils.decrypt(new byte[]{}, 85),
                    Base64DecryptUtils.decrypt(new byte[]{}, 144));
        }
    }

    /**
     * Central click path. A download ad whose app is installed is opened by deep link and never
     * reaches the landing page. A download ad whose app is missing uses the float card data, or
     * else the landing URL, as its link: an empty link starts the download fallback, a non-empty
     * one is opened through openDeepLink. A non-download ad tries its deep link first.
     */
    public final void handleAdClick(T adInfo) {
        if (adInfo == null) {
            SdkLog.warn(Base64DecryptUtils.decrypt(new byte[]{}, 0),
                    HexDecryptUtils.decrypt(new byte[]{}, 61));
            return;
        }
        mAdInfo = adInfo;
        String jumpTargetType = adInfo.getJumpTargetType();
        // Compares the jump target type with one fixed value; a match makes openLandingPage bypass
        // the web view.
        boolean isForce = TextUtils
                .equals(HexDecryptUtils.decrypt(new byte[]{}, 227), jumpTargetType);
        if (adInfo.isAppDownloadAd()) {
            if (PackageUtils.isAppInstalled(mContext,
                    adInfo.getPackageName())) {
                // A failed deep link falls back to a plain package launch with its own start,
                // success and fail events; a success is tracked as a package launch when the deep
                // link is empty, otherwise as a deep-link launch.
                if (!tryDeepLink(adInfo)) {
                    reportLaunchResult(adInfo);
                    return;
                } else if (TextUtils
                        .isEmpty(adInfo.getDeeplink())) {
                    mTracker.track(
                            AdEvent.APP_LAUNCH_SUCCESS_PACKAGENAME, adInfo);
                    return;
                } else {
                    mTracker.track(
                            AdEvent.APP_LAUNCH_SUCCESS_DEEPLINK, adInfo);
                    return;
                }
            }
            String uri = TextUtils.isEmpty(adInfo.getFloatCardData())
                    ? adInfo.getLandingPageUrl()
                    : adInfo.getFloatCardData();
            SdkLog.info(HexDecryptUtils.decrypt(new byte[]{}, 150),
                    Base64DecryptUtils.decrypt(new byte[]{}, 75) + uri
                            + HexDecryptUtils.decrypt(new byte[]{}, 184));
            // Registered before branching, so the arrival of the package is noticed both after an
            // SDK download and after the external link is opened.
            registerLaunchReceiver();
            if (TextUtils.isEmpty(uri)) {
                handleFallback(adInfo);
                return;
            }
            // Only needed on the external-link path; the download fallback returns before this
            // point.
            registerPackageReceiver(adInfo.getPackageName());
            if (openDeepLink(uri)) {
                return;
            }
        } else if (!TextUtils.isEmpty(adInfo.getDeeplink())
                && tryDeepLink(adInfo)) {
            mTracker.track(
                    AdEvent.APP_LAUNCH_SUCCESS_DEEPLINK, adInfo);
            return;
        }
        // Reached by a download ad whose openDeepLink failed, or by a non-download ad without a
        // deep link or whose deep link failed.
        openLandingPage(adInfo, isForce);
    }

    // Lets at most one click through per second
    public final boolean isAllowedNow() {
        long currentTimeMillis = System.currentTimeMillis();
        // Strictly more than 1000 ms must pass: with an accepted call at 4200, a call at 5000 is
        // refused (800 ms) without moving the window, and a call at 5201 passes.
        if (currentTimeMillis - mLastLaunchTime > 1000L) {
            mLastLaunchTime = currentTimeMillis;
            return true;
        }
        return false;
    }

    /**
     * Queued on ReportExecutor, which records the process name and the URL-encoded action URL
     * between two fixed strings. mAdInfo is read when the task runs rather than when it is queued,
     * so a click in between changes which ad is recorded.
     */
    public final void reportUrl() {
        ReportExecutor.executor
                .execute(new Runnable() {
                    @Override
                    public void run() {
                        FileUtils.record(
                                ProcessUtils.getProcessName(getContext(AdClickHandler.this))
                                        + HexDecryptUtils.decrypt(new byte[]{}, 68) +
                                        UrlUtils
                                                .encode(getAdInfo(AdClickHandler.this).getActionUrl()) +
                                        HexDecryptUtils.decrypt(new byte[]{}, 193));
                    }
                });
    }

    /**
     * Same release-then-unregister order as unregisterAll, but touches only the install receiver
     * and logs failures as errors; PackageAddedReceiver calls it once the ad's package arrives.
     */
    public void unregisterInstallReceiver() {
        try {
            if (mInstallReceiver != null) {
                mInstallReceiver.release();
                mContext.unregisterReceiver(mInstallReceiver);
                mInstallReceiver = null;
            }
        } catch (Exception e) {
            SdkLog.error(
                    Base64DecryptUtils.decrypt(new byte[]{}, 150),
                    Base64DecryptUtils.decrypt(new byte[]{}, 81), e);
        }
    }

    public final void registerPackageReceiver(String pkgName) {
        // Registers only while no install receiver exists, so a later click for a different
        // package keeps the receiver, and the package, from the first click.
        if (mDownloadListener != null && mInstallReceiver == null) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(
                    HexDecryptUtils.decrypt(new byte[]{}, 70));
            mInstallReceiver = new InstallReceiver(pkgName);
            mInstallReceiver.setListener(mDownloadListener);
            if (Build.VERSION.SDK_INT >= 33) {
                mContext.registerReceiver(mInstallReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                mContext.registerReceiver(mInstallReceiver, intentFilter);
            }
        }
    }

    /**
     * Turns download and install callbacks into tracked events for mAdInfo and forwards the
     * download callbacks to the inner listener when one is set. The install callbacks are only
     * logged and tracked and never forwarded.
     */
    public class DownloadListenerProxy implements DownloadListener {

        public DownloadListener listener;

        public DownloadListenerProxy(DownloadListener listener) {
            this.listener = listener;
        }

        @Override
        public void onDownloadCancel() {
            SdkLog
                    .info(Base64DecryptUtils.decrypt(new byte[]{}, 17),
                            HexDecryptUtils.decrypt(new byte[]{}, 98));
            getTracker(AdClickHandler.this).track(
                    AdEvent.APP_DOWNLOAD_CANCEL,
                    getAdInfo(AdClickHandler.this));
        }

        @Override
        public void onInstallFail(int errCode) {
            SdkLog
                    .warn(HexDecryptUtils.decrypt(new byte[]{}, 152),
                            Base64DecryptUtils.decrypt(new byte[]{}, 95) + errCode);
            getTracker(AdClickHandler.this).track(
                    AdEvent.APP_INSTALL_FAIL,
                    getAdInfo(AdClickHandler.this));
        }

        @Override
        public void onInstallStart() {
            SdkLog
                    .info(Base64DecryptUtils.decrypt(new byte[]{}, 244),
                            HexDecryptUtils.decrypt(new byte[]{}, 92));
            getTracker(AdClickHandler.this).track(
                    AdEvent.APP_INSTALL_START,
                    getAdInfo(AdClickHandler.this));
        }

        @Override
        public void onInstallSuccess() {
            // Only logs: APP_INSTALL_SUCCESS is tracked by PackageAddedReceiver when the package
            // broadcast matches.
            SdkLog
                    .info(HexDecryptUtils.decrypt(new byte[]{}, 167),
                            Base64DecryptUtils.decrypt(new byte[]{}, 133));
        }

        @Override
        public void onDownloadStart(DownloadTask task) {
            SdkLog
                    .info(Base64DecryptUtils.decrypt(new byte[]{}, 67),
                            HexDecryptUtils.decrypt(new byte[]{}, 0));
            // Stamped on a clone so the shared mAdInfo keeps no start time; if mAdInfo is null the
            // clone is null and is still passed to the recorder.
            BaseAdInfo baseAdInfo = cloneAdInfoOf(AdClickHandler.this,
                    getAdInfo(AdClickHandler.this));
            if (baseAdInfo != null) {
                baseAdInfo.setDownloadStartTime(System.currentTimeMillis());
            }
            DownloadRecorder.getInstance()
                    .record(baseAdInfo);
            getTracker(AdClickHandler.this).track(
                    AdEvent.APP_START_DOWNLOAD,
                    getAdInfo(AdClickHandler.this));
            if (listener != null) {
                listener.onDownloadStart(task);
            }
        }

        @Override
        public void onDownloadSuccess(DownloadTask task, String filePath) {
            SdkLog.debug(
                    Base64DecryptUtils.decrypt(new byte[]{}, 165), new Object[]{});
            getTracker(AdClickHandler.this).track(
                    AdEvent.APP_DOWNLOAD_SUCCESS,
                    getAdInfo(AdClickHandler.this));
            if (listener != null) {
                listener.onDownloadSuccess(task, filePath);
            }
            // Installs only when the downloaded file exists, after success is tracked and
            // forwarded; APP_INSTALL_START is tracked here, in addition to the one onInstallStart
            // tracks.
            if (FileUtils.exists(filePath)) {
                getTracker(AdClickHandler.this).track(
                        AdEvent.APP_INSTALL_START,
                        getAdInfo(AdClickHandler.this));
                PackageUtils
                        .installApk(getContext(AdClickHandler.this),
                                filePath);
            }
        }

        @Override
        public void onDownloadFail(DownloadTask task, int errCode) {
            SdkLog.debug(
                    Base64DecryptUtils.decrypt(new byte[]{}, 31), new Object[]{});
            getTracker(AdClickHandler.this).track(
                    AdEvent.APP_DOWNLOAD_FAIL,
                    getAdInfo(AdClickHandler.this));
            if (listener != null) {
                listener.onDownloadFail(task, errCode);
            }
        }

        @Override
        public void onDownloadFinish(DownloadTask task) {
            SdkLog
                    .info(Base64DecryptUtils.decrypt(new byte[]{}, 203),
                            Base64DecryptUtils.decrypt(new byte[]{}, 27));
            if (listener != null) {
                listener.onDownloadFinish(task);
            }
        }

        @Override
        public void onDownloadProgress(DownloadTask task, int percent) {
            SdkLog
                    .debug(HexDecryptUtils.decrypt(new byte[]{}, 121), new Object[]{});
            if (listener != null) {
                listener.onDownloadProgress(task, percent);
            }
        }
    }

    /**
     * Listens for package broadcasts and, when one names the clicked ad's package, reports the
     * install, tears down both receivers and reports the action URL.
     */
    public class PackageAddedReceiver extends BroadcastReceiver {

        public PackageAddedReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && intent.getAction() != null) {
                String action = intent.getAction();
                String pkgName;
                // Both accepted actions are handled alike, and an intent without data is ignored.
                if ((action.equals(Base64DecryptUtils.decrypt(new byte[]{}, 107))
                        || action.equals(Base64DecryptUtils.decrypt(new byte[]{}, 92)))
                        && intent.getData() != null) {
                    // The scheme-specific part of the intent data is taken as the package name and
                    // must equal the ad's package exactly.
                    pkgName = intent.getData().getSchemeSpecificPart();
                    if (TextUtils.equals(getAdInfo(AdClickHandler.this)
                            .getPackageName(), pkgName)) {
                        SdkLog
                                .info(
                                        HexDecryptUtils.decrypt(new byte[]{}, 61),
                                        HexDecryptUtils.decrypt(new byte[]{}, 22));
                        getTracker(
                                AdClickHandler.this).track(
                                AdEvent.APP_INSTALL_SUCCESS,
                                getAdInfo(AdClickHandler.this));
                        // Install receiver first, then this receiver removes itself; an
                        // IllegalArgumentException, thrown when the receiver is no longer
                        // registered, is logged and handling continues.
                        AdClickHandler.this.unregisterInstallReceiver();

                        try {
                            getContext(AdClickHandler.this)
                                    .unregisterReceiver(getLaunchReceiver(AdClickHandler.this));
                            setLaunchReceiver(AdClickHandler.this, null);
                        } catch (IllegalArgumentException e) {
                            SdkLog
                                    .error(HexDecryptUtils.decrypt(new byte[]{}, 52),
                                            Base64DecryptUtils.decrypt(new byte[]{}, 200), e);
                        }
                        // Only for ads where isAA is true, tryDeepLink runs on ClickExecutor:
                        // success with an empty deep link tracks a package launch, success with a
                        // deep link tracks a deep-link launch, and failure tracks
                        // APP_LAUNCH_FAIL_DEEPLINK.
                        if (getAdInfo(AdClickHandler.this).isAA()) {
                            ClickExecutor.executor
                                    .execute(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (getTracker(AdClickHandler.this)
                                                    != null && getAdInfo(AdClickHandler.this)
                                                    != null) {
                                                getTracker(AdClickHandler.this).track(
                                                        doLaunchDeeplink(AdClickHandler.this,
                                                                getAdInfo(AdClickHandler.this))
                                                                ? TextUtils.isEmpty(
                                                                getAdInfo(AdClickHandler.this)
                                                                        .getDeeplink())
                                                                ? AdEvent.APP_LAUNCH_SUCCESS_PACKAGENAME
                                                                : AdEvent.APP_LAUNCH_SUCCESS_DEEPLINK
                                                                : AdEvent.APP_LAUNCH_FAIL_DEEPLINK,
                                                        getAdInfo(AdClickHandler.this));
                                            }
                                        }
                                    });
                        }
                        // Runs for every matching package, whether or not the app was launched.
                        doReportUrl(
                                AdClickHandler.this);
                    }
                }
            }
        }
    }
}
