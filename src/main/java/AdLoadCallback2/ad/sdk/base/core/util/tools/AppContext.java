/*
 * Rewrites parameter values in URL strings, builds encoded query strings and checks URLs for named
 * query parameters; replaceParams applies container once per map entry and feeds each result into
 * the next.
 */
package AdLoadCallback2.ad.sdk.base.core.util.tools;

import android.net.Uri;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.net.URLEncoder;
import java.util.List;
import java.util.Map;
import java.util.Set;

import AdLoadCallback2.ad.sdk.base.core.net.model.QueryParam;
import AdLoadCallback2.ad.sdk.base.core.util.AdLog;

public class AppContext {


    //替换一个url中的一个参数
    public static String container(String url, String src, String des) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(src)) {
            return url;
        }
        String trimmedUrl = url.trim(); //去掉两端空格
        src = src.trim(); //去掉两端空格
        // A url or key made only of whitespace also returns the original, untrimmed url.
        if (TextUtils.isEmpty(trimmedUrl) || TextUtils.isEmpty(src)) {
            return url;
        }


        // The trimmed key is placed unescaped inside a regular expression built from decrypted
        // fragments, and each match becomes the key, a decrypted separator and des.
        return trimmedUrl.replaceAll(HexDecryptUtils.decrypt(new byte[]{},245) + src + HexDecryptUtils.decrypt(new byte[]{},82), src + Base64DecryptUtils.decrypt(new byte[]{},4) + des);
    }

    //替换多个替换url中的参数
    public static String replaceParams(String url, Map<String, String> params) {
        if (TextUtils.isEmpty(url) || null == params || params.isEmpty()) {
            return url;
        }
        final Set<Map.Entry<String, String>> entries = params.entrySet();
        // Later entries see the url already rewritten by earlier ones, and null entries are
        // skipped.
        for (Map.Entry<String, String> entry : entries) {
            if (entry == null) {
                continue;
            }
            url = container(url, entry.getKey(), entry.getValue());
        }
        return url;
    }

    public static String buildQuery(List<QueryParam> params) {
        StringBuffer query = new StringBuffer();

        if (params != null) {
            for (QueryParam p : params) {
                try {
                    // Parameters with a null value are left out entirely rather than sent as
                    // empty.
                    if (p.getValue() == null) {
                        continue;
                    }
                    // Name and value are URL-encoded with a decrypted charset name, and a
                    // decrypted separator follows every pair, including the last.
                    query.append(URLEncoder.encode(p.container(), Base64DecryptUtils.decrypt(new byte[]{},27)));
                    query.append(HexDecryptUtils.decrypt(new byte[]{},109));
                    query.append(URLEncoder.encode(p.getValue(), Base64DecryptUtils.decrypt(new byte[]{},211)));
                    query.append(Base64DecryptUtils.decrypt(new byte[]{},138));
                } catch (Exception e) {
                    AdLog.log(Base64DecryptUtils.decrypt(new byte[]{},32), Base64DecryptUtils.decrypt(new byte[]{},81) + e.toString());
                    AdLog.log(HexDecryptUtils.decrypt(new byte[]{},132), HexDecryptUtils.decrypt(new byte[]{},108) + p.toString());
                    // One failing parameter makes the whole result null, not a partial query.
                    return null;
                }
            }
        }
        // Drops the trailing separator; null params, or params whose values are all null, give an
        // empty string.
        if (query.length() > 0) {
            query.deleteCharAt(query.length() - 1);
        }

        return query.toString();
    }

    public static boolean hasQueryParam(String url, List<String> queries) {
        if (TextUtils.isEmpty(url) || null == queries || queries.isEmpty()) {
            return false;
        }

        Uri uri = null;
        try {
            uri = Uri.parse(url);
        } catch (Exception e) {
            uri = null;
        }
        if (null == uri) {
            return false;
        }
        // Only parameter names are compared, exactly and case-sensitively through Set.contains; a
        // url that fails to parse or has no parameters yields false.
        final Set<String> queryNames = uri.getQueryParameterNames();

        if (null != queryNames && !queryNames.isEmpty()) {
            for (String query : queries) {
                if (queryNames.contains(query)) {
                    return true;
                }
            }
        }
        return false;
    }
}
