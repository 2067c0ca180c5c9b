/*
 * Contract for launching a URL, optionally restricted to a package.
 */
package AdLoadCallback2.core.core.core.core.deeplink;

import android.content.Context;

public interface DeepLinkHandler {
    boolean handleDeepLink(Context context, String url, String packageName);
}
