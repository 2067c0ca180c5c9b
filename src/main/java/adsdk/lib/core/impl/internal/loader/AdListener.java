/*
 * Runs ad requests with a cap on how many are in flight, parses the server's JSON reply into ad
 * objects and reports the outcome to each request's listener. The method that adds a request
 * either starts it at once or parks it in a waiting queue. Each started request runs on a shared
 * executor, and its finally step frees its slot and starts the oldest waiting request. Queue
 * changes go through two synchronized methods, so the size check and the add or remove happen
 * together.
 */
package adsdk.lib.core.impl.internal.loader;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.GsonHolder;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import adsdk.lib.core.impl.internal.loader.model.AdRequest;
import adsdk.lib.core.impl.internal.loader.model.AdResponse;
import adsdk.lib.core.impl.internal.loader.net.HttpResult;
import adsdk.lib.core.impl.internal.utils.ContextHolder;
import adsdk.lib.core.impl.internal.utils.LogUtils;
import adsdk.lib.core.impl.internal.utils.ThreadHelper;
import adsdk.lib.core.impl.internal.utils.error.AdError;

public class AdListener {

    /**
     * Requests waiting for a free slot, served first in first out.
     */
    public final Deque<AdRequest> container = new ArrayDeque<>();
    /**
     * Requests currently running; its size is what the cap of 10 is checked against.
     */
    public final Deque<AdRequest> adLayout = new ArrayDeque<>();

    // At most 10 requests run at once; the rest wait in the queue.
    public synchronized void enqueue(AdRequest container) {
        if (adLayout.size() < 10) {
            adLayout.add(container);
            startLoad(container);
        } else {
            this.container.add(container);
        }
    }

    /**
     * Called from the finally block of every started request, so a slot is freed after success,
     * failure or exception alike. The oldest waiting request is moved into the running set and
     * started while the lock is held. If the waiting queue is empty, only the removal happens.
     */
    public final synchronized void release(AdRequest container) {
        adLayout.remove(container);
        if (this.container.size() > 0) {
            AdRequest poll = this.container.poll();
            adLayout.add(poll);
            startLoad(poll);
        }
    }

    /**
     * Copies two settings from the response-level config onto one ad. If either argument is null,
     * nothing is done. optLong and optInt return 0 when the key is absent, so a missing setting
     * writes 0 rather than leaving the ad's value alone. Any exception is logged and not rethrown.
     */
    public final void applyConfig(JSONObject config, BaseAdInfo ad) {

        if (config != null && ad != null) {

            try {
                long requestInterval = config.optLong(HexDecryptUtils.decrypt(new byte[]{}, 253));
                int retryCount = config.optInt(HexDecryptUtils.decrypt(new byte[]{}, 219));
                ad.setRefreshInterval(requestInterval);
                ad.setCirculationMaxTime(retryCount);
            } catch (Exception ex) {
                LogUtils.error(HexDecryptUtils.decrypt(new byte[]{}, 134), Base64DecryptUtils.decrypt(new byte[]{}, 226), ex);
            }
        }
    }

    /**
     * Returns an empty list for a null or invalid response. Otherwise each array element is turned
     * into an ad and gets the shared config.
     */
    public final List<BaseAdInfo> parseAds(final AdResponse adEvent) {
        List<BaseAdInfo> ads = new ArrayList<>();
        if (adEvent != null && adEvent.isValid()) {
            JSONArray adsArray = adEvent.getAdInfos();
            JSONObject config = adEvent.getConfig();
            for (int i = 0; i < adsArray.length(); i++) {
                try {
                    JSONObject item = adsArray.getJSONObject(i);
                    BaseAdInfo adInfo = GsonHolder.b().fromJson(item.toString(), BaseAdInfo.class);
                    applyConfig(config, adInfo);
                    ads.add(adInfo);
                } catch (JSONException ex) {
                    LogUtils.error(Base64DecryptUtils.decrypt(new byte[]{}, 229), Base64DecryptUtils.decrypt(new byte[]{}, 14), ex);
                }
            }
        }
        return ads;
    }

