package renbezo.core.base.internal.common.server.request;

import com.miui.zeus.mimo.sdk.server.http.Error;

/** The outcome of a signed request: the parsed answer (if any) and the error (none on success). */
public class AdEvent2<T> {
    public final T content;
    public final Error error;

    public AdEvent2(T content, Error error) {
        this.content = content;
        this.error = error;
    }

    public static <T> AdEvent2<T> success(T content) {
        return new AdEvent2<>(content, null);
    }

    public static <T> AdEvent2<T> failure(Error error) {
        return new AdEvent2<>(null, error);
    }

    public static <T> AdEvent2<T> failureWithContent(T content, Error error) {
        return new AdEvent2<>(content, error);
    }

    public boolean isSuccess() {
        return error == null;
    }
}
