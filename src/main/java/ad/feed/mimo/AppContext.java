/*
 * Starts the mediation ad SDK for the app and tells one listener when the start has settled,
 * through a single lazily created shared instance. init returns at once if an earlier start
 * succeeded. Otherwise it builds the SDK config from a package-name check and a stored device
 * value, logs one field of a tracking action, and starts the SDK. The SDK's success and failure
 * callbacks share the adLoader counter, so only the first callback of a start sets adLayout and
 * posts the listener call. isInitialized reads adLayout, the same flag the early return checks.
 */
package ad.feed.mimo;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.device.DeviceUtils;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;
import com.xiaomi.ad.mediation.internal.track.BaseAction;
import com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;

import org.json.JSONObject;

import ad.sdk.core.common.utils.Scheduler;
import app.internal.launch.AppContextHolder;
import sdk.core.common.base.util.Logger2;

public class AppContext {
    /**
     * Shared instance, created on the first getInstance call and returned by every later one.
     */
    public static AppContext adTracker;
    /**
     * Count of SDK callbacks handled since the last start; 0 means none has arrived yet.
     */
    public int adLoader = 0;
    public String container = Base64DecryptUtils.decrypt(new byte[] {}, 171);
    /**
     * True only after the SDK reported success; it makes later init calls skip the SDK start.
     */
    public boolean adLayout = false;

    public static AppContext getInstance() {
        if (adTracker == null)
            adTracker = new AppContext();
        return adTracker;
    }

    public interface AdListener {
        void onSuccess();
    }

    /**
     * The listener's onSuccess runs after both SDK success and SDK failure, so callers must check
     * isInitialized to tell them apart.
     */
    public void init(String appId, final AdListener listener) {
        // This early path calls the listener directly on the caller's thread, while the SDK
        // callbacks below post it through Scheduler.
        if (adLayout) {
            if (listener != null)
                listener.onSuccess();
            String message = container + Base64DecryptUtils.decrypt(new byte[] {}, 73);
            Logger2.log(Base64DecryptUtils.decrypt(new byte[] {}, 184), message);
            return;
        }
        boolean p = TextUtils.equals(AppContextHolder.getAppContext().getPackageName(),
                HexDecryptUtils.decrypt(new byte[] {}, 145));
        String appname = getAppName();
        int ad_d = DeviceUtils.getStoredIntA();
        // Debug is on only when the stored value is exactly 1; for example, 0 or 2 gives false.
        boolean d = ad_d == 1;
        MIMOAdSdkConfig adSdkConfig = new MIMOAdSdkConfig.Builder().setDebug(d).setStaging(p).build();
        // Any failure while reading or logging the action content is ignored.
        String contentValue;
        // Any exception while building the action or reading the field leaves contentValue null,
        // so the log below is skipped.
        try {
            JSONObject jsonObject = new BaseAction.Builder(AppContextHolder.getAppContext()).action(
                    HexDecryptUtils.decrypt(new byte[] {}, 102)).tagId("").triggerId("").build().mContent;
            contentValue = jsonObject.optString(HexDecryptUtils.decrypt(new byte[] {}, 73));
        } catch (Exception e) {
            contentValue = null;
        }
        if (contentValue != null) {
            String tag = HexDecryptUtils.decrypt(new byte[] {}, 186);
            try {
                String prefix = container + HexDecryptUtils.decrypt(new byte[] {}, 1);
                Logger2.log(tag, prefix + contentValue);
            } catch (Exception e) {
            }
        }

        // The counter is reset before each start. If a first start failed, adLoader is 1 and
        // adLayout is false; a second init resets adLoader to 0, so its first callback can notify
        // again.
        adLoader = 0;
        MiMoNewSdk.init(AppContextHolder.getAppContext(), appId, appname, adSdkConfig,
                new IMediationConfigInitListener() {
            @Override
            public void onFailed(int i) {
                String message = container
                        + Base64DecryptUtils.decrypt(new byte[] {}, 131) + i;
                Logger2.log(Base64DecryptUtils.decrypt(new byte[] {}, 21), message);
                // Only the first SDK callback of this start notifies the listener.
                if (getAdLoader(AppContext.this) == 0) {
                    incrementAdLoader(AppContext.this);
                    // Leaving adLayout false means the next init call starts the SDK again instead
                    // of returning early.
                    setAdLayout(AppContext.this, false);
                    // A zero delay still hands the listener call to Scheduler instead of running
                    // it inside the SDK callback.
                    Scheduler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null)
                                listener.onSuccess();
                        }
                    }, 0);
                }
            }

            @Override
            public void onSuccess() {
                String message = container + HexDecryptUtils.decrypt(new byte[] {}, 36);
                Logger2.log(Base64DecryptUtils.decrypt(new byte[] {}, 105), message);
                if (getAdLoader(AppContext.this) == 0) {
                    incrementAdLoader(AppContext.this);
                    // Marking success here makes later init calls take the early return.
                    setAdLayout(AppContext.this, true);
                    Scheduler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null)
                                listener.onSuccess();
                        }
                    }, 0);
                }

            }
        });
    }

    public boolean isInitialized() {
        return adLayout;
    }

    public static int incrementAdLoader(AppContext a) {
        // This is a post-increment, so it returns the old value; the callers ignore it.
        return a.adLoader++;
    }

    public static int getAdLoader(AppContext a) {
        return a.adLoader;
    }

    public static boolean setAdLayout(AppContext a, boolean b) {
        return a.adLayout = b;
    }

    public static String getContainer(AppContext a) {
        return a.container;
    }

    /**
     * Reads the app's label from the PackageManager and returns an empty string when the package
     * is not found.
     */
    public String getAppName() {
        try {
            Context application = AppContextHolder.getAppContext();
            PackageManager pm = application.getPackageManager();
            ApplicationInfo ai = pm.getApplicationInfo(application.getPackageName(), 0);
            CharSequence appName = pm.getApplicationLabel(ai);
            return appName.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
