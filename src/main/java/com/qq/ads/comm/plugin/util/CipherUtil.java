/*
 * Exposes encryption, decryption, signing and key helpers as static methods. Each one forwards to
 * gdtadv.getobjresult with its own integer index and its argument array, then casts the returned
 * object to the declared type. The class also holds a two-byte salt, a formatted label, a key
 * decoded from Base64 when the class loads, and two static Cipher slots. It defines two checked
 * exception types that carry a message and a cause.
 */
package com.qq.ads.comm.plugin.util;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.Build;
import android.util.Base64;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import javax.crypto.Cipher;

import yaq.gdtadv;

public class CipherUtil {

  public static final byte[] salt = new byte[] {
      (byte) 0x00, (byte) 0x00 };
  public static final String label = String.format(HexDecryptUtils.decrypt(new byte[] {}, 0x48), HexDecryptUtils.decrypt(new byte[] {}, 0xAF));
  /**
   * Base64.decode runs in the static initializer, so a malformed value would fail class loading
   * rather than fail at first use.
   */
  public static final byte[] decodedKey = Base64.decode(
                                               Base64DecryptUtils.decrypt(new byte[] {}, 0xF4), 0);
  public static Cipher encryptCipher;
  public static Cipher decryptCipher;

  public static Cipher createCipher() throws CipherException {
    return (Cipher) gdtadv.getobjresult(225, 1);
  }

  public static byte[] encrypt(byte[] content) throws CipherException {
    return (byte[]) gdtadv.getobjresult(226, 1, new Object[] { content });
  }

  @SuppressLint("TrulyRandom")
  public static Cipher createSecureCipher() throws CipherException {
    return (Cipher) gdtadv.getobjresult(227, 1);
  }

  public static byte[] decrypt(byte[] encryptedContent) throws CipherException {
    return (byte[]) gdtadv.getobjresult(228, 1, new Object[] { encryptedContent });
  }

  public static byte[] getSecretKey() {
    return (byte[]) gdtadv.getobjresult(229, 1);
  }

  public static byte[] encryptBlock(byte[] data) throws EncryptException {
    return (byte[]) gdtadv.getobjresult(230, 1, new Object[] { data });
  }

  @TargetApi(Build.VERSION_CODES.GINGERBREAD)
  public static byte[] decryptBlock(byte[] data) throws EncryptException {
    return (byte[]) gdtadv.getobjresult(231, 1, new Object[] { data });
  }

  public static byte[] sign(byte[] data) {
    return (byte[]) gdtadv.getobjresult(232, 1, new Object[] { data });
  }

  public static byte[] verify(byte[] data) {
    return (byte[]) gdtadv.getobjresult(233, 1, new Object[] { data });
  }

  /**
   * Wraps a lower-level failure with a message, so callers of the cipher methods can catch one
   * checked type.
   */
  public static class CipherException extends Exception {

    public CipherException(String string, Throwable throwable) {
      super(string, throwable);
    }
  }

  /**
   * Declared by the block methods, encryptBlock and decryptBlock, in place of CipherException.
   */
  public static class EncryptException extends Exception {

    public EncryptException(String string, Throwable throwable) {
      super(string, throwable);
    }

  }
}
