/*
 * Loads typed content from a server request and turns the reply into an AdEvent2 result. doLoad
 * stores the layout and loader in fields, builds a request through the subclass createRequest,
 * attaches the boot time and, through prepareRequest, the layout and a signature. It then runs the
 * request through an ActivityHost, passes the reply and start time to onTimed, and hands the reply
 * to handleResponse. handleResponse decodes the body with ResponseCodec, asks the subclass parse
 * to build T, and maps the outcome to success or a failure carrying an Error code. prepareRequest
 * reads adLayout and adLoader, so it relies on doLoad having set them first.
 */
package renbezo.core.base.internal.common.server.request;

import android.content.Context;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.server.http.Error;
import com.miui.zeus.mimo.sdk.server.http.HttpRequest;

import org.json.JSONObject;

import renbezo.core.base.internal.common.util.AdLog;
import renbezo.core.base.internal.common.util.BootClock;
import renbezo.core.base.internal.common.util.codec.ResponseCodec;
import renbezo.core.base.internal.common.util.sign.RequestSigner;

public abstract class PayManager<T extends AdCoreHolder> {
    public final String container;
    public String adLayout;
    public String adLoader;

    public PayManager(String container) {
        // TextUtils.isEmpty covers both null and "", so every instance holds a non-empty
        // container.
        if (TextUtils.isEmpty(container)) {
            throw new IllegalArgumentException(Base64DecryptUtils.decrypt(new byte[]{}, 66));
        }
        this.container = container;
        System.currentTimeMillis();
    }

    public final AdEvent2<T> load(Context context, String layout, String loader) {
        return loadWithExtras(context, layout, loader, null);
    }

    public abstract String logName();

    /**
     * Hook run right after execute with the reply and the millisecond time taken just before the
     * call; the base version does nothing.
     */
    public void onTimed(AdListener container, long time) {

    }

    public abstract T parse(String container);

    public abstract HttpRequest createRequest();

    /**
     * A null request comes back as null, so prepareRequest then logs and returns.
     */
    public final HttpRequest addBootTimeHeader(HttpRequest request) {
        if (request == null) {
            return null;
        }
        final String time = bootTime();
        request.b(Base64DecryptUtils.decrypt(new byte[]{}, 50), time);
        return request;
    }

    // Adds the layout header and a signature computed with the loader key.
    public final void prepareRequest(HttpRequest request) {
        if (request == null) {
            AdLog.error(tag(), HexDecryptUtils.decrypt(new byte[]{}, 132));
            return;
        }
        // If either field is null or empty, nothing more is set and doLoad still executes the
        // request.
        if (TextUtils.isEmpty(this.adLayout) || TextUtils.isEmpty(this.adLoader)) {
            AdLog.error(tag(), HexDecryptUtils.decrypt(new byte[]{}, 209));
            return;
        }
        String wht = this.adLayout;
        request.b(Base64DecryptUtils.decrypt(new byte[]{}, 203), wht);

        // The signature is derived from request.c(), request.e() and request.f() together with the
        // adLoader value.
        String sign = RequestSigner.sign(request.c(), request.e(), request.f(), adLoader);
        request.b(Base64DecryptUtils.decrypt(new byte[]{}, 182), sign);
    }

    public final AdEvent2<T> doLoad(ActivityHost activity, Context context, String layout, String loader) {
        try {
            this.adLayout = layout;
            this.adLoader = loader;
            HttpRequest request = addBootTimeHeader(createRequest());

            prepareRequest(request);
            // With a null request, toString throws here and the catch turns it into an EXCEPTION
            // failure.
            AdLog.debug(tag(), Base64DecryptUtils.decrypt(new byte[]{}, 82) + request.toString());

            long time = System.currentTimeMillis();
            AdListener listener = activity.execute(request);
            onTimed(listener, time);

            return handleResponse(listener);
        } catch (Exception e) {
            AdLog.exception(tag(), Base64DecryptUtils.decrypt(new byte[]{}, 23), e);

            return AdEvent2.failure(Error.EXCEPTION);
        }
    }

    public final AdEvent2<T> loadWithExtras(Context context, String layout, String loader, JSONObject maps) {
        return doLoad(new AdItem(), context, layout, loader);
    }

    /**
     * Returns null when the reply, its body or the decoded bytes are null; bytes become a String
     * with the platform default charset.
     */
    public final String parseResponse(AdListener container) {
        if (container == null || container.container() == null) {
            return null;
        }
        byte[] decrypt = ResponseCodec.decode(container.container());
        String decoded = null;
        if (decrypt != null) {
            decoded = new String(decrypt);
            AdLog.debug(tag(), String.format(Base64DecryptUtils.decrypt(new byte[]{}, 63), decoded));
        }
        return decoded;
    }

    /**
     * Empty or null text gives NULL_RESPONSE, a null parse gives INVALID_RESPONSE, success without
     * content gives NO_CONTENT, and a non-success status gives SERVER with its message logged.
     */
    public final AdEvent2<T> handleResponse(AdListener container) {
        String response = parseResponse(container);
        if (TextUtils.isEmpty(response)) {
            AdLog.error(tag(), Base64DecryptUtils.decrypt(new byte[]{}, 81));
            return AdEvent2.failure(Error.NULL_RESPONSE);
        }
        T content = parse(response);
        if (content == null) {
            AdLog.error(tag(), HexDecryptUtils.decrypt(new byte[]{}, 19));
            return AdEvent2.failure(Error.INVALID_RESPONSE);
        }

        if (content.isSuccess()) {
            if (content.hasContent()) {
                return AdEvent2.success(content);
            } else {
                AdLog.error(tag(), Base64DecryptUtils.decrypt(new byte[]{}, 59));
                return AdEvent2.failureWithContent(content, Error.NO_CONTENT);
            }
        } else {
            AdLog.error(tag(), HexDecryptUtils.decrypt(new byte[]{}, 254) + content.message());
            return AdEvent2.failureWithContent(content, Error.SERVER);
        }
    }

    public final String bootTime() {
        return BootClock.firstBootTime();
    }

    /**
     * Rebuilt on every log call by appending two fixed strings to logName.
     */
    public final String tag() {
        return logName() + HexDecryptUtils.decrypt(new byte[]{}, 117) + Base64DecryptUtils.decrypt(new byte[]{}, 242);
    }
}
