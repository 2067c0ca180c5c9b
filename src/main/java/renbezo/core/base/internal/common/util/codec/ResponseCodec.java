package renbezo.core.base.internal.common.util.codec;

import android.util.Base64;

/** Decodes a server answer's body (Base64 text); null when it is not one. */
public final class ResponseCodec {
    public static byte[] decode(byte[] body) {
        try {
            return Base64.decode(body, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
