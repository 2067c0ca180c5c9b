/*
 * Rewrites a URL so that one query parameter carries a given, already encoded value, while every
 * other parameter and its values are kept.
 */
package adsdk.core.core.core.core.utils.url;

import android.net.Uri;

public final class UrlParamUtils {
    private UrlParamUtils() {
    }

    /** The URL with the query parameter set to the (already encoded) value, replacing any it had. */
    public static String setQueryParameter(String url, String key, String value) {
        Uri uri = Uri.parse(url);
        // The query is emptied so the loop can add back every parameter except the key, which
        // drops all of the key's old values.
        Uri.Builder builder = uri.buildUpon().clearQuery();
        for (String name : uri.getQueryParameterNames()) {
            if (!name.equals(key)) {
                for (String old : uri.getQueryParameters(name)) {
                    builder.appendQueryParameter(name, old);
                }
            }
        }
        // The value goes in raw through encodedQuery, so it is not encoded again; for a?k=2&x=1
        // with key k and value v the result is a?x=1&k=v, with the key moved to the end.
        return builder.encodedQuery(appendRaw(builder.build().getEncodedQuery(), key, value)).build().toString();
    }

    private static String appendRaw(String query, String key, String value) {
        String pair = Uri.encode(key) + "=" + value;
        // An empty or absent query gets only the pair, so no leading ampersand appears.
        return query == null || query.isEmpty() ? pair : query + "&" + pair;
    }
}
