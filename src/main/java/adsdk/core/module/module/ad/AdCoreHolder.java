/*
 * Sends ad-related analytics events through EventReporter and fetches ad info for a caller.
 * container builds a Runnable that runs an AdRequest, hands that Runnable to AdRuntime's
 * adTracker, and passes the returned ad info to the listener, or "" when the status is not 200.
 * Every reporting method ends in adListener, which copies the parameters into a new HashMap before
 * reporting. setLevel keeps a level in static state that only rises, notes when it first rose, and
 * reports a timed event for levels 1 to 3; currentLevel and firstRunTime are shared,
 * unsynchronized static fields.
 */
package adsdk.core.module.module.ad;

import android.os.Build;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.ads.report.EventReporter;

import java.util.HashMap;
import java.util.Map;

import adsdk.core.module.ad.request.AdRequest;
import adsdk.core.module.ad.request.AdResponse;
import adsdk.core.module.ad.runtime.AdRuntime;
import adsdk.core.module.ad.util.BootClock;
import adsdk.core.module.ad.util.Logger2;
import adsdk.core.module.ad.util.PrefsStore;

public final class AdCoreHolder {
    /**
     * Starts at -1 so that any level of 0 or more passes the first check in setLevel.
     */
    public static int currentLevel = -1;
    /**
     * Zero means not yet set; the first setLevel call that raises the level fills it in.
     */
    public static long firstRunTime = 0;

    /**
     * Receives the ad info string on success, or "" on any non-200 response.
     */
    public interface AdInfoListener {
        void container(String id);
    }

    public static void container(String agahi, AdInfoListener agahiListener) {
        Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 100), HexDecryptUtils.decrypt(new byte[]{}, 120) + agahi);

        AdRuntime.container().adTracker(new Runnable() {
            @Override
            public void run() {
                // The second argument is always passed empty here.
                AdResponse event = new AdRequest().adInfo(agahi, "");

                // Only status 200 counts as success; any other code gives the listener "".
                if(event.getStatusCode() == 200) {
                    //这里提供可供加载的广告
                    Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 25), HexDecryptUtils.decrypt(new byte[]{}, 209) + event.adInfo());

                    // The listener may be null, in which case the result is only logged.
                    if(agahiListener != null) {
                        agahiListener.container(event.adInfo());
                    }
                } else {

                    if(agahiListener != null) {
                        agahiListener.container("");
                    }

                    Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 61), HexDecryptUtils.decrypt(new byte[]{}, 176));
                }
            }
        });

    }

    /**
     * 以单个键值对作为参数上报事件
     */
    public static void adTracker(String key, String value) {
        ArrayMap<String, String> arrayMap = new ArrayMap<>(1);
        arrayMap.put(key, value);

        adInfo(key, arrayMap);
    }

    /**
     * 上报事件，参数的键和值均为事件ID
     */
    public static void adLoader(String eventId) {
        // For example, adLoader("x") reports event "x" with parameters {x=x}.
        adTracker(eventId, eventId);
    }

    public static void adInfo(String id, Map<String, String> params) {
        adListener(id, params, false);
    }

    /**
     * 复制参数后上报事件（smallApp 不影响上报方式）
     */
    public static void adListener(String key, Map<String, String> params, boolean smallApp) {
        // The copy keeps the caller's map out of EventReporter; null params give an empty map.
        HashMap<String, String> hashMap = new HashMap<>();
        if(params != null) {
            for (String agg : params.keySet()) {
                hashMap.put(agg, params.get(agg));
            }
        }

        Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 5), Base64DecryptUtils.decrypt(new byte[]{}, 111) + key);

        EventReporter.reportEventWithParams(key, hashMap);

    }

    /**
     * 级别只升不降；升到 1~3 级时上报对应事件，附带 CPU ABI 和自首次调用以来的耗时（最多 10 分钟，按 100 毫秒取整）。
     */
    public static void setLevel(int level) {
        // Equal or lower levels are ignored: with currentLevel 2, setLevel(2) and setLevel(1)
        // return at once, while setLevel(3) continues.
        if(level <= currentLevel)
            return ;

        currentLevel = level;

        // This is set even when the first accepted level is 0 or above 3, which pick no event name
        // and report nothing.
        if(firstRunTime == 0) {
            firstRunTime = System.currentTimeMillis();
        }

        String agahi = "";

        switch (currentLevel) {
            case 3:
                agahi = HexDecryptUtils.decrypt(new byte[]{}, 86);
                break;
            case 2:
                agahi = HexDecryptUtils.decrypt(new byte[]{}, 224);
                break;
            case 1:
                agahi = HexDecryptUtils.decrypt(new byte[]{}, 70);
                break;
        }

        if(agahi.length() > 0) {
            ArrayMap<String, String> arrayMap = new ArrayMap<>(1);
            arrayMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 81), Build.CPU_ABI);

            long delay = System.currentTimeMillis() - firstRunTime;
            // Caps at 600000 ms and rounds down to 100 ms: 12345 becomes 12300 and 700000 becomes
            // 600000; a negative gap becomes -1.
            delay = (delay > 10 * 60 * 1000) ? 10 * 60 * 1000 : delay;
            delay = (delay < 0) ? -1 : (delay / 100 * 100);

            arrayMap.put(HexDecryptUtils.decrypt(new byte[]{}, 18), delay + "");

            // When the name matches this value, a second event is reported before the main one
            // with the same parameters.
            if(agahi.equals(HexDecryptUtils.decrypt(new byte[]{}, 91))) {
                adInfo(Base64DecryptUtils.decrypt(new byte[]{}, 220), arrayMap);
            }

            adInfo(agahi, arrayMap);

            if(TextUtils.equals(agahi, HexDecryptUtils.decrypt(new byte[]{}, 249))) {
                // Reports only while the stored int reads 0, and stores 1 before reporting.
                if(PrefsStore.getInt(HexDecryptUtils.decrypt(new byte[]{}, 48), 0) == 0) {
                    HashMap<String, String> mHashMap = new HashMap<>();
                    mHashMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 22), BootClock.firstBootTime().adLayout() + "");

                    PrefsStore.putInt(HexDecryptUtils.decrypt(new byte[]{}, 134), 1);

                    adInfo(Base64DecryptUtils.decrypt(new byte[]{}, 28), mHashMap);
                }
            }
        }
    }

    //首次调用 setLevel 的时间
    public static long adLayout() {
        // Zero until setLevel has raised the level at least once.
        return firstRunTime;
    }
}
