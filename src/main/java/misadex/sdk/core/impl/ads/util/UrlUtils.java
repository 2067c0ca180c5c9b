package misadex.sdk.core.impl.ads.util;

import android.net.Uri;

/** URL-encodes a text ("" for none). */
public final class UrlUtils {
    public static String encode(String text) {
        return text == null ? "" : Uri.encode(text);
    }
}
