package AdLoadCallback2.sdk.ad.internal.core.request.base;

import com.miui.zeus.mimo.sdk.server.http.Error;

import renbezo.core.base.internal.common.server.request.AdEvent2;

/** The result of an ad-server request: valid when it succeeded; the parsed answer and the error, if any. */
public class LoadResult<T> {
    public final AdEvent2<T> outcome;

    public LoadResult(AdEvent2<T> outcome) {
        this.outcome = outcome;
    }

    public boolean isValid() {
        return outcome.isSuccess();
    }

    public T getResponse() {
        return outcome.content;
    }

    public Error getStatus() {
        return outcome.error;
    }
}
