/*
 * Checks a Base64 signature against an expected string using a built-in public key. A single
 * instance is created lazily through the holder class, and its constructor loads the key once and
 * records the outcome in keyLoaded. verify decrypts the signature with that key through a Cipher
 * and compares the trimmed text with the expected value. verifyEncoded first turns plain text into
 * its MD5 string with Md5Util.
 */
package com.qq.ads.comm.plugin.util;

import android.text.TextUtils;
import android.util.Base64;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.util.GDTLogger;

import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.EncodedKeySpec;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class PublicKeyVerifier {

    public PublicKey publicKey;
    public final boolean keyLoaded;
    public static final byte[] EMPTY_BYTES = new byte[]{};

    /**
     * The JVM initializes the holder on the first getInstance call, so the key is parsed once and
     * on first use.
     */
    public static final class InstanceHolder {
        public static final PublicKeyVerifier INSTANCE = new PublicKeyVerifier();
    }

    public static PublicKeyVerifier getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public PublicKeyVerifier() {
        boolean loaded = false;
        try {
            String hexEncodedBy64 = HexDecryptUtils.decrypt(new byte[]{},201);
            publicKey = parsePublicKey(hexEncodedBy64);
            loaded = true;
        } catch (Throwable e) {}
        keyLoaded = loaded;
    }

    private String decryptSignature(String digestEncodedBy64) {
        if (null != publicKey) {
            // Base64.decode throws IllegalArgumentException on malformed input; this call sits
            // outside the try, so that exception reaches the caller of verify.
            byte[] digestEncryptBytes2 = Base64.decode(digestEncodedBy64, Base64.DEFAULT);
            try {
                String cipherStr = new String(EMPTY_BYTES, HexDecryptUtils.decrypt(new byte[]{},180));
                Cipher cipher = Cipher.getInstance(cipherStr);
                cipher.init(Cipher.DECRYPT_MODE, publicKey);
                byte[] digestBytes = cipher.doFinal(digestEncryptBytes2);
                String charSet = new String(digestBytes, HexDecryptUtils.decrypt(new byte[]{},190));
                // trim drops leading and trailing characters up to U+0020, including zero
                // characters left in the decrypted block.
                charSet = charSet.trim();
                return charSet;
            } catch (Throwable e) {
                GDTLogger.d(HexDecryptUtils.decrypt(new byte[]{},177));
            }
        }
        return null;
    }

    /**
     * Parses a Base64-encoded X.509 public key.
     *
     * @param hexEncodedBy64 The Base64-encoded public key.
     * @return The public key.
     * @throws Exception If the key cannot be read.
     */
    private PublicKey parsePublicKey(String hexEncodedBy64) throws Exception {
        // Each of the three listed failures is rethrown as a plain Exception, and the constructor
        // catches all of them.
        try {
            byte[] hexEncoded = Base64.decode(hexEncodedBy64, Base64.DEFAULT);
            KeyFactory keyFactory = KeyFactory.getInstance(HexDecryptUtils.decrypt(new byte[]{},34));
            EncodedKeySpec keySpec = new X509EncodedKeySpec(hexEncoded);
            return keyFactory.generatePublic(keySpec);
        } catch (NoSuchAlgorithmException e) {
            throw new Exception(HexDecryptUtils.decrypt(new byte[]{},58));
        } catch (InvalidKeySpecException e) {
            throw new Exception(HexDecryptUtils.decrypt(new byte[]{},78));
        } catch (NullPointerException e) {
            throw new Exception(HexDecryptUtils.decrypt(new byte[]{},49));
        }
    }

    public boolean verify(String digestEncodedBy64, String decodedKey) {
        // An empty expected value fails at once, before any decryption.
        if (TextUtils.isEmpty(decodedKey)) {
            return false;
        }

        if (!keyLoaded) {
            return false;
        }

        String calc = decryptSignature(digestEncodedBy64);
        // decodedKey is non-empty here, so equals also copes with a null calc and returns false.
        boolean result = decodedKey.equals(calc);
        GDTLogger.d(Base64DecryptUtils.decrypt(new byte[]{},68) + result + Base64DecryptUtils.decrypt(new byte[]{},61) + decodedKey + Base64DecryptUtils.decrypt(new byte[]{},91) + calc);
        return result;
    }
    
    public boolean verifyEncoded(String digestEncodedBy64, String plainText) {
        // The signature must decrypt to the MD5 string of plainText for this to return true.
        return verify(digestEncodedBy64, Md5Util.stringMd5(plainText));
    }
}
