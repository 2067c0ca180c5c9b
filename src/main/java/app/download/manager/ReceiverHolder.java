package app.download.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.miui.zeus.landingpage.sdk.DownloadListener;

import app.internal.launch.LogUtil;

/**
 * Holds the receiver of the system's package events: when an app the ads downloaded is installed, its install
 * is over, and the download listeners hear of it.
 */
public class ReceiverHolder {
    public static ReceiverHolder instance;

    public BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Uri data = intent.getData();
            String packageName = data == null ? null : data.getSchemeSpecificPart();
            if (packageName == null || DownloadManager2.installingPackages.remove(packageName) == null) {
                return;
            }
            LogUtil.debug("ReceiverHolder", "installed: " + packageName);
            DownloadManager2 manager = DownloadManager2.getInstance();
            if (manager.receiver != null) {
                for (DownloadListener listener : manager.receiver.listeners) {
                    listener.onInstallSuccess(packageName);
                }
            }
        }
    };
}
