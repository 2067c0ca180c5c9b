/*
 * Manages in-app payment orders: it forwards activity and application lifecycle calls,
 * certification and exit or more-game hooks to the AdItem singleton and PaySdk, and builds order
 * requests. Two of the orderPay overloads build an order record into orderTempInfo, send a
 * tracking event through EventTracker, register a trade-id listener and then submit the order.
 * When the listener reports a usable trade id, putPayMap stores a copy of the record in payMaps
 * and writes the map out through CommandSender; getPayGiftParam later reads or removes records by
 * trade id. Other methods fetch unshipped or consumed orders on worker threads, with the
 * synchronous variants blocking on a CountDownLatch. checkOrderId verifies an order number against
 * a remote endpoint and reports the outcome through handleOrder.
 */
package sdk.core.pay.manager;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.talletra.loader.AdLoader;
import com.device.DeviceUtils;
import com.paysdk.PaySdk;
import com.track.event.EventTracker;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import sdk.core.common.base.dialog.DialogHolder;
import sdk.core.common.base.dialog.approve.ApproveDialog;
import sdk.core.common.base.net.HttpManager;
import sdk.core.common.base.singleton.ThreadManager;
import sdk.core.common.base.util.CommandSender;
import sdk.core.common.base.util.Logger2;
import sdk.core.common.base.util.TaskRunner;
import sdk.core.common.base.util.UrlApi;
import sdk.core.common.stats.event.EventConfig;
import sdk.core.pay.order.OrderRecord;
import sdk.core.pay.order.UnshippedOrder;

public class PayManager extends ThreadManager {
    /**
     * Cache of order records keyed by trade id. It is reloaded from CommandSender.loadPayMap
     * whenever it is null or empty. Both methods that change it write the result back through
     * CommandSender.savePayMap as a map of JSONObjects.
     */
    private HashMap<String, HashMap<String, String>> payMaps = new HashMap<>();
    /**
     * Record of the order currently in progress. buildOrderMap replaces it on each order, and it
     * later gains a timestamp, an optional pay param and a trade id. getPayGiftParam and
     * clearOrderTempInfo clear it, and the trade-id listeners store it only if it is still
     * non-empty when they fire.
     */
    private HashMap<String, String> orderTempInfo = new HashMap<>();
    /**
     * Receives the JSON result of getUnshippedOrderListInThread; while it is null the result is
     * built but not delivered.
     */
    private UnshippedCallback unshippedCallback = null;

    public interface UnshippedCallback {
        void onResult(int code, String result);
    }

    /**
     * Looks up the instance through ThreadManager.getInstance with this class as the key and casts
     * the result to PayManager.
     */
    public static PayManager getInstance() {
        return (PayManager) ThreadManager.getInstance(PayManager.class);
    }

    public void setUnshippedCallback(UnshippedCallback unshippedCallback2) {
        this.unshippedCallback = unshippedCallback2;
    }

    public void setPayResultCallback(AdItem.PayResultCallback callback) {
        PaySdk.setPayResultCallback(callback);
    }

