/*
 * Wraps symmetric javax.crypto encryption and decryption of byte arrays and strings, a shared key
 * generator, and a hash helper that sorts characters first. The string entry points turn text into
 * bytes with the platform default charset and pass them to encryptBytes or decryptWithStringKey.
 * The result is then encoded as URL-safe, unwrapped Base64 or as lowercase hex through
 * DigestUtils, and the decrypt side reverses the same encoding. Each cipher method catches its own
 * exceptions, logs them and returns null. generateKey depends on the static block having set
 * keyGenerator.
 */
package com.xiaomi.onetrack.security;

import android.util.Base64;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.util.IoUtils;
import com.xiaomi.onetrack.util.Logger2;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.SecretKeySpec;

public class CipherUtils {
    private static final String unusedHexText = HexDecryptUtils.decrypt(new byte[]{}, 27);
    private static final String unusedHexTextAlt = HexDecryptUtils.decrypt(new byte[]{}, 65);
    private static final String unusedBase64Text = Base64DecryptUtils.decrypt(new byte[]{}, 55);
    /**
     * Shared by every call to generateKey. It stays null if the static initializer fails, and
     * generateKey then throws NullPointerException.
     */
    private static KeyGenerator keyGenerator;

    /**
     * Each call makes a fresh random key; with the 128-bit init below, the encoded form is 16
     * bytes.
     */
    public static byte[] generateKey() {
        return keyGenerator.generateKey().getEncoded();
    }

    static {
        try {
            // Runs once at class initialization, before any static method can run, so generateKey
            // always sees the configured generator or null.
            keyGenerator = KeyGenerator.getInstance(Base64DecryptUtils.decrypt(new byte[]{}, 209));
            keyGenerator.init(128);
        } catch (Exception e) {
            Logger2.error(Logger2.buildTag(HexDecryptUtils.decrypt(new byte[]{}, 130)), Base64DecryptUtils.decrypt(new byte[]{}, 113), e);
        }
    }

