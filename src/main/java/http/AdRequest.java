package http;

/**
 * An ad request of a kind, with the caller's tag.
 */
public final class AdRequest {
    public final DebugConfig kind;
    public final String tag;

    private AdRequest(DebugConfig kind, String tag) {
        this.kind = kind;
        this.tag = tag;
    }

    public static AdRequest create(DebugConfig kind, String tag) {
        return new AdRequest(kind, tag);
    }

    @Override
    public String toString() {
        return "AdRequest{kind=" + kind.kind + ", tag=" + tag + "}";
    }
}
