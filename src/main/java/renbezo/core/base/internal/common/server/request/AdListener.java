package renbezo.core.base.internal.common.server.request;

/** A server's raw answer: its HTTP status and body. */
public class AdListener {
    public final int code;
    public final byte[] body;

    public AdListener(int code, byte[] body) {
        this.code = code;
        this.body = body;
    }

    public byte[] container() {
        return body;
    }
}
