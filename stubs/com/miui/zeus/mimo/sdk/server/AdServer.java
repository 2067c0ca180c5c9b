/*
 * Stand-in for the ad network's ad server, which this machine can't reach. It answers each ad request in
 * process with one ad made from the request: its placement id and ad type, a title, an image (a placeholder
 * file it serves from this app's files) and an action URL on this machine (system property "adserver.url",
 * default http://localhost:8080); a template ad also gets its H5 page. A placement id that is empty or not
 * among R.array.ad_server_placements gets no ad (code NO_AD).
 */
package com.miui.zeus.mimo.sdk.server;

import android.content.Context;
import android.text.TextUtils;

import com.fcxx.blob.hcdpp.ug.mig.R;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.GsonHolder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

import adsdk.core.core.core.core.utils.AppContextHolder;

public final class AdServer {
    /** The answer's code when the placement has no ad. */
    public static final int NO_AD = 300255;
    private static final AtomicLong NEXT_ID = new AtomicLong(System.currentTimeMillis());

    private AdServer() {
    }

    /**
     * The server's JSON answer: {"code", "message", "adInfos": [ad], "config": {}}; code 0 with one ad, or NO_AD
     * with none.
     */
    public static JSONObject answer(String placementId, String adType) {
        Context context = AppContextHolder.getContext();
        JSONObject answer = new JSONObject();
        try {
            JSONArray ads = new JSONArray();
            boolean known = !TextUtils.isEmpty(placementId) && Arrays.asList(
                    context.getResources().getStringArray(R.array.ad_server_placements)).contains(placementId);
            if (known) {
                ads.put(makeAd(context, placementId, adType));
            }
            answer.put("code", known ? 0 : NO_AD);
            answer.put("message", known ? "ok" : "no ad for placement '" + placementId + "'");
            answer.put("adInfos", ads);
            answer.put("config", new JSONObject());
        } catch (JSONException | IOException e) {
            throw new IllegalStateException(e);
        }
        return answer;
    }

    /** The answer's ads, read as the SDK reads them; empty for no ad. */
    public static List<BaseAdInfo> ads(String placementId, String adType) {
        List<BaseAdInfo> ads = new ArrayList<>();
        JSONArray array = answer(placementId, adType).optJSONArray("adInfos");
        for (int i = 0; i < array.length(); i++) {
            ads.add(GsonHolder.b().fromJson(array.optJSONObject(i).toString(), BaseAdInfo.class));
        }
        return ads;
    }

    private static JSONObject makeAd(Context context, String placementId, String adType)
            throws JSONException, IOException {
        String base = System.getProperty("adserver.url", "http://localhost:8080");
        JSONObject ad = new JSONObject();
        ad.put("id", NEXT_ID.incrementAndGet());
        ad.put("upId", placementId);
        ad.put("adType", adType);
        ad.put("brand", "Ad for " + placementId);
        ad.put("summary", "A " + adType + " ad");
        ad.put("buttonName", "Open");
        ad.put("adMark", "Ad");
        ad.put("imgUrls", new JSONArray().put(serve(context, R.drawable.mimo_ad_image, "mimo_ad_image.png")));
        ad.put("iconUrl", serve(context, R.drawable.mimo_ad_icon, "mimo_ad_icon.png"));
        if ("template".equals(adType)) {
            ad.put("h5Template", "<html><body><img src='" + ad.getJSONArray("imgUrls").getString(0)
                    + "' onclick=\"MimoTemplate.onClick('picture')\"><p>" + ad.getString("brand")
                    + "</p><button onclick='MimoTemplate.onClose()'>Close</button></body></html>");
        }
        ad.put("landingPageUrl", base + "/landing/" + placementId);
        ad.put("actionUrl", base + "/landing/" + placementId);
        return ad;
    }

    /** The URL of a placeholder image the server serves, copied once from the app's resources. */
    private static String serve(Context context, int resId, String name) throws IOException {
        File file = new File(new File(context.getFilesDir(), "ad-server"), name);
        if (!file.exists()) {
            file.getParentFile().mkdirs();
            try (InputStream in = context.getResources().openRawResource(resId);
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            }
        }
        return file.toURI().toString();
    }
}
