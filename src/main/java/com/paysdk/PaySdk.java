package com.paysdk;

import android.app.Activity;
import android.text.TextUtils;

import com.talletra.loader.AdLoader;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.ref.WeakReference;
import java.util.UUID;

import app.core.services.api.registry.service.SimService;
import app.sdk.core.common.util.MainHandler;
import app.sdk.task.provider.AdActivityProvider;
import sdk.core.common.base.util.Logger2;
import sdk.core.common.config.store.ConfigStore;
import sdk.core.pay.manager.AdItem;
import sdk.core.pay.manager.AppContext;
import sdk.core.pay.manager.PayManager;
import sdk.core.pay.manager.Payload;
import app.core.services.api.registry.ServiceLocator;

/**
 * Places payments: gives each a trade id, keeps it in the order store, hands it to the channel of its pay type
 * and takes the channel's answer. A payment that failed on its first try is offered again through the other
 * channels (the pay-failed dialog); every other result goes to the game's pay-result callback.
 */
public final class PaySdk {
    private static final String TAG = "PaySdk";
    private static AdItem.PayResultCallback payResultCallback;
    private static AdItem.AdCoreHolder tradeIdListener;
    private static WeakReference<Activity> host = new WeakReference<>(null);
    private static boolean retryPending;

    private PaySdk() {
    }

    public static void setPayResultCallback(AdItem.PayResultCallback callback) {
        payResultCallback = callback;
    }

    public static void setTradeIdListener(AdItem.AdCoreHolder listener) {
        tradeIdListener = listener;
    }

    /** The game's Activity, over which channels show their screens. */
    public static void setHost(Activity activity) {
        host = new WeakReference<>(activity);
    }

    public static void orderPay(int payId, int price, int payType, String extra, String userData) {
        Payload payload = new Payload();
        payload.setPayId(payId);
        payload.setPrice(price);
        payload.setPayType(payType);
        payload.setExtra(extra);
        payload.setUserData(userData);
        place(payload, "");
    }

    /** The order as JSON with the keys payId, price, orderNo, payType, extra. */
    public static void orderPayJson(String json) {
        try {
            JSONObject order = new JSONObject(json);
            Payload payload = new Payload();
            payload.setPayId(order.optInt("payId"));
            payload.setPrice(order.optInt("price"));
            payload.setPayType(order.optInt("payType", getDefaultPayType()));
            payload.setExtra(order.optString("extra"));
            place(payload, order.optString("orderNo"));
        } catch (JSONException e) {
            Logger2.logError(TAG, "order is not JSON: " + json);
        }
    }

    private static void place(Payload payload, String orderNo) {
        String tradeId = UUID.randomUUID().toString().replace("-", "");
        payload.setTradeId(tradeId);
        payload.setOrderNo(TextUtils.isEmpty(orderNo) ? tradeId : orderNo);
        payload.setSource(retryPending ? 2 : 1);
        retryPending = false;
        AppContext.getManager().saveOrder(payload);
        Logger2.log(TAG, "placed " + payload);
        if (tradeIdListener != null) {
            tradeIdListener.onSuccess(payload);
        }
        AdLoader channel = AdItem.getInstance().getAdLoader(payload.getPayType());
        if (channel == null || !channel.isEnabled()) {
            payload.setLevel(1);
            payload.setNote("no pay channel " + payload.getPayType());
            finish(payload);
            return;
        }
        channel.showAd(host.get(), new AdActivityProvider(payload));
    }

    /** A channel's answer, on any thread: 0 paid, 2 cancelled, anything else failed. */
    public static void onChannelResult(AdActivityProvider request) {
        Payload payload = request.getPayload();
        int code = request.getResultCode();
        payload.setLevel(code == 0 ? 0 : code == 2 ? 2 : 1);
        payload.setNote(request.getMessage());
        Logger2.log(TAG, "channel " + payload.getPayType() + " answered " + request);
        MainHandler.post(() -> finish(payload));
    }

    private static void finish(Payload payload) {
        Activity activity = host.get();
        if (payload.getLevel() == 1 && payload.getSource() == 1 && activity != null && otherChannelOffered()) {
            AppContext.getManager().saveOrder(payload);
            retryPending = true;
            PayManager.getInstance().showPayFailDialog(activity, payload);
        } else {
            AdItem.getInstance().notifyPayResult(payload);
        }
    }

    /** Whether the pay-failed dialog has a channel to offer (pay types 11 and 10). */
    private static boolean otherChannelOffered() {
        for (int payType : new int[]{11, 10}) {
            AdLoader channel = AdItem.getInstance().getAdLoader(payType);
            if (channel != null && channel.isEnabled()) {
                return true;
            }
        }
        return false;
    }

    /** Gives the result to the game. */
    public static void deliver(Payload payload) {
        retryPending = false;
        if (payResultCallback != null) {
            payResultCallback.onResult(payload);
        }
    }

    /** The app store the game is published in, as the app's setting market_type gives it (0: none). */
    public static int getMarketType() {
        try {
            return Integer.parseInt(ConfigStore.getInstance().getString("market_type"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The SIM's operator: 1 China Mobile, 2 China Unicom, 3 China Telecom, 0 other or none. */
    public static int getPayOperator() {
        SimService sim = ServiceLocator.get(SimService.class);
        return sim == null ? 0 : sim.getOperatorType();
    }

    public static int getDefaultPayType() {
        return AdItem.getInstance().getBestPayType();
    }
}
