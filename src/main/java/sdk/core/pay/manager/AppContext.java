/*
 * Keeps payment orders in memory by order number, mirrored in the pay_orders preferences as one
 * JSON string per order. getManager rebuilds the store from preferences whenever the application
 * context object changes. saveOrder writes both copies. getUnshippedList and consumeOrder select
 * paid (level 0), undelivered orders; consumeOrder marks one delivered and saves it, so it drops
 * off the unshipped list.
 */
package sdk.core.pay.manager;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.internal.launch.AppContextHolder;
import sdk.core.pay.order.OrderRecord;
import sdk.core.pay.order.UnshippedOrder;

/**
 * The order store: every order placed, by order no., kept across starts. A paid order stays unshipped until
 * the game consumes it (takes its item).
 */
public final class AppContext {
    private static AppContext manager;
    private final Map<String, Payload> orders = new LinkedHashMap<>();
    private final Context context;
    private final SharedPreferences prefs;

    private AppContext(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences("pay_orders", Context.MODE_PRIVATE);
        // Each stored value is parsed back into string pairs for a Payload; an entry that is not
        // valid JSON is removed so later loads skip it.
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            try {
                JSONObject json = new JSONObject((String) entry.getValue());
                HashMap<String, String> map = new HashMap<>();
                for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    map.put(key, json.getString(key));
                }
                orders.put(entry.getKey(), new Payload(map));
            } catch (JSONException e) {
                prefs.edit().remove(entry.getKey()).apply();
            }
        }
    }

    public static synchronized AppContext getManager() {
        // Compares by identity: a different application context object replaces the manager and
        // reloads orders from its preferences.
        if (manager == null || manager.context != AppContextHolder.getAppContext()) {
            manager = new AppContext(AppContextHolder.getAppContext());
        }
        return manager;
    }

    /** Keeps the order (placed, or with its new state). */
    public synchronized void saveOrder(Payload payload) {
        // Saving the same order number again overwrites the earlier entry in both the map and
        // preferences.
        orders.put(payload.getOrderNo(), payload);
        prefs.edit().putString(payload.getOrderNo(), new JSONObject(Payload.toMap(payload)).toString()).apply();
    }

    public synchronized Payload findOrder(String orderNo) {
        return orders.get(orderNo);
    }

    public synchronized List<UnshippedOrder> getUnshippedList() {
        List<UnshippedOrder> list = new ArrayList<>();
        for (Payload payload : orders.values()) {
            if (payload.getLevel() == 0 && !payload.isDelivered()) {
                list.add(new UnshippedOrder(payload));
            }
        }
        return list;
    }

    /** Marks a paid, unshipped order as taken by the game; null when there is no such order. */
    public synchronized OrderRecord consumeOrder(String orderNo) {
        Payload payload = orders.get(orderNo);
        // A failed order (level 1) or one already delivered gives null, so consuming the same
        // order twice yields a record only once.
        if (payload == null || payload.getLevel() != 0 || payload.isDelivered()) {
            return null;
        }
        payload.setDelivered(true);
        saveOrder(payload);
        return new OrderRecord(payload);
    }
}
