/*
 * Encrypts and decrypts strings with an asymmetric key pair kept in a platform KeyStore, and
 * creates that pair on first use. Both public methods load the store and call ensureKeyPair. They
 * then use the certificate's public key to encrypt or the private key to decrypt, with
 * default-flag Base64 as the text form of the ciphertext. ensureKeyPair chooses how to create the
 * pair by SDK level: KeyPairGeneratorSpec on API 18 to 22, and a parameter object built through
 * reflection on API 23 and up. Both public methods are static synchronized, so key creation and
 * use from different threads do not interleave.
 */
package com.xiaomi.onetrack.security;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.security.KeyPairGeneratorSpec;
import android.util.Base64;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.util.Logger2;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.crypto.Cipher;
import javax.security.auth.x500.X500Principal;

public class KeyStoreUtils {
    /**
     * Set when the class loads; CipherUtils.sortedHash appends it to its input.
     */
    public static final String emptyString = createEmptyString();
    private static final String unusedBase64Text = Base64DecryptUtils.decrypt(new byte[]{}, 226);
    private static final String unusedHexText = HexDecryptUtils.decrypt(new byte[]{}, 225);
    private static final String unusedBase64TextAlt = Base64DecryptUtils.decrypt(new byte[]{}, 158);
    private static final String unusedBase64TextExtra = Base64DecryptUtils.decrypt(new byte[]{}, 116);

