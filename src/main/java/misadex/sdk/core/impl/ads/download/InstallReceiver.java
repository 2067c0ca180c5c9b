/*
 * Handles package broadcasts and installer broadcasts. It forwards only those about its own
 * package to the listener, and it drops everything once release has cleared the listener.
 */
package misadex.sdk.core.impl.ads.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInstaller;
import android.text.TextUtils;

/**
 * Tells the listener when the ad's package was installed, or the install of it failed.
 */
public class InstallReceiver extends BroadcastReceiver {
    public final String packageName;
    public DownloadListener listener;

    public InstallReceiver(String packageName) {
        this.packageName = packageName;
    }

    public void setListener(DownloadListener listener) {
        this.listener = listener;
    }

    public void release() {
        listener = null;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Read once into a local, so a release on another thread between the null check and the
        // callback cannot null the listener mid-way.
        DownloadListener current = listener;
        // Package broadcasts carry the name as a package: data URI, whose scheme-specific part is
        // the name. Installer status intents carry the name as an extra instead.
        String installed = intent.getData() == null ? intent.getStringExtra(PackageInstaller.EXTRA_PACKAGE_NAME)
                : intent.getData().getSchemeSpecificPart();
        if (current == null || !TextUtils.equals(packageName, installed)) {
            return;
        }
        // A missing status counts as success, so a plain package-added broadcast reports a
        // successful install.
        int status = intent.getIntExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_SUCCESS);
        if (status == PackageInstaller.STATUS_SUCCESS) {
            current.onInstallSuccess();
        } else {
            current.onInstallFail(status);
        }
    }
}
