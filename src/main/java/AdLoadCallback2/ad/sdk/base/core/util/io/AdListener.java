/*
 * Closes streams without throwing and drains an input stream into a byte array; readBytes hands
 * both of its streams to container when reading ends, whether it succeeded or failed.
 */
package AdLoadCallback2.ad.sdk.base.core.util.io;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.InputStream;

import AdLoadCallback2.ad.sdk.base.core.util.AdLog;

public final class AdListener {

    /**
     * A null argument is ignored, and a failure on close is logged rather than rethrown, so calls
     * from finally blocks cannot throw.
     */
    public static void container(Closeable c){
        if (c != null) {
            try {
                c.close();
            } catch (Exception e) {
                AdLog.logException(HexDecryptUtils.decrypt(new byte[]{},137), Base64DecryptUtils.decrypt(new byte[]{},101), e);
            }
        }
    }

    /**
     * 读取stream
     */
    public static byte[] readBytes(InputStream is) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int BUF_LEN = 1024 * 8;
        byte[] buffer = new byte[BUF_LEN];
        int len = -1;
        try {
            // Reads 8 KB chunks until read returns 0 or -1; a 20 KB stream takes reads of 8192,
            // 8192 and 4096 bytes.
            while ((len = is.read(buffer, 0, BUF_LEN)) > 0) {
                baos.write(buffer, 0, len);
            }
            return baos.toByteArray();
        } catch (Exception e) {
            AdLog.logException(HexDecryptUtils.decrypt(new byte[]{},201), HexDecryptUtils.decrypt(new byte[]{},170), e);
            return null;
        } finally {
            // The caller's stream is always closed here, even on success; on failure the method
            // returns null.
            container(is);
            container(baos);
        }


    }

}