    /**
     * Builds the failure message for server code 300255. A paramType of "0" or "1" wraps
     * paramValue in one of two prefix and suffix pairs. Any other value, null included, gives a
     * fixed string without paramValue.
     */
    public final String buildPath(final String mParamValue, final String mParamType) {
        if (TextUtils.equals(mParamType, String.valueOf(0))) {
            return HexDecryptUtils.decrypt(new byte[]{}, 251)
                    + mParamValue
                    + HexDecryptUtils.decrypt(new byte[]{}, 191);
        } else if (TextUtils.equals(mParamType, String.valueOf(1))) {
            return Base64DecryptUtils.decrypt(new byte[]{}, 95)
                    + mParamValue
                    + Base64DecryptUtils.decrypt(new byte[]{}, 147);
        } else {
            return HexDecryptUtils.decrypt(new byte[]{}, 172);
        }
    }

    /**
     * The static forwarders below let the anonymous Runnable call the instance methods through an
     * explicit AdListener reference.
     */
    public static String formatCode(AdListener adListener, String mParamValue, String mParamType) {
        return adListener.buildPath(mParamValue, mParamType);
    }

    public static void onRequestDone(AdListener adListener, AdRequest request) {
        adListener.release(request);
    }

    public static List toAdList(AdListener adListener, AdResponse event) {
        return adListener.parseAds(event);
    }

    /**
     * Performs the network call off the caller's thread. Success needs a non-null result that
     * reports success and carries valid data. Only then does the listener get the parsed list.
     */
    public final void startLoad(final AdRequest container) {
        ThreadHelper.executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpResult<AdResponse> adEvent = AdClient.getInstance().requestAds(
                            ContextHolder.getContext(), container);
                    if (adEvent != null && adEvent.isSuccessful() && adEvent.getData().isValid()) {
                        List ads = toAdList(AdListener.this, adEvent.getData());
                        container.listener.onAdLoaded(ads);
                    } else {
                        String tag;
                        StringBuilder builder;
                        AdError failedEvent = new AdError();
                        if (adEvent != null) {
                            // A nonzero server error code takes priority over the HTTP status. For
                            // example, 300255 becomes code 2002 with a buildPath message, while
                            // 500 is passed through with the server's message.
                            if (adEvent.getData() != null &&
                                    adEvent.getData().getErrorCode() != 0) {
                                int errorCode = adEvent.getData().getErrorCode();
                                String errorMsg = adEvent.getData().getErrorMessage();
                                // Server code 300255 is reported as 2002 with a message built from the request
                                if (errorCode == 300255) {
                                    failedEvent.setCode(2002);
                                    errorMsg = formatCode(AdListener.this, container.paramValue, container.paramType);
                                } else {
                                    failedEvent.setCode(errorCode);
                                }
                                failedEvent.setMessage(errorMsg);
                                tag = Base64DecryptUtils.decrypt(new byte[]{}, 79);
                                builder = new StringBuilder();
                                builder.append(Base64DecryptUtils.decrypt(new byte[]{}, 159));
                                builder.append(errorCode);
                            } else {
                                // No usable server code, so the transport status value becomes the
                                // error code and no message is set.
                                failedEvent.setCode(adEvent.getStatus().value());
                                tag = Base64DecryptUtils.decrypt(new byte[]{}, 173);
                                builder = new StringBuilder();
                                builder.append(HexDecryptUtils.decrypt(new byte[]{}, 253));
                                builder.append(failedEvent.getCode());
                            }
                        } else {
                            // No result at all. The AdError keeps its default code, and that same
                            // code is what gets logged.
                            tag = HexDecryptUtils.decrypt(new byte[]{}, 167);
                            builder = new StringBuilder();
                            builder.append(HexDecryptUtils.decrypt(new byte[]{}, 170));
                            builder.append(failedEvent.getCode());
                        }
                        LogUtils.log(tag, builder.toString());
                        container.listener.onAdFailed(failedEvent);
                    }
                } catch (Exception ex) {
                    // Any thrown exception becomes a failure with a message but no code set. The
                    // listener is told before the log call.
                    AdError failedEvent = new AdError();
                    failedEvent.setMessage(Base64DecryptUtils.decrypt(new byte[]{}, 219));
                    container.listener.onAdFailed(failedEvent);
                    LogUtils.error(Base64DecryptUtils.decrypt(new byte[]{}, 120),
                            Base64DecryptUtils.decrypt(new byte[]{}, 74), ex);
                } finally {
                    onRequestDone(AdListener.this, container);
                }
            }
        });
    }
}
