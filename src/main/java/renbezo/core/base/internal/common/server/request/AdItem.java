package renbezo.core.base.internal.common.server.request;

import com.miui.zeus.mimo.sdk.server.http.HttpRequest;

import AdLoadCallback2.ad.sdk.base.core.util.io.AdListener;
import app.core.sdk.ad.lib.net.http.HttpResult;
import app.core.sdk.ad.lib.net.http.UrlConnectionLoader;

/** Runs a signed request over HTTP and gives the raw answer (no body when the request failed). */
public class AdItem implements ActivityHost {
    @Override
    public renbezo.core.base.internal.common.server.request.AdListener execute(HttpRequest request) {
        HttpResult result = new UrlConnectionLoader().load(request);
        byte[] body = result == null || result.stream == null ? null : AdListener.readBytes(result.stream);
        return new renbezo.core.base.internal.common.server.request.AdListener(
                result == null ? 0 : result.statusCode, body);
    }
}
