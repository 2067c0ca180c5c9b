package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.view.WindowManager;

import com.xiaomi.ad.common.onetrack.OneTrackManager;
import com.xiaomi.gamecenter.sdk.anti.AppAntiStateChangeListener;
import com.xiaomi.gamecenter.sdk.anti.MiAntiSDK;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;
import com.xiaomi.gamecenter.sdk.entry.MiReportOrder;
import com.xiaomi.gamecenter.sdk.jar.watcher.SDKActivityLifeCycleManager;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.notice.NoticeManager;
import com.xiaomi.gamecenter.sdk.protocol.result.SdkInitResult;
import com.xiaomi.gamecenter.sdk.thread.AppExecutors;
import com.xiaomi.gamecenter.sdk.ui.ForceInterceptActivity;
import com.xiaomi.gamecenter.sdk.ui.PayListActivity;
import com.xiaomi.gamecenter.sdk.ui.mifloat.message.MiMsgManager;
import com.xiaomi.gamecenter.sdk.utils.AccountType;
import com.xiaomi.gamecenter.sdk.utils.HyUtils;
import com.xiaomi.gamecenter.sdk.utils.PackgeInfoHelper;
import com.xiaomi.gamecenter.sdk.utils.ReportData;
import com.xiaomi.hy.dj.HyDJ;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;

/**
 * The game-center SDK's entry: the game starts it once the player has agreed to the terms, then logs in, pays,
 * reports orders and asks to exit through it. Work that talks to the game-center service runs on the SDK's
 * background thread; the listeners hear back from there.
 */
public class MiCommplatform {
    public static final String TAG = "MiCommplatform";
    public static final String EXTRA_CRASH_NOTICE = "crash_notice";
    private static final String SDK_VERSION = "1.0";
    private static final int LOGIN_IN_PROGRESS = -18006;
    private static final int LOGIN_FAILED = -102;
    private static final MiCommplatform INSTANCE = new MiCommplatform();

    public static Application sApplication;
    public static MiAppInfo appInfo;
    public static final Object serviceLock = new Object();
    public static WeakReference<Activity> foregroundActivity;
    public static SdkInitResult.CrashNotice crashNotice;
    public static Activity sLoginActivity;
    public static final Handler MainHandler = new Handler(Looper.getMainLooper());

    private final Executor worker = AppExecutors.getInstance().workerExecutor();
    private volatile MiAccountInfo loginAccount;
    private boolean loggingIn;

    public static MiCommplatform getInstance() {
        return INSTANCE;
    }

    public static Context getApplicationContext() {
        return sApplication;
    }

    /**
     * Starts the SDK, once for the app: the analytics uploader, app and device facts (in the background, like the tasks), the
     * service connection and its callbacks, the page watcher
     * (which shows the floating ball on {@code activity}), the start, app-report and fault-notice tasks, the
     * message, notice and id-verify listeners, and the data report.
     */
    public synchronized void onUserAgreed(Activity activity) {
        if (sApplication == activity.getApplication()) {
            return;
        }
        sApplication = activity.getApplication();
        appInfo = new MiAppInfo();
        Logger.i(TAG, "starting for " + sApplication.getPackageName());
        OneTrackManager.getInstance().init(sApplication);
        worker.execute(() -> {
            try {
                AppInfo.initialize(sApplication);
            } catch (RuntimeException e) {
                Logger.e(TAG, "app and device facts not collected: " + e);
            }
        });
        ConnectionDialogHandler.getInstance().init(sApplication);
        SDKConnection.getInstance().setCallback(ConnectionDialogHandler.getInstance());
        ServiceClient.setClient(new ClientCallbackImpl(this));
        MiAntiSDK.init(sApplication, activity);
        MiMsgManager.getInstance().setListener(new MiFloatMessageCallback(this, sApplication));
        NoticeManager.getInstance().setNoticeListener(new NoticeTrackListener(this));
        AppAntiStateChangeListener.setCallback(new IdVerifyChecker(this));
        SDKActivityLifeCycleManager.getInstance().register(sApplication, activity, new AppLifecycleListener(this));
        worker.execute(new SdkInitTask(this, appInfo, sApplication));
        worker.execute(new AppInitReporter(appInfo));
        worker.execute(new FaultNoticeTask(this, appInfo));
        ReportData.init(sApplication, appInfo.getAppId(), SDK_VERSION,
                String.valueOf(AppInfo.getHostVersionCode(sApplication)), AppInfo.getAppVersionName(sApplication));
    }

