/*
 * Decides when per-event configuration entries need refreshing, sends one HTTP request carrying
 * device and app parameters plus a JSON list of event ids, and turns the reply into EventRecord
 * entries saved through ConfigManager2. upload and uploadId feed sendRequest, which lets only one
 * request run at a time; parseResponse passes the reply's array to handleConfigArray, which routes
 * each item by priority and result code to one of the store methods. Static state shared by these
 * paths is the suppressedUntil cooldown table, the syncing flag, statusMap and a main-looper
 * ConfigHandler that hands responses to a background parse task. Saved records carry an expiry one
 * to two days ahead.
 */
package com.xiaomi.onetrack.control;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.device.AppContext;
import com.xiaomi.onetrack.network.HttpUtil;
import com.xiaomi.onetrack.network.NetworkUtils;
import com.xiaomi.onetrack.util.DeviceUtil;
import com.xiaomi.onetrack.util.Logger2;
import com.xiaomi.onetrack.util.oaid.OaidManager;
import com.xiaomi.onetrack.util.StorageChecker;
import com.xiaomi.onetrack.util.DeviceInfo;
import com.xiaomi.onetrack.database.BackgroundHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 处理和管理OneTrack 配置
 */
public class ConfigSync {
    private static final String STR_B64_67 = Base64DecryptUtils.decrypt(new byte[]{}, 67);
    public static final String STR_HEX_8 = HexDecryptUtils.decrypt(new byte[]{}, 8);
    public static final String STR_B64_59 = Base64DecryptUtils.decrypt(new byte[]{}, 59);
    public static final String STR_B64_22 = Base64DecryptUtils.decrypt(new byte[]{}, 22);
    public static final String STR_HEX_52 = HexDecryptUtils.decrypt(new byte[]{}, 52);
    public static final String STR_HEX_39 = HexDecryptUtils.decrypt(new byte[]{}, 39);
    public static final String STR_B64_23 = Base64DecryptUtils.decrypt(new byte[]{}, 23);
    public static final String STR_HEX_242 = HexDecryptUtils.decrypt(new byte[]{}, 242);
    /**
     * Zero is used in three places: as the reply's top-level code, as a per-item result code and
     * as the message what value ConfigHandler acts on.
     */
    private static final int CODE_SUCCESS = 0;
    private static final int CODE_PARTIAL = 1;
    private static final int CODE_REMOVE = 2;
    /**
     * Serves as the default and upper bound in parseLimit and as the sampleRate written by
     * storeIds for ids the server did not describe.
     */
    private static final int MAX_PRIORITY = 100;
    private static final String STR_B64_63 = Base64DecryptUtils.decrypt(new byte[]{}, 63);
    private static final String STR_B64_127 = Base64DecryptUtils.decrypt(new byte[]{}, 127);
    private static final String STR_B64_114 = Base64DecryptUtils.decrypt(new byte[]{}, 114);
    public static final String STR_B64_142 = Base64DecryptUtils.decrypt(new byte[]{}, 142);
    private static final String STR_B64_238 = Base64DecryptUtils.decrypt(new byte[]{}, 238);
    private static final String STR_HEX_166 = HexDecryptUtils.decrypt(new byte[]{}, 166);
    /**
     * A stored priority at or below this counts as none, so processItem always takes the server's
     * item in that case.
     */
    private static final int CODE_NONE = 0;
    /**
     * 172,800,000 ms; isStale treats an expiry lying further than this in the future as out of
     * range and asks for a refresh.
     */
    private static final long CACHE_TTL = 2 * 24 * 60 * 60 * 1000L;   //配置项超过缓存时间则重新请求
    /**
     * 1,800,000 ms, added to the current time by markSuppressed to form each id's cooldown end.
     */
    private static final long SUPPRESS_MS = 30 * 60 * 1000L;   // 屏蔽30分钟
    private static final String STR_HEX_49 = HexDecryptUtils.decrypt(new byte[]{}, 49);
    private static final String STR_HEX_42 = HexDecryptUtils.decrypt(new byte[]{}, 42);
    /**
     * Set by compareAndSet in sendRequest and cleared in its finally block; a call that finds it
     * set returns without sending, and its ids are not queued.
     */
    private static final AtomicBoolean syncing = new AtomicBoolean(false);
    /**
     * suppressedUntil：事件屏蔽表，记录事件屏蔽到期时间（毫秒时间戳）。
     * 用于临时屏蔽已请求过的事件
     */
    private static ConcurrentHashMap<String, Long> suppressedUntil = new ConcurrentHashMap<>();
    /**
     * Created at class load on the main looper, so handleMessage runs on the main thread and only
     * posts the parsing work elsewhere.
     */
    private static ConfigHandler handler = new ConfigHandler(Looper.getMainLooper());
    /**
     * This class never writes to the map; getStatusMap hands out the live instance, so all callers
     * share it.
     */
    private static ConcurrentHashMap<String, Boolean> statusMap = new ConcurrentHashMap<>();

