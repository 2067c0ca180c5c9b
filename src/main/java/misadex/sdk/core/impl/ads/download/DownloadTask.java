/*
 * Holds the state of one APK download. AppDownloader's worker thread writes it, and other threads
 * read it. The volatile flags make the worker's writes visible to those other threads. The status
 * values 2, 8 and 16 are distinct bits. install passes the file path to PackageUtils.
 */
package misadex.sdk.core.impl.ads.download;

import android.content.Context;

import misadex.sdk.core.impl.ads.util.packages.PackageUtils;

/**
 * One APK download: whether it runs, its status (8 = finished) and the file it writes.
 */
public class DownloadTask {
    public static final int STATUS_RUNNING = 2;
    public static final int STATUS_SUCCESSFUL = 8;
    public static final int STATUS_FAILED = 16;

    public final Context context;
    public final String url;
    public volatile boolean downloading;
    public volatile int status;
    public String filePath;

    public DownloadTask(Context context, String url, String filePath) {
        this.context = context;
        this.url = url;
        this.filePath = filePath;
    }

    public void install() {
        PackageUtils.installApk(context, filePath);
    }
}