    public static byte[] decryptBytes(byte[] plainText, byte[] key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(key, Base64DecryptUtils.decrypt(new byte[]{}, 76));
            Cipher cipher = Cipher.getInstance(Base64DecryptUtils.decrypt(new byte[]{}, 62));
            // Mode 2 is Cipher.DECRYPT_MODE, so the first argument is decrypted using the raw key
            // bytes.
            cipher.init(2, keySpec);
            byte[] ret = cipher.doFinal(plainText);
            return ret;
        } catch (Exception e) {
            Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 53), Base64DecryptUtils.decrypt(new byte[]{}, 237), e);
            // Logs the input and key lengths next to the exception; the method then returns null.
            Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 83), HexDecryptUtils.decrypt(new byte[]{}, 235) + plainText.length + Base64DecryptUtils.decrypt(new byte[]{}, 115) + key.length);
            return null;
        }
    }

    public static String decryptBase64ToString(String base64CipherText, String base64Key) {
        // Flag 10 is Base64.URL_SAFE | Base64.NO_WRAP, the same flags encryptToBase64 uses, so its
        // output round-trips. The key string is not Base64-decoded: the default-charset bytes of
        // its characters are the key.
        byte[] plain = decryptWithStringKey(Base64.decode(base64CipherText, 10), base64Key);
        return plain == null ? null : new String(plain);
    }

    public static String decryptHexToString(String hexCipherText, String hexKey) {
        // hexToBytes runs outside any try, so a non-hex character throws NumberFormatException to
        // the caller. A null or empty hex string reaches the cipher as null data.
        byte[] plain = decryptWithStringKey(hexToBytes(hexCipherText), hexKey);
        return plain == null ? null : new String(plain);
    }

    public static String encryptToBase64(String plainText, String key) {
        // Uses the same flag value 10 as decryptBase64ToString, so the text can be fed back
        // unchanged.
        return Base64.encodeToString(encryptStringBytes(plainText, key), 10);
    }

    public static String encryptToHex(String plainText, String key) {
        // Lowercase hex, with two characters for each ciphertext byte.
        return DigestUtils.toHexString(encryptStringBytes(plainText, key), true);
    }

    private static byte[] encryptStringBytes(String plainText, String key) {
        return encryptBytes(plainText.getBytes(), key.getBytes());
    }

    public static byte[] encryptBytes(byte[] plainText, byte[] key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(key, HexDecryptUtils.decrypt(new byte[]{}, 133));
            Cipher cipher = Cipher.getInstance(HexDecryptUtils.decrypt(new byte[]{}, 31));
            // Mode 1 is Cipher.ENCRYPT_MODE. A key the cipher rejects makes init throw, which ends
            // in the logged null return.
            cipher.init(1, keySpec);
            byte[] ret = cipher.doFinal(plainText);
            return ret;
        } catch (Exception e) {
            Logger2.error(Logger2.buildTag(Base64DecryptUtils.decrypt(new byte[]{}, 96)), Base64DecryptUtils.decrypt(new byte[]{}, 44), e);
            return null;
        }
    }

    private static byte[] decryptWithStringKey(byte[] data, String keyString) {
        try {
            // A null keyString gives null key bytes, and SecretKeySpec rejects them with an
            // IllegalArgumentException that the catch below handles.
            byte[] keyBytes = stringToBytes(keyString);
            SecretKeySpec keySpec = new SecretKeySpec(keyBytes, HexDecryptUtils.decrypt(new byte[]{}, 165));
            Cipher cipher = Cipher.getInstance(Base64DecryptUtils.decrypt(new byte[]{}, 29));
            cipher.init(2, keySpec);
            byte[] ret = cipher.doFinal(data);
            return ret;
        } catch (Exception e) {
            Logger2.error(Logger2.buildTag(HexDecryptUtils.decrypt(new byte[]{}, 79)), Base64DecryptUtils.decrypt(new byte[]{}, 153), e);
            return null;
        }
    }

    private static byte[] stringToBytes(String str) {
        if (str != null) {
            return str.getBytes();
        }
        return null;
    }

    private static byte[] hexToBytes(String hexString) {
        if (hexString == null || hexString.length() < 1) {
            return null;
        }
        // Two hex characters make each byte, and an odd trailing character is ignored: "abc" gives
        // one byte.
        byte[] bytes = new byte[(hexString.length() / 2)];
        for (int i = 0; i < hexString.length() / 2; i++) {
            // The high digit times 16 plus the low digit: "0a" gives 10, and "ff" gives 255, which
            // is stored as byte -1.
            bytes[i] = (byte) ((Integer.parseInt(hexString.substring(i * 2, (i * 2) + 1), 16) * 16) + Integer.parseInt(hexString.substring((i * 2) + 1, (i * 2) + 2), 16));
        }
        return bytes;
    }

    // Appends the shared suffix, reorders the characters in place, then hashes the result.
    public static String sortedHash(String key) {
        String result = "";
        try {
            // A null key becomes the text "null" here. The loops sort ascending: for "cba", pass
            // i=1 gives "bca" and pass i=2 gives "acb" and then "abc".
            char[] chars = (key + KeyStoreUtils.emptyString).toCharArray();
            for (int i = 0; i < chars.length; i++) {
                for (int j = 0; j < chars.length - 1; j++) {
                    if (chars[i] < chars[j]) {
                        char temp = chars[i];
                        chars[i] = chars[j];
                        chars[j] = temp;
                    }
                }
            }
            // If the combined string is empty, hashNonEmptyString returns "" without hashing.
            result = DigestUtils.hashNonEmptyString(new String(chars));
        } catch (Exception e) {
            // Only a message is logged, and result stays "".
            Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 140), "" + HexDecryptUtils.decrypt(new byte[]{}, 112));
        }
        return result;
    }
}
