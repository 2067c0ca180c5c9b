/*
 * Starts activities for links passed to openWebPage. That method logs the request, then routes the
 * link by prefix. One pair of prefixes opens the imported WebViewActivity with the link and two
 * extras. A second pair, tested by isExternalLink, goes to one fixed package. Anything else is
 * parsed as an intent URI, stripped of its explicit targets and URI grant flags, and handed to
 * startIntent. startIntent may pin a package when several activities match a scheme-bearing
 * intent, and it falls back to starting the intent as given.
 */
package app.internal.launch;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.landingpage.sdk.activity.WebViewActivity;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * 提供通用的 Intent 启动能力：深链、WebView、三方 App 跳转等。
 */
public class IntentLauncher {
    
    /**
     * Returns true once an activity start succeeds. An intent with no package is copied and, if it
     * has a scheme, may be pinned to one package before the first attempt. When that attempt
     * throws, or when a package was already set, the caller's intent is started as given.
     */
    public static boolean startIntent(final Intent intent) {
        final Context context = AppContextHolder.getAppContext();
        if(context == null || intent == null){
            LogUtil.error(HexDecryptUtils.decrypt(new byte[]{}, 46), Base64DecryptUtils.decrypt(new byte[]{}, 63));
            return false;
        }
        boolean ret = false;
        // The copy leaves the caller's intent unchanged, so the second attempt below starts it
        // without the chosen package.
        if(TextUtils.isEmpty(intent.getPackage())){
            Intent innerIntent = new Intent(intent);
            String scheme = innerIntent.getScheme();
            if(scheme != null){
                PackageManager pm = context.getPackageManager();
                // GET_RESOLVED_FILTER fills ResolveInfo.filter, which the host matching below
                // reads.
                List<ResolveInfo> resolveInfos = pm.queryIntentActivities(innerIntent, PackageManager.GET_RESOLVED_FILTER);
                ResolveInfo resolveInfo = null;
                if (resolveInfos != null) {
                    // A single candidate is used directly. An empty or null list leaves the
                    // package unset, so the system resolves the intent itself.
                    if(resolveInfos.size() == 1){
                        resolveInfo = resolveInfos.get(0);
                    }else if(resolveInfos.size() > 1){
                        // Sorting by display label means the last-resort choice, get(0), is the
                        // candidate whose label comes first in collation order.
                        Collections.sort(resolveInfos, new ResolveInfo.DisplayNameComparator(pm));
                        ResolveInfo preferredResolveInfo = null;
                        ResolveInfo fallbackResolveInfo = null;
                        // Two fixed package names are sought. If one package has several matching
                        // activities, the last one in sorted order wins.
                        for(ResolveInfo resolveInfoItem : resolveInfos) {
                            if (TextUtils.equals(resolveInfoItem.activityInfo.packageName, HexDecryptUtils.decrypt(new byte[]{}, 50))) {
                                fallbackResolveInfo = resolveInfoItem;
                            }else if (TextUtils.equals(resolveInfoItem.activityInfo.packageName, Base64DecryptUtils.decrypt(new byte[]{}, 79))) {
                                preferredResolveInfo = resolveInfoItem;
                            }
                        }
                        
                        // Priority is the preferred package, then the first activity whose filter
                        // host equals the link's host, then the fallback package, then the first
                        // sorted candidate.
                        if (preferredResolveInfo != null) {
                            resolveInfo = preferredResolveInfo;
                        }else {
                            // pick the first activity whose filter declares the link's host
                            for (ResolveInfo resolveInfoItem : resolveInfos) {
                                Uri data = innerIntent.getData();
                                boolean isMatched = false;
                                // hasDataAuthority checks host and port first, and the loop then
                                // requires an exact host string match. For example, with a link to
                                // host a.example, an entry declaring a.example matches, but an
                                // entry declaring *.example does not.
                                if (data != null && resolveInfoItem.filter.hasDataAuthority(data)) {
                                    Iterator<IntentFilter.AuthorityEntry> iterator = resolveInfoItem.filter.authoritiesIterator();
                                    while (null != iterator && iterator.hasNext()) {
                                        final IntentFilter.AuthorityEntry authorityEntry = iterator.next();
                                        if (TextUtils.equals(authorityEntry.getHost(), data.getHost())) {
                                            isMatched = true;
                                            break;
                                        }
                                    }
                                }
                                if (isMatched) {
                                    resolveInfo = resolveInfoItem;
                                    break;
                                }
                            }
                            if(resolveInfo == null){
                                resolveInfo = fallbackResolveInfo != null ? fallbackResolveInfo : resolveInfos.get(0);
                            }
                        }
                    }
                }
                // The package limits resolution to activities of that app.
                if(resolveInfo != null){
                    innerIntent.setPackage(resolveInfo.activityInfo.packageName);
                }
            }
            // When the intent has no scheme, the copy is started without a package.
            try {
                context.startActivity(innerIntent);
                ret = true;
            }catch (Exception exception) {
                String LOG_TAG = HexDecryptUtils.decrypt(new byte[]{}, 233);
                LogUtil.errorWithThrowable(LOG_TAG, HexDecryptUtils.decrypt(new byte[]{}, 0), exception);
            }
        }
        // Runs when the first attempt threw or was skipped because the intent already named a
        // package.
        if (!ret) {
            try {
                context.startActivity(intent);
                ret = true;
            }catch (Exception exception) {
                String LOG_TAG = HexDecryptUtils.decrypt(new byte[]{}, 219);
                LogUtil.errorWithThrowable(LOG_TAG, HexDecryptUtils.decrypt(new byte[]{}, 29), exception);
            }
        }
        return ret;
    }
    
