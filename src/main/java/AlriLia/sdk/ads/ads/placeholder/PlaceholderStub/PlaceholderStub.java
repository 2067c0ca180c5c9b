/*
 * Holds ad settings read once from a string map: the constructor copies five text values and
 * parses three integer values from fixed keys, each with a fallback when its key is absent, and
 * the getters then return what was stored.
 */
package AlriLia.sdk.ads.ads.placeholder.PlaceholderStub;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.HashMap;

public class PlaceholderStub {

    public String container;

    public String adLayout;

    public String adTracker;

    public int adListener;

    public int certificationCallback;

    public int downloadFile;

    /**
     * This flag and countdownSeconds are never read from the map; they stay false until their
     * setters are called.
     */
    public boolean exitGameCallback;

    public boolean countdownSeconds;

    public String adInfo;

    public String adLoader;

    /**
     * If the map is null, no field is assigned, so strings stay null and ints stay 0, not the
     * fallback values used for missing keys.
     */
    public PlaceholderStub(HashMap<String, String> hashMap) {
        if (hashMap != null) {
            this.container = getValueOrDefault(hashMap, Base64DecryptUtils.decrypt(new byte[]{}, 56), "");
            this.adLayout = getValueOrDefault(hashMap, HexDecryptUtils.decrypt(new byte[]{}, 24), "");
            this.adTracker = getValueOrDefault(hashMap, HexDecryptUtils.decrypt(new byte[]{}, 241), "");
            this.adInfo = getValueOrDefault(hashMap, HexDecryptUtils.decrypt(new byte[]{}, 66), "");
            this.adLoader = getValueOrDefault(hashMap, HexDecryptUtils.decrypt(new byte[]{}, 144), "");
            // Integer.parseInt throws NumberFormatException if the stored or fallback text is not
            // a decimal int, or if a key maps to null, and that aborts construction.
            this.adListener = Integer.parseInt(getValueOrDefault(hashMap, Base64DecryptUtils.decrypt(new byte[]{}, 43), HexDecryptUtils.decrypt(new byte[]{}, 195)));
            this.certificationCallback = Integer.parseInt(getValueOrDefault(hashMap, HexDecryptUtils.decrypt(new byte[]{}, 155), HexDecryptUtils.decrypt(new byte[]{}, 53)));
            this.downloadFile = Integer.parseInt(getValueOrDefault(hashMap, Base64DecryptUtils.decrypt(new byte[]{}, 219), Base64DecryptUtils.decrypt(new byte[]{}, 5)));
        }
    }

    /**
     * Uses containsKey rather than checking get for null, so a key present with a null value
     * returns null instead of defaultValue.
     */
    public final String getValueOrDefault(HashMap<String, String> hashMap, String key, String defaultValue) {
        if (hashMap.containsKey(key)) {
            return hashMap.get(key);
        } else {
            return defaultValue;
        }
    }

    public boolean isExitGameCallback() {
        return exitGameCallback;
    }

    public int getCertificationCallback() {
        return certificationCallback;
    }

    public String getAdTracker() {
        return adTracker;
    }

    public boolean isCountdownSeconds() {
        return countdownSeconds;
    }

    public String getAdInfo() {
        return adInfo;
    }

    public String getContainer() {
        return container;
    }

    public int getAdListener() {
        return adListener;
    }

    public int getDownloadFile() {
        return downloadFile;
    }

    public void setExitGameCallback(boolean exitGameCallback) {
        this.exitGameCallback = exitGameCallback;
    }

    public String getAdLoader() {
        return adLoader;
    }

    public void setDelayMillis(long delayMillis) {
    }

    public void setCountdownSeconds(boolean countdownSeconds) {
        this.countdownSeconds = countdownSeconds;
    }

    public String getAdLayout() {
        return adLayout;
    }
}
