package sdk.core.common.base.util;

import android.net.Uri;

public final class UrlApi {
    private UrlApi() {
    }

    /** The query part that carries a request's JSON to the order server. */
    public static String getUrl(String json) {
        return "?data=" + Uri.encode(json);
    }
}
