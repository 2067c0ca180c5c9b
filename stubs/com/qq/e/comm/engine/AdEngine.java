package com.qq.e.comm.engine;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.Pair;

import com.qq.ads.comm.plugin.util.AdUtil;
import com.qq.ads.comm.plugin.util.ReportCodec;
import com.qq.e.comm.plugin.ad.AdRequest;
import com.qq.e.comm.plugin.ad.AdType;
import com.qq.e.comm.plugin.core.AppContextHolder;
import com.qq.e.comm.plugin.data.AdData;
import com.qq.e.comm.plugin.report.AdRequestInfo;
import com.qq.e.mediation.interfaces.BaseAd;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the outside ad network SDK's engine. It does the host's part only: asked for ads, it builds the
 * request's placement report string (ReportCodec), gets the ad server stand-in's answer on a worker thread, passes it through this layer's rules (AdUtil: parse the answer, filter
 * the list by install rules with their reports, the cache lifetime of each ad), counts a successful load and
 * hands the ads that passed back to the ad on the main thread. Settings the answer carries ("settings") become
 * the layer's settings.
 */
public class AdEngine {
    public static final String TAG = "AdEngine";
    public static final int NO_AD = 5004;

    private static final AdEngine INSTANCE = new AdEngine();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    /**
     * Asks the ad server stand-in (com.miui.zeus.mimo.sdk.server.AdServer) for the placement's ads and puts its
     * answer in this network's answer form: a result code, and by placement id a result code and the ad list.
     */
    private static JSONObject askAdServer(AdRequest request) throws JSONException {
        JSONObject served = com.miui.zeus.mimo.sdk.server.AdServer.answer(request.getPosId(), request.getAdType().name());
        int code = served.optInt("code");
        log("ad server answered " + request + ": code " + code + ", " + served.optJSONArray("adInfos").length() + " ads");
        JSONObject placement = new JSONObject().put("ret", code).put("list", served.optJSONArray("adInfos"));
        return new JSONObject().put("ret", 0).put("data", new JSONObject().put(request.getPosId(), placement));
    }

    public static AdEngine getInstance() {
        return INSTANCE;
    }

    public static void log(String message) {
        Log.i(TAG, message);
    }

    public void load(final BaseAd ad, final int count) {
        final AdRequest request = new AdRequest(ad.getPosId(), AdType.valueOf(ad.getAdType()));
        log("load " + request + " x" + count);
        worker.execute(() -> {
            List<JSONObject> ads = new ArrayList<>();
            int code;
            try {
                log("placement report string for " + request + ": " + ReportCodec.reportPlacement(request.getPosId()));
                code = answer(request, askAdServer(request), ads);
            } catch (Exception e) {
                Log.w(TAG, "ad server: " + e);
                code = NO_AD;
            }
            final int result = code;
            main.post(() -> ad.onLoaded(ads, result));
        });
    }

    /** Runs the layer's rules on the server's answer; fills ads with those that pass and gives the result code. */
    public int answer(AdRequest request, JSONObject response, List<JSONObject> ads) {
        JSONObject settings = response.optJSONObject("settings");
        if (settings != null) {
            AppContextHolder.getInstance().getConfig().update(settings);
        }
        AdRequestInfo info = new AdRequestInfo().setPosId(request.getPosId()).setAdType(request.getAdType());
        Pair<JSONArray, Pair<Integer, Integer>> parsed = AdUtil.parseAdList(response, request.getPosId(), info, true);
        if (parsed.first == null) {
            log("parsed " + request + ": no ad list, code " + parsed.second.first + "/" + parsed.second.second);
            return parsed.second.first;
        }
        String appId = AppContextHolder.getInstance().getConfig().getString("app_id", "");
        for (JSONObject json : AdUtil.filterAds(parsed.first, request, appId)) {
            long deadline = AdUtil.getTimeoutMillis(new AdData(json, request.getPosId(), appId, request.getAdType(),
                    System.currentTimeMillis()));
            if (!AdUtil.isExpired(deadline)) {
                ads.add(json);
            }
        }
        log("parsed " + request + ": " + parsed.first.length() + " ads, " + ads.size() + " passed the rules");
        if (!ads.isEmpty()) {
            AppContextHolder.getInstance().getState().getCounter().increment();
        }
        return ads.isEmpty() ? NO_AD : 0;
    }
}
