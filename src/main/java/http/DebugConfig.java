package http;

/**
 * The kind of an ad request (a load or a fetch), by name.
 */
public final class DebugConfig {
    public final String kind;

    private DebugConfig(String kind) {
        this.kind = kind;
    }

    public static DebugConfig create(String kind) {
        return new DebugConfig(kind);
    }
}
