/*
 * Captures one ad's identity fields and popup and install-cache settings in a single object, built
 * by create from a BaseAdInfo and its Parameters plus a download start time. The popup and cache
 * settings are kept as the raw strings the ad supplied. The millisecond getters parse them on each
 * call and fall back to a fixed default when they are empty, unparsable or not positive. The pop
 * scene code is narrowed to 0 or 1.
 */
package AdLoadCallback2.sdk.core.ad.download.install;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import AdLoadCallback2.sdk.core.ad.download.util.AdLog;
import AdLoadCallback2.sdk.core.ad.download.util.TimeConstants;

public class AdListener {

    public long id;
    public String packageName;
    public long timestamp;
    public String brand;
    public String iconUrl;
    public String deeplink;
    public String validationInfo;
    public String upId;
    public String downloadStartActivityClassName;
    public String popStyle;
    /**
     * The timing and scene fields are stored unparsed, so a bad value is only noticed, logged and
     * replaced by a default when its getter runs.
     */
    public String popExposedTime;
    public String popExposedIntervalTime;
    public String installCacheTime;
    public String popScene;

    /**
     * Returns null when either the ad or its Parameters is null, so callers must null-check the
     * result before using it.
     */
    public static AdListener create(BaseAdInfo ad, long downloadStartTime) {
        if (ad == null) {
            return null;
        }
        BaseAdInfo.Parameters parameters = ad.getParameters();
        if (parameters == null) {
            return null;
        }
        AdListener adListener = new AdListener();
        adListener.setId(ad.getId());
        adListener.setPackageName(ad.getPackageName());
        // The timestamp comes from the caller's argument rather than from the ad, so it reflects
        // whatever download start time the caller chose to pass.
        adListener.setTimestamp(downloadStartTime);
        adListener.setBrand(ad.getBrand());
        adListener.setIconUrl(ad.getIconUrl());
        adListener.setDeeplink(ad.getDeeplink());
        adListener.setValidationInfo(ad.getValidationInfo());
        adListener.setUpId(ad.getUpId());
        adListener.setDownloadStartActivityClassName(ad.getDownloadStartActivityClassName());
        adListener.setPopStyle(parameters.popStyle);
        adListener.setPopExposedTime(parameters.popExposedTime);
        adListener.setPopExposedIntervalTime(parameters.popExposedIntervalTime);
        adListener.setInstallCacheTime(parameters.installCacheTime);
        adListener.setPopScene(parameters.popScene);
        return adListener;
    }

    /**
     * Reads popExposedTime as a whole number of units and scales it by TimeConstants.TIME_UNIT_MS.
     * For example, "3" gives 3 * TIME_UNIT_MS, while "0", "-2", "" or "abc" all give the default
     * of 5 * TIME_UNIT_MS.
     */
    public long getPopExposedTimeMillis() {
        long temp = -1;
        try {
            if (!TextUtils.isEmpty(popExposedTime)) {
                temp = Long.parseLong(popExposedTime) * TimeConstants.TIME_UNIT_MS;
            }
        } catch (Exception e) {
            // On a parse failure temp stays at -1, which the positivity check below turns into the
            // default.
            AdLog.logError(Base64DecryptUtils.decrypt(new byte[]{}, 147), e.getMessage());
        }
        // Zero and negative values are treated like a missing value, so the result is always
        // positive.
        if (temp > 0) {
            return temp;
        } else {
            return TimeConstants.TIME_UNIT_MS * 5;
        }
    }

    /**
     * Works the same way as getPopExposedTimeMillis but falls back to 15 * TIME_UNIT_MS. For
     * example, "10" gives 10 units and an empty string gives 15.
     */
    public long getPopExposedIntervalMillis() {
        long temp = -1;
        try {
            if (!TextUtils.isEmpty(popExposedIntervalTime)) {
                temp = Long.parseLong(popExposedIntervalTime) * TimeConstants.TIME_UNIT_MS;
            }
        } catch (Exception e) {
            AdLog.logError(HexDecryptUtils.decrypt(new byte[]{}, 82), e.getMessage());
        }
        if (temp > 0) {
            return temp;
        } else {
            return TimeConstants.TIME_UNIT_MS * 15;
        }
    }

    /**
     * Works the same way for installCacheTime, but the fallback is
     * TimeConstants.DEFAULT_INSTALL_CACHE_TIME_MS rather than a multiple of the unit.
     */
    public long getInstallCacheTimeMillis() {
        long temp = -1;
        try {
            if (!TextUtils.isEmpty(installCacheTime)) {
                temp = Long.parseLong(installCacheTime) * TimeConstants.TIME_UNIT_MS;
            }
        } catch (Exception e) {
            AdLog.logError(Base64DecryptUtils.decrypt(new byte[]{}, 100), e.getMessage());
        }
        if (temp > 0) {
            return temp;
        } else {
            return TimeConstants.DEFAULT_INSTALL_CACHE_TIME_MS;
        }
    }

    /**
     * An empty value returns 0 straight away. Otherwise the value is parsed and clamped: "1" gives
     * 1, "2" gives 0, and "x" fails to parse and also ends as 0.
     */
    public int getPopSceneCode() {
        if (TextUtils.isEmpty(popScene)) {
            return 0;
        }
        // Starting at -1 means a failed parse is out of range and reaches the clamp below.
        int temp = -1;
        try {
            temp = Integer.parseInt(popScene);
        } catch (Exception e) {
            AdLog.logError(Base64DecryptUtils.decrypt(new byte[]{}, 59), e.getMessage());
        }
        // 只接受 0 或 1，其余按 0 处理
        if (temp < 0 || temp > 1) {
            temp = 0;
        }
        return temp;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getDeeplink() {
        return deeplink;
    }

    public void setDeeplink(String deeplink) {
        this.deeplink = deeplink;
    }

    public String getValidationInfo() {
        return validationInfo;
    }

    public void setValidationInfo(String validationInfo) {
        this.validationInfo = validationInfo;
    }

    public String getUpId() {
        return upId;
    }

    public void setUpId(String upId) {
        this.upId = upId;
    }

    public String getDownloadStartActivityClassName() {
        return downloadStartActivityClassName;
    }

    public void setDownloadStartActivityClassName(String downloadStartActivityClassName) {
        this.downloadStartActivityClassName = downloadStartActivityClassName;
    }

    public String getPopStyle() {
        return popStyle;
    }

    public void setPopStyle(String popStyle) {
        this.popStyle = popStyle;
    }

    public void setPopExposedTime(String popExposedTime) {
        this.popExposedTime = popExposedTime;
    }

    public void setPopExposedIntervalTime(String popExposedIntervalTime) {
        this.popExposedIntervalTime = popExposedIntervalTime;
    }

    public void setInstallCacheTime(String installCacheTime) {
        this.installCacheTime = installCacheTime;
    }

    public void setPopScene(String popScene) {
        this.popScene = popScene;
    }
}
