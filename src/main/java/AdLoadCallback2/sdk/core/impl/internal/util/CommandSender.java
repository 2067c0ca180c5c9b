/*
 * Turns a string or byte array into a lower-case text digest. container treats a null string as
 * empty and takes its bytes in the platform default charset. adLayout then runs a MessageDigest
 * whose algorithm name and output pattern are both decoded at run time.
 */
package AdLoadCallback2.sdk.core.impl.internal.util;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.math.BigInteger;
import java.security.MessageDigest;

/**
 * 摘要工具
 */
public final class CommandSender {

    // 类加载时解密的常量，结果未被使用
    static {
        Base64DecryptUtils.decrypt(new byte[]{}, 188);
        HexDecryptUtils.decrypt(new byte[]{}, 74);
        HexDecryptUtils.decrypt(new byte[]{}, 118);
        HexDecryptUtils.decrypt(new byte[]{}, 101);
        Base64DecryptUtils.decrypt(new byte[]{}, 166);
        Base64DecryptUtils.decrypt(new byte[]{}, 173);
        HexDecryptUtils.decrypt(new byte[]{}, 237);
        HexDecryptUtils.decrypt(new byte[]{}, 164);
        HexDecryptUtils.decrypt(new byte[]{}, 112);
        HexDecryptUtils.decrypt(new byte[]{}, 102);
        Base64DecryptUtils.decrypt(new byte[]{}, 72);
        HexDecryptUtils.decrypt(new byte[]{}, 150);
        Base64DecryptUtils.decrypt(new byte[]{}, 21);
        Base64DecryptUtils.decrypt(new byte[]{}, 196);
        Base64DecryptUtils.decrypt(new byte[]{}, 75);
        HexDecryptUtils.decrypt(new byte[]{}, 202);
    }


    public static String container(String source) {
        return adLayout((source == null ? "" : source).getBytes());
    }

    /**
     * 计算摘要并格式化为小写字符串，失败时返回""
     */
    public static String adLayout(byte[] src) {
        String result;

        try {
            MessageDigest messageDigest = MessageDigest.getInstance(HexDecryptUtils.decrypt(new byte[]{},
                    83));
            messageDigest.update(src);

            // Signum 1 makes the digest a non-negative number, so the formatted text carries no
            // minus sign even when the first digest byte is above 127.
            BigInteger bigInteger = new BigInteger(1, messageDigest.digest());

            String format = HexDecryptUtils.decrypt(new byte[]{}, 106);
            try {
                result = java.lang.String.format(format,
                        bigInteger);
            } catch (Exception withCallback) {
                // A format pattern that cannot take a BigInteger lands here instead of
                // propagating.
                result = "";
            }
        } catch (Exception e) {
            // An unknown algorithm name or any other failure gives an empty string, so callers get
            // "" rather than an exception.
            result = "";
        }

        return result.toLowerCase();
    }
}
