/*
 * Sends placement requests through the handle from RequestClient.getHandle and returns the
 * resulting AdEvent2. Construction creates an AppContext and touches that handle before any
 * request. load and fetch build an AdRequest from a DebugConfig and a tag, and request logs it
 * before sending. show posts load to TaskExecutor.getDefault and passes the result to a callback
 * through AdLog.runOnMain.
 */
package app.net;

import android.util.Log;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.Map;

import app.executor.TaskExecutor;
import app.util.AdLog;

import http.DebugConfig;
import http.AdRequest;

public class ApiService {

    public ApiService() {
        new AppContext();
        init();
    }

    public final void init() {
        RequestClient.getHandle();
    }

    public AdEvent2 query(String placementId) {
        return query(placementId, null);
    }

    public AdEvent2 query(String placementId, Map<String, String> requestParams) {
        try {
            return RequestClient.getHandle().queryRaw(placementId, requestParams);
        } catch (Exception e) {
        }
        return new AdEvent2();
    }

    public final AdEvent2 request(String placementId, AdRequest adRequest) {
        // The log text joins fixed strings, the placement id and the request's toString.
        String msg = HexDecryptUtils.decrypt(new byte[]{}, 132) + placementId
                + HexDecryptUtils.decrypt(new byte[]{}, 3) + adRequest.toString();
        Log.i(Base64DecryptUtils.decrypt(new byte[]{}, 65), msg);
        return RequestClient.getHandle().sendRequest(placementId, adRequest);
    }

    public AdEvent2 load(final String placementId, final String request_tag) {
        // load and fetch differ only in the string passed to DebugConfig.create.
        return request(placementId, AdRequest.create(DebugConfig.create(Base64DecryptUtils.decrypt(new byte[]{}, 198)), request_tag));
    }

    public AdEvent2 fetch(final String placementId, final String request_tag) {
        return request(placementId, AdRequest.create(DebugConfig.create(Base64DecryptUtils.decrypt(new byte[]{}, 14)), request_tag));
    }

    // Loads in the background and delivers the result on the main thread
    public void show(final String placementId, final String request_tag, final Callback handler) {
        TaskExecutor.getDefault().post(new Runnable() {
            @Override
            public void run() {
                final AdEvent2 result = load(placementId, request_tag);
                AdLog.runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        // A null callback is allowed; the load still runs and its result is
                        // dropped.
                        if (handler != null) {
                            handler.onResult(result);
                        }
                    }
                });
            }
        });
    }

    public interface Callback {
        void onResult(AdEvent2 adEvent2);
    }
}
