/*
 * Computes hex digests of files and strings with java.security.MessageDigest, using an algorithm
 * name obtained at runtime from a decrypt call. fileMd5 and stringMd5 feed bytes to the digest and
 * pass the result to bytesToHex, which calls byteToHex once per byte. byteToHex looks up two
 * entries of HEX_DIGITS per byte, and the table's sixteen entries cover every index it can
 * produce.
 */
package com.qq.ads.comm.plugin.util;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.io.File;
import java.io.FileInputStream;
import java.security.MessageDigest;

public class Md5Util {

    /**
     * Indexed by a value from 0 to 15. Each entry comes from a decrypt call when the class loads,
     * and its text is joined as it is into every digest string.
     */
    public static final String[] HEX_DIGITS = new String[]{
            HexDecryptUtils.decrypt(new byte[]{}, 60),
            HexDecryptUtils.decrypt(new byte[]{}, 145),
            HexDecryptUtils.decrypt(new byte[]{}, 89),
            HexDecryptUtils.decrypt(new byte[]{}, 9),
            HexDecryptUtils.decrypt(new byte[]{}, 148),
            HexDecryptUtils.decrypt(new byte[]{}, 242),
            HexDecryptUtils.decrypt(new byte[]{}, 47),
            HexDecryptUtils.decrypt(new byte[]{}, 183),
            HexDecryptUtils.decrypt(new byte[]{}, 172),
            Base64DecryptUtils.decrypt(new byte[]{}, 35),
            HexDecryptUtils.decrypt(new byte[]{}, 79),
            HexDecryptUtils.decrypt(new byte[]{}, 85),
            HexDecryptUtils.decrypt(new byte[]{}, 88),
            Base64DecryptUtils.decrypt(new byte[]{}, 146),
            HexDecryptUtils.decrypt(new byte[]{}, 218),
            Base64DecryptUtils.decrypt(new byte[]{}, 4)
    };

    public static String byteToHex(byte b) {
        // Java bytes are signed, so -128..-1 are shifted by 256 into 128..255; for example -1
        // becomes 255, giving indices 15 and 15.
        int n = b;
        if (n < 0) {
            n += 256;
        }
        // This gives the high nibble, then the low nibble, each from 0 to 15; for example 0x3A
        // (58) yields 3 and 10.
        int d1 = n / 16;
        int d2 = n % 16;
        return Md5Util.HEX_DIGITS[d1] + Md5Util.HEX_DIGITS[d2];
    }

    /**
     * Returns the empty string for a null or nonexistent file and whenever any exception occurs
     * while hashing, so failure is reported by the empty result rather than by an exception.
     */
    public static String fileMd5(File file) {
        int length;
        String s;

        if (file != null && file.exists()) {
            FileInputStream fis = null;
            try {
                MessageDigest messagedigest = MessageDigest.getInstance(HexDecryptUtils.decrypt(new byte[]{}, 111));
                fis = new FileInputStream(file);
                // Reads in 16 KiB chunks so the whole file is never held in memory; read returns
                // -1 at end of stream, which ends the loop.
                byte[] buff = new byte[16 * 1024];
                while ((length = fis.read(buff)) > 0) {
                    messagedigest.update(buff, 0, length);
                }
                s = bytesToHex(messagedigest.digest());
                return s;
            } catch (Exception e) {
            } finally {
                // Close failures are ignored so they cannot replace the digest already returned or
                // the empty-string fallback.
                try {
                    if (null != fis) {
                        fis.close();
                    }
                } catch (Exception e2) {
                }
            }
        }
        return "";
    }

    public static String stringMd5(String input) {
        // If hashing fails after the copy is made, the copy of the input is returned
        String result = null;
        try {
            // A null input makes this constructor throw, which is caught, so null is returned.
            result = new String(input);
            MessageDigest messageDigest = MessageDigest.getInstance(HexDecryptUtils.decrypt(new byte[]{}, 17));
            byte[] bytes = messageDigest.digest(result.getBytes(Base64DecryptUtils.decrypt(new byte[]{}, 152)));
            result = bytesToHex(bytes);
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Appends two table entries per byte, in order; an empty array yields an empty string and a
     * null array throws NullPointerException.
     */
    public static String bytesToHex(byte[] bytes) {
        StringBuffer md5str = new StringBuffer();
        for (int i = 0; i < bytes.length; i++) {
            md5str.append(byteToHex(bytes[i]));
        }
        return md5str.toString();
    }
}