    /**
     * Each lifecycle method below keeps no local state and passes its arguments straight to the
     * AdItem singleton.
     */
    public void activityOnActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        AdItem.getInstance().activityOnActivityResult(activity, requestCode, resultCode, data);
    }

    public void activityOnCreate(Activity activity) {
        AdItem.getInstance().activityOnCreate(activity);
    }

    public void activityOnDestroy(Activity activity) {
        AdItem.getInstance().activityOnDestroy(activity);
    }

    public void activityOnNewIntent(Intent intent) {
        AdItem.getInstance().activityOnNewIntent(intent);
    }

    public void activityOnPause(Activity activity) {
        AdItem.getInstance().activityOnPause(activity);
    }

    public void activityOnResume(Activity activity) {
        AdItem.getInstance().activityOnResume(activity);
    }

    public void activityOnStart(Activity activity) {
        AdItem.getInstance().activityOnStart(activity);
    }

    public int getMarketType() {
        return PaySdk.getMarketType();
    }

    public void applicationAttachBaseContext(Application application, Context base) {
        AdItem.getInstance().applicationAttachBaseContext(application, base);
    }

    public void applicationOnCreate(Application application) {
        AdItem.getInstance().applicationOnCreate(application);
    }

    public void init(Context context) {
        AdItem.getInstance().init(context);
    }

    public void setTradeIdListener(AdItem.AdCoreHolder listener) {
        PaySdk.setTradeIdListener(listener);
    }

    public void setCCertificationListener(AdItem.CertificationListener listener) {
        AdItem.getInstance().setCCertificationListener(listener);
    }

    public boolean isCertificationed() {
        return AdItem.getInstance().isCertificationed();
    }

    public void openCertification(AdItem.CertificationListener listener) {
        AdItem.getInstance().openCertification(listener);
    }

    /**
     * Sends an empty extra; the price then comes from the default fee provider in orderPay(int,
     * String), so nothing is submitted if that provider has no entry for payId.
     */
    public void orderPay(int payId) {
        orderPay(payId, "");
    }

    /**
     * Passes an empty extra; the next overload adds the default pay type.
     */
    public void orderPay(int payId, int price) {
        orderPay(payId, price, "");
    }

    /**
     * Submits directly to PaySdk with an empty userData string.
     */
    public void orderPay(int payId, int price, int payType, String extra) {
        PaySdk.orderPay(payId, price, payType, extra, "");
    }

    public void orderPay(int payId, int price, String extra) {
        orderPay(payId, price, getDefaultPayType(), extra);
    }

    /**
     * Mutates the caller's map: if the key checked here is absent, the default pay type is added
     * before the map is serialised to JSON for PaySdk.orderPayJson. A null map is ignored and
     * nothing is sent.
     */
    public void orderPay(Map<String, Object> info) {
        if (info != null) {
            if (!info.containsKey(Base64DecryptUtils.decrypt(new byte[]{}, 137))) {
                info.put(HexDecryptUtils.decrypt(new byte[]{}, 116), Integer.valueOf(getDefaultPayType()));
            }
            PaySdk.orderPayJson(new JSONObject(info).toString());
        }
    }

    /**
     * Reads the order fields from info with fallbacks. When feeMode is nonzero, it may replace the
     * price and title with the fee provider's values. It then records the order in orderTempInfo,
     * sends a tracking event and registers a trade-id listener, and finally submits a copy of info
     * through the Map overload. On the fee path info itself is rewritten, so the caller sees the
     * provider's values afterwards.
     */
    public void orderPay(int feeMode, HashMap<String, String> info) {
        Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 146), Base64DecryptUtils.decrypt(new byte[]{}, 215));
        // Numeric fields go through Integer.parseInt, so a value that is not a decimal integer
        // throws NumberFormatException out of this method before anything is recorded or sent.
        int payId = Integer.parseInt(info.get(Base64DecryptUtils.decrypt(new byte[]{}, 99)) == null ? HexDecryptUtils.decrypt(new byte[]{}, 39) : info.get(Base64DecryptUtils.decrypt(new byte[]{}, 241)));
        Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 148), HexDecryptUtils.decrypt(new byte[]{}, 128) + payId);
        int price = Integer.parseInt(info.get(Base64DecryptUtils.decrypt(new byte[]{}, 233)) == null ? HexDecryptUtils.decrypt(new byte[]{}, 57) : info.get(Base64DecryptUtils.decrypt(new byte[]{}, 0)));
        Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 92), HexDecryptUtils.decrypt(new byte[]{}, 130) + price);
        int payType = Integer.parseInt(info.get(HexDecryptUtils.decrypt(new byte[]{}, 231)) == null ? "" : info.get(HexDecryptUtils.decrypt(new byte[]{}, 173)));
        Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 128), HexDecryptUtils.decrypt(new byte[]{}, 90) + payType);
        // Missing string fields become the empty string rather than null, so the maps built below
        // receive "" for them.
        String productName = info.get(HexDecryptUtils.decrypt(new byte[]{}, 65)) == null ? "" : info.get(Base64DecryptUtils.decrypt(new byte[]{}, 189));
        Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 235), Base64DecryptUtils.decrypt(new byte[]{}, 178) + productName);
        String productDesc = info.get(Base64DecryptUtils.decrypt(new byte[]{}, 110)) == null ? "" : info.get(Base64DecryptUtils.decrypt(new byte[]{}, 155));
        int count = Integer.parseInt(info.get(HexDecryptUtils.decrypt(new byte[]{}, 63)) == null ? HexDecryptUtils.decrypt(new byte[]{}, 167) : info.get(Base64DecryptUtils.decrypt(new byte[]{}, 36)));
        Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 17), Base64DecryptUtils.decrypt(new byte[]{}, 128) + count);
        String channelId = info.get(HexDecryptUtils.decrypt(new byte[]{}, 121)) == null ? "" : info.get(HexDecryptUtils.decrypt(new byte[]{}, 89));
        Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 216), Base64DecryptUtils.decrypt(new byte[]{}, 76) + channelId);
        String orderNo = info.get(HexDecryptUtils.decrypt(new byte[]{}, 208)) == null ? "" : info.get(HexDecryptUtils.decrypt(new byte[]{}, 246));
        Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 31), Base64DecryptUtils.decrypt(new byte[]{}, 230) + orderNo);
        String note = info.get(HexDecryptUtils.decrypt(new byte[]{}, 225)) == null ? "" : info.get(HexDecryptUtils.decrypt(new byte[]{}, 188));
        Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 3), HexDecryptUtils.decrypt(new byte[]{}, 1) + note);
        String desc = info.get(HexDecryptUtils.decrypt(new byte[]{}, 214)) == null ? "" : info.get(Base64DecryptUtils.decrypt(new byte[]{}, 52));
        Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 176), HexDecryptUtils.decrypt(new byte[]{}, 139) + desc);
        String attach = info.get(Base64DecryptUtils.decrypt(new byte[]{}, 50)) == null ? "" : info.get(HexDecryptUtils.decrypt(new byte[]{}, 138));
        Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 216), HexDecryptUtils.decrypt(new byte[]{}, 239) + attach);
        String tag = info.get(Base64DecryptUtils.decrypt(new byte[]{}, 101)) == null ? "" : info.get(Base64DecryptUtils.decrypt(new byte[]{}, 157));
        Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 125), HexDecryptUtils.decrypt(new byte[]{}, 88) + tag);
        // Unlike the other string fields, source falls back to a value from the decrypt helper
        // instead of "".
        String source = info.get(HexDecryptUtils.decrypt(new byte[]{}, 19)) == null ? Base64DecryptUtils.decrypt(new byte[]{}, 59) : info.get(Base64DecryptUtils.decrypt(new byte[]{}, 55));
        Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 138), HexDecryptUtils.decrypt(new byte[]{}, 15) + source);
        String payParam = info.get(Base64DecryptUtils.decrypt(new byte[]{}, 160)) == null ? "" : info.get(HexDecryptUtils.decrypt(new byte[]{}, 248));
        Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 137), HexDecryptUtils.decrypt(new byte[]{}, 184) + payParam);
        // feeMode 0 keeps the caller's price; any other value consults the default fee provider.
        if (feeMode == 0) {
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 215), Base64DecryptUtils.decrypt(new byte[]{}, 223) + feeMode);
        } else {
            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 233), Base64DecryptUtils.decrypt(new byte[]{}, 1) + feeMode);
            // With no provider for the default pay type, the caller's price is kept and the order
            // continues.
            AdListener loader = getDefaultFeeInfo();
            if (loader != null) {
                AdListener.AdData feeInfo = loader.getFeeData(payId);
                // A provider that has no entry for payId ends the call here, before orderTempInfo,
                // the event or the listener are touched.
                if (feeInfo == null) {
                    Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 158), HexDecryptUtils.decrypt(new byte[]{}, 7));
                    return;
                }
                // Example: the caller passes price 500 and the provider's amount for payId is 600.
                // Then 600 is used both in the record and in info, so the submitted map and the
                // stored record agree.
                price = feeInfo.getAmount();
                String title = feeInfo.getTitle();
                info.put(Base64DecryptUtils.decrypt(new byte[]{}, 12), Integer.toString(price));
                info.put(HexDecryptUtils.decrypt(new byte[]{}, 53), title);
                // The provider's subtitle is added only when the caller supplied no desc.
                if (desc == null || desc.length() <= 0) {
                    info.put(HexDecryptUtils.decrypt(new byte[]{}, 129), feeInfo.getSubTitle());
                }
            }
        }
        // Replaces any earlier in-progress record. On the fee path the price here is the
        // provider's amount.
        this.orderTempInfo = buildOrderMap(payId, price, payType, productName, productDesc, count, channelId, orderNo);
        // Tracking payload of device id, user id and order fields; it is sent as an event and is
        // not kept.
        HashMap<String, String> hashMap2 = new HashMap<>();
        hashMap2.put(HexDecryptUtils.decrypt(new byte[]{}, 233), DeviceUtils.getDeviceId());
        hashMap2.put(Base64DecryptUtils.decrypt(new byte[]{}, 165), DeviceUtils.getUserId());
        hashMap2.put(HexDecryptUtils.decrypt(new byte[]{}, 214), productName);
        hashMap2.put(HexDecryptUtils.decrypt(new byte[]{}, 21), productDesc);
        hashMap2.put(HexDecryptUtils.decrypt(new byte[]{}, 143), price + "");
        hashMap2.put(HexDecryptUtils.decrypt(new byte[]{}, 249), count + "");
        hashMap2.put(HexDecryptUtils.decrypt(new byte[]{}, 159), orderNo);
        hashMap2.put(Base64DecryptUtils.decrypt(new byte[]{}, 207), payType + "");
        hashMap2.put(HexDecryptUtils.decrypt(new byte[]{}, 182), channelId);
        hashMap2.put(Base64DecryptUtils.decrypt(new byte[]{}, 161), source);
        // payParam is parsed by CommandSender.parsePayMap and merged into the event. The raw
        // string is kept in orderTempInfo only when parsing succeeds. A parse failure is logged
        // and the order still proceeds without those entries.
        if (payParam != null && payParam.length() > 0) {
            try {
                hashMap2.putAll(CommandSender.parsePayMap(payParam));
                this.orderTempInfo.put(Base64DecryptUtils.decrypt(new byte[]{}, 56), payParam);
            } catch (Exception e) {
                Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 123), HexDecryptUtils.decrypt(new byte[]{}, 135) + e.toString());
            }
        }
        // Epoch milliseconds as a decimal string, stored with the record.
        String timeStr = System.currentTimeMillis() + "";
        this.orderTempInfo.put(HexDecryptUtils.decrypt(new byte[]{}, 137), timeStr);
        EventTracker.getInstance().event(EventConfig.getInstance().getAppKey(), Base64DecryptUtils.decrypt(new byte[]{}, 4), hashMap2);
        // Registered through PaySdk before submission, so that the trade id produced for this
        // order can be attached to the record.
        setTradeIdListener(new AdItem.AdCoreHolder() {
            @Override
            public void onSuccess(Payload payload) {
                String tradeId = payload.getTradeId();
                // A trade id that is empty or one character long is ignored, as is a callback that
                // arrives after orderTempInfo was cleared. Otherwise the id is added to the
                // record, and putPayMap persists a clone under that id.
                if (!TextUtils.isEmpty(tradeId) && tradeId.length() > 1 && PayManager.this.orderTempInfo != null && !PayManager.this.orderTempInfo.isEmpty()) {
                    PayManager.this.orderTempInfo.put(HexDecryptUtils.decrypt(new byte[]{}, 44), tradeId);
                    PayManager.this.putPayMap(tradeId, PayManager.this.orderTempInfo);
                }
            }

            @Override
            public void onFail() {
            }
        });
        // Wraps info in a new Map<String, Object>, so a default pay type added by the Map overload
        // goes into the copy, not into info.
        orderPay(new HashMap<String, Object>(info));
    }

    /**
     * Returns the stored record for a trade id, or null if no stored map could be loaded or the id
     * is absent. It always clears orderTempInfo first. With del true it also removes the entry and
     * saves the remaining records.
     */
    public HashMap<String, String> getPayGiftParam(String id, boolean del) {
        Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 182), HexDecryptUtils.decrypt(new byte[]{}, 240) + id);
        this.orderTempInfo.clear();
        // The cache is reloaded from storage only when it is null or empty, so records saved
        // earlier are available after a restart.
        if (this.payMaps == null || (this.payMaps != null && this.payMaps.isEmpty())) {
            this.payMaps = CommandSender.loadPayMap(HexDecryptUtils.decrypt(new byte[]{}, 65));
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 32), HexDecryptUtils.decrypt(new byte[]{}, 153));
            if (this.payMaps == null) {
                return null;
            }
        }
        HashMap<String, String> param = this.payMaps.get(id);
        if (del) {
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 143), Base64DecryptUtils.decrypt(new byte[]{}, 84) + id);
            this.payMaps.remove(id);
            // Each remaining record is converted to a JSONObject for saving. Unlike putPayMap, an
            // empty result is still passed to savePayMap here, which happens after removing the
            // last record.
            HashMap<String, JSONObject> rst = new HashMap<>();
            for (String key : this.payMaps.keySet()) {
                HashMap<String, String> map = this.payMaps.get(key);
                rst.put(key, new JSONObject(map));
            }
            CommandSender.savePayMap(Base64DecryptUtils.decrypt(new byte[]{}, 196), rst);
        }
        Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 250), HexDecryptUtils.decrypt(new byte[]{}, 26) + this.payMaps.size());
        return param;
    }

    public int getPayOperator() {
        return PaySdk.getPayOperator();
    }

    public int getDefaultPayType() {
        return PaySdk.getDefaultPayType();
    }

    /**
     * Returns the provider of the AdLoader that AdItem holds for payType, or null when AdItem has
     * no loader for it.
     */
    public AdListener getFeeInfo(int payType) {
        AdLoader loader = AdItem.getInstance().getAdLoader(payType);
        if (loader != null) {
            return loader.getAdProvider();
        }
        return null;
    }

    /**
     * Used by the orderPay overloads that take their price from the fee provider for the default
     * pay type.
     */
    public AdListener getDefaultFeeInfo() {
        return getFeeInfo(getDefaultPayType());
    }

    public void clearOrderTempInfo() {
        Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 223), HexDecryptUtils.decrypt(new byte[]{}, 19));
        this.orderTempInfo.clear();
    }

    /**
     * Returns the live map, not a copy, so changes made by the caller alter the in-progress
     * record.
     */
    public HashMap<String, String> getOrderTempInfo() {
        Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 194), Base64DecryptUtils.decrypt(new byte[]{}, 11));
        return this.orderTempInfo;
    }

    /**
     * Builds the string-valued order record. The per-item value is the integer quotient price /
     * count: price 300 with count 3 stores "100", and price 100 with count 3 stores "33". With
     * count 0 the division is skipped to avoid ArithmeticException, and the full price is stored
     * under a different key.
     */
    private HashMap<String, String> buildOrderMap(int payId, int price, int payType, String productName, String productDesc, int count, String channelId, String orderNo) {
        Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 36), Base64DecryptUtils.decrypt(new byte[]{}, 98));
        HashMap<String, String> orderMap = new HashMap<>();
        orderMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 94), payId + "");
        orderMap.put(HexDecryptUtils.decrypt(new byte[]{}, 197), price + "");
        orderMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 183), channelId);
        orderMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 13), payType + "");
        orderMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 146), productName);
        orderMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 27), productDesc);
        if (count != 0) {
            orderMap.put(HexDecryptUtils.decrypt(new byte[]{}, 147), (price / count) + "");
        } else {
            orderMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 143), price + "");
        }
        orderMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 190), count + "");
        orderMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 13), orderNo + "");
        Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 15), Base64DecryptUtils.decrypt(new byte[]{}, 200));
        return orderMap;
    }

    /**
     * Takes the price from the default fee provider's amount for payId and submits with the
     * default pay type. If the provider or its entry is missing, the call does nothing and reports
     * nothing.
     */
    public void orderPay(int payId, String extra) {
        AdListener loader = getDefaultFeeInfo();
        if (loader != null) {
            AdListener.AdData feeInfo = loader.getFeeData(payId);
            if (feeInfo != null) {
                orderPay(payId, feeInfo.getAmount(), Integer.valueOf(getDefaultPayType()).intValue(), extra);
            }
        }
    }

    /**
     * Records the order, sends a tracking event that includes remark, and registers a trade-id
     * listener. It then submits through orderPay(payId, extra). The price, payType and product
     * fields given here therefore reach only the record and the event; the actual submission uses
     * the fee provider's amount and the default pay type.
     */
    public void orderPay(int payId, int price, int payType, String productName, String productDesc, int count, String channelId, String orderNo, String extra, String remark) {
        Log.d(HexDecryptUtils.decrypt(new byte[]{}, 139), HexDecryptUtils.decrypt(new byte[]{}, 173));
        this.orderTempInfo = buildOrderMap(payId, price, payType, productName, productDesc, count, channelId, orderNo);
        HashMap<String, String> orderMap = new HashMap<>();
        orderMap.put(HexDecryptUtils.decrypt(new byte[]{}, 167), DeviceUtils.getDeviceId());
        orderMap.put(HexDecryptUtils.decrypt(new byte[]{}, 114), DeviceUtils.getUserId());
        orderMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 130), productName);
        orderMap.put(HexDecryptUtils.decrypt(new byte[]{}, 166), productDesc);
        orderMap.put(HexDecryptUtils.decrypt(new byte[]{}, 82), price + "");
        orderMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 131), count + "");
        orderMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 212), orderNo);
        orderMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 230), payType + "");
        orderMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 4), channelId);
        orderMap.put(HexDecryptUtils.decrypt(new byte[]{}, 6), remark);
        String timeStr = System.currentTimeMillis() + "";
        this.orderTempInfo.put(Base64DecryptUtils.decrypt(new byte[]{}, 184), timeStr);
        EventTracker.getInstance().event(EventConfig.getInstance().getAppKey(), Base64DecryptUtils.decrypt(new byte[]{}, 96), orderMap);
        setTradeIdListener(new AdItem.AdCoreHolder() {
            @Override
            public void onSuccess(Payload payload) {
                String tradeId = payload.getTradeId();
                Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 162), Base64DecryptUtils.decrypt(new byte[]{}, 248) + tradeId);
                // Same rule as the other listener: a null id or one shorter than two characters is
                // ignored.
                if (tradeId != null && tradeId.length() > 1) {
                    Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 61), HexDecryptUtils.decrypt(new byte[]{}, 170));
                    // A callback that arrives after orderTempInfo was cleared stores nothing.
                    if (PayManager.this.orderTempInfo != null && !PayManager.this.orderTempInfo.isEmpty()) {
                        PayManager.this.orderTempInfo.put(Base64DecryptUtils.decrypt(new byte[]{}, 45), tradeId);
                        Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 95), Base64DecryptUtils.decrypt(new byte[]{}, 0) + tradeId);
                        PayManager.this.putPayMap(tradeId, PayManager.this.orderTempInfo);
                    }
                }
            }

            @Override
            public void onFail() {
            }
        });
        Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 165), Base64DecryptUtils.decrypt(new byte[]{}, 188));
        // If the fee provider has no entry for payId, nothing is submitted, although the record
        // and the event above have already been produced.
        orderPay(payId, extra);
    }

    /**
     * Passes all five values to PaySdk unchanged.
     */
    public void orderPay(int payId, int price, int payType, String extra, String userData) {
        PaySdk.orderPay(payId, price, payType, extra, userData);
    }

    /**
     * Stores a shallow clone of the record under tradeId, so that later changes to orderTempInfo
     * do not alter the saved entry. It then writes every cached record out through
     * CommandSender.savePayMap. A duplicate tradeId replaces the older record.
     */
    public void putPayMap(String tradeId, HashMap<String, String> orderTempInfo2) {
        Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 93), Base64DecryptUtils.decrypt(new byte[]{}, 66));
        // Reloads the cache only when it is null or empty. If loading returns null, it starts an
        // empty map so that the put below cannot fail.
        if (this.payMaps == null || (this.payMaps != null && this.payMaps.isEmpty())) {
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 173), Base64DecryptUtils.decrypt(new byte[]{}, 91));
            this.payMaps = CommandSender.loadPayMap(HexDecryptUtils.decrypt(new byte[]{}, 190));
            if (this.payMaps == null) {
                Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 103), HexDecryptUtils.decrypt(new byte[]{}, 181));
                this.payMaps = new HashMap<>();
            } else {
                Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 165), HexDecryptUtils.decrypt(new byte[]{}, 225));
            }
        }
        Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 149), Base64DecryptUtils.decrypt(new byte[]{}, 245));
        // The clone copies the map structure only; the String values are shared, which is harmless
        // because they are immutable.
        HashMap<String, String> tempOrderTemp = (HashMap<String, String>) orderTempInfo2.clone();
        this.payMaps.put(tradeId, tempOrderTemp);
        HashMap<String, JSONObject> rst = new HashMap<>();
        for (String key : this.payMaps.keySet()) {
            HashMap<String, String> map = this.payMaps.get(key);
            rst.put(key, new JSONObject(map));
        }
        if (!rst.isEmpty()) {
            CommandSender.savePayMap(Base64DecryptUtils.decrypt(new byte[]{}, 194), rst);
        }
    }

    public boolean isExitGame() {
        return AdItem.getInstance().isExitGame();
    }

    public boolean isMoreGame() {
        return AdItem.getInstance().isMoreGame();
    }

    public boolean openAppraise() {
        return AdItem.getInstance().openAppraise();
    }

    public void openExitGame() {
        AdItem.getInstance().openExitGame();
    }

    public void openMoreGame() {
        AdItem.getInstance().openMoreGame();
    }

    public boolean openMarket(String channel) {
        return AdItem.getInstance().openMarket(channel);
    }

    public void setOpenExitGameCallback(Runnable callback) {
        AdItem.getInstance().setOpenExitGameCallback(callback);
    }

    public void setGameExitCallback(Runnable callback) {
        AdItem.getInstance().setGameExitCallback(callback);
    }

    /**
     * The AdItem call runs through TaskRunner.execute instead of directly on the calling thread;
     * callback is passed through unchanged.
     */
    public void setvivoPrivilegeGame(final Runnable callback) {
        TaskRunner.execute(new Runnable() {
            @Override
            public void run() {
                AdItem.getInstance().setvivoPrivilegeGame(callback);
            }
        });
    }

    /**
     * Does nothing when DialogHolder holds no approve dialog.
     */
    public void showApproveCommonDialog() {
        ApproveDialog approveDialog = DialogHolder.approveDialog;
        if (approveDialog != null) {
            approveDialog.showDialog();
        }
    }

    /**
     * Offers a retry through pay types 11 and 10 after a failed payment. If both loaders exist and
     * are enabled, a dialog with two channels is shown. If exactly one is enabled, the order is
     * resubmitted at once with that type and no dialog. If neither is enabled, nothing happens and
     * the payload is not reported.
     */
    public void showPayFailDialog(Context context, final Payload payload) {
        final PayFailDialog dialog = new PayFailDialog(context);
        int firstPayType = 11;
        AdLoader firstLoader = AdItem.getInstance().getAdLoader(11);
        int secondPayType = 10;
        AdLoader secondLoader = AdItem.getInstance().getAdLoader(10);
        final String orderNo = payload.getOrderNo();
        // Snapshot of the failed payload; each channel builds its own Payload from it with source
        // 2 and that channel's pay type.
        HashMap<String, String> payMap = Payload.toMap(payload);
        // On close, a tracking event is sent with the in-progress record's fields and its parsed
        // pay param, but only when that record is non-empty. The payload is then reported to
        // AdItem with level 2 either way.
        dialog.setCloseListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HashMap<String, String> tempInfo = PayManager.this.getOrderTempInfo();
                if (tempInfo != null && !tempInfo.isEmpty()) {
                    HashMap<String, String> eventMap = new HashMap<>();
                    eventMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 69), DeviceUtils.getDeviceId());
                    eventMap.put(HexDecryptUtils.decrypt(new byte[]{}, 65), DeviceUtils.getUserId());
                    eventMap.put(HexDecryptUtils.decrypt(new byte[]{}, 102), tempInfo.get(Base64DecryptUtils.decrypt(new byte[]{}, 24)));
                    eventMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 68), tempInfo.get(Base64DecryptUtils.decrypt(new byte[]{}, 35)));
                    eventMap.put(HexDecryptUtils.decrypt(new byte[]{}, 154), tempInfo.get(Base64DecryptUtils.decrypt(new byte[]{}, 205)));
                    eventMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 6), tempInfo.get(Base64DecryptUtils.decrypt(new byte[]{}, 91)));
                    eventMap.put(HexDecryptUtils.decrypt(new byte[]{}, 158), tempInfo.get(Base64DecryptUtils.decrypt(new byte[]{}, 165)));
                    eventMap.put(HexDecryptUtils.decrypt(new byte[]{}, 212), tempInfo.get(Base64DecryptUtils.decrypt(new byte[]{}, 119)));
                    String payParam = tempInfo.get(HexDecryptUtils.decrypt(new byte[]{}, 157));
                    // A pay param that fails to parse is logged, and the event is still sent
                    // without its entries.
                    if (payParam != null && payParam.length() > 0) {
                        try {
                            eventMap.putAll(CommandSender.parsePayMap(payParam));
                        } catch (Exception e) {
                            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 182), HexDecryptUtils.decrypt(new byte[]{}, 48) + e.toString());
                        }
                    }
                    EventTracker.getInstance().event(EventConfig.getInstance().getAppKey(), Base64DecryptUtils.decrypt(new byte[]{}, 58), eventMap);
                }
                payload.setLevel(2);
                AdItem.getInstance().notifyPayResult(payload);
                dialog.dismiss();
            }
        });
        // number of pay channels the dialog can offer
        int channelCount = 0;
        // An enabled type-11 loader sets channelCount to 1 and wires the first button.
        if (firstLoader != null && firstLoader.isEnabled()) {
            final Payload firstPayload = new Payload(payMap);
            firstPayload.setSource(2);
            firstPayload.setPayType(11);
            dialog.setFirstChannelListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The retry reuses the original order number and goes through the Map overload
                    // with this channel's pay type already set.
                    dialog.dismiss();
                    Map<String, Object> payInfo = new HashMap<>();
                    payInfo.put(HexDecryptUtils.decrypt(new byte[]{}, 183), firstPayload.getPayId());
                    payInfo.put(Base64DecryptUtils.decrypt(new byte[]{}, 124), firstPayload.getPrice());
                    payInfo.put(HexDecryptUtils.decrypt(new byte[]{}, 207), orderNo);
                    payInfo.put(Base64DecryptUtils.decrypt(new byte[]{}, 218), firstPayload.getPayType());
                    payInfo.put(HexDecryptUtils.decrypt(new byte[]{}, 187), firstPayload.getExtra());
                    PayManager.this.orderPay(payInfo);
                }
            });
            channelCount = 1;
        } else {
            // A first type of 0 marks that channel as unavailable. Its value matters only when the
            // second channel is unavailable too, and then channelCount is 0, so it is never
            // submitted.
            firstPayType = 0;
        }
        if (secondLoader != null && secondLoader.isEnabled()) {
            final Payload secondPayload = new Payload(payMap);
            secondPayload.setSource(2);
            secondPayload.setPayType(10);
            dialog.setSecondChannelListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    Map<String, Object> payInfo = new HashMap<>();
                    payInfo.put(Base64DecryptUtils.decrypt(new byte[]{}, 84), secondPayload.getPayId());
                    payInfo.put(HexDecryptUtils.decrypt(new byte[]{}, 136), secondPayload.getPrice());
                    payInfo.put(HexDecryptUtils.decrypt(new byte[]{}, 117), orderNo);
                    payInfo.put(Base64DecryptUtils.decrypt(new byte[]{}, 2), secondPayload.getPayType());
                    payInfo.put(HexDecryptUtils.decrypt(new byte[]{}, 214), secondPayload.getExtra());
                    PayManager.this.orderPay(payInfo);
                }
            });
            // Both channels enabled gives 2.
            channelCount++;
        } else {
            // Example: if only type 11 is enabled, secondPayType becomes 11 and the direct
            // resubmission below uses it. If only type 10 is enabled, secondPayType stays 10.
            secondPayType = firstPayType;
        }
        if (channelCount > 1) {
            dialog.show();
        } else if (channelCount == 1) {
            // The single-channel case resubmits with the original payload's id, price, extra and
            // userData.
            PaySdk.orderPay(payload.getPayId(), payload.getPrice(), secondPayType, payload.getExtra(), payload.getUserData());
        }
    }

    /**
     * Consumes an order on a new thread and blocks the caller until that thread finishes. It
     * returns the consumed record as a JSON string, or "" if there was nothing to consume. It
     * returns null when building the JSON threw, or when the waiting thread was interrupted before
     * the worker wrote a result.
     */
    public String consumeOrderLocked(final String orderNo) {
        final CountDownLatch signal = new CountDownLatch(1);
        // A one-element array lets the worker thread hand back its result; the latch's countDown
        // and await order the write before the read.
        final String[] orderPurchasedStr = new String[1];
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    OrderRecord consumed = AppContext.getManager().consumeOrder(orderNo);
                    if (consumed != null) {
                        JSONObject json = new JSONObject();
                        json.put(HexDecryptUtils.decrypt(new byte[]{}, 86), consumed.getContent());
                        json.put(HexDecryptUtils.decrypt(new byte[]{}, 48), consumed.getName());
                        json.put(Base64DecryptUtils.decrypt(new byte[]{}, 89), consumed.getCategory());
                        json.put(Base64DecryptUtils.decrypt(new byte[]{}, 248), consumed.getLabel());
                        json.put(Base64DecryptUtils.decrypt(new byte[]{}, 200), consumed.getSummary());
                        orderPurchasedStr[0] = json.toString();
                    } else {
                        orderPurchasedStr[0] = "";
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    // Counting down in finally releases the waiting caller even when consumeOrder
                    // or the JSON building throws.
                    signal.countDown();
                }
            }
        }).start();
        try {
            // An interrupt only prints the stack trace and continues, so the returned value may
            // not have been set yet.
            signal.await();
        } catch (InterruptedException e2) {
            e2.printStackTrace();
        }
        Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 132), HexDecryptUtils.decrypt(new byte[]{}, 164) + orderPurchasedStr[0]);
        return orderPurchasedStr[0];
    }

    /**
     * Works only on a non-empty orderNo. A background thread builds the URL from an encrypted
     * domain plus the UrlApi encoding of a JSON parameter, fetches it, and reports the order
     * through handleOrder. Code 0 means both status checks matched and 1 means a mismatch. An
     * empty response body or a JSONException reports nothing.
     */
    public void checkOrderId(final String orderNo) {
        if (orderNo.length() > 0) {
            new Thread() {
                @Override
                public void run() {
                    String domain = DeviceUtils.encryptValue(HexDecryptUtils.decrypt(new byte[]{}, 172), Base64DecryptUtils.decrypt(new byte[]{}, 3));
                    JSONObject parm = new JSONObject();
                    try {
                        parm.put(HexDecryptUtils.decrypt(new byte[]{}, 21), orderNo);
                        String url = domain + UrlApi.getUrl(parm.toString());
                        String result = new HttpManager().fetch(url).getBody();
                        if (!TextUtils.isEmpty(result)) {
                            JSONObject root = new JSONObject(result);
                            // Two-level check: the root must have a matching status (compared
                            // case-insensitively) and a nested JSON string, and the nested object
                            // must match a second value. Any mismatch falls through to handleOrder
                            // with code 1; only an outer mismatch also logs the raw body.
                            if (root.has(HexDecryptUtils.decrypt(new byte[]{}, 137)) && root.getString(Base64DecryptUtils.decrypt(new byte[]{}, 56)).equalsIgnoreCase(HexDecryptUtils.decrypt(new byte[]{}, 140)) && root.has(HexDecryptUtils.decrypt(new byte[]{}, 83))) {
                                JSONObject sub = new JSONObject(root.getString(HexDecryptUtils.decrypt(new byte[]{}, 216)));
                                if (sub.has(HexDecryptUtils.decrypt(new byte[]{}, 42)) && sub.getString(Base64DecryptUtils.decrypt(new byte[]{}, 113)).equalsIgnoreCase(HexDecryptUtils.decrypt(new byte[]{}, 51))) {
                                    PayManager.this.handleOrder(orderNo, 0);
                                    return;
                                }
                            } else {
                                Logger2.logError(Base64DecryptUtils.decrypt(new byte[]{}, 0), result);
                            }
                            PayManager.this.handleOrder(orderNo, 1);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }.start();
        }
    }

    /**
     * code 0 gives level 0 and any other value gives level 1. A stored order found for orderNo
     * gets that level, is passed to AdItem.addOrder, and the method returns. Otherwise a new
     * Payload with fixed content and orderNo as its note is added at the same level, and an error
     * is logged.
     */
    public void handleOrder(String orderNo, final int code) {
        Payload findOrder;
        String log;
        String info;
        if (code == 0) {
            findOrder = AppContext.getManager().findOrder(orderNo);
            if (findOrder != null) {
                findOrder.setLevel(0);
                AdItem.getInstance().addOrder(findOrder);
                return;
            }
            Payload fakeOrder = new Payload();
            fakeOrder.setContent(Base64DecryptUtils.decrypt(new byte[]{}, 220));
            fakeOrder.setNote(orderNo);
            fakeOrder.setLevel(0);
            AdItem.getInstance().addOrder(fakeOrder);
            log = HexDecryptUtils.decrypt(new byte[]{}, 56);
            info = HexDecryptUtils.decrypt(new byte[]{}, 213);
        } else {
            findOrder = AppContext.getManager().findOrder(orderNo);
            if (findOrder != null) {
                findOrder.setLevel(1);
                AdItem.getInstance().addOrder(findOrder);
                return;
            }
            Payload fakeOrder2 = new Payload();
            fakeOrder2.setContent(Base64DecryptUtils.decrypt(new byte[]{}, 124));
            fakeOrder2.setNote(orderNo);
            fakeOrder2.setLevel(1);
            AdItem.getInstance().addOrder(fakeOrder2);
            log = HexDecryptUtils.decrypt(new byte[]{}, 163);
            info = HexDecryptUtils.decrypt(new byte[]{}, 39);
        }
        Logger2.logError(log, info);
    }

    /**
     * Builds the unshipped-order list on a new thread and hands it to unshippedCallback on that
     * worker thread. A non-empty list gives callback code 1 with status 200 and the array. A null
     * or empty list gives code 0 with -1 and an empty array. A JSONException gives -1 with an
     * empty array.
     */
    public void getUnshippedOrderListInThread() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject res = new JSONObject();
                List<UnshippedOrder> payments = AppContext.getManager().getUnshippedList();
                try {
                    int code;
                    if (payments != null && payments.size() != 0) {
                        JSONArray orders = new JSONArray();
                        for (int i = 0; i < payments.size(); i++) {
                            JSONObject item = new JSONObject();
                            item.put(HexDecryptUtils.decrypt(new byte[]{}, 94), payments.get(i).getName());
                            item.put(HexDecryptUtils.decrypt(new byte[]{}, 8), payments.get(i).getContent());
                            item.put(HexDecryptUtils.decrypt(new byte[]{}, 218), payments.get(i).getCategory());
                            item.put(Base64DecryptUtils.decrypt(new byte[]{}, 242), payments.get(i).getLabel());
                            item.put(HexDecryptUtils.decrypt(new byte[]{}, 51), payments.get(i).getSummary());
                            item.put(Base64DecryptUtils.decrypt(new byte[]{}, 140), payments.get(i).getAuthor2());
                            item.put(HexDecryptUtils.decrypt(new byte[]{}, 79), payments.get(i).getAuthor());
                            // Writing at index i keeps the array in the same order as the list
                            // returned by the manager.
                            orders.put(i, item);
                        }
                        res.put(HexDecryptUtils.decrypt(new byte[]{}, 244), 200);
                        res.put(Base64DecryptUtils.decrypt(new byte[]{}, 228), orders);
                        code = 1;
                    } else {
                        res.put(HexDecryptUtils.decrypt(new byte[]{}, 70), -1);
                        res.put(HexDecryptUtils.decrypt(new byte[]{}, 112), new JSONArray());
                        code = 0;
                    }
                    Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 83), HexDecryptUtils.decrypt(new byte[]{}, 225) + res.toString());
                    if (PayManager.this.unshippedCallback != null) {
                        PayManager.this.unshippedCallback.onResult(code, res.toString());
                    }
                } catch (JSONException e) {
                    // The error reply is built in its own try block, so a second JSON failure is
                    // swallowed and the callback is simply not invoked.
                    JSONObject errorRes = new JSONObject();
                    try {
                        errorRes.put(HexDecryptUtils.decrypt(new byte[]{}, 193), -1);
                        errorRes.put(HexDecryptUtils.decrypt(new byte[]{}, 121), new JSONArray());
                        if (PayManager.this.unshippedCallback != null) {
                            PayManager.this.unshippedCallback.onResult(-1, errorRes.toString());
                        }
                    } catch (JSONException ignored) {
                    }
                }
            }
        }).start();
    }

    /**
     * Builds the same JSON as getUnshippedOrderListInThread but blocks the caller on a latch and
     * returns it, without a separate result code. It returns null if JSON building failed or the
     * wait was interrupted first.
     */
    public String getUnshippedOrderList() {
        final CountDownLatch signal = new CountDownLatch(1);
        final String[] orderListStr = new String[1];
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject res = new JSONObject();
                List<UnshippedOrder> payments = AppContext.getManager().getUnshippedList();
                try {
                    if (payments != null && payments.size() != 0) {
                        JSONArray orders = new JSONArray();
                        for (int i = 0; i < payments.size(); i++) {
                            JSONObject item = new JSONObject();
                            item.put(Base64DecryptUtils.decrypt(new byte[]{}, 109), payments.get(i).getName());
                            item.put(HexDecryptUtils.decrypt(new byte[]{}, 242), payments.get(i).getContent());
                            item.put(Base64DecryptUtils.decrypt(new byte[]{}, 23), payments.get(i).getCategory());
                            item.put(Base64DecryptUtils.decrypt(new byte[]{}, 11), payments.get(i).getLabel());
                            item.put(HexDecryptUtils.decrypt(new byte[]{}, 141), payments.get(i).getSummary());
                            item.put(HexDecryptUtils.decrypt(new byte[]{}, 131), payments.get(i).getAuthor2());
                            item.put(HexDecryptUtils.decrypt(new byte[]{}, 19), payments.get(i).getAuthor());
                            orders.put(i, item);
                        }
                        res.put(HexDecryptUtils.decrypt(new byte[]{}, 251), 200);
                        res.put(HexDecryptUtils.decrypt(new byte[]{}, 153), orders);
                    } else {
                        res.put(HexDecryptUtils.decrypt(new byte[]{}, 69), -1);
                        res.put(HexDecryptUtils.decrypt(new byte[]{}, 176), new JSONArray());
                    }
                    orderListStr[0] = res.toString();
                } catch (JSONException e) {
                    Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 20), Base64DecryptUtils.decrypt(new byte[]{}, 78) + e.toString());
                } finally {
                    // Released in finally, so the caller never waits forever on a JSON failure.
                    signal.countDown();
                }
            }
        }).start();
        try {
            signal.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 210), HexDecryptUtils.decrypt(new byte[]{}, 225) + orderListStr[0]);
        // The value is "200" status JSON with orders, "-1" status JSON with an empty array, or
        // null as described above.
        return orderListStr[0];
    }
}
