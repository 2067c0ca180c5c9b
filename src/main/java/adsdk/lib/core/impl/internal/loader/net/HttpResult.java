package adsdk.lib.core.impl.internal.loader.net;

/** The result of a request: its status and, when it succeeded, the data read from the answer. */
public class HttpResult<T> {
    /** The request's status; value() is its HTTP code. */
    public enum Status {
        OK(200), NOT_FOUND(404), SERVER_ERROR(500);

        private final int code;

        Status(int code) {
            this.code = code;
        }

        public int value() {
            return code;
        }
    }

    private final Status status;
    private final T data;

    public HttpResult(Status status, T data) {
        this.status = status;
        this.data = data;
    }

    public boolean isSuccessful() {
        return status == Status.OK;
    }

    public T getData() {
        return data;
    }

    public Status getStatus() {
        return status;
    }
}
