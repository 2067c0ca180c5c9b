package com.qq.e.mediation.interfaces;

import android.content.Context;

import com.qq.e.comm.engine.AdEngine;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the outside ad network SDK's public mediation API (the shared part of its ad classes): an ad
 * for one placement asks the engine stand-in for ads, keeps what it answers and tells its listener.
 */
public abstract class BaseAd {
    /** Told what the engine answered and when an ad shows. */
    public interface Listener {
        void onAdLoaded(List<JSONObject> ads);

        void onNoAd(int code);

        void onAdShown(JSONObject ad);
    }

    protected final Context context;
    protected final String posId;
    private final String adType;
    private Listener listener;
    private final List<JSONObject> loaded = new ArrayList<>();

    protected BaseAd(Context context, String posId, String adType) {
        this.context = context;
        this.posId = posId;
        this.adType = adType;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public String getPosId() {
        return posId;
    }

    /** The engine's ad type name of this ad. */
    public String getAdType() {
        return adType;
    }

    protected void load(int count) {
        AdEngine.getInstance().load(this, count);
    }

    /** The engine's answer: the ads that passed the rules, or none with a code. */
    public void onLoaded(List<JSONObject> ads, int code) {
        loaded.clear();
        if (ads != null) {
            loaded.addAll(ads);
        }
        if (listener == null) {
            return;
        }
        if (loaded.isEmpty()) {
            listener.onNoAd(code);
        } else {
            listener.onAdLoaded(new ArrayList<>(loaded));
        }
    }

    /** Shows the first loaded ad; without one the listener hears there is no ad. */
    protected void showLoaded(Object where) {
        if (loaded.isEmpty()) {
            AdEngine.log("show " + adType + " " + posId + ": nothing loaded");
            if (listener != null) {
                listener.onNoAd(AdEngine.NO_AD);
            }
            return;
        }
        JSONObject ad = loaded.remove(0);
        AdEngine.log("show " + adType + " " + posId + " in " + (where == null ? "its own window" : where.getClass().getSimpleName())
                + ": " + ad.optString("title"));
        if (listener != null) {
            listener.onAdShown(ad);
        }
    }
}
