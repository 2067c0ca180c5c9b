/*
 * Builds and sends one ad load request, then reports how it went. newLoader stores the context,
 * the config and a start time in the three public fields, then runs the inherited executeRequest.
 * buildRequest, createInfoJson, createArray, parse and onLoaded all read those fields, so
 * newLoader must have set them before any of these runs. Without that, adTracker is null and
 * reading from it throws. Each outcome is sent to EventTracker under the config's container and
 * the stored start time.
 */
package AdLoadCallback2.sdk.ad.internal.core.request;

import android.content.Context;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.server.http.HttpRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import AdLoadCallback2.sdk.ad.internal.core.request.base.LoadResult;
import AdLoadCallback2.sdk.ad.internal.core.request.base.PayManager;
import AdLoadCallback2.sdk.ad.internal.core.request.base.RequestOutcome;
import AdLoadCallback2.sdk.ad.internal.core.request.model.AdConfig;
import AdLoadCallback2.sdk.ad.internal.core.request.model.AdResponse;
import AdLoadCallback2.sdk.ad.internal.core.util.AdLog;
import AdLoadCallback2.sdk.ad.internal.core.util.AppContextHolder;
import AdLoadCallback2.sdk.ad.internal.core.util.app.AppInfo;
import AdLoadCallback2.sdk.ad.internal.core.util.device.DeviceInfo;
import AdLoadCallback2.sdk.ad.internal.core.util.track.EventTracker;

public class AppContext extends PayManager<AdResponse> {
    /**
     * Wall-clock millis taken when newLoader starts. Every report made during that load carries
     * it, except onLoaded, which uses its own time argument.
     */
    public long adListener;
    public Context adInfo;
    /**
     * Its container, type and tag fields go into the request body and into every event report.
     */
    public AdConfig adTracker;

    public AppContext(String str) {
        super(str);
    }

    /**
     * Passes the stored context and two fixed strings to the inherited executeRequest. It depends
     * on newLoader having set adInfo first.
     */
    public LoadResult<AdResponse> createLoader() {
        return executeRequest(adInfo, Base64DecryptUtils.decrypt(new byte[]{}, 71), Base64DecryptUtils.decrypt(new byte[]{}, 182));
    }

    @Override
    public HttpRequest buildRequest() {
        // The request targets the inherited container value, while the config's container goes in
        // as a separate parameter below.
        HttpRequest request = HttpRequest.a(this.container);
        request.a(HttpRequest.Method.POST);
        try {
            // Device, app and config data are collected into one object. That object is then
            // serialized whole into a single form parameter.
            JSONObject jSONObject = new JSONObject();
            jSONObject.put(HexDecryptUtils.decrypt(new byte[]{}, 212), createInfoJson());
            jSONObject.put(Base64DecryptUtils.decrypt(new byte[]{}, 100), DeviceInfo.toJson(this.adInfo));
            jSONObject.put(Base64DecryptUtils.decrypt(new byte[]{}, 101), DeviceInfo.toJsonArray(this.adInfo));
            jSONObject.put(Base64DecryptUtils.decrypt(new byte[]{}, 101), createArray());
            jSONObject.put(HexDecryptUtils.decrypt(new byte[]{}, 78), createDefaultJson());
            jSONObject.put(HexDecryptUtils.decrypt(new byte[]{}, 94), AppInfo.create(this.adInfo, this.adTracker.type));
            request.b(Base64DecryptUtils.decrypt(new byte[]{}, 135), jSONObject.toString());
            request.b(Base64DecryptUtils.decrypt(new byte[]{}, 115), this.adTracker.container);
            // Sent as the text "2.1".
            request.b(Base64DecryptUtils.decrypt(new byte[]{}, 252), String.valueOf(2.1d));
            request.a(HexDecryptUtils.decrypt(new byte[]{}, 130), HexDecryptUtils.decrypt(new byte[]{}, 125));
            // The request is only dumped to the log when logging is enabled
            if (AppContextHolder.isEnabled()) {
                AdLog.logEvent(HexDecryptUtils.decrypt(new byte[]{}, 168), Base64DecryptUtils.decrypt(new byte[]{}, 101), jSONObject.toString());
                AdLog.logEvent(HexDecryptUtils.decrypt(new byte[]{}, 12), Base64DecryptUtils.decrypt(new byte[]{}, 185), request.toString());
            }
        } catch (Exception e) {
            AdLog.logError(Base64DecryptUtils.decrypt(new byte[]{}, 220), HexDecryptUtils.decrypt(new byte[]{}, 9), e);
        }
        return request;
    }

