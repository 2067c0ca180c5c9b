package app.net;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import app.internal.launch.AppContextHolder;

/**
 * The network layer's settings: the ad server's address, the app's `ad_server` meta-data (this machine when
 * unset). Making one reads them.
 */
public class AppContext {
    public static volatile String server = "http://localhost:8080";

    public AppContext() {
        Context context = AppContextHolder.getAppContext();
        try {
            Bundle meta = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            if (meta != null && meta.getString("ad_server") != null) {
                server = meta.getString("ad_server");
            }
        } catch (PackageManager.NameNotFoundException ignored) {
            // the app always finds itself
        }
    }
}
