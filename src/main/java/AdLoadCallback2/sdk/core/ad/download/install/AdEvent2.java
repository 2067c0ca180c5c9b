/*
 * Maps package names to the latest ad whose download started and its start record; queryAdInfo
 * drops both once the record's install cache time has run out.
 */
package AdLoadCallback2.sdk.core.ad.download.install;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * The ads whose app download started, by package, each with its download record; a record is dropped once its
 * install cache time has passed.
 */
public class AdEvent2 {
    public static final AdEvent2 INSTANCE = new AdEvent2();
    public final Map<String, BaseAdInfo> ads = new HashMap<>();
    public final Map<String, AdListener> records = new HashMap<>();

    public static AdEvent2 getInstance() {
        return INSTANCE;
    }

    public synchronized void recordDownloadStart(BaseAdInfo adInfo, long time) {
        // A null ad or package name is ignored.
        if (adInfo == null || adInfo.getPackageName() == null) {
            return;
        }
        adInfo.setDownloadStartTime(time);
        AdListener record = AdListener.create(adInfo, time);
        ads.put(adInfo.getPackageName(), adInfo);
        records.put(adInfo.getPackageName(), record);
    }

    public synchronized BaseAdInfo queryAdInfo(String packageName) {
        AdListener record = records.get(packageName);
        // Expiry is checked lazily on lookup: a record with timestamp t and a cache time of 1000
        // ms is kept at t+1000 and removed at t+1001, after which null is returned.
        if (record != null && System.currentTimeMillis() - record.getTimestamp() > record.getInstallCacheTimeMillis()) {
            ads.remove(packageName);
            records.remove(packageName);
        }
        return ads.get(packageName);
    }
}
