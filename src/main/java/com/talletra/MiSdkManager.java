/*
 * Connects the host game's purchase flow to the Xiaomi game center SDK: it accepts the user
 * agreement, registers exit and game-result callbacks, logs the user in, runs payments and reports
 * delivered orders. isAvailable does the setup: it reads two tokens from AdItem config, runs
 * schedulerTask every 200 ms, and posts the banner 2 s later. When that task finishes, the
 * callback from registerExitCallback either starts a verified login or hides the banner. showAd
 * pays at once when loggedIn and logs in first otherwise, while payWithInfo turns SDK pay codes
 * into result codes passed to onResult. After a login succeeds, syncWithServer posts the signed
 * uid and session on a new thread and sends an analytics event built from the reply.
 */
package com.talletra;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ads.network.AbstractAdLoader;
import com.talmetec.bridge.AnalyticsManager;
import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.hosceo.RemoteConfig;
import com.device.DeviceUtils;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;
import com.xiaomi.gamecenter.sdk.entry.MiReportOrder;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import app.sdk.base.core.config.GameConfig;
import app.sdk.base.core.context.AppContext;
import app.ad.splash.core.MessageDispatcher;
import app.sdk.base.util.log.DelayedRunner;
import sdk.core.common.base.util.Logger2;
import app.task.Callback;
import app.task.PollingTask;
import app.task.ProcessWatcher;
import app.task.SignUtils;
import app.sdk.task.listener.AdListener;
import app.sdk.task.listener.PlaceholderStub;
import app.sdk.task.provider.AdActivityProvider;
import sdk.core.pay.manager.AdItem;
import sdk.core.pay.manager.PayManager;
import app.sdk.ui.view.ContainerRegistry;
import game.feature.util.graphics.BannerDrawable;
import app.ui.feature.util.AppUtils;

/**
 * Plugged into the loader framework as a purchase channel. loggedIn, resumeFlag, loginPending and
 * bannerEnabled are plain fields shared between SDK callbacks, scheduler threads, the UI thread
 * and MessageDispatcher runnables.
 */
