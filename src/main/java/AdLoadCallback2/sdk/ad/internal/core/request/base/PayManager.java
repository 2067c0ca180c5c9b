/*
 * Wraps the base signed-request class: createRequest and logName hand off to the subclass's
 * buildRequest and getName, so a subclass supplies only those two. executeRequest times a call to
 * the base load, wraps its result in a LoadResult, logs the outcome through onLoaded, then returns
 * the result.
 */
package AdLoadCallback2.sdk.ad.internal.core.request.base;

import android.content.Context;

import com.miui.zeus.mimo.sdk.server.http.HttpRequest;

import renbezo.core.base.internal.common.server.request.AdCoreHolder;
import renbezo.core.base.internal.common.server.request.AdEvent2;

/**
 * An ad-server request run as a signed request: builds it, runs it, parses the answer, then reports the outcome
 * with the time it started.
 */
public abstract class PayManager<T extends AdCoreHolder> extends renbezo.core.base.internal.common.server.request.PayManager<T> {
    public PayManager(String url) {
        super(url);
    }

    public abstract HttpRequest buildRequest();

    public abstract String getName();

    @Override
    public HttpRequest createRequest() {
        return buildRequest();
    }

    @Override
    public String logName() {
        return getName();
    }

    public LoadResult<T> executeRequest(Context context, String layout, String key) {
        // Taken before load so the logged duration covers the whole load call.
        long startMs = System.currentTimeMillis();
        LoadResult<T> result = new LoadResult<>(load(context, layout, key));
        onLoaded(new RequestOutcome(result), startMs);
        return result;
    }

    /**
     * Logs at debug level under the base tag, for example "<name> took 120 ms: ok" for a valid
     * result.
     */
    public void onLoaded(RequestOutcome outcome, long startMs) {
        renbezo.core.base.internal.common.util.AdLog.debug(tag(), getName() + " took "
                + (System.currentTimeMillis() - startMs) + " ms: " + outcome.getDetail());
    }
}
