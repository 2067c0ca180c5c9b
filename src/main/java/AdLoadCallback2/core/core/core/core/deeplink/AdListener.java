/*
 * Picks which installed app should handle an implicit intent and pins the intent to that app's
 * package. applyResolvedPackage calls resolveTargetActivity, which queries matching activities and
 * ranks them, using matchesDataAuthority to test whether a candidate's filter names the intent's
 * data host. No state is kept between calls.
 */
package AdLoadCallback2.core.core.core.core.deeplink;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class AdListener {

    public static ResolveInfo resolveTargetActivity(Intent intent, Context context) {
        PackageManager packageManager = context.getPackageManager();
        // GET_RESOLVED_FILTER makes each ResolveInfo carry its matched filter, which
        // matchesDataAuthority reads; without it the filter would be absent.
        List<ResolveInfo> resolveInfos = packageManager.queryIntentActivities(intent,
            PackageManager.GET_RESOLVED_FILTER);
        if (resolveInfos == null) {
            return null;
        }
        if (resolveInfos.isEmpty()) {
            return null;
        }
        if (resolveInfos.size() == 1) {
            return resolveInfos.get(0);
        } else if (resolveInfos.size() > 1) {
            // Sorting by display label fixes the candidate order, so the first-match and
            // last-resort picks do not depend on the query's order.
            Collections.sort(resolveInfos, new ResolveInfo.DisplayNameComparator(packageManager));
            ResolveInfo preferredInfo = null;
            ResolveInfo fallbackInfo = null;
            // If several entries share a matched package, the last one in sorted order is kept.
            for (ResolveInfo resolveInfo : resolveInfos) {
                if (TextUtils.equals(resolveInfo.activityInfo.packageName, HexDecryptUtils.decrypt(new byte[0], 182))) {
                    fallbackInfo = resolveInfo;
                } else if (TextUtils.equals(resolveInfo.activityInfo.packageName, Base64DecryptUtils.decrypt(new byte[0], 37))) {
                    preferredInfo = resolveInfo;
                }
            }
            // Preference order is the Base64DecryptUtils package, then the first sorted entry
            // whose filter names the data host, then the HexDecryptUtils package, then the first
            // sorted entry.
            if (preferredInfo != null) {
                return preferredInfo;
            }
            for (ResolveInfo result : resolveInfos) {
                if (matchesDataAuthority(intent, result)) {
                    return result;
                }
            }
            if (fallbackInfo != null){
                return fallbackInfo;
            }
        }
        return resolveInfos.get(0);
    }

    public static boolean matchesDataAuthority(Intent intent, ResolveInfo resolveInfo) {
        Uri data = intent.getData();
        if (data == null) {
            return false;
        }
        // Beyond hasDataAuthority, an authority entry's host string must equal the data host
        // exactly, so an entry accepted there can still fail this check.
        if (resolveInfo.filter.hasDataAuthority(data)) {
            for (Iterator<IntentFilter.AuthorityEntry> iterator
                = resolveInfo.filter.authoritiesIterator(); iterator != null && iterator.hasNext(); ) {
                if (TextUtils.equals(iterator.next().getHost(), data.getHost())) {
                    return true;
                }
            }
        }
        return false;
    }

    public static void applyResolvedPackage(Intent intent, Context context) {
        // Intents with no scheme, or with no resolvable activity, are left unchanged.
        if (intent != null && intent.getScheme() != null) {
            ResolveInfo resolveTargetActivity = resolveTargetActivity(intent, context);
            if (resolveTargetActivity == null) {
                return;
            }
            intent.setPackage(resolveTargetActivity.activityInfo.packageName);
        }
    }
}