    /**
     * Holds one fixed key/value pair. If the put fails, the error is swallowed and an empty object
     * is returned.
     */
    public final JSONObject createDefaultJson() {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put(Base64DecryptUtils.decrypt(new byte[]{}, 229), Base64DecryptUtils.decrypt(new byte[]{}, 216));
        } catch (Exception e) {
        }
        return jSONObject;
    }

    public LoadResult<AdResponse> newLoader(Context context, AdConfig adConfig) {
        this.adInfo = context;
        this.adTracker = adConfig;
        this.adListener = System.currentTimeMillis();
        LoadResult<AdResponse> createLoader = createLoader();
        // A null result produces no event and is returned as is.
        if (createLoader != null) {
            // Results fall into three cases. A valid result is reported with an empty detail. If
            // there is no response or its code is 0, the status name is sent. Otherwise the
            // numeric code goes as text, so a code of 404 sends "404".
            if (createLoader.isValid()) {
                EventTracker.report(this.adTracker.container, HexDecryptUtils.decrypt(new byte[]{}, 54), HexDecryptUtils.decrypt(new byte[]{}, 249), this.adListener, "");
            } else if (createLoader.getResponse() == null || createLoader.getResponse().getCode() == 0) {
                EventTracker.report(this.adTracker.container, Base64DecryptUtils.decrypt(new byte[]{}, 242), Base64DecryptUtils.decrypt(new byte[]{}, 18), this.adListener, createLoader.getStatus().name());
            } else {
                EventTracker.report(this.adTracker.container, Base64DecryptUtils.decrypt(new byte[]{}, 45), Base64DecryptUtils.decrypt(new byte[]{}, 67), this.adListener, createLoader.getResponse().getCode() + "");
            }
        }
        return createLoader;
    }

    /**
     * Adds one fixed pair to the device info object. A JSONException here reaches buildRequest's
     * catch and stops the remaining body fields.
     */
    public final JSONObject createInfoJson() throws JSONException {
        JSONObject build = DeviceInfo.build(this.adInfo);
        build.put(HexDecryptUtils.decrypt(new byte[]{}, 248), HexDecryptUtils.decrypt(new byte[]{}, 44));
        return build;
    }

    @Override
    public void onLoaded(RequestOutcome requestOutcome, long j) {
        // The superclass runs first. Only a non-null outcome that is not valid is then logged and
        // reported, using j as the time and a fixed prefix followed by the outcome's detail.
        super.onLoaded(requestOutcome, j);
        if (requestOutcome != null && !requestOutcome.isValid()) {
            AdLog.logInfo(Base64DecryptUtils.decrypt(new byte[]{}, 242), HexDecryptUtils.decrypt(new byte[]{}, 56));
            EventTracker.report(this.adTracker.container, Base64DecryptUtils.decrypt(new byte[]{}, 175), Base64DecryptUtils.decrypt(new byte[]{}, 178), j, HexDecryptUtils.decrypt(new byte[]{}, 22) + requestOutcome.getDetail());
        }
    }

    /**
     * Holds a single object with the config's container and tag. If building it fails, the array
     * is returned without that object.
     */
    public final JSONArray createArray() {
        JSONArray jSONArray = new JSONArray();
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put(HexDecryptUtils.decrypt(new byte[]{}, 69), this.adTracker.container);
            jSONObject.put(HexDecryptUtils.decrypt(new byte[]{}, 94), this.adTracker.tag);
            jSONArray.put(jSONObject);
        } catch (Exception e) {
            AdLog.logError(Base64DecryptUtils.decrypt(new byte[]{}, 243), Base64DecryptUtils.decrypt(new byte[]{}, 98), e);
        }
        return jSONArray;
    }

    @Override
    public AdResponse parse(String str) {
        try {
            AdResponse fromJson = AdResponse.fromJson(str);
            // The flag is recorded only when a response body exists. optBoolean gives true when
            // the key is missing.
            if (fromJson.hasResponse() && fromJson.getJson() != null) {
                EventTracker.recordFlag(fromJson.getJson().optBoolean(Base64DecryptUtils.decrypt(new byte[]{}, 55), true));
            }
            return fromJson;
        } catch (Exception e) {
            AdLog.logError(HexDecryptUtils.decrypt(new byte[]{}, 106), Base64DecryptUtils.decrypt(new byte[]{}, 203), e);
            EventTracker.report(this.adTracker.container, HexDecryptUtils.decrypt(new byte[]{}, 52), HexDecryptUtils.decrypt(new byte[]{}, 78), this.adListener, e.getMessage());
            return null;
        }
    }

    @Override
    public String getName() {
        return HexDecryptUtils.decrypt(new byte[]{}, 67);
    }
}
