/*
 * Encrypts a string's bytes with a public key given as Base64 X.509 key data and returns the
 * ciphertext as unwrapped Base64. encryptToBase64 supplies the key and turns any failure into an
 * empty result. rsaEncrypt parses the key, sets up the cipher and encrypts the input in chunks of
 * at most 245 bytes, letting its exceptions propagate.
 */
package com.qq.ads.comm.plugin.util;

import android.util.Base64;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

@SuppressWarnings("all")
public class RsaEncryptUtil {

    public static String encryptToBase64(String str)
    {
        // getBytes uses the platform default charset. A null str throws here, before the try
        // block.
        byte btArr[] = str.getBytes();
        // Starts empty so that any failure is logged and the method returns the Base64 of zero
        // bytes, which is "", instead of throwing.
        byte encryptedData[] = new byte[0];
        try
        {
            String key = Base64DecryptUtils.decrypt(new byte[]{}, 155);
            encryptedData = rsaEncrypt(btArr, key);
        }
        catch (Exception e)
        {
            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 7) + e.getMessage(), new Object[0]);
        }
        return Base64.encodeToString(encryptedData, Base64.NO_WRAP);
    }

    public static byte[] rsaEncrypt(byte[] data, String key)
            throws NoSuchAlgorithmException, InvalidKeySpecException, NoSuchPaddingException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException, IOException
    {
        // decode public key
        X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(Base64.decode(key, Base64.DEFAULT));
        KeyFactory keyFactory = KeyFactory.getInstance(Base64DecryptUtils.decrypt(new byte[]{}, 83));
        PublicKey publicK = keyFactory.generatePublic(x509KeySpec);
        // encrypt by public key
        Cipher cipher = Cipher.getInstance(Base64DecryptUtils.decrypt(new byte[]{}, 252));
        // The cipher is initialised only once, because each doFinal returns it to its initialised
        // state, ready for the next chunk.
        cipher.init(Cipher.ENCRYPT_MODE, publicK);

        // segment encryption
        int inputLen = data.length;
        int offLen = 0;// 偏移量
        int num = 0;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] cache;
        // For 600 bytes this encrypts offsets 0–244 and 245–489, then the last 110 bytes from 490.
        // The outputs are written back to back. Empty input skips the loop and yields an empty
        // array.
        while (inputLen  - offLen > 0) {
            if (inputLen  - offLen > 245) {
                cache = cipher.doFinal(data, offLen, 245);
            } else {
                cache = cipher.doFinal(data, offLen, inputLen  - offLen);
            }
            out.write(cache, 0, cache.length);
            num++;
            // Offsets are recomputed from the chunk count, which gives the same values as adding
            // 245 on each pass.
            offLen = 245 * num;
        }
        byte[] encryptedData = out.toByteArray();
        out.close();

        return encryptedData;
    }
}
