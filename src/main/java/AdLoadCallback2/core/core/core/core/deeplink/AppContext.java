/*
 * Factory that returns a new DeepLinkLauncher for each call.
 */
package AdLoadCallback2.core.core.core.core.deeplink;

public class AppContext {

    public static DeepLinkHandler createHandler() {
        return new DeepLinkLauncher();
    }
}