    /**
     * A null url makes Uri.parse throw; the catch logs it and returns false.
     */
    public static boolean isAllowedUrl(String url) {
        boolean allowed = false;
        try {
            Uri uri = Uri.parse(url);
            // The scheme must equal one constant string exactly.
            if (!TextUtils.equals(uri.getScheme(), HexDecryptUtils.decrypt(new byte[]{}, 107))) {
                return false;
            }
            String host = uri.getHost();
            // An empty host, as for a URL without an authority, is rejected before the suffix
            // test.
            if (TextUtils.isEmpty(host)) {
                return false;
            }
            if (host.endsWith(HexDecryptUtils.decrypt(new byte[]{}, 119)) || host.endsWith(HexDecryptUtils.decrypt(new byte[]{}, 119)) || host.endsWith(Base64DecryptUtils.decrypt(new byte[]{}, 104))) {
                allowed = true;
            }
            
        } catch (Exception e) {
            LogUtil.errorWithThrowable(HexDecryptUtils.decrypt(new byte[]{}, 182), HexDecryptUtils.decrypt(new byte[]{}, 100), e);
        }
        return allowed;
    }
    
    /**
     * Returns true only when an activity start completed without throwing. extraFlag and
     * extraValue are logged, and they are forwarded only on the WebView path.
     */
    public static boolean openWebPage(String url, boolean extraFlag, int extraValue){
        // Reads the field directly instead of calling getAppContext, so a missing context is
        // logged and gives false rather than an exception.
        if (!(AppContextHolder.appContext != null)) {
            LogUtil.error(HexDecryptUtils.decrypt(new byte[]{}, 15), Base64DecryptUtils.decrypt(new byte[]{}, 200));
            return false;
        }
        
        if (TextUtils.isEmpty(url)) {
            LogUtil.error(HexDecryptUtils.decrypt(new byte[]{}, 24), HexDecryptUtils.decrypt(new byte[]{}, 212));
            return false;
        }
        
        final String TAG = HexDecryptUtils.decrypt(new byte[]{}, 155);
        try {
            LogUtil.debugArgs(TAG, HexDecryptUtils.decrypt(new byte[]{}, 220), url, Base64DecryptUtils.decrypt(new byte[]{}, 103), extraFlag + Base64DecryptUtils.decrypt(new byte[]{}, 156) + extraValue);
            // links with these prefixes are opened in the SDK's own WebViewActivity
            boolean isInternalLink = !TextUtils.isEmpty(url) && (url.startsWith(Base64DecryptUtils.decrypt(new byte[]{}, 155)) || url.startsWith(Base64DecryptUtils.decrypt(new byte[]{}, 210)));
            
            if(isInternalLink){
                LogUtil.debug(Base64DecryptUtils.decrypt(new byte[]{}, 227), Base64DecryptUtils.decrypt(new byte[]{}, 204));
                try {
                    Context context = AppContextHolder.getAppContext();
                    Intent intent = new Intent(context, WebViewActivity.class);
                    // The context is the application context, not an activity, so
                    // FLAG_ACTIVITY_NEW_TASK is required for startActivity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The URL and both extras go into one Bundle under constant keys.
                    Bundle bundle = new Bundle();
                    bundle.putString(Base64DecryptUtils.decrypt(new byte[]{}, 227), url);
                    bundle.putBoolean(Base64DecryptUtils.decrypt(new byte[]{}, 168), extraFlag);
                    bundle.putInt(Base64DecryptUtils.decrypt(new byte[]{}, 155), extraValue);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                    return true;
                } catch (Exception exception) {
                    LogUtil.errorWithThrowable(Base64DecryptUtils.decrypt(new byte[]{}, 75), Base64DecryptUtils.decrypt(new byte[]{}, 130), exception);
                }
                // A failed WebView start returns false here without trying the other routes.
                return false;
            }
            boolean isExternalLink = isExternalLink(url);
            
            if(isExternalLink){
                LogUtil.debug(Base64DecryptUtils.decrypt(new byte[]{}, 149), Base64DecryptUtils.decrypt(new byte[]{}, 94));
                Context context = AppContextHolder.getAppContext();
                if(TextUtils.isEmpty(url)){
                    return false;
                }
                boolean ret = false;
                if (isExternalLink(url)) {
                    try {
                        Intent intent = new Intent();
                        intent.setData(Uri.parse(url));
                        // The intent is pinned to one fixed package. If no activity there accepts
                        // the data, startActivity throws and the method returns false.
                        intent.setPackage(Base64DecryptUtils.decrypt(new byte[]{}, 91));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                        // 0x08000000 is FLAG_ACTIVITY_MULTIPLE_TASK. Combined with NEW_TASK, it
                        // lets the link open in a new task rather than an existing one.
                        intent.addFlags(0x08000000);
                        context.startActivity(intent);
                        ret = true;
                    }catch (Exception exception) {
                        LogUtil.errorWithThrowable(HexDecryptUtils.decrypt(new byte[]{}, 200), HexDecryptUtils.decrypt(new byte[]{}, 255), exception);
                    }
                }
                return ret;
            }
            
            
            // otherwise treat the link as an intent URI
            LogUtil.debug(HexDecryptUtils.decrypt(new byte[]{}, 149), HexDecryptUtils.decrypt(new byte[]{}, 108));
            Intent intent = null;
            if (!TextUtils.isEmpty(url)) {
                try {
                    // With flags 0, parseUri accepts both intent: URIs and plain URIs. A malformed
                    // one throws, is logged, and leaves intent null, so false is returned.
                    intent = Intent.parseUri(url, 0);
                } catch (Exception exception) {
                    LogUtil.errorWithThrowable(Base64DecryptUtils.decrypt(new byte[]{}, 110), HexDecryptUtils.decrypt(new byte[]{}, 22), exception);
                }
            }
            
            boolean ret = false;
            if(intent != null){
                // Adding CATEGORY_BROWSABLE and clearing component and selector restricts
                // resolution to activities that accept browsable links, ignoring any target named
                // inside the URI.
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                intent.setSelector(null);
                // Grant flags parsed from the URI are cleared, so the started activity is not
                // given read, write, persistable or prefix access to this app's content URIs.
                intent.setFlags(intent.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                        | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                        | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                        | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // startIntent then chooses among the activities that match.
                ret = startIntent(intent);
            }
            return ret;
        } catch (Exception exception) {
            // Any unexpected exception on these paths is logged and turned into false.
            LogUtil.errorWithThrowable(HexDecryptUtils.decrypt(new byte[]{}, 188), Base64DecryptUtils.decrypt(new byte[]{}, 104), exception);
        }
        return false;
    }
    
    /**
     * True when the link starts with either of two constant prefixes. The link must be non-null,
     * because startsWith is called on it directly.
     */
    public static boolean isExternalLink(String link) {
        return link.startsWith(Base64DecryptUtils.decrypt(new byte[]{}, 121)) || link.startsWith(Base64DecryptUtils.decrypt(new byte[]{}, 118));
    }
}
