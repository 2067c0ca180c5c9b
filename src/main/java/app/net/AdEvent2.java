package app.net;

/**
 * The ad server's answer for a placement: its HTTP status and body; empty (status 0) when none came.
 */
public class AdEvent2 {
    public int status;
    public String body = "";

    public AdEvent2() {
    }

    public AdEvent2(int status, String body) {
        this.status = status;
        this.body = body;
    }
}