    private static String createEmptyString() {
        String result = "";
        try {
            // Decoding zero bytes produces no characters. Only the charset lookup can fail, and in
            // that case the error is logged and "" is returned.
            return new String(new byte[0], HexDecryptUtils.decrypt(new byte[]{}, 160));
        } catch (Exception e) {
            Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 18), e.getMessage());
            return result;
        }
    }

    public static synchronized String encryptWithKeyStore(Context context, String plainText) throws Exception {
        Cipher input = Cipher.getInstance(Base64DecryptUtils.decrypt(new byte[]{}, 122));
        KeyStore keyStore = KeyStore.getInstance(Base64DecryptUtils.decrypt(new byte[]{}, 236));
        // A null load parameter initializes the store without an input stream; a KeyStore must be
        // loaded before any alias or certificate lookup.
        keyStore.load(null);
        // Must run before the certificate lookup so that a missing alias is created first. Any
        // failure inside it is only logged.
        ensureKeyPair(context, keyStore);
        Certificate cert = keyStore.getCertificate(Base64DecryptUtils.decrypt(new byte[]{}, 222));
        // With no certificate, for example when no pair could be created, the method returns null
        // instead of throwing.
        if (cert != null) {
            input.init(1, cert.getPublicKey());
            // Base64 flag 0 is DEFAULT, which may insert line breaks; decryptWithKeyStore decodes
            // with the same flag.
            return Base64.encodeToString(input.doFinal(plainText.getBytes(Base64DecryptUtils.decrypt(new byte[]{}, 48))), 0);
        }
        return null;
    }

    public static synchronized String decryptWithKeyStore(Context context, String cipherText) throws Exception {
        Cipher input = Cipher.getInstance(HexDecryptUtils.decrypt(new byte[]{}, 232));
        KeyStore keyStore = KeyStore.getInstance(HexDecryptUtils.decrypt(new byte[]{}, 182));
        keyStore.load(null);
        ensureKeyPair(context, keyStore);
        // Mode 2 is Cipher.DECRYPT_MODE. The key is read with a null password, and any error
        // reaches the caller through the throws clause.
        input.init(2, (PrivateKey) keyStore.getKey(HexDecryptUtils.decrypt(new byte[]{}, 250), null));
        return new String(input.doFinal(Base64.decode(cipherText, 0)), HexDecryptUtils.decrypt(new byte[]{}, 248));
    }

    // Creates the key pair on first use; below API 18 nothing is created.
    private static void ensureKeyPair(Context context, KeyStore keyStore) {
        try {
            if (!keyStore.containsAlias(Base64DecryptUtils.decrypt(new byte[]{}, 93))) {
                int sdkVersion = Build.VERSION.SDK_INT;
                if (sdkVersion >= 18) {
                    if (sdkVersion < 23) {
                        createKeyPairWithSpec(context);
                    } else {
                        createKeyPairViaReflection();
                    }
                }
            }
        } catch (Throwable e) {
            // Catching Throwable also covers LinkageError from the reflective path, so creation
            // failures never reach the caller of ensureKeyPair.
            Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 181), HexDecryptUtils.decrypt(new byte[]{}, 37), e);
        }
    }

    @TargetApi(18)
    private static void createKeyPairWithSpec(Context context) throws KeyStoreException, NoSuchProviderException, NoSuchAlgorithmException, InvalidAlgorithmParameterException {
        Calendar start = new GregorianCalendar();
        Calendar end = new GregorianCalendar();
        // Field 1 is Calendar.YEAR, so the certificate is valid from now until one year later.
        end.add(1, 1);
        // The serial number is a constant, so each certificate generated here carries the same
        // one.
        KeyPairGeneratorSpec spec = new KeyPairGeneratorSpec.Builder(context).setAlias(HexDecryptUtils.decrypt(new byte[]{}, 79)).setSubject(new X500Principal(HexDecryptUtils.decrypt(new byte[]{}, 162))).setSerialNumber(BigInteger.valueOf(1337L)).setStartDate(start.getTime()).setEndDate(end.getTime()).build();
        KeyPairGenerator generator = KeyPairGenerator.getInstance(Base64DecryptUtils.decrypt(new byte[]{}, 59), HexDecryptUtils.decrypt(new byte[]{}, 56));
        generator.initialize(spec);
        // The pair is not kept here; the public methods reach it afterwards through the key store
        // by alias.
        generator.generateKeyPair();
    }

    // Builds the key generation parameters through reflection, then generates the key pair.
    private static void createKeyPairViaReflection() throws ClassNotFoundException, NoSuchFieldException, IllegalAccessException, InvocationTargetException, InstantiationException, NoSuchMethodException, InvalidAlgorithmParameterException, NoSuchProviderException, NoSuchAlgorithmException, LinkageError {
        Class cls = Class.forName(HexDecryptUtils.decrypt(new byte[]{}, 137));
        if (cls != null) {
            // Looks up a public constructor that takes a String and a primitive int.
            Constructor constructor = cls.getConstructor(new Class[]{String.class, Integer.TYPE});
            Class<?> constantsClass = Class.forName(Base64DecryptUtils.decrypt(new byte[]{}, 156));
            int firstFlag = constantsClass.getDeclaredField(HexDecryptUtils.decrypt(new byte[]{}, 240)).getInt(null);
            int secondFlag = constantsClass.getDeclaredField(Base64DecryptUtils.decrypt(new byte[]{}, 176)).getInt(null);
            // Two int constants, read from static fields with a null target, are combined with
            // bitwise OR (1 and 2 would give 3). The result is passed to the constructor together
            // with a name string.
            Object builder = constructor.newInstance(new Object[]{HexDecryptUtils.decrypt(new byte[]{}, 255), Integer.valueOf(firstFlag | secondFlag)});
            // This configuring call takes a String[] whose entries are read from static String
            // fields of the same constants class, as the next call's array is.
            cls.getMethod(HexDecryptUtils.decrypt(new byte[]{}, 223), new Class[]{String[].class}).invoke(builder, new Object[]{new String[]{(String) constantsClass.getDeclaredField(HexDecryptUtils.decrypt(new byte[]{}, 42)).get(null), (String) constantsClass.getDeclaredField(HexDecryptUtils.decrypt(new byte[]{}, 219)).get(null)}});
            cls.getMethod(Base64DecryptUtils.decrypt(new byte[]{}, 156), new Class[]{String[].class}).invoke(builder, new Object[]{new String[]{(String) constantsClass.getDeclaredField(HexDecryptUtils.decrypt(new byte[]{}, 173)).get(null)}});
            // Looked up with no parameter types, so it resolves to a no-argument method; its
            // return value is the object that later initializes the generator.
            Object param = cls.getMethod(HexDecryptUtils.decrypt(new byte[]{}, 223), new Class[0]).invoke(builder, new Object[0]);
            Class generatorClass = Class.forName(HexDecryptUtils.decrypt(new byte[]{}, 245));
            if (generatorClass != null) {
                // A static factory, invoked with a null target and two String arguments; its
                // result is cast to KeyPairGenerator.
                KeyPairGenerator generator = (KeyPairGenerator) generatorClass.getMethod(Base64DecryptUtils.decrypt(new byte[]{}, 186), new Class[]{String.class, String.class}).invoke(null, new Object[]{Base64DecryptUtils.decrypt(new byte[]{}, 233), Base64DecryptUtils.decrypt(new byte[]{}, 56)});
                // The method found with an AlgorithmParameterSpec parameter is invoked on the
                // generator with the built object. Exceptions thrown inside it arrive wrapped in
                // InvocationTargetException.
                generatorClass.getMethod(HexDecryptUtils.decrypt(new byte[]{}, 112), new Class[]{AlgorithmParameterSpec.class}).invoke(generator, new Object[]{param});
                // As in createKeyPairWithSpec, the returned pair is discarded and later found
                // through the key store.
                generator.generateKeyPair();
            }
        }
    }
}
