/*
 * Listens for broadcasts whose data URI carries a package name. It looks up an ad for that package
 * through the AdEvent2 singleton, and records a download start for the ad only when the ad's
 * stored download start time is recent enough.
 */
package AdLoadCallback2.sdk.core.ad.download.install;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import AdLoadCallback2.sdk.core.ad.download.util.AdLog;
import AdLoadCallback2.sdk.core.ad.download.util.TimeConstants;

public class AppContext extends BroadcastReceiver {

    public static final long TIME_WINDOW_MS = TimeConstants.INSTALL_WINDOW_MS;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        Uri data = intent.getData();
        if (data == null) {
            return;
        }
        // For a URI such as "package:com.example.app" this yields "com.example.app".
        String packageName = data.getSchemeSpecificPart();
        if (TextUtils.isEmpty(packageName)) {
            return;
        }
        AdLog.logInfo(HexDecryptUtils.decrypt(new byte[]{}, 80), packageName);
        // Packages with no matching ad are ignored.
        BaseAdInfo ad = AdEvent2.getInstance().queryAdInfo(packageName);
        if (ad == null) {
            return;
        }
        long now = System.currentTimeMillis();
        // 检查下载开始时间是否在周期范围内
        if (now - ad.getDownloadStartTime() > TIME_WINDOW_MS) {
            return;
        }
        // The current time is passed, not the ad's earlier download start time.
        AdEvent2.getInstance().recordDownloadStart(ad, now);
    }
}
