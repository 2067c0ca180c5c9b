package sdk.core.config.debug;

/**
 * Debug switches of the SDK; {@link #container} turns the analytics debug mode on. Off in a release.
 */
public class DebugSettings {
    private static final DebugSettings settings = new DebugSettings();

    public boolean container = false;

    public static DebugSettings close() {
        return settings;
    }
}
