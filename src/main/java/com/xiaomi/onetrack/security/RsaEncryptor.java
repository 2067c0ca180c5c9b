/*
 * Encrypts byte arrays with an RSA public key, and DeviceIdProvider uses it to wrap its AES key.
 * encrypt builds the key from an encoded string through loadPublicKey, while encryptWithKey takes
 * raw X.509 key bytes through toPublicKey. Both start the cipher in encrypt mode, and if any step
 * fails they log the error and return null instead of throwing.
 */
package com.xiaomi.onetrack.security;

import android.os.Build;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.encoding.StringCodec;
import com.xiaomi.onetrack.util.Logger2;

import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RsaEncryptor {
    public static final String ENCRYPTION_KEY = null;
    private static final String ALGORITHM = null;
    private static final String CHARSET = null;
    private static final String VERSION = null;
    private static final String SEPARATOR = null;

    public static byte[] encrypt(byte[] data) throws Exception {
        // result stays null if key loading, cipher lookup or encryption fails, so callers must
        // handle a null array.
        byte[] result = null;
        try {
            RSAPublicKey key=loadPublicKey(Base64DecryptUtils.decrypt(new byte[]{}, 12));
            Cipher e = Cipher.getInstance(Base64DecryptUtils.decrypt(new byte[]{},179),Base64DecryptUtils.decrypt(new byte[]{},42));
            // Mode 1 is Cipher.ENCRYPT_MODE.
            e.init(1, key);
            result = e.doFinal(data);
        } catch (Exception e) {
            Logger2.error(Logger2.buildTag(Base64DecryptUtils.decrypt(new byte[]{},22)),HexDecryptUtils.decrypt(new byte[]{},95),e);
        }
        return result;
    }
    /**
     * Expects DER bytes of an X.509 SubjectPublicKeyInfo. The result is cast to RSAPublicKey, so a
     * non-RSA key throws ClassCastException, which encryptWithKey catches.
     */
    private static RSAPublicKey toPublicKey(byte[] keyBytes) throws Exception {
        return (RSAPublicKey) KeyFactory.getInstance(Base64DecryptUtils.decrypt(new byte[]{},185))
                .generatePublic(new X509EncodedKeySpec(keyBytes));
    }
    public static byte[] encryptWithKey(byte[] keyBytes, byte[] data) {
        byte[] result = null;
        try {
            RSAPublicKey key=toPublicKey(keyBytes);
            Cipher e = Cipher.getInstance(HexDecryptUtils.decrypt(new byte[]{},251));
            e.init(1, key);
            result = e.doFinal(data);
        } catch (Exception e) {
            Logger2.error(Base64DecryptUtils.decrypt(new byte[]{},32),HexDecryptUtils.decrypt(new byte[]{},214),e);
        }
        return result;
    }

    // From API 28 on, the key factory is requested without naming a provider
    private static RSAPublicKey loadPublicKey(String publicKey) throws Exception {
        // Below API 28 the factory is requested from a named provider. In both branches the key
        // string is first decoded by StringCodec into X.509 bytes.
        return (RSAPublicKey) (Build.VERSION.SDK_INT >= 28 ? KeyFactory.getInstance(Base64DecryptUtils.decrypt(new byte[]{},30)) : KeyFactory.getInstance(HexDecryptUtils.decrypt(new byte[]{},163), Base64DecryptUtils.decrypt(new byte[]{},106))).generatePublic(new X509EncodedKeySpec(StringCodec.decode(publicKey)));
    }

}
