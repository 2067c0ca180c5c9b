/*
 * Turns a URL, a package name or both into an activity launch. handleDeepLink parses the URL into
 * an intent and strips its explicit component, selector and URI grant flags. It then pins the
 * intent to the package if that package is available, or uses the package's launch intent when no
 * URL intent exists. dispatchIntent first tries a copy pinned by AdListener, then the intent as
 * given, and any launch failure becomes false.
 */
package AdLoadCallback2.core.core.core.core.deeplink;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.android.lib.string.decrypt.HexDecryptUtils;

import java.net.URISyntaxException;

import AdLoadCallback2.core.core.core.core.util.AdLog;
import AdLoadCallback2.core.core.core.core.util.core.PackageUtils;

public class DeepLinkLauncher implements DeepLinkHandler {
    @Override
    public boolean handleDeepLink(Context context, String url, String packageName) {
        Intent intent = null;
        if (!TextUtils.isEmpty(url)) {
            try {
                // A parse failure is logged and leaves intent null, so the package's launch intent
                // can still be used below.
                intent = Intent.parseUri(url, 0);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                // With component and selector cleared, the target is chosen only through intent
                // filters that accept BROWSABLE. The mask also drops any URI permission grant
                // flags the URL set.
                intent.setComponent(null);
                intent.setSelector(null);
                intent.setFlags(intent.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                    | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                    | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                    | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
            } catch (URISyntaxException e) {
                AdLog.logException(HexDecryptUtils.decrypt(new byte[]{}, 189), HexDecryptUtils.decrypt(new byte[]{}, 220), e);
            }
        }

        // Example: an empty URL with an available package yields its launch intent, which may be
        // null and then gives false. A URL plus that package restricts the URL intent to it.
        if (!TextUtils.isEmpty(packageName) && PackageUtils.isPackageAvailable(context, packageName)) {
            if (intent == null) {
                intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            } else {
                intent.setPackage(packageName);
            }
        }

        if (intent == null) {
            return false;
        }

        // NEW_TASK is needed because the context may not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return dispatchIntent(context, intent);
    }

    public boolean dispatchIntent(Context context, Intent intent) {
        if (context == null || intent == null) {
            AdLog.logMessage(HexDecryptUtils.decrypt(new byte[]{}, 203), HexDecryptUtils.decrypt(new byte[]{},  242));
            return false;
        }

        boolean launched = false;
        // The pinned copy is tried only when no package is set. The original stays unpinned, so if
        // the copy fails the system resolves it freely.
        if (TextUtils.isEmpty(intent.getPackage())) {
            Intent resolvedIntent = new Intent(intent);
            AdListener.applyResolvedPackage(resolvedIntent, context);
            launched = startActivitySafely(resolvedIntent, context);
        }

        if (!launched){
            launched = startActivitySafely(intent, context);
        }

        return launched;
    }

    /**
     * Any exception from startActivity, such as no matching activity, is reported as false instead
     * of thrown.
     */
    public final boolean startActivitySafely(Intent intent, Context context) {
        boolean launched = true;
        try {
            context.startActivity(intent);
        } catch (Exception e){
            launched = false;
        }
        return launched;
    }

}
