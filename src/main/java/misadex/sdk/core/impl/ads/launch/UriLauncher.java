/*
 * Builds an ACTION_VIEW intent for the URI and restricts it to the named package when one is
 * given. Returns whether an Activity was started.
 */
package misadex.sdk.core.impl.ads.launch;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import misadex.sdk.core.impl.ads.util.SdkLog;

/**
 * Starts the Activity that views a URI, in the given package where one is named.
 */
public final class UriLauncher {
    public static final UriLauncher INSTANCE = new UriLauncher();

    public static UriLauncher getInstance() {
        return INSTANCE;
    }

    public boolean open(Context context, String uri, String packageName) {
        if (TextUtils.isEmpty(uri)) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // Needed when the context is not an Activity, since such a context cannot start an
        // Activity outside a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (!TextUtils.isEmpty(packageName)) {
            intent.setPackage(packageName);
        }
        // No Activity to view the URI, or any other start failure, comes back as false with a
        // warning, never as an exception.
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            SdkLog.warn("UriLauncher", "no Activity views " + uri);
            return false;
        }
    }
}
