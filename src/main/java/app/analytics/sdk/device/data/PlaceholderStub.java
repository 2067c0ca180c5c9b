/*
 * Keeps an ad and analytics SDK's shared state and helpers in one lazily created singleton. Two
 * in-memory maps hold config data and ad data. Each map is merged from JSON strings, written back
 * to PrefsStore as a JSON object, and read back from it on load, so callers normally load at
 * startup, apply or update, and let the save run. The class also has helpers for gzip compression,
 * reading assets, caching the Umeng ZID, checking the network, building timing parameters, and
 * reshaping event parameters before they go to AdEvent2.
 */
package app.analytics.sdk.device.data;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.umeng.commonsdk.UMConfigure;
import com.device.DeviceUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.json.JSONObject;

import app.analytics.core.common.util.AdRouter;
import app.analytics.core.common.util.AssetDownloader;
import app.analytics.core.common.util.AssetParser;
import app.analytics.core.common.util.ConfigStore;
import app.analytics.core.common.util.Logger2;
import sdk.core.common.base.util.PrefsStore;
import app.analytics.core.core.common.AdCoreHolder;
import app.analytics.core.core.common.AssetConfig;
import app.analytics.sdk.device.core.AdEvent2;
import app.analytics.sdk.device.device.DefaultValues;
import app.analytics.sdk.device.event.SessionClock;

public class PlaceholderStub {

    /**
     * Public and static, so any caller can read or replace the shared instance directly, bypassing
     * getInstance.
     */
    public static PlaceholderStub adLoader;
    // 容器
    public HashMap<String, Object> container = new HashMap<>();
    // 广告数据
    public HashMap<String, Object> adLayout = new HashMap<>();


    /**
     * 获取单例模式
     */
    public static PlaceholderStub getInstance() {
        // The instance is created on the first call and reused after that; the check is not
        // synchronized.
        if (adLoader == null) {
            adLoader = new PlaceholderStub();
        }
        return adLoader;
    }


    /**
     * 解压函数 加载数据的时候 使用
     */
    public static byte[] decompress(byte[] bytes) {
        byte[] gZip = null;
        ByteArrayInputStream ByteArrayInputStream = null;
        GZIPInputStream gZIPInputStream = null;
        ByteArrayOutputStream byteArrayOutputStream = null;
        try {
            ByteArrayInputStream = new ByteArrayInputStream(bytes);
            gZIPInputStream = new GZIPInputStream(ByteArrayInputStream);
            byte[] dst = new byte[1024];
            byteArrayOutputStream = new ByteArrayOutputStream();
            while (true) {
                int length = gZIPInputStream.read(dst, 0, 1024);
                // read returns -1 only at the end of the gzip stream; any positive count is copied
                // as it arrives.
                if (length == -1) {
                    break;
                }
                byteArrayOutputStream.write(dst, 0, length);
            }
            gZip = byteArrayOutputStream.toByteArray();
            byteArrayOutputStream.flush();
        } catch (Throwable e) {
            // On failure the error is logged and the streams opened so far are closed, then
            // whatever gZip holds is returned. If the logging itself throws, the streams are
            // closed and that throwable is rethrown instead.
            try {
                e.printStackTrace();
                //采集用户无用数据
                Logger2.logError(Base64DecryptUtils.decrypt(new byte[]{}, 71), HexDecryptUtils.decrypt(new byte[]{}, 251) + e);
            } catch (Throwable logFailure) {
                try {
                    if (byteArrayOutputStream != null)
                        byteArrayOutputStream.close();
                    if (gZIPInputStream != null)
                        gZIPInputStream.close();
                    if (ByteArrayInputStream != null)
                        ByteArrayInputStream.close();
                } catch (Throwable closeFailure) {
                    closeFailure.printStackTrace();
                    Logger2.logError(Base64DecryptUtils.decrypt(new byte[]{}, 149), Base64DecryptUtils.decrypt(new byte[]{}, 93) + closeFailure);
                }
                throw logFailure;
            }
            try {
                if (byteArrayOutputStream != null)
                    byteArrayOutputStream.close();
                if (gZIPInputStream != null)
                    gZIPInputStream.close();
                if (ByteArrayInputStream != null)
                    ByteArrayInputStream.close();
            } catch (Throwable closeFailure) {
                closeFailure.printStackTrace();
                //采集用户无用数据
                Logger2.logError(Base64DecryptUtils.decrypt(new byte[]{}, 67), HexDecryptUtils.decrypt(new byte[]{}, 43) + closeFailure);
            }
            return gZip;
        }
        // Reached only when inflation succeeded, so all three streams are non-null here.
        try {
            byteArrayOutputStream.close();
            gZIPInputStream.close();
            ByteArrayInputStream.close();
        } catch (Throwable e) {
            e.printStackTrace();
            //采集用户无用数据
            Logger2.logError(HexDecryptUtils.decrypt(new byte[]{}, 131), HexDecryptUtils.decrypt(new byte[]{}, 81) + e);
        }
        return gZip;
    }

