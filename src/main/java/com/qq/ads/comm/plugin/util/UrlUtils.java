/*
 * Appends or replaces one query parameter in a URL string; a null URL, or a null or empty key,
 * returns the URL unchanged.
 */
package com.qq.ads.comm.plugin.util;

import android.net.Uri;

/** Adds or sets a query parameter of a URL. */
public class UrlUtils {
    public static String addParam(String url, String key, String value) {
        if (url == null || key == null || key.isEmpty()) {
            return url;
        }
        // Appends without checking for the key, so an existing value stays and the key repeats:
        // "a?k=1" with k=2 gives "a?k=1&k=2".
        return url + (url.contains("?") ? "&" : "?") + Uri.encode(key) + "=" + Uri.encode(value == null ? "" : value);
    }

    public static String setParam(String url, String key, String value) {
        if (url == null || key == null || key.isEmpty()) {
            return url;
        }
        Uri uri = Uri.parse(url);
        // Rebuilds the query without the key, keeping every other parameter's values in their
        // order, then appends the key once at the end.
        Uri.Builder builder = uri.buildUpon().clearQuery();
        for (String name : uri.getQueryParameterNames()) {
            if (!name.equals(key)) {
                for (String old : uri.getQueryParameters(name)) {
                    builder.appendQueryParameter(name, old);
                }
            }
        }
        return builder.appendQueryParameter(key, value == null ? "" : value).build().toString();
    }
}