public class MiSdkManager extends AbstractAdLoader {
    /**
     * Static, so it is computed once at class load; syncWithServer uses it as the URL that
     * postRequest connects to.
     */
    public static String appTag = Base64DecryptUtils.decrypt(new byte[]{}, 189);
    /**
     * Read from config in isAvailable; syncWithServer sends it as one of the signed parameters.
     */
    public String primaryToken = null;
    /**
     * Read from config in isAvailable; syncWithServer passes it to SignUtils.signParams as the
     * signing key, not as a parameter.
     */
    public String secondaryToken = null;
    /**
     * Outcome of loginWithCallback; onSuccess is only ever called there with an empty string, so
     * callers must not rely on the token argument.
     */
    public interface ResultCallback {
        void onSuccess(String token);
        void onFailure(int code, String message);
    }
    // 登录失败回调是否已在等待中
    public boolean loginPending = false;
    /**
     * userUid and sessionId are filled from MiAccountInfo on login code 0 and read by
     * syncWithServer, which runs only after both are set.
     */
    public String userUid = null;
    public String sessionId = null;
    /**
     * Set true after a successful login; showAd reads it to skip the login step, and
     * exitGameRunnable reads it to choose the SDK exit dialog over killApp.
     */
    public boolean loggedIn = false;
    /**
     * Created lazily by showBanner through ContainerRegistry; hideBanner reads it through
     * getBannerContainer and does nothing while it is null.
     */
    public FrameLayout bannerContainer;
    /**
     * Cleared when login is started outside the entry or launcher activity, or when the secondary
     * mode is off; showBanner checks it each time it runs.
     */
    public boolean bannerEnabled = true;
    /**
     * Single-thread pool that runs schedulerTask every 200 ms from isAvailable onward.
     */
    public ScheduledExecutorService mainScheduler = Executors.newScheduledThreadPool(1);
    /**
     * Runs the ProcessWatcher; shutdownPolling calls shutdownNow on it, after which any new
     * schedule call from startPolling is rejected by the executor with RejectedExecutionException.
     */
    public ScheduledExecutorService pollScheduler = Executors.newScheduledThreadPool(1);
    public PollingTask schedulerTask = new PollingTask();
    /**
     * True while the SDK exit dialog is open; exitGameRunnable returns early when it is set, so a
     * second exit request does not open a second dialog.
     */
    public boolean resumeFlag;
    /**
     * Created on the first startPolling call and reused after that; shutdownPolling marks it
     * stopped.
     */
    public ProcessWatcher getMoreGameCallback;
    /**
     * Registered with AppContext in isAvailable; when the game reports a result it marks
     * schedulerTask finished, the same task whose callback registerExitCallback sets.
     */
    public AppContext.GameCallback gameCallback = new AppContext.GameCallback() {

        @Override
        public void onGameResult(int code) {
            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 138), HexDecryptUtils.decrypt(new byte[]{}, 102));
            getSchedulerTask().setFinished(true);
        }
    };
    // 游戏询问退出游戏的逻辑
    public Runnable exitGameRunnable = new Runnable() {
        public void run() {
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 254), Base64DecryptUtils.decrypt(new byte[]{}, 61) + isResumed());
            // A dialog is already open, so this request is dropped.
            if (isResumed()) {
                return;
            }
            // Only a logged-in user gets the SDK exit dialog; without a login the process is ended
            // straight away through killApp.
            if (isLoggedIn()) {
                // Set before the dialog opens so repeated exit requests return at the check above
                // until onExit clears it.
                setResumeFlag(true);
                MiCommplatform.getInstance().miAppExit(AppContext.getInstance().getActivity(), new OnExitListner() {

                    public void onExit(int code) {
                        Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 60), HexDecryptUtils.decrypt(new byte[]{}, 37) + code + HexDecryptUtils.decrypt(new byte[]{}, 21) + isLoggedIn());
                        // Cleared first, whatever the answer, so a later exit request can open the
                        // dialog again.
                        setResumeFlag(false);
                        // Code 10001 stops the polling executor and leaves through
                        // AppUtils.exitApp, code -18006 ends the process through killApp, and any
                        // other code leaves the game running.
                        if (code == 10001) {
                            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 62), HexDecryptUtils.decrypt(new byte[]{}, 230));
                            shutdownPolling();
                            AppUtils.exitApp(AppContext.getInstance().getActivity());
                        } else if (code == -18006) {
                            killApp();
                        }
                    }
                });
            } else {
                killApp();
            }
        }
    };

    static {
        Base64DecryptUtils.decrypt(new byte[]{}, 121);
        Base64DecryptUtils.decrypt(new byte[]{}, 162);
    }

    @Override
    public int getAdType() {
        return 106;
    }

    @Override
    public int getAdPriority() {
        return 3;
    }

    @Override
    public String getAdUnitId() {
        return HexDecryptUtils.decrypt(new byte[]{}, 234);
    }

    @Override
    public boolean isAvailable(Context context) {
        // Setup runs only until markInitialized is reached. If checkConfigValid returns false, the
        // next call runs this whole block again, including another 200 ms schedule and another
        // delayed banner.
        if (isInitialized()) {
            return true;
        } else {
            // Raw values from AdItem config; either may be null when the key is absent.
            primaryToken = AdItem.getInstance().getConfigValue(Base64DecryptUtils.decrypt(new byte[]{}, 50));
            secondaryToken = AdItem.getInstance().getConfigValue(HexDecryptUtils.decrypt(new byte[]{}, 171));
            String ptoken = primaryToken;
            // Only a non-empty value has the substring removed; null or empty values are kept
            // exactly as read.
            if (ptoken != null && ptoken.length() > 0) {
                ptoken = ptoken.replace(HexDecryptUtils.decrypt(new byte[]{},44), "");
                this.primaryToken = ptoken;
            }
            ptoken = secondaryToken;
            if (ptoken != null && ptoken.length() > 0) {
                ptoken = ptoken.replace(Base64DecryptUtils.decrypt(new byte[]{},34), "");
                this.secondaryToken = ptoken;
            }
            // The SDK is told the user agreed before any login or pay call is made through it.
            MiCommplatform.getInstance().onUserAgreed(AppContext.getInstance().getActivity());
            // exitGameRunnable becomes the handler PayManager runs when the game asks to exit.
            PayManager.getInstance().setOpenExitGameCallback(exitGameRunnable);
            AppContext.getInstance().setGameCallback(gameCallback);
            registerExitCallback();
            // 定时任务设置
            ScheduledFuture future = mainScheduler.scheduleWithFixedDelay(schedulerTask,
                    0, 200, TimeUnit.MILLISECONDS);
            // The task gets its own future, so it holds the handle to its schedule.
            schedulerTask.setFuture(future);
            scheduleBannerShow();
            // The callbacks, scheduler and banner above are already in place whether or not this
            // check passes.
            boolean isValid = checkConfigValid(context);
            if (isValid) {
                markInitialized();
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public void showAd(Activity activity, AdActivityProvider extra) {
        // Without setup, the request is answered at once with result code -2 and no SDK call.
        if (!isInitialized()) {
            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 95), Base64DecryptUtils.decrypt(new byte[]{}, 86));
            extra.setResultCode(-2);
            onResult(extra);
            return;
        }
        // Logged in means pay at once; otherwise log in first, and a login failure ends the
        // request with result code 1.
        if (loggedIn) {
            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 99), Base64DecryptUtils.decrypt(new byte[]{}, 148));
            doPayment(activity, extra, true);
        } else if (!loggedIn) {
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 114), Base64DecryptUtils.decrypt(new byte[]{}, 78));
            loginWithCallback(activity, new ResultCallback() {
                @Override
                public void onSuccess(String token) {
                    doPayment(activity, extra, true);
                }

                @Override
                public void onFailure(int code, String msg) {
                    extra.setMessage(HexDecryptUtils.decrypt(new byte[]{}, 159));
                    extra.setResultCode(1);
                    onResult(extra);
                }
            });
        }
    }

    /**
     * The banner appears 2000 ms after setup; showBanner checks bannerEnabled when it runs, so
     * disabling the banner before then prevents it from showing.
     */
    public final void scheduleBannerShow() {
        MessageDispatcher.getInstance().postDelayed(new Runnable() {

            public void run() {
                showBanner();
            }
        }, 2000);
    }

    /**
     * First run after 8 s, then 1 s after each run ends. loginWithCallback calls this on every
     * login, so each login adds a new schedule for the same watcher and setFuture replaces the
     * stored future.
     */
    public final void startPolling() {
        if (getMoreGameCallback == null) {
            getMoreGameCallback = new ProcessWatcher();
        }
        ScheduledFuture future = pollScheduler.scheduleWithFixedDelay(getMoreGameCallback, 8, 1, TimeUnit.SECONDS);
        getMoreGameCallback.setFuture(future);
    }

    /**
     * Starts login only when the given activity is the configured entry activity or the one
     * findLauncherActivity returns; in any other activity the banner is disabled and hidden
     * instead.
     */
    public final void startVerifiedLogin(final Activity activity) {
        // A missing or finishing activity cannot host the SDK login screen, so nothing is started.
        if (activity == null || activity.isFinishing()) {
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 171), Base64DecryptUtils.decrypt(new byte[]{}, 75));
            return;
        }
        String productCode = GameConfig.getInstance().getEntryActivityName();
        String actProduct = activity.getClass().getName();
        String launcherMain = findLauncherActivity(activity, activity.getPackageName());
        Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 170), HexDecryptUtils.decrypt(new byte[]{}, 45) + productCode + Base64DecryptUtils.decrypt(new byte[]{}, 151) + actProduct + HexDecryptUtils.decrypt(new byte[]{}, 67) + launcherMain);
        // 启动过应用指定的Activity
        if (productCode.equals(actProduct) || launcherMain.equals(actProduct)) {
            loginWithCallback(activity, new ResultCallback() {

                // A successful login needs nothing more here, because loginWithCallback has
                // already stored the account and started the server sync.
                public void onSuccess(String token) {
                    Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 141), HexDecryptUtils.decrypt(new byte[]{}, 136) + token);
                }

                // Retries login as long as isConfigValid stays true. Each retry reopens the SDK
                // login, and the failure debounce in loginWithCallback spaces failures at least 1
                // s apart.
                public void onFailure(int code, String message) {
                    Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 96), Base64DecryptUtils.decrypt(new byte[]{}, 83));
                    if (isConfigValid()) {
                        startVerifiedLogin(activity);
                    }
                }
            });
        } else {
            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 210), Base64DecryptUtils.decrypt(new byte[]{}, 5));
            bannerEnabled = false;
            hideBanner();
        }
    }

    /**
     * Starts the watcher schedule and sends an analytics event before opening the SDK login. The
     * listener handles three cases: code 0 stores the account and reports success, -18006 is
     * ignored without any callback, and every other code reports a delayed failure.
     */
    public final void loginWithCallback(final Activity activity, final ResultCallback callback) {
        Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 145), Base64DecryptUtils.decrypt(new byte[]{}, 147));
        startPolling();
        Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 29), HexDecryptUtils.decrypt(new byte[]{}, 31));
        AnalyticsManager.getInstance().event(AppContext.getInstance().getContext(), HexDecryptUtils.decrypt(new byte[]{}, 29));
        MiCommplatform.getInstance().miLogin(activity, new OnLoginProcessListener() {

            public void finishLoginProcess(int code, MiAccountInfo info) {
                Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 129), Base64DecryptUtils.decrypt(new byte[]{}, 72) + code);
                switch (code) {
                    case 0:
                        Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 185), Base64DecryptUtils.decrypt(new byte[]{}, 75));
                        // The account is added to PlaceholderStub only when it has a non-empty
                        // uid.
                        if (info != null && !TextUtils.isEmpty(info.getUid())) {
                            AdListener listener = new AdListener();
                            listener.setUid(info.getUid());
                            listener.setNickname(info.getNikename());
                            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 141), Base64DecryptUtils.decrypt(new byte[]{}, 69) + listener.toString());
                            PlaceholderStub.getInstance().addListener(listener);
                        }
                        // A logged-in user no longer sees the banner.
                        hideBanner();
                        Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 146), Base64DecryptUtils.decrypt(new byte[]{}, 241));
                        AnalyticsManager.getInstance().event(AppContext.getInstance().getContext(), Base64DecryptUtils.decrypt(new byte[]{}, 31));
                        setUserUid(info.getUid());
                        setSessionId(info.getSessionId());
                        setLoggedIn(true);
                        // onSuccess runs on the UI thread because callers go on to open the SDK
                        // pay screen.
                        activity.runOnUiThread(new Runnable() {

                            public void run() {
                                if (callback != null) {
                                    callback.onSuccess("");
                                }
                            }

                        });
                        // Runs after uid, session and loggedIn are set, because the sync thread
                        // reads those fields.
                        syncWithServer();
                        break;
                    case -18006:
                        break;
                    default:
                        // Failures are debounced: while one is pending, others are dropped. For
                        // example, codes -1 and then -2 within one second give a single onFailure
                        // carrying -1, because the runnable keeps the code it was made with.
                        if (callback != null && !isLoginPending()) {
                            setLoginPending(true);
                            // 延迟一秒再回调失败，期间忽略重复的失败回调
                            DelayedRunner.postDelayed(new Runnable() {

                                public void run() {
                                    // Cleared before the callback runs, so a retry started from
                                    // onFailure can report its own failure.
                                    setLoginPending(false);
                                    callback.onFailure(code, HexDecryptUtils.decrypt(new byte[]{}, 33) + code);
                                }
                            }, 1000L);
                        }
                        break;
                }
            }
        });
    }

    /**
     * The work is posted to MessageDispatcher and reads the container when it runs, so a container
     * created before then is still cleared. bannerEnabled is left unchanged.
     */
    public final void hideBanner() {
        Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 126), HexDecryptUtils.decrypt(new byte[]{}, 21) + bannerEnabled + Base64DecryptUtils.decrypt(new byte[]{}, 171) + bannerContainer);
        MessageDispatcher.getInstance().post(new Runnable() {
            public void run() {
                if (getBannerContainer() == null) {
                    return;
                }
                Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 31), HexDecryptUtils.decrypt(new byte[]{}, 115));
                getBannerContainer().removeAllViews();
                getBannerContainer().setVisibility(FrameLayout.GONE);
            }
        });
    }

    /**
     * Runs on the caller's thread; scheduleBannerShow calls it through MessageDispatcher. Each
     * call replaces the container's contents with one full-size ImageView, so repeated calls never
     * stack views.
     */
    public final void showBanner() {
        Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 131), HexDecryptUtils.decrypt(new byte[]{}, 129) + bannerEnabled);
        if (!bannerEnabled) {
            return;
        }
        if (bannerContainer == null) {
            // Created only on first use and then reused on later calls.
            bannerContainer = ContainerRegistry.getInstance().createContainer(HexDecryptUtils.decrypt(new byte[]{}, 113));
        }
        FrameLayout container = bannerContainer;
        // The registry may return null; the banner is then skipped without error.
        if (container == null) {
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 246), HexDecryptUtils.decrypt(new byte[]{}, 13));
            return;
        }
        container.removeAllViews();
        ImageView view = new ImageView(AppContext.getInstance().getContext());
        view.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        view.setOnClickListener(new View.OnClickListener() {

            // A click only writes a log entry; it starts no login or purchase.
            public void onClick(View v) {
                Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 127), Base64DecryptUtils.decrypt(new byte[]{}, 243));
            }
        });
        view.setImageDrawable(new BannerDrawable(AppContext.getInstance().getActivity(), Base64DecryptUtils.decrypt(new byte[]{}, 205)));
        Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 136), Base64DecryptUtils.decrypt(new byte[]{}, 228));
        bannerContainer.addView(view);
    }

    /**
     * Tells the SDK whether the game delivered the order; payWithInfo calls it only after pay code
     * 0, with succ true.
     */
    public final void reportOrder(String cpOrderId, String message, boolean succ) {
        MiReportOrder order = new MiReportOrder();
        order.setCpOrderId(cpOrderId);
        order.setDelivery(succ);
        order.setErrMsg(message);
        MiCommplatform.getInstance().miReportOrder(order);
    }

    /**
     * A null product code ends the request with result code -3 before any SDK call. Otherwise it
     * builds a MiBuyInfo for one unit, keyed by the order id, with cpUserInfo made of device
     * fingerprint, separator, fallback id, separator and channel key.
     */
    public final void doPayment(final Activity activity, final AdActivityProvider extra, final boolean retryAfterLogin) {
        Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 63), Base64DecryptUtils.decrypt(new byte[]{}, 197) + extra);
        String paramString = extra.getProductCode();
        if (paramString == null) {
            extra.setResultCode(-3);
            onResult(extra);
            return;
        }
        String appUserId = DeviceUtils.getAppFingerprint() + Base64DecryptUtils.decrypt(new byte[]{}, 225) + DeviceUtils.getFallbackId() + Base64DecryptUtils.decrypt(new byte[]{}, 116) + extra.getChannelKey();
        final MiBuyInfo buyInfo = new MiBuyInfo();
        buyInfo.setCpOrderId(extra.getOrderId());
        buyInfo.setProductCode(paramString);
        buyInfo.setCount(1);
        buyInfo.setCpUserInfo(appUserId);
        Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 205), HexDecryptUtils.decrypt(new byte[]{}, 32) + extra.getOrderId());
        Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 24), Base64DecryptUtils.decrypt(new byte[]{}, 84) + appUserId);
        // The true value allows one re-login and retry if the SDK reports that no one is logged
        // in.
        payWithInfo(activity, extra, buyInfo, true);
    }

    /**
     * Result codes passed to onResult are 0 for success, 2 for SDK codes -18004 and -12, and 1 for
     * any other code or a failed re-login. A -102 code starts one re-login when onceMore is true.
     */
    public final void payWithInfo(final Activity activity, final AdActivityProvider extra, final MiBuyInfo bi, final boolean onceMore) {
        MiCommplatform.getInstance().miUniPay(activity, bi, new OnPayProcessListener() {

            public void finishPayProcess(int code) {
                Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 191), Base64DecryptUtils.decrypt(new byte[]{}, 189) + code);
                switch (code) {
                    case -102:
                        // 未登录时重新登录后再支付一次
                        if (onceMore) {
                            loginWithCallback(activity, new ResultCallback() {

                                public void onSuccess(String token) {
                                    payWithInfo(activity, extra, bi, false);
                                }

                                public void onFailure(int code, String msg) {
                                    extra.setMessage(Base64DecryptUtils.decrypt(new byte[]{}, 163));
                                    extra.setResultCode(1);
                                    onResult(extra);
                                }
                            });
                        }
                        break;
                    case 0:
                        // The result is sent to the caller before the SDK is told the order was
                        // delivered.
                        extra.setMessage(HexDecryptUtils.decrypt(new byte[]{}, 116));
                        extra.setResultCode(0);
                        onResult(extra);
                        reportOrder(extra.getOrderId(), Base64DecryptUtils.decrypt(new byte[]{}, 77), true);
                        break;
                    case -18004:
                    case -12:
                        extra.setMessage(HexDecryptUtils.decrypt(new byte[]{}, 194));
                        extra.setResultCode(2);
                        onResult(extra);
                        break;
                    default:
                        extra.setMessage(HexDecryptUtils.decrypt(new byte[]{}, 105));
                        extra.setResultCode(1);
                        onResult(extra);
                        break;
                }
            }
        });
    }

    @Override
    public void onCreate(Activity act) {
        super.onCreate(act);
    }

    @Override
    public void onResume(Activity act) {
        super.onResume(act);
        // Clearing the flag on resume lets exit requests open the dialog again after the app comes
        // back to the front.
        if (resumeFlag) {
            resumeFlag = false;
        }
    }

    @Override
    public void onStop(Activity act) {
        super.onStop(act);
        // Also cleared on stop, so leaving the app with the dialog open does not block later exit
        // requests.
        setResumeFlag(false);
    }

    public boolean isResumed() {
        return this.resumeFlag;
    }

    public void setResumeFlag(boolean resume) {
        this.resumeFlag = resume;
    }

    public boolean isLoggedIn() {
        return this.loggedIn;
    }

    public void setLoggedIn(boolean login) {
        this.loggedIn = login;
    }

    public PollingTask getSchedulerTask() {
        return this.schedulerTask;
    }

    /**
     * The process kill is handed to AdItem as its exit runnable, and only afterwards is
     * shutdownAll called.
     */
    public void killApp() {
        // 准备以下结束应用
        AdItem.getInstance().postExit(new Runnable() {

            public void run() {
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        });
        AdItem.getInstance().shutdownAll();
    }

    public boolean isLoginPending() {
        return loginPending;
    }

    public void setLoginPending(boolean val) {
        loginPending = val;
    }

    public void setUserUid(String userUid) {
        this.userUid = userUid;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public FrameLayout getBannerContainer() {
        return bannerContainer;
    }

    public void setBannerEnabled(boolean enable) {
        bannerEnabled = enable;
    }

    /**
     * Returns true when the remote value is empty or equals one fixed string; any other value
     * returns false, which stops the login retries in startVerifiedLogin.
     */
    public final boolean isConfigValid() {
        String miType = RemoteConfig.getValue(Base64DecryptUtils.decrypt(new byte[]{}, 121));
        Logger2.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 161), HexDecryptUtils.decrypt(new byte[]{}, 29) + miType);
        if (TextUtils.isEmpty(miType) || miType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 208))) {
            return true;
        }
        return false;
    }

    public static String getAppTag() {
        return appTag;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getPrimaryToken() {
        return primaryToken;
    }

    public String getUserUid() {
        return userUid;
    }

    public String getSecondaryToken() {
        return secondaryToken;
    }

    /**
     * When schedulerTask reports it has finished, secondary mode turns the banner on and starts a
     * verified login with the current activity; otherwise the banner is turned off and hidden.
     */
    public final void registerExitCallback() {
        schedulerTask.setCallback(new Callback() {

            @Override
            public void onFinished() {
                boolean secondary = AppUtils.isSecondaryEnabled();
                Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 21),
                        Base64DecryptUtils.decrypt(new byte[]{}, 249) + secondary);
                if (secondary) {
                    setBannerEnabled(true);
                    Activity act = AppContext.getInstance().getActivity();
                    startVerifiedLogin(act);
                } else {
                    setBannerEnabled(false);
                    hideBanner();
                }
            }
        });
    }

    /**
     * The watcher is marked stopped before shutdownNow interrupts its thread. Once the pool is
     * shut down, later calls only write the first log entry.
     */
    public final void shutdownPolling() {
        Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 245), HexDecryptUtils.decrypt(new byte[]{}, 82));
        ScheduledExecutorService service = pollScheduler;
        if (service != null && !service.isShutdown()) {
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 106), HexDecryptUtils.decrypt(new byte[]{}, 162));
            ProcessWatcher watcher = getMoreGameCallback;
            if (watcher != null) {
                watcher.setStopped(true);
            }
            pollScheduler.shutdownNow();
        }
    }

    /**
     * Sends the body with 10 s connect and read timeouts. DataOutputStream.writeBytes keeps only
     * the low byte of each character, so characters above 0xFF do not arrive intact.
     */
    public final String postRequest(String paramString1, String paramString2) {
        StringBuilder localObject = new StringBuilder();
        HttpURLConnection conn = null;
        try {
            URL url = new URL(paramString1);
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod(HexDecryptUtils.decrypt(new byte[]{},254));
            conn.setRequestProperty(HexDecryptUtils.decrypt(new byte[]{},179), Base64DecryptUtils.decrypt(new byte[]{},39));
            conn.setRequestProperty(HexDecryptUtils.decrypt(new byte[]{},249), HexDecryptUtils.decrypt(new byte[]{},180));
            conn.setRequestProperty(HexDecryptUtils.decrypt(new byte[]{},219), Base64DecryptUtils.decrypt(new byte[]{},178));
            conn.setUseCaches(false);
            conn.setDoOutput(true);
            conn.setDoInput(true);
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.connect();
            DataOutputStream out = new DataOutputStream(conn.getOutputStream());
            out.writeBytes(paramString2);
            out.flush();
            out.close();
            // A non-200 status returns an empty string. An exception returns whatever lines were
            // read before it, which may be empty. Each line read is followed by a separator.
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                InputStreamReader in = new InputStreamReader(conn.getInputStream(), Base64DecryptUtils.decrypt(new byte[]{},251));
                BufferedReader buffer = new BufferedReader(in);
                String line;
                while ((line = buffer.readLine()) != null) {
                    localObject.append(line).append(Base64DecryptUtils.decrypt(new byte[]{},25));
                }
            } else {
                localObject = new StringBuilder();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The connection is always closed, whether the call succeeds or throws.
            if (conn != null) {
                conn.disconnect();
            }
        }
        return localObject.toString();
    }

    /**
     * Each call starts a new thread because postRequest blocks on the network. The body is the
     * signed content of token, uid and session, then a separator, then a signature keyed by
     * secondaryToken.
     */
    public final void syncWithServer() {
        new Thread(new Runnable() {

            @Override
            public void run() {
                Map<String, String> map = new HashMap<>();
                map.put(HexDecryptUtils.decrypt(new byte[]{},216), getPrimaryToken());
                map.put(Base64DecryptUtils.decrypt(new byte[]{},30), getUserUid());
                map.put(Base64DecryptUtils.decrypt(new byte[]{},192), getSessionId());
                String finalParams = SignUtils.toSignContent(map);
                try {
                    String signature = SignUtils.signParams(map, getSecondaryToken());
                    String result = postRequest(getAppTag(), finalParams +
                            HexDecryptUtils.decrypt(new byte[]{},16) + signature);
                    Logger2.log(HexDecryptUtils.decrypt(new byte[]{},178), Base64DecryptUtils.decrypt(new byte[]{},173) + result);
                    // An empty reply, from a non-200 status or a failed request, sends no
                    // analytics event.
                    if (TextUtils.isEmpty(result)) {
                        return;
                    }
                    JSONObject jo = new JSONObject(result);
                    String adType = Base64DecryptUtils.decrypt(new byte[]{},99);
                    String adAction = Base64DecryptUtils.decrypt(new byte[]{},121);
                    // httpCode defaults to -1 when the key is missing and errorCode defaults to 0,
                    // so a reply without them keeps the default type and action.
                    int httpCode = jo.optInt(HexDecryptUtils.decrypt(new byte[]{},133), -1);
                    int errorCode = jo.optInt(Base64DecryptUtils.decrypt(new byte[]{},39));
                    Logger2.log(HexDecryptUtils.decrypt(new byte[]{},168), HexDecryptUtils.decrypt(new byte[]{},244) + errorCode);
                    // Only when httpCode is 200 and retCode is 407, 408 or 409 are type and action
                    // replaced; for example retCode 408 picks the second pair and retCode 500
                    // keeps the defaults.
                    if (200 == httpCode) {
                        int retCode = jo.optInt(Base64DecryptUtils.decrypt(new byte[]{},247), -1);
                        if(retCode == 407) {
                            adType = Base64DecryptUtils.decrypt(new byte[]{},166);
                            adAction = HexDecryptUtils.decrypt(new byte[]{},106);
                        } else if(retCode == 408) {
                            adType = HexDecryptUtils.decrypt(new byte[]{},67);
                            adAction = HexDecryptUtils.decrypt(new byte[]{},73);
                        } else if(retCode == 409) {
                            adType = Base64DecryptUtils.decrypt(new byte[]{},153);
                            adAction = HexDecryptUtils.decrypt(new byte[]{},48);
                        }
                    }
                    HashMap<String, String> params = new HashMap<>();
                    params.put(HexDecryptUtils.decrypt(new byte[]{},81), adType);
                    params.put(HexDecryptUtils.decrypt(new byte[]{},0), adAction);
                    params.put(HexDecryptUtils.decrypt(new byte[]{},67), Base64DecryptUtils.decrypt(new byte[]{},210));
                    // The error code is added only when it is positive, so the default 0 and
                    // negative codes are left out of the event.
                    if(errorCode > 0) {
                        params.put(HexDecryptUtils.decrypt(new byte[]{},248), String.valueOf(errorCode));
                    }
                    Logger2.log(HexDecryptUtils.decrypt(new byte[]{},127), HexDecryptUtils.decrypt(new byte[]{},94));
                    AnalyticsManager.getInstance().event(AppContext.getInstance().getContext(), Base64DecryptUtils.decrypt(new byte[]{},108), params);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Returns null when the package is not installed. Otherwise it asks PackageManager for the
     * activities in that package that answer the intent built below and returns the class name of
     * the first one.
     */
    public final String findLauncherActivity(Context context, String targetPackage) {
        PackageInfo packageinfo = null;
        try {
            packageinfo = context.getPackageManager().getPackageInfo(targetPackage, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (packageinfo == null) {
            return null;
        }
        Intent intent = new Intent(HexDecryptUtils.decrypt(new byte[]{},175), null);
        intent.addCategory(HexDecryptUtils.decrypt(new byte[]{},48));
        intent.setPackage(packageinfo.packageName);
        List<ResolveInfo> resolveinfoList = context.getPackageManager().queryIntentActivities(intent, 0);
        // Each match is logged, but only the first one in the list is used.
        for (ResolveInfo resolveInfo : resolveinfoList) {
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{},228), HexDecryptUtils.decrypt(new byte[]{},253) + resolveInfo);
        }
        ResolveInfo resolveinfo = resolveinfoList.iterator().next();
        if (resolveinfo != null) {
            ActivityInfo out = resolveinfo.activityInfo;
            String packageName = out.packageName;
            String className = out.name;
            return className;
        }
        return null;
    }
}