    public static ConcurrentHashMap getStatusMap() {
        return statusMap;
    }

    /**
     * 配置信息Handler
     */
    public static ConfigHandler getHandler() {
        return handler;
    }

    /**
     * Delegates to the cooldown check only, not to isStale: true means no unexpired suppression is
     * recorded for the key.
     */
    public static boolean needsSync(String key) {
        return isCooldownOver(key);
    }

    /**
     * 网络不可用时不同步；无缓存、缓存已过期或过期时间超出2天时需要同步
     */
    private static boolean isStale(String id) {
        // Offline counts as not stale, so uploadId skips the request instead of letting it fail.
        if (!NetworkUtils.isNetworkConnected()) {
            Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 221), Base64DecryptUtils.decrypt(new byte[]{}, 23));
            return false;
        }
        EventRecord record = ConfigManager2.getInstance().getEntry(id);
        if (record == null) {
            return true;
        }
        // The stored timestamp is an expiry time, set in the future by handleConfigArray, not the
        // time of the last update.
        long updateTime = record.timestamp;
        // Example: an expiry 1.5 days ahead is fresh; one already passed, or 3 days ahead (beyond
        // CACHE_TTL, as after the clock moves back), is stale.
        return updateTime < System.currentTimeMillis() || (updateTime - System.currentTimeMillis()) > CACHE_TTL;
    }

    private static boolean isCooldownOver(String id) {
        Long time = suppressedUntil.get(id);
        // Example: markSuppressed stores now+30 min; a minute later the difference is 29 min, so
        // the cooldown holds; after 31 min it is negative and ends. A value more than 30 min ahead
        // also ends it.
        return time == null || time - System.currentTimeMillis() < 0 || time - System.currentTimeMillis() > SUPPRESS_MS;
    }

    /**
     * Skips both the staleness and the cooldown checks; the list goes to sendRequest as given and
     * may later be shrunk in place by removeSent.
     */
    public static void upload(List<String> list) {
        sendRequest(list);
    }

    /**
     * 非缓存或缓存过期，同步事件配置项
     */
    public static void uploadId(String id) {
        // A fresh mutable list is used because removeSent may remove ids from it after the reply.
        if (isStale(id)) {
            List<String> validatedEvents = new ArrayList<>();
            validatedEvents.add(id);
            sendRequest(validatedEvents);
        } else {
            Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 247), HexDecryptUtils.decrypt(new byte[]{}, 149));
        }
    }

    /**
     * 构建请求的事件配置参数
     */
    private static String buildPayload(List<String> list) {
        // Each id becomes one object holding the id and the text ConfigManager2 keeps for it; an
        // exception stops the loop, and the array built so far is still returned.
        JSONArray array = new JSONArray();
        try {
            JSONObject json;
            for (int i = 0; i < list.size(); i++) {
                json = new JSONObject();
                String id = list.get(i);
                // ═══════════════════════════════════════
                // 事件id
                // ═══════════════════════════════════════
                json.put(HexDecryptUtils.decrypt(new byte[]{}, 254), id);
                // ═══════════════════════════════════════
                // 事件信息
                // ═══════════════════════════════════════
                json.put(Base64DecryptUtils.decrypt(new byte[]{}, 111), ConfigManager2.getInstance().getText(id));
                array.put(json);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return array.toString();
    }

    /**
     * 子线程执行任务
     */
    public static void submitTask(String url) {
        // Posts the work to BackgroundHandler, so this method returns at once on the caller's
        // thread.
        BackgroundHandler.post(new UploadTask(url));
    }

    /**
     * 解析配置列表
     */
    public static void parseResponse(String response, List<String> validatedEvents) {
        // A null or empty reply records no suppression, so the same ids can be requested again
        // right away.
        if (TextUtils.isEmpty(response)) {
            return;
        }
        try {
            JSONObject json = new JSONObject(response);
            // optInt yields 0 when the field is absent, so a reply without a code is handled as a
            // success.
            int code = json.optInt(HexDecryptUtils.decrypt(new byte[]{}, 48));
            if (code == CODE_SUCCESS) {
                // Suppression is recorded before the items are read, so the ids stay suppressed
                // for 30 minutes even if the handling below throws.
                markSuppressed(validatedEvents);
                // If the outer object is absent, optJSONObject returns null and the chained call
                // throws; the catch below logs it, with suppression already in place.
                JSONArray config = json.optJSONObject(Base64DecryptUtils.decrypt(new byte[]{}, 101))
                        .optJSONArray(HexDecryptUtils.decrypt(new byte[]{}, 187));
                handleConfigArray(config, validatedEvents);
            }
        } catch (Exception ex) {
            Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 225), HexDecryptUtils.decrypt(new byte[]{}, 23) + ex.toString());
        }
    }

    private static void markSuppressed(List<String> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            // Every id in one reply shares the same cooldown end.
            suppressedUntil.put(list.get(i), System.currentTimeMillis() + SUPPRESS_MS);
        }
    }

    /**
     * 同步事件配置，同一时间只发起一个请求
     */
    private static void sendRequest(List<String> list) {
        Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 54), HexDecryptUtils.decrypt(new byte[]{}, 189) + list.toString());
        // When StorageChecker reports a restriction, nothing is sent and the syncing flag is left
        // as it was.
        if (StorageChecker.isRestricted(HexDecryptUtils.decrypt(new byte[]{}, 91))) {
            return;
        }
        // Only the caller that switches the flag from false to true builds and sends the request.
        if (syncing.compareAndSet(false, true)) {
            Map<String, String> param = new HashMap<>();
            try {
                Context context = AppContext.getContext();
                // ═══════════════════════════════════════
                // 获取OAID匿名设备标识符
                // ═══════════════════════════════════════
                String oaid = OaidManager.getInstance().getOaid(context);
                param.put(Base64DecryptUtils.decrypt(new byte[]{}, 192), oaid);

                param.put(HexDecryptUtils.decrypt(new byte[]{}, 122), DeviceUtil.getDeviceModel());
                param.put(Base64DecryptUtils.decrypt(new byte[]{}, 235), DeviceUtil.getOsVersion());
                param.put(Base64DecryptUtils.decrypt(new byte[]{}, 147), StorageChecker.isInternational() ? Base64DecryptUtils.decrypt(new byte[]{}, 1) : HexDecryptUtils.decrypt(new byte[]{}, 243));

                param.put(HexDecryptUtils.decrypt(new byte[]{}, 35), HexDecryptUtils.decrypt(new byte[]{}, 161));

                param.put(HexDecryptUtils.decrypt(new byte[]{}, 211), AppContext.getAppId());
                param.put(HexDecryptUtils.decrypt(new byte[]{}, 108), StorageChecker.getRegion());
                param.put(HexDecryptUtils.decrypt(new byte[]{}, 191), DeviceUtil.getDeviceId());
                param.put(HexDecryptUtils.decrypt(new byte[]{}, 37), StorageChecker.getBuildVersion());
                // The payload is built from the same list later passed to parseResponse, so reply
                // items are matched against exactly the ids that were sent.
                param.put(HexDecryptUtils.decrypt(new byte[]{}, 120), buildPayload(list));
                param.put(HexDecryptUtils.decrypt(new byte[]{}, 69), AppContext.getAppVersion());
                param.put(Base64DecryptUtils.decrypt(new byte[]{}, 144), HexDecryptUtils.decrypt(new byte[]{}, 93));
                param.put(Base64DecryptUtils.decrypt(new byte[]{}, 69), Base64DecryptUtils.decrypt(new byte[]{}, 235));
                String deviceId = DeviceInfo.getInstance().getDeviceId();
                Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 10), HexDecryptUtils.decrypt(new byte[]{}, 141) + deviceId);
                // The post runs on the calling thread, and its reply goes straight to
                // parseResponse on that thread.
                String response = HttpUtil.postParams(deviceId, param, true);
                Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{
                        (byte) 47, (byte) 111, (byte) 55, (byte) 43, (byte) 118, (byte) 100, (byte) 75, (byte) 56, (byte) 50, (byte) 114, (byte) 80, (byte) 85, (byte) 103, (byte) 102, (byte) 71, (byte) 86, (byte) 57, (byte) 73, (byte) 68, (byte) 108, (byte) 108, (byte) 119, (byte) 61, (byte) 61, (byte) 10
                }, 191), Base64DecryptUtils.decrypt(new byte[]{}, 105) + response);
                parseResponse(response, list);
            } catch (Exception ex) {
                // Failures are only logged; the finally block clears syncing on every path, so the
                // next call can send.
                Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 245), HexDecryptUtils.decrypt(new byte[]{}, 6) + ex.getMessage());
            } finally {
                syncing.set(false);
            }
        }
    }

    /**
     * Every record saved from one reply gets the same expiry. With an empty array, all requested
     * ids get default records; otherwise each item is handled, then requested ids the reply left
     * out get default records.
     */
    private static void handleConfigArray(JSONArray newArray, List<String> validatedEvents) throws JSONException {
        Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 192), Base64DecryptUtils.decrypt(new byte[]{}, 154));
        // Expiry = now + 86,400,000 ms (one day) + a random value in [0, 86,400,000). Example: at
        // time T it falls between T+24h and just under T+48h, inside CACHE_TTL, so isStale keeps
        // it fresh until it passes; different replies get different expiries.
        long timestamp = System.currentTimeMillis() + 86400000L + (new Random().nextInt(86400000));
        if (newArray == null || newArray.length() <= 0) {
            // ═══════════════════════════════════════
            // 服务端未下发配置，按请求的事件 id 保存默认配置
            // ═══════════════════════════════════════
            storeIds(validatedEvents, timestamp);
        } else {
            List<String> respConfigIds = new ArrayList<>();

            // ═══════════════════════════════════════
            // 处理服务端下发的配置
            // ═══════════════════════════════════════
            for (int i = 0; i < newArray.length(); i++) {
                JSONObject json = newArray.optJSONObject(i);
                // A null element yields an empty id, which is skipped and not counted in
                // respConfigIds.
                String id = json == null ? "" : json.optString(Base64DecryptUtils.decrypt(new byte[]{}, 12));
                Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 235), Base64DecryptUtils.decrypt(new byte[]{}, 249) + id);
                if (!TextUtils.isEmpty(id)) {
                    respConfigIds.add(id);
                    processItem(id, json, timestamp);
                }
            }
            // Requested ids absent from the reply are found by comparing against respConfigIds.
            removeSent(validatedEvents, timestamp, respConfigIds);
        }
    }

    private static void processItem(String id, JSONObject json, long timestamp) throws JSONException {
        // ═══════════════════════════════════════
        // 取配置中设置的优先级
        // ═══════════════════════════════════════
        int serverPriority = json == null ? 0 : json.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 24));
        // ═══════════════════════════════════════
        // 从ConfigManager获取当前的优先级
        // ═══════════════════════════════════════
        int currentPriority = ConfigManager2.getInstance().getIntValue(id);
        Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 59), Base64DecryptUtils.decrypt(new byte[]{}, 124) + currentPriority + HexDecryptUtils.decrypt(new byte[]{}, 162) + serverPriority);
        // ═══════════════════════════════════════
        // 当前优先级>0 && 当前优先级 >= 服务端配置的优先级，则只更新时间戳
        // ═══════════════════════════════════════
        if (currentPriority > CODE_NONE && serverPriority <= currentPriority) {
            // Saves a record with just the key and the new expiry; no other EventRecord field is
            // set here.
            storeAppItem(json, timestamp);
        } else {
            // ═══════════════════════════════════════
            // 获取配置结果
            // ═══════════════════════════════════════
            int code = json == null ? -1 : json.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 63));
            Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 152), HexDecryptUtils.decrypt(new byte[]{}, 55) + code);
            if (code == CODE_SUCCESS || code == CODE_PARTIAL) {
                // ═══════════════════════════════════════
                // 保存服务端下发的配置
                // ═══════════════════════════════════════
                storeItem(json, timestamp, serverPriority);
            } else if (code == CODE_REMOVE) {
                // ═══════════════════════════════════════
                // 与已保存的数据合并后保存
                // ═══════════════════════════════════════
                storeItemWithCount(json, timestamp);
            } else {
                Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 8), Base64DecryptUtils.decrypt(new byte[]{}, 226));
            }
        }
    }

    /**
     * Builds a record only when the item has the checked field; otherwise nothing is saved. Its
     * extras come from mergeItemData, which returns null on error, so the record may then be saved
     * with null extras.
     */
    private static void storeItemWithCount(JSONObject json, long timestamp) {
        List<EventRecord> itemList = new ArrayList<>();
        if (json != null && json.has(HexDecryptUtils.decrypt(new byte[]{}, 117))) {
            EventRecord item = new EventRecord();
            item.content = json.optString(HexDecryptUtils.decrypt(new byte[]{}, 230));
            item.key = json.optString(Base64DecryptUtils.decrypt(new byte[]{}, 49));
            item.sampleRate = parseLimit(json);
            item.timestamp = timestamp;
            JSONObject cleaned = mergeItemData(item.key, json);
            item.extras = cleaned;
            itemList.add(item);
        } else {
            Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 216), Base64DecryptUtils.decrypt(new byte[]{}, 42));
        }
        if (!itemList.isEmpty()) {
            ConfigManager2.getInstance().saveAsync(itemList);
        } else {
            Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 141), Base64DecryptUtils.decrypt(new byte[]{}, 13));
        }
    }

    private static void storeAppItem(JSONObject json, long timestamp) {
        List<EventRecord> itemList = new ArrayList<>();
        if (json != null) {
            EventRecord item = new EventRecord();
            item.key = json.optString(HexDecryptUtils.decrypt(new byte[]{}, 154));
            item.timestamp = timestamp;
            itemList.add(item);
        }
        if (!itemList.isEmpty()) {
            ConfigManager2.getInstance().saveAsync(itemList);
        } else {
            Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 203), HexDecryptUtils.decrypt(new byte[]{}, 70));
        }
    }

    /**
     * Builds one record from the item and saves it; if the item lacks the checked field, an array
     * from the stored record's extras is first copied into the item so saving does not drop it.
     */
    private static void storeItem(JSONObject json, long timestamp, int serverPriority) throws JSONException {
        List<EventRecord> itemList = new ArrayList<>();
        if (json != null) {
            EventRecord item = new EventRecord();
            item.content = json.optString(Base64DecryptUtils.decrypt(new byte[]{}, 224));
            item.key = json.optString(HexDecryptUtils.decrypt(new byte[]{}, 119));
            item.sampleRate = parseLimit(json);
            item.timestamp = timestamp;
            if (!json.has(HexDecryptUtils.decrypt(new byte[]{}, 77))) {
                EventRecord record = ConfigManager2.getInstance().getEntry(item.key);
                if (record != null && record.extras != null && record.extras.optJSONArray(Base64DecryptUtils.decrypt(new byte[]{}, 68)) != null) {
                    JSONArray filter = record.extras.optJSONArray(Base64DecryptUtils.decrypt(new byte[]{}, 245));
                    json.put(HexDecryptUtils.decrypt(new byte[]{}, 216), filter);
                }
            }
            // The item object itself, including any copied array, becomes the record's extras.
            item.extras = json;
            itemList.add(item);
        }
        if (!itemList.isEmpty()) {
            ConfigManager2.getInstance().saveAsync(itemList);
        } else {
            Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 15), HexDecryptUtils.decrypt(new byte[]{}, 162));
        }
    }

    /**
     * Clamps the item's value into 0..100. Example: 50 stays 50; -1, 150 or a missing value give
     * 100.
     */
    private static int parseLimit(JSONObject json) {
        int limit = MAX_PRIORITY;
        try {
            int limitParam = json.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 158), MAX_PRIORITY);
            limit = limitParam >= 0 && limitParam <= MAX_PRIORITY ? limitParam : MAX_PRIORITY;
        } catch (Exception ex) {
            Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 180), Base64DecryptUtils.decrypt(new byte[]{}, 178) + ex.getMessage());
        }
        return limit;
    }

    /**
     * 合并已保存的数据与下发的数据
     */
    private static JSONObject mergeItemData(String id, JSONObject json) {
        try {
            EventRecord configItem = ConfigManager2.getInstance().getEntry(id);
            //获取已保存记录中的数据
            JSONArray cacheData = configItem != null && configItem.extras != null
                    ? configItem.extras.optJSONArray(Base64DecryptUtils.decrypt(new byte[]{}, 206))
                    : null;
            //获取传入的数据
            JSONArray rawData = json.optJSONArray(Base64DecryptUtils.decrypt(new byte[]{}, 30));
            //缓存数据和传入数据进行合并和去重
            JSONArray mergeData = mergeArrays(cacheData, rawData);
            json.put(HexDecryptUtils.decrypt(new byte[]{}, 106), mergeData);
            return json;
        } catch (Exception ex) {
            Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 147), HexDecryptUtils.decrypt(new byte[]{}, 90) + ex.toString());
            return null;
        }
    }

    /**
     * Starts from the first array without copying it. For each item of the second array, the first
     * base entry whose compared string equals the item's is removed, then the item is appended if
     * it passes the checks below. Example: base [A(x), B(y)], incoming C(x) without the first
     * checked field gives [B, C].
     */
    private static JSONArray mergeArrays(JSONArray rawData, JSONArray cacheData) {
        JSONArray result = rawData;
        try {
            for (int i = 0; cacheData != null && i < cacheData.length(); i++) {
                JSONObject cacheItem = cacheData.optJSONObject(i);
                // A null element throws here; the catch returns whatever has been merged so far.
                String cacheName = cacheItem.optString(Base64DecryptUtils.decrypt(new byte[]{}, 161));
                for (int j = 0; result != null && j < result.length(); j++) {
                    JSONObject rawItem = result.optJSONObject(j);
                    String rawName = rawItem.optString(Base64DecryptUtils.decrypt(new byte[]{}, 119));
                    if (TextUtils.equals(cacheName, rawName)) {
                        // Only the first match is removed, then the inner loop stops.
                        result.remove(j);
                        break;
                    }
                }
                boolean needAdd = !cacheItem.has(HexDecryptUtils.decrypt(new byte[]{}, 172));
                boolean lacksMarker = !cacheItem.has(HexDecryptUtils.decrypt(new byte[]{}, 220));
                // An item holding the first field is kept only if it also holds the second and its
                // string differs from the constant; otherwise it is dropped after its match was
                // removed, which deletes that entry.
                if (!needAdd) {
                    boolean sameValue = TextUtils.equals(cacheItem.optString(HexDecryptUtils.decrypt(new byte[]{}, 30)), Base64DecryptUtils.decrypt(new byte[]{}, 129));
                    needAdd = !lacksMarker && !sameValue;
                }
                if (needAdd) {
                    // With a null base, an array is created only when something is appended, so
                    // nothing appended returns null.
                    if (result == null) {
                        result = new JSONArray();
                    }
                    result.put(cacheItem);
                }
            }
        } catch (Exception ex) {
            Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 69), HexDecryptUtils.decrypt(new byte[]{}, 66) + ex.toString());
        }
        return result;
    }

    /**
     * Runs only when the counts differ; it removes the covered ids from the requested list in
     * place and saves defaults for the rest. Example: requested [a, b, c], reply covers a and c,
     * so b is saved with sampleRate 100. Equal counts skip this even if the ids differ.
     */
    private static void removeSent(List<String> rawList, long timestamp, List<String> sentList) {
        try {
            int rawSize = rawList.size();
            int sentSize = sentList.size();
            if (rawSize != sentSize) {
                rawList.removeAll(sentList);
                storeIds(rawList, timestamp);
            }
        } catch (Exception ex) {
            Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 14), Base64DecryptUtils.decrypt(new byte[]{}, 122) + ex.toString());
        }
    }

    /**
     * Each id gets a record with sampleRate 100 and the shared expiry; unlike the other store
     * methods, an empty list is still passed to saveAsync.
     */
    private static void storeIds(List<String> ids, long timestamp) {
        try {
            List<EventRecord> itemList = new ArrayList<>();
            for (int i = 0; i < ids.size(); i++) {
                EventRecord item = new EventRecord();
                item.key = ids.get(i);
                item.sampleRate = MAX_PRIORITY;
                item.timestamp = timestamp;
                itemList.add(item);
            }
            ConfigManager2.getInstance().saveAsync(itemList);
        } catch (Exception ex) {
            Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 40), Base64DecryptUtils.decrypt(new byte[]{}, 143) + ex.toString());
        }
    }

    /**
     * 子线程处理配置数据
     */
    public static void submitConfig(JSONObject json) {
        // Posts the work to BackgroundHandler and returns at once.
        BackgroundHandler.post(new DelayedSendTask(json));
    }

    /**
     * 处理配置信息的 Handler
     */
    public static class ConfigHandler extends Handler {
        /**
         * Private, so the static field holds the only instance, reached through getHandler.
         */
        private ConfigHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 16), Base64DecryptUtils.decrypt(new byte[]{}, 120) + msg.what);
            if (msg.what == CODE_SUCCESS) {
                if (msg.obj != null) {
                    try {
                        String response = (String) msg.obj;
                        Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 22), HexDecryptUtils.decrypt(new byte[]{}, 46) + response);
                        BackgroundHandler.post(new ParseTask(this, response));
                    } catch (Exception ex) {
                        Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 133), Base64DecryptUtils.decrypt(new byte[]{}, 189) + ex.getMessage());
                    }
                } else {
                    Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 192), HexDecryptUtils.decrypt(new byte[]{}, 78));
                }
            }
        }
    }
}
