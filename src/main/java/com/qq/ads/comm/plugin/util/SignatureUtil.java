/*
 * Computes a digest of each signing certificate of the app's own package, hex-encodes it, joins
 * the results with a separator, and caches the string in a static field. Later calls return the
 * cache without touching the package manager.
 */
package com.qq.ads.comm.plugin.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SignatureUtil {

    public volatile static String cachedSignature; // 使用volatile确保多线程下的可见性
    public static final char[] HEX_DIGITS =
        {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    public static String getAppSignature(Context context) {
        // An empty cached string counts as not computed, so an empty result is recomputed on every
        // call. Concurrent first calls may each compute and store the same value.
        if (!TextUtils.isEmpty(cachedSignature)) {
            return cachedSignature;
        }

        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                context.getPackageName(), PackageManager.GET_SIGNATURES);
            int signsLength = packageInfo.signatures.length;
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < signsLength; i++) {
                Signature sign = packageInfo.signatures[i];
                byte[] signBytes = sign.toByteArray();
                // If the digest algorithm is unavailable, that certificate is skipped without a
                // separator and the loop continues.
                try {
                    MessageDigest md =
                        MessageDigest.getInstance(Base64DecryptUtils.decrypt(new byte[]{}, 207));
                    byte[] digestBytes = md.digest(signBytes);
                    String digestHex = bytesToHex(digestBytes);
                    sb.append(digestHex);
                    // Adds a separator between digests but not after the last; with one signature
                    // no separator appears.
                    if (i != signsLength - 1) {
                        sb.append(HexDecryptUtils.decrypt(new byte[]{}, 144));
                    }
                } catch (NoSuchAlgorithmException e) {
                    Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 218) + e.getMessage());
                }
            }
            cachedSignature = sb.toString();
            return cachedSignature;
        } catch (Exception e) {
            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 188) + e.getMessage());
        }
        return null;
    }

    /**
     * 字节数组到16进制字符串的转换
     *
     * @param bytes 字节数组
     * @return 16进制string
     */
    public static String bytesToHex(byte[] bytes) {
        // Produces two uppercase hex characters per byte. Example: 0x0A gives "0A"; -1 (0xFF)
        // gives "FF".
        char[] hexChars = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            // Masking removes sign extension, so a negative byte cannot produce a negative index
            // into HEX_DIGITS.
            int v = bytes[i] & 0xFF;
            hexChars[i * 2] = HEX_DIGITS[v >>> 4];
            hexChars[i * 2 + 1] = HEX_DIGITS[v & 0x0F];
        }
        return new String(hexChars);
    }
}
