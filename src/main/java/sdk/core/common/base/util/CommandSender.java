package sdk.core.common.base.util;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.internal.launch.AppContextHolder;

/**
 * The pay facade's stores: the game's pay parameters, and the maps of order data kept by trade id.
 */
public final class CommandSender {
    private CommandSender() {
    }

    /** The pairs of a pay parameter string, given as a JSON object. */
    public static Map<String, String> parsePayMap(String payParam) throws JSONException {
        return toMap(new JSONObject(payParam));
    }

    private static HashMap<String, String> toMap(JSONObject json) throws JSONException {
        HashMap<String, String> map = new HashMap<>();
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            map.put(key, json.getString(key));
        }
        return map;
    }

    private static SharedPreferences prefs() {
        return AppContextHolder.getAppContext().getSharedPreferences("pay_maps", Context.MODE_PRIVATE);
    }

    /** The maps kept under the store name, by trade id; null when none are kept. */
    public static HashMap<String, HashMap<String, String>> loadPayMap(String store) {
        String text = prefs().getString(store, null);
        if (text == null) {
            return null;
        }
        try {
            JSONObject all = new JSONObject(text);
            HashMap<String, HashMap<String, String>> maps = new HashMap<>();
            for (Iterator<String> keys = all.keys(); keys.hasNext(); ) {
                String tradeId = keys.next();
                maps.put(tradeId, toMap(all.getJSONObject(tradeId)));
            }
            return maps;
        } catch (JSONException e) {
            return null;
        }
    }

    public static void savePayMap(String store, HashMap<String, JSONObject> maps) {
        prefs().edit().putString(store, new JSONObject(maps).toString()).apply();
    }
}
