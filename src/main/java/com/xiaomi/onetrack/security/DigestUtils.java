/*
 * Computes message digests of strings and byte arrays and renders them as hex. String inputs are
 * first encoded with a named charset by getBytesWithCharset and then hashed by one of three
 * MessageDigest choices: primary, secondary or default. toHexString and encodeHex then write two
 * characters per digest byte. formatDigest is a separate path that formats the digest as a number
 * through String.format; hashNonEmptyString relies on it. A new MessageDigest is obtained on each
 * call, so callers share no digest state.
 */
package com.xiaomi.onetrack.security;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.util.Logger2;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DigestUtils {
    private static final char[] HEX_LOWER_CHARS = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
    private static final char[] HEX_UPPER_CHARS = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
    private static final String unusedBase64Text = Base64DecryptUtils.decrypt(new byte[]{}, 63);

    /**
     * Turns the checked NoSuchAlgorithmException into an unchecked RuntimeException that carries
     * only the message, so callers need no throws clause.
     */
    private static MessageDigest getMessageDigest(String algorithm) {
        try {
            return MessageDigest.getInstance(algorithm);
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e.getMessage());
        }
    }

    public static byte[] digestStringToBytes(String data) {
        return primaryDigest(getBytesWithCharset(data, Base64DecryptUtils.decrypt(new byte[]{}, 215)));
    }

    public static String digestStringToHex(String data) {
        return toHexString(digestStringToBytes(data), true);
    }

    public static String digestRawStringToHex(String data) {
        return toHexString(digestStringWithDefault(data), true);
    }

    public static String hashStringToHex(String data) {
        return toHexString(digestStringToRawBytes(data), true);
    }

    public static byte[] digestStringToRawBytes(String data) {
        return secondaryDigest(getBytesWithCharset(data, HexDecryptUtils.decrypt(new byte[]{}, 197)));
    }

    public static byte[] digestStringWithDefault(String data) {
        return getDefaultDigest().digest(getBytesWithCharset(data, Base64DecryptUtils.decrypt(new byte[]{}, 250)));
    }

    public static String hashNonEmptyString(String data) {
        // Null or empty input returns "" without hashing. Other input is turned into bytes with
        // the platform default charset, not a named one.
        if (TextUtils.isEmpty(data)) {
            return "";
        }
        return formatDigest(data.getBytes());
    }

    public static String digestBytesToHex(byte[] data) {
        return toHexString(primaryDigest(data), true);
    }

    private static MessageDigest getDefaultDigest() {
        return getMessageDigest(HexDecryptUtils.decrypt(new byte[]{}, 236));
    }

    public static String digestBytesToHexString(byte[] data) {
        return toHexString(secondaryDigest(data), true);
    }

    public static String formatDigest(byte[] input) {
        String result = "";
        if (input != null) {
            try {
                MessageDigest digest = MessageDigest.getInstance(Base64DecryptUtils.decrypt(new byte[]{}, 142));
                digest.update(input);
                // Signum 1 reads the digest as unsigned, so a leading byte such as 0x80 stays
                // positive instead of making the number negative.
                BigInteger bigInt = new BigInteger(1, digest.digest());
                result = String.format(HexDecryptUtils.decrypt(new byte[]{}, 67), new Object[]{bigInt});
            } catch (Exception e) {
                // Any failure, including an unknown algorithm name, is logged and leaves result
                // empty.
                Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 58), Base64DecryptUtils.decrypt(new byte[]{}, 115) + e);
                result = "";
            }
        }
        // Null input also returns "", because result starts empty.
        return result.toLowerCase();
    }

    private static MessageDigest getPrimaryDigest() {
        return getMessageDigest(Base64DecryptUtils.decrypt(new byte[]{}, 123));
    }

    private static MessageDigest getSecondaryDigest() {
        return getMessageDigest(HexDecryptUtils.decrypt(new byte[]{}, 53));
    }

    public static byte[] secondaryDigest(byte[] data) {
        return getSecondaryDigest().digest(data);
    }

    public static byte[] primaryDigest(byte[] data) {
        return getPrimaryDigest().digest(data);
    }

    public static String toHexString(byte[] data, boolean toLowerCase) {
        return new String(encodeHex(data, toLowerCase ? HEX_LOWER_CHARS : HEX_UPPER_CHARS));
    }

    private static char[] encodeHex(byte[] data, char[] digits) {
        int l = data.length;
        // The output is twice the input length: 16 digest bytes become 32 characters.
        char[] out = new char[(l << 1)];
        int j = 0;
        for (int i = 0; i < l; i++) {
            int j2 = j + 1;
            // Masking before the shift stops a negative byte from sign-extending: byte 0xAB (-85)
            // gives (0xAB & 0xF0) >>> 4 = 10, which is the digit 'a' or 'A'.
            out[j] = digits[(data[i] & 240) >>> 4];
            j = j2 + 1;
            // The low nibble 0xAB & 15 = 11, so in lowercase mode the pair written is "ab".
            out[j2] = digits[data[i] & 15];
        }
        return out;
    }

    private static byte[] getBytesWithCharset(String data, String charsetName) {
        // Null input and an unsupported charset name both give null instead of an exception.
        if (data == null) {
            return null;
        }
        try {
            return data.getBytes(charsetName);
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }
}