    /** Logs in through the game-center service; {@code listener} hears 0 and the account, or a failure code. */
    public void miLogin(Activity activity, OnLoginProcessListener listener) {
        synchronized (this) {
            if (loggingIn) {
                listener.finishLoginProcess(LOGIN_IN_PROGRESS, null);
                return;
            }
            loggingIn = true;
        }
        sLoginActivity = activity;
        worker.execute(() -> {
            MiAccountInfo account = null;
            try {
                synchronized (serviceLock) {
                    if (SDKConnection.connect(true) == 0) {
                        account = SDKConnection.getService().miLogin(appInfo, activity.getPackageName());
                    }
                }
            } catch (RemoteException e) {
                Logger.e(TAG, "login failed: " + e);
            }
            if (account != null) {
                loginAccount = account;
                PackgeInfoHelper.getInstance().setAccountType(activity.getPackageName(), AccountType.SERVICE_ACCOUNT);
            }
            synchronized (this) {
                loggingIn = false;
            }
            listener.finishLoginProcess(account != null ? 0 : LOGIN_FAILED, account);
        });
    }

    /**
     * Pays for {@code buyInfo}: on the SDK's own pay page when the server has switched it on, else through the
     * game-center service. One payment at a time.
     */
    public void miUniPay(Activity activity, MiBuyInfo buyInfo, OnPayProcessListener listener) {
        if (!SDKPaymentUtil.startPay()) {
            listener.finishPayProcess(-18006);
            return;
        }
        if (HyUtils.isEnabled(sApplication)) {
            PayListActivity.start(activity, buyInfo, new PayProcessCallback(activity.getPackageName(), activity, listener));
        } else {
            setTouch(true);
            worker.execute(new UniPayTask(activity, buyInfo, listener));
        }
    }

    public void miReportOrder(MiReportOrder order) {
        worker.execute(new ReportOrderTask(this, order));
    }

    /**
     * Asks the player whether to leave the game: the game-center service asks and tells {@code listener} (and the
     * connection to it closes when the player leaves); without the service the SDK's own exit dialog asks, and both
     * its answers end the process.
     */
    public void miAppExit(Activity activity, OnExitListner listener) {
        worker.execute(() -> {
            try {
                synchronized (serviceLock) {
                    if (SDKConnection.connect(true) == 0) {
                        SDKConnection.getService().miAppExit(activity.getPackageName(), code -> {
                            if (code == 10001) {
                                worker.execute(new ConnectionCloseTask(this));
                            }
                            listener.onExit(code);
                        });
                        return;
                    }
                }
            } catch (RemoteException e) {
                Logger.e(TAG, "exit through the service failed: " + e);
            }
            MainHandler.post(new ExitDialogTask(this, activity));
        });
    }

    /** Asks the server for the game's reward; {@code listener} hears the answer on the SDK's background thread. */
    public void requestReward(Activity activity, RewardListener listener) {
        String packageName = activity.getPackageName();
        worker.execute(new RewardRequestTask(this, packageName, AppInfo.getPackageInfo(activity, packageName, 0), listener));
    }

    public MiAccountInfo getLoginAccount() {
        return loginAccount;
    }

    public MiAppInfo getMiAppInfo() {
        return appInfo;
    }

    public String getVersion() {
        return SDK_VERSION;
    }

    /** While {@code blocking}, the game's page takes no touches: the SDK is busy with the service. */
    public void setTouch(boolean blocking) {
        Activity activity = MiAntiSDK.getForegroundActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(() -> {
            if (blocking) {
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            } else {
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            }
        });
    }

    /** Tells the player, on the foreground page, that the service refused the payment. */
    public void sendToastMsg() {
        Activity activity = MiAntiSDK.getForegroundActivity();
        if (activity != null) {
            MainHandler.post(new ToastRunnable(activity));
        }
    }

    /**
     * Whether the service now holds another account than the one that logged in here; if so the player is asked
     * to log in again and the payment ends without an answer to the game.
     */
    public boolean checkUserChanged(Activity activity, int code) {
        MiAccountInfo account = loginAccount;
        String serviceUid;
        try {
            serviceUid = SDKConnection.getService().getLoginUid();
        } catch (RemoteException e) {
            return false;
        }
        if (account == null || serviceUid == null || serviceUid.equals(account.getUid())) {
            return false;
        }
        SDKPaymentUtil.resetPayState();
        MainHandler.post(new ConfirmDialogTask(this, activity));
        return true;
    }

    public void sendLogToSDKSerivce(String log) {
        try {
            SDKConnection.getService().sendLog(sApplication.getPackageName(), log);
        } catch (RemoteException e) {
            Logger.e(TAG, log);
        }
    }

    public static void startInterceptActivity(Activity activity, Class<?> page, SdkInitResult.CrashNotice notice) {
        Intent intent = new Intent(activity, page);
        intent.putExtra(EXTRA_CRASH_NOTICE, notice);
        activity.startActivity(intent);
    }

    /** The server has switched the SDK's own pay page on: its billing SDK starts. */
    public static void access$400(MiCommplatform platform) {
        HyDJ.init(sApplication, appInfo.getAppId());
    }

    public static void access$500(Activity activity, SdkInitResult.CrashNotice notice) {
        startInterceptActivity(activity, ForceInterceptActivity.class, notice);
    }
}
