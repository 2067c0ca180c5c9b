/*
 * Keeps a process-wide on/off flag for each app key in a static map, with every access guarded by
 * the class lock. enable and disable overwrite the key's entry. queryFlag first records a tracking
 * event, 2094 for the old path or 2092 otherwise, then reads the entry and treats a key that was
 * never set as false.
 */
package com.xiaomi.gamecenter.sdk.ui;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;
import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackNumBean;

import java.util.HashMap;
import java.util.Map;

public class VerifyStateCache {
    public static ChangeQuickRedirect changeQuickRedirect;

    private VerifyStateCache() {}

    /**
     * Maps each key to the last value set; a repeated enable or disable just replaces the entry.
     */
    private static Map<String, Boolean> flags = new HashMap<>();
    private static boolean enabled = false;
    private static final String TAG = HexDecryptUtils.decrypt(new byte[]{}, 208);

    public synchronized static void enable(String appKey) {
        if (PatchProxy.proxy(new Object[]{appKey}, null, changeQuickRedirect, true, 1091, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        flags.put(appKey, Boolean.TRUE);
    }

    public synchronized static void disable(String appKey) {
        if (PatchProxy.proxy(new Object[]{appKey}, null, changeQuickRedirect, true, 1090, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        flags.put(appKey, Boolean.FALSE);
    }

    public synchronized static boolean queryFlag(boolean isOld, String appKey) {
        // When the patch redirect handles the call, its boxed result is returned instead of the
        // map lookup.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Byte(isOld ? (byte) 1 : (byte) 0), appKey}, null, changeQuickRedirect, true, 1089, new Class[]{Boolean.TYPE, String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if (isOld) {
            DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(2094).eventType(Base64DecryptUtils.decrypt(new byte[]{}, 184)).build());
        } else {
            DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(2092).build());
        }
        Boolean flag = flags.get(appKey);
        // Example: queryFlag(false, k) before any enable(k) finds no entry and returns false.
        // After enable(k) it returns true, and after a later disable(k) it returns false from the
        // stored value.
        if (flag == null) return false;
        return flag;
    }
}