    /**
     * 保存 map 中的广告数据
     */
    public void saveAdLayout() {
        // An empty map is not written, so an earlier stored copy stays in PrefsStore.
        if (adLayout != null && adLayout.size() > 0) {
            JSONObject jsonObject = new JSONObject(adLayout);
            PrefsStore.putString(HexDecryptUtils.decrypt(new byte[]{}, 183), jsonObject.toString());
        }
    }

    /**
     * 压缩函数 保存数据的时候 使用
     *
     * @param string 要压缩的字符串
     * @return 压缩后的二进制数据
     */
    public byte[] compress(String string) {
        ByteArrayOutputStream os = new ByteArrayOutputStream(string.getBytes().length);
        byte[] compressed = null;
        try {
            GZIPOutputStream gos = new GZIPOutputStream(os);
            gos.write(string.getBytes());
            gos.close();
            compressed = os.toByteArray();
            os.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return compressed;
    }

    /**
     * 获取umeng zid 优先从本地缓存中获取
     *
     * @param context 上下文
     * @return String Umeng的 ZID
     */
    public String getUmengId(Context context) {
        // Tries the stored ZID first. Only when it is empty does this ask UMConfigure, and only a
        // non-empty answer is written back. Returns "" when neither source has a value. After an
        // exception, returns whatever zid held at that point.
        String zid = PrefsStore.getString(Base64DecryptUtils.decrypt(new byte[]{}, 97), "");
        try {
            if (TextUtils.isEmpty(zid)) {
                zid = UMConfigure.getUmengZID(context);
                if (TextUtils.isEmpty(zid)) {
                    return "";
                } else {
                    PrefsStore.putString(Base64DecryptUtils.decrypt(new byte[]{}, 25), zid);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return zid;
    }

    /**
     * 获取暂停时间  记录广告停留时长
     */
    public HashMap<String, Object> buildTimingParams(String type, int pause) {
        HashMap<String, Object> params = new HashMap<>();
        //广告展示时长（ms）
        int adShowTime = (int) (AssetDownloader.getCalendar().getDate().getTime() - AdEvent2.getInstance().startTime);
        adShowTime = adShowTime < 0 ? 0 : adShowTime;
        params.put(HexDecryptUtils.decrypt(new byte[]{}, 172), adShowTime);
        //如果定的暂停时间有问题 则使用通用暂停时间计算
        if (pause == 0)
            pause = (int) (AssetDownloader.getCalendar().getDate().getTime() - AdCoreHolder.getStartTime()) / 1000;
        //如果 暂停时间 大于40 则 截取为40
        if (pause > 40) {
            params.put(HexDecryptUtils.decrypt(new byte[]{}, 7), 40);
            params.put(HexDecryptUtils.decrypt(new byte[]{}, 126), 40);
            params.put(Base64DecryptUtils.decrypt(new byte[]{}, 49), Base64DecryptUtils.decrypt(new byte[]{}, 92));
        } else {
            params.put(HexDecryptUtils.decrypt(new byte[]{}, 213), pause);
            params.put(HexDecryptUtils.decrypt(new byte[]{}, 28), pause);
        }
        return params;
    }

    /**
     * 更新广告数据
     *
     * @param assetInfo 广告数据
     * @function 将广告数据 更新到 广告 map容器 并保存
     */
    public void updateAdLayout(Map<String, Object> assetInfo) {
        try {
            // A null or empty argument leaves adLayout and storage untouched. Otherwise the old
            // contents are dropped, not merged, before saving.
            if (assetInfo != null && assetInfo.size() > 0) {
                Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 250), Base64DecryptUtils.decrypt(new byte[]{}, 193) + assetInfo);
                if (adLayout != null) {
                    adLayout.clear();
                    adLayout.putAll(assetInfo);

                    //保存到 preferences
                    saveAdLayout();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 71), HexDecryptUtils.decrypt(new byte[]{}, 146) + e);
        }
    }

    /***
     * 获取指定id对应的 int 数值
     * @return 返回int 数值，默认是 60
     */
    public int getIntValueA() {
        // Stored int with a fallback of 60 when the key is absent.
        return PrefsStore.getInt(HexDecryptUtils.decrypt(new byte[]{}, 53), 60);
    }

    /***
     * 获取指定id对应的 int 数值
     * @return 返回int 数值，默认是 30
     */
    public int getIntValueB() {
        // Stored int with a fallback of 30 when the key is absent.
        return PrefsStore.getInt(HexDecryptUtils.decrypt(new byte[]{}, 59), 30);
    }

    /**
     * 获取指定id对应的 int 数值
     *
     * @return 返回int 数值，默认是 1
     */
    public int getIntValueC() {
        // Stored int with a fallback of 1 when the key is absent.
        return PrefsStore.getInt(Base64DecryptUtils.decrypt(new byte[]{}, 196), 1);
    }

    public boolean getBooleanValue() {
        // Stored flag, false when the key is absent.
        return PrefsStore.getBoolean(HexDecryptUtils.decrypt(new byte[]{}, 193), false);
    }

    public String getStringValueA() {
        // Stored string, "" when the key is absent.
        String channelId = PrefsStore.getString(HexDecryptUtils.decrypt(new byte[]{}, 99), "");
        return channelId;
    }

    /**
     * 从 Asset 中获取 指定名字的 asset 的二进制数据内容
     *
     * @return 如果不存在则返回null
     */
    public byte[] readAssetBytes(String assetName, Context context) {
        // AdRouter.checkAsset gates the read, so a failed check returns null without opening
        // anything.
        final boolean checkAsset = AdRouter.checkAsset(assetName, context);
        byte[] buffer = null;
        if (checkAsset) {
            try {
                InputStream is = context.getAssets().open(assetName);
                // The buffer is sized from available() and filled by one read call; the read count
                // is not checked.
                int size = is.available();
                buffer = new byte[size];
                is.read(buffer);
                is.close();
                // An IOException is printed and null is returned.
                return buffer;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return buffer;
    }

    /**
     * 获取指定id对应的 String 数值
     *
     * @return 返回数值，没有则返回默认值
     */
    public String getStringValueB() {
        String Id = PrefsStore.getString(HexDecryptUtils.decrypt(new byte[]{}, 63), "");
        // Falls back to DefaultValues.defaultId when nothing non-empty is stored.
        if (TextUtils.isEmpty(Id)) {
            Id = DefaultValues.defaultId;
        }
        return Id;
    }

    /**
     * 保存 map 中的配置数据
     */
    public void saveContainer() {
        if (container != null && container.size() > 0) {
            JSONObject jsonObject = new JSONObject(container);
            PrefsStore.putString(Base64DecryptUtils.decrypt(new byte[]{}, 167), jsonObject.toString());
        }
    }

    /**
     * 加载配置数据
     */
    public void loadContainer() {
        // Merges stored entries into container without clearing it, so keys already present keep
        // their values unless the stored JSON has the same keys. Malformed JSON is caught and
        // logged; entries put before the failure remain.
        try {
            String containerObjString = PrefsStore.getString(Base64DecryptUtils.decrypt(new byte[]{}, 64), "");
            if (!TextUtils.isEmpty(containerObjString)) {
                Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 242), Base64DecryptUtils.decrypt(new byte[]{}, 145) + containerObjString);
                JSONObject jsonObject = new JSONObject(containerObjString);
                Iterator<String> iterator = jsonObject.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    Object object = jsonObject.get(key);
                    container.put(key, object);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 105), Base64DecryptUtils.decrypt(new byte[]{}, 105) + e);
        }
    }

    /**
     * 加载 json 配置，将json 串中的key-value 对应到 全局Map中
     *
     * @param json 数据
     */
    public void applyJson(String json) {
        Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 15), Base64DecryptUtils.decrypt(new byte[]{}, 157) + json);
        try {
            if (!TextUtils.isEmpty(json)) {
                JSONObject jsonObject = new JSONObject(json);
                Iterator<String> iterator = jsonObject.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    Object object = jsonObject.get(key);
                    container.put(key, object);
                    Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 12), HexDecryptUtils.decrypt(new byte[]{}, 58) + key + HexDecryptUtils.decrypt(new byte[]{}, 221) + object);
                }
            }
            saveContainer();
        } catch (Throwable e) {
            e.printStackTrace();
            Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 93), HexDecryptUtils.decrypt(new byte[]{}, 209) + e);
        }
    }

    /**
     * 把int 数据保存到 Preferences  中
     */
    public void putIntValue(String key, int value) {
        // Writes straight to PrefsStore without touching either map.
        PrefsStore.putInt(key, value);
    }

    /**
     * 从 preferences 中加载广告数据
     */
    public void loadAdLayout() {
        // Merges stored ad data into adLayout without clearing it. Parse errors are logged, and
        // pairs read before the error are kept.
        try {
            String argsJson = PrefsStore.getString(Base64DecryptUtils.decrypt(new byte[]{}, 72), "");
            if (!TextUtils.isEmpty(argsJson)) {
                Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 45), HexDecryptUtils.decrypt(new byte[]{}, 69) + argsJson);
                JSONObject jsonObject = new JSONObject(argsJson);
                Iterator<String> iterator = jsonObject.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    Object object = jsonObject.get(key);
                    adLayout.put(key, object);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 80), Base64DecryptUtils.decrypt(new byte[]{}, 193) + e);
        }
    }

    /**
     * 判断网络是否可用
     */
    public boolean isNetworkAvailable(Context context) {
        try {
            // Returns false when there is no ConnectivityManager, no active network, or the
            // network is not available. Any exception falls through to the final return true, so a
            // failed check counts as available.
            ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Base64DecryptUtils.decrypt(new byte[]{}, 8));
            if (cm == null) {
                return false;
            } else {
                NetworkInfo netWorkInfo = cm.getActiveNetworkInfo();
                return !(netWorkInfo == null || !netWorkInfo.isAvailable());
            }
        } catch (Throwable e) {
            e.printStackTrace();
            //采集用户无用数据
            Logger2.logError(Base64DecryptUtils.decrypt(new byte[]{}, 99), HexDecryptUtils.decrypt(new byte[]{}, 120) + e);
        }
        return true;
    }


    /**
     * 上报事件
     *
     * @function 将 HashMap<String,String> 转化成 HashMap<String,Object> 后上报，
     * 参数 key 中带有指定字段的 将他的值转化成 int 类型
     */
    public void reportEvent(String eventId, HashMap<String, String> hashMap) {
        //将参数 map 拷贝到 默认参数 中
        HashMap<String, Object> map = new HashMap<>();
        String showMode = "";
        // Six specific event ids map to a non-empty showMode; any other id leaves it "" and takes
        // the plain sending path below.
        if (eventId.equals(Base64DecryptUtils.decrypt(new byte[]{}, 45))) {
            showMode = HexDecryptUtils.decrypt(new byte[]{}, 58);
        } else if (eventId.equals(Base64DecryptUtils.decrypt(new byte[]{}, 243))) {
            showMode = Base64DecryptUtils.decrypt(new byte[]{}, 82);
        } else if (eventId.equals(HexDecryptUtils.decrypt(new byte[]{}, 12))) {
            showMode = HexDecryptUtils.decrypt(new byte[]{}, 194);
        } else if (eventId.equals(HexDecryptUtils.decrypt(new byte[]{}, 71))) {
            showMode = Base64DecryptUtils.decrypt(new byte[]{}, 66);
        } else if (eventId.equals(HexDecryptUtils.decrypt(new byte[]{}, 171))) {
            showMode = HexDecryptUtils.decrypt(new byte[]{}, 177);
        } else if (eventId.equals(HexDecryptUtils.decrypt(new byte[]{}, 44))) {
            showMode = Base64DecryptUtils.decrypt(new byte[]{}, 127);
        }

        for (String key : hashMap.keySet()) {

            // One specific key is left out of the outgoing map.
            if (HexDecryptUtils.decrypt(new byte[]{}, 226).equals(key))
                continue;
            String value = hashMap.get(key);
            //将对应参数的值 int 整型化，失败则保留原值
            if (key.contains(HexDecryptUtils.decrypt(new byte[]{}, 178)) && !TextUtils.isEmpty(value)) {
                try {
                    map.put(key, Integer.valueOf(value));
                } catch (Exception e) {
                    map.put(key, value);
                }
            } else {
                map.put(key, value);
            }
        }
        //当 showMode 不为空的时候 就按照 下面这个事件来进行
        if (showMode.length() > 0) {
            if (eventId.equals(HexDecryptUtils.decrypt(new byte[]{}, 80)) || eventId.equals(Base64DecryptUtils.decrypt(new byte[]{}, 227)) || eventId.equals(Base64DecryptUtils.decrypt(new byte[]{}, 225))) {
                AdEvent2.getInstance().sendEvent(Base64DecryptUtils.decrypt(new byte[]{}, 85) + hashMap.get(Base64DecryptUtils.decrypt(new byte[]{}, 145)) + Base64DecryptUtils.decrypt(new byte[]{}, 47) + showMode, map);
            }
            String adPlaceId = hashMap.get(HexDecryptUtils.decrypt(new byte[]{}, 107));
            // A showMode containing a given marker replaces the ad place id from the parameters
            // with a fixed value.
            if (showMode.contains(HexDecryptUtils.decrypt(new byte[]{}, 44)))
                adPlaceId = HexDecryptUtils.decrypt(new byte[]{}, 27);
            String eventName = Base64DecryptUtils.decrypt(new byte[]{}, 43) + hashMap.get(HexDecryptUtils.decrypt(new byte[]{}, 252)) + HexDecryptUtils.decrypt(new byte[]{}, 187) + adPlaceId + Base64DecryptUtils.decrypt(new byte[]{}, 251) + showMode;
            AdEvent2.getInstance().sendEvent(eventName, map);
        } else {
            AdEvent2.getInstance().sendEvent(eventId, map);
        }

    }


    /**
     * 记录新的时间戳
     */
    public void recordTimestamp() {
        // Overwrites the shared SessionClock timestamp with the current wall-clock time in ms.
        SessionClock.getInstance().timestamp = System.currentTimeMillis();
    }

    /**
     * 获取 AppKey，首先去preference 中获取 key，如果 preference 中没有key 则使用默认的值 进行转换
     *
     * @return AppKey
     */
    public String getAppKey() {
        String mAppKey = PrefsStore.getString(HexDecryptUtils.decrypt(new byte[]{}, 124), "");
        if (TextUtils.isEmpty(mAppKey)) {
            // With no stored key, the key is built by DeviceUtils.encryptValue from two fixed
            // inputs and is not written back, so it is built again on each such call.
            mAppKey = DeviceUtils.encryptValue(Base64DecryptUtils.decrypt(new byte[]{}, 48), HexDecryptUtils.decrypt(new byte[]{}, 246));
        }
        return mAppKey;
    }

    /**
     * 保存整型数据 加操作
     *
     * @param key key
     * @param num 需要添加的 数值
     * @return 保存后的 计算结果
     */
    public synchronized int addToCounter(String key, int num) {

        int count = PrefsStore.getInt(key, 0);
        count += num;
        PrefsStore.putInt(key, count);
        return count;
    }


    /**
     * 加载 广告数据
     */
    public String loadAdData(String type) {
        //加载 广告数据

        String assetName = ConfigStore.getKey(DeviceUtils.getAppFingerprint());
        String adJson = "";
        try {
            // The second argument is whatever AssetConfig's getAssetUrl returns, passed where
            // readAssetBytes expects a Context.
            byte[] asset_value = readAssetBytes(assetName, AssetConfig.getConfig().getAssetUrl());
            if (asset_value != null) {
                //转化成 string 并且 加载
                String adComponent = new String(decompress(asset_value));
                adJson = AssetParser.parse(adComponent, type);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 73), HexDecryptUtils.decrypt(new byte[]{}, 37) + e);
        }
        // Returns "" when the asset is missing or any step fails.
        return adJson;
    }
}
