/*
 * Once per calendar day, logs two stored counters and zeroes them; separately, adds an ad holder's
 * slot, type and position to a shared ad-info map and sends that map as a report. Both methods are
 * static and keep their state in PrefsStore or BaseAdInfo.adInfoMap.
 */
package app.ad.stats.daily;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import ad.sdk.mediation.base.AdHolder;
import app.ad.sdk.core.util.ResourceIds;
import sdk.core.common.base.util.PrefsStore;
import sdk.core.common.base.util.Logger2;
import app.ad.sdk.manager.base.AppContext;

public class DailyAdReporter {
    public static void reportDaily() {
        // One formatter serves both the comparison and the saved value, so the stored text has the
        // same form it is later compared with.
        SimpleDateFormat dateFormat = new SimpleDateFormat(HexDecryptUtils.decrypt(new byte[]{},53));
        // on the first call of a new day: log the stored counters, reset them and save today's date
        if (!dateFormat.format(new Date()).equals(
                PrefsStore.getString(HexDecryptUtils.decrypt(new byte[]{},238), ""))) {
            // Each counter reads as 0 when nothing was stored, so the message still builds on a
            // first run.
            String statsInfo =
                    HexDecryptUtils.decrypt(new byte[]{},184) + PrefsStore.getInt(Base64DecryptUtils.decrypt(new byte[]{},191), 0) +
                            Base64DecryptUtils.decrypt(new byte[]{},160) + PrefsStore.getInt(HexDecryptUtils.decrypt(new byte[]{},55), 0);
            Logger2.log(HexDecryptUtils.decrypt(new byte[]{},128),statsInfo);
            PrefsStore.putInt(Base64DecryptUtils.decrypt(new byte[]{},33), 0);
            PrefsStore.putInt(Base64DecryptUtils.decrypt(new byte[]{},251), 0);
            PrefsStore.putString(Base64DecryptUtils.decrypt(new byte[]{},118), dateFormat.format(new Date()));
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{},155), HexDecryptUtils.decrypt(new byte[]{},154));
        }
    }

    public static void reportAdInfo(AdHolder adHolder) {
        HashMap adObject =BaseAdInfo.adInfoMap;
        // While the shared map is null nothing is reported; otherwise three of its entries are
        // overwritten in place, so other readers of that map see the new values.
        if (null != adObject) {
            adObject.put(Base64DecryptUtils.decrypt(new byte[]{},100), adHolder.getSlotId());
            adObject.put(HexDecryptUtils.decrypt(new byte[]{},104), String.valueOf(adHolder.getAdType()));
            adObject.put(Base64DecryptUtils.decrypt(new byte[]{},159), adHolder.getAdPosition());
            String statsInfo =HexDecryptUtils.decrypt(new byte[]{},221) + adObject;
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{},171),statsInfo);
            // The map goes out as just written, to the video ad listener held by the AppContext
            // singleton.
            ResourceIds.sendReport(AppContext.getInstance().getVideoAdListener(), HexDecryptUtils.decrypt(new byte[]{},29), adObject);
        }
    }
}
