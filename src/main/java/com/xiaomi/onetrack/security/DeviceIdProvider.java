/*
 * Supplies a pair of identifier strings that come from a server and are kept in memory and in
 * encrypted storage by a single shared instance. getIds asks getConfig for a JSON object, and
 * getConfig tries the in-memory object first, then the stored text decrypted through
 * KeyStoreUtils, and only then fetchConfig. fetchConfig posts a fresh AES key wrapped by
 * RsaEncryptor, decrypts the reply with that key, and stores the result in memory and,
 * re-encrypted, through SyncTimeUtils along with the current time. All three steps share the
 * cachedConfig field, and getIds is synchronized so two callers never fill the ids array at once.
 */
package com.xiaomi.onetrack.security;

import android.content.Context;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.device.AppContext;
import com.xiaomi.onetrack.encoding.StringCodec;
import com.xiaomi.onetrack.network.HttpUtil;
import com.xiaomi.onetrack.util.DeviceInfo;
import com.xiaomi.onetrack.util.Logger2;
import com.xiaomi.onetrack.util.StorageChecker;
import com.xiaomi.onetrack.util.SyncTimeUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class DeviceIdProvider {

    /**
     * fetchConfig returns this when StorageChecker reports a restriction. It has no fields, so
     * getIds reads empty strings from it.
     */
    public static final JSONObject EMPTY_RESULT = new JSONObject();
    private static final String KEY_DEVICE_ID = HexDecryptUtils.decrypt(new byte[]{}
        ,65);
    private static final String KEY_TOKEN = Base64DecryptUtils.decrypt(new byte[]{}
        ,96);
    private static final String KEY_TIMESTAMP = Base64DecryptUtils.decrypt(new byte[]{}
        ,25);
    private static final String KEY_ENCRYPTED = Base64DecryptUtils.decrypt(new byte[]{},150);

    public static DeviceIdProvider getInstance() {
        return DeviceIdProvider.InstanceHolder.getInstance();
    }

    private JSONObject cachedConfig;
    /**
     * Index 0 and index 1 are each filled from one key of the config by getIds, and the same array
     * object is handed to every caller.
     */
    private String[] ids;
    private Context context;

    private DeviceIdProvider() {
        this.cachedConfig = null;
        this.ids = new String[2];
        this.context = AppContext.getContext();

    }

    /**
     * Writes only when debug logging is on, and picks one of two messages depending on whether
     * both ids are non-empty.
     */
    private void logIds() {
        if(Logger2.debugEnabled){
            if (!TextUtils.isEmpty(ids[0])&&!TextUtils.isEmpty(ids[1])) {
                Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{},231),Base64DecryptUtils.decrypt(new byte[]{},42));
            }else {
                Logger2.debug(HexDecryptUtils.decrypt(new byte[]{},197),Base64DecryptUtils.decrypt(new byte[]{},50));
            }
        }

    }

    // Uses the in-memory config, then the stored one, and only then asks the server
    private JSONObject getConfig() {
        JSONObject cached = this.cachedConfig;
        if (cached == null) {
            JSONObject config = loadCachedConfig();
            if (config != null) {
                this.cachedConfig = config;
                cached = config;
            }
        }
        // A null here means nothing is stored, or the stored text could not be decrypted or
        // parsed, so the server is asked. On success fetchConfig sets cachedConfig itself.
        if (cached == null) {
            cached = fetchConfig();
        }
        return cached;
    }

    private JSONObject loadCachedConfig() {
        try {
            String encrypted = SyncTimeUtils.getCachedConfig();
            if (TextUtils.isEmpty(encrypted)) {
                return null;
            }
            // The stored text is decrypted with the KeyStore-backed key before parsing. Any
            // failure, including malformed JSON, is caught and treated as no stored config.
            String raw = KeyStoreUtils.decryptWithKeyStore(this.context, encrypted);
            return new JSONObject(raw);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public synchronized String[] getIds() {
        JSONObject config = this.getConfig();
        // A null config gives empty strings, and a config that lacks a key also gives "" because
        // optString defaults to it.
        ids[0] = config != null ? config.optString(HexDecryptUtils.decrypt(new byte[]{},24)) : "";
        ids[1] = config != null ? config.optString(Base64DecryptUtils.decrypt(new byte[]{},168)) : "";
        logIds();
        return ids;
    }

    public JSONObject fetchConfig() {
        try {
            if (StorageChecker.isRestricted(Base64DecryptUtils.decrypt(new byte[]{},96))) {
                // Returns without a network call. getConfig does not cache this object, so the
                // next getIds checks the restriction again.
                return EMPTY_RESULT;
            }

            // A fresh AES key is sent RSA-encrypted; the server's answer is decrypted with it
            byte[] aesKey = CipherUtils.generateKey();
            String keyEncoded = StringCodec.encode(RsaEncryptor.encrypt(aesKey));
            Map<String, String> params = new HashMap<>();
            params.put(Base64DecryptUtils.decrypt(new byte[]{},78), keyEncoded);
            String response = HttpUtil.postParams(DeviceInfo.getInstance().getDeviceIdUrl(), params, true);
            if (!TextUtils.isEmpty(response)) {
                JSONObject json = new JSONObject(response);
                // Success needs code 0, a data object and both fields non-empty. In every other
                // case the previous cachedConfig, which may be null, is returned at the end.
                int code = json.optInt(HexDecryptUtils.decrypt(new byte[]{},123));
                JSONObject data = json.optJSONObject(Base64DecryptUtils.decrypt(new byte[]{},4));
                if (code == 0 && data != null) {
                    String encrypted = data.optString(Base64DecryptUtils.decrypt(new byte[]{},75));
                    String token = data.optString(HexDecryptUtils.decrypt(new byte[]{},162));
                    if (!TextUtils.isEmpty(encrypted) && !TextUtils.isEmpty(token)) {
                        // The decrypted bytes are turned back into text with StringCodec.encode,
                        // the same codec used to send the key.
                        String decryptedId = StringCodec.encode(CipherUtils.decryptBytes(StringCodec.decode(encrypted), aesKey));
                        JSONObject result = new JSONObject();
                        result.put(HexDecryptUtils.decrypt(new byte[]{},148), decryptedId);
                        result.put(Base64DecryptUtils.decrypt(new byte[]{},135), token);

                        // The in-memory copy is set before storing. If storing throws, the catch
                        // below still ends by returning this new cachedConfig, so it is used for
                        // the rest of the process.
                        this.cachedConfig = result;
                        String encryptedResult = KeyStoreUtils.encryptWithKeyStore(this.context, result.toString());
                        SyncTimeUtils.setCachedConfig(encryptedResult);
                        // Records when the stored config was last written.
                        SyncTimeUtils.setConfigUpdateTime(System.currentTimeMillis());
                        return this.cachedConfig;
                    }
                }
            }
        } catch (Exception e) {
            // Errors from the request, parsing or crypto are only logged, and the method falls
            // through to return the existing cachedConfig.
            Logger2.error(HexDecryptUtils.decrypt(new byte[]{},169), HexDecryptUtils.decrypt(new byte[]{},172)+e.toString());
        }
        return cachedConfig;
    }
    /**
     * INSTANCE is created when this holder class is first initialized, and JVM class
     * initialization runs that creation only once.
     */
    public static final class InstanceHolder {
        private static final DeviceIdProvider INSTANCE = new DeviceIdProvider();

        private InstanceHolder() {
        }

        public static DeviceIdProvider getInstance() {
            return INSTANCE;
        }
    }
}
