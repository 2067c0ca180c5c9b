package app.sdk.core.ads.loader.impl;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import app.sdk.core.ads.loader.bridge.LoadCallback;

/**
 * Loads ads for one ad unit: keeps the unit, the number of ads asked for, and the values the game passes on with
 * the next requests (cleared on a reset).
 */
public class AdController {
    private static final String TAG = "AdController";
    public Context context;
    public String adUnitId;
    public int requested;
    public LoadCallback callback;
    public final List<String> values = new ArrayList<>();

    public void init(Context context, String adUnitId) {
        this.context = context.getApplicationContext();
        this.adUnitId = adUnitId;
    }

    public void load(int count, LoadCallback callback) {
        this.requested = count;
        this.callback = callback;
        Log.i(TAG, "load " + count + " ads for unit " + adUnitId);
    }

    public void update(boolean reset, String value) {
        if (reset) {
            values.clear();
        }
        if (value != null) {
            values.add(value);
        }
        Log.i(TAG, "unit " + adUnitId + " values: " + values);
    }
}
