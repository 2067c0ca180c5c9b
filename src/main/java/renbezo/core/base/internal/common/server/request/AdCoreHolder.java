package renbezo.core.base.internal.common.server.request;

/** A parsed server answer: whether the server took the request, whether it holds content, and its message. */
public abstract class AdCoreHolder {
    public abstract boolean isSuccess();

    public abstract boolean hasContent();

    public abstract String message();
}
