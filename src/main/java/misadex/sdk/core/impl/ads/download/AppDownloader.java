/*
 * Starts an APK download on a background thread and reports its progress through a
 * DownloadListener. startDownload marks the task running and calls onDownloadStart on the caller's
 * thread, then queues download. download streams the action URL into files/apk/<package>.apk and
 * reports progress, then success or failure, and calls onDownloadFinish last in either case. Every
 * download shares one worker thread, so downloads run one after another.
 */
package misadex.sdk.core.impl.ads.download;

import android.content.Context;
import android.text.TextUtils;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import misadex.sdk.core.impl.ads.util.SdkLog;

/**
 * Downloads an ad's APK from its action URL into the app's files and tells the listener how it goes.
 */
public final class AppDownloader {
    public static final AppDownloader INSTANCE = new AppDownloader();
    public final Executor executor = Executors.newSingleThreadExecutor();

    public static AppDownloader getInstance() {
        return INSTANCE;
    }

    public DownloadTask startDownload(Context context, BaseAdInfo adInfo, final DownloadListener listener) {
        File dir = new File(context.getFilesDir(), "apk");
        // The file is named by package, so a later download of the same package writes over the
        // earlier file.
        final DownloadTask task = new DownloadTask(context, adInfo.getActionUrl(),
                new File(dir, adInfo.getPackageName() + ".apk").getPath());
        task.downloading = true;
        task.status = DownloadTask.STATUS_RUNNING;
        // Called before the work is queued, so the listener hears start before any progress.
        listener.onDownloadStart(task);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                download(task, listener);
            }
        });
        return task;
    }

    public void download(DownloadTask task, DownloadListener listener) {
        int code = 0;
        HttpURLConnection connection = null;
        try {
            if (TextUtils.isEmpty(task.url)) {
                throw new IllegalArgumentException("no APK address");
            }
            connection = (HttpURLConnection) new URL(task.url).openConnection();
            // An error status makes getInputStream throw, and onDownloadFail then gets this code.
            // code stays 0 when the failure comes before any answer, for example with an empty
            // URL.
            code = connection.getResponseCode();
            // -1 when the server sends no length; progress is then skipped, but the download still
            // completes.
            long total = connection.getContentLength();
            File file = new File(task.filePath);
            file.getParentFile().mkdirs();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                long done = 0;
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    if (total > 0) {
                        // Multiplies before dividing, in long, to keep whole percents: 4096 of
                        // 8192 bytes gives 409600 / 8192 = 50.
                        listener.onDownloadProgress(task, (int) (done * 100 / total));
                    }
                }
            }
            task.status = DownloadTask.STATUS_SUCCESSFUL;
            task.downloading = false;
            listener.onDownloadSuccess(task, task.filePath);
        } catch (Exception e) {
            SdkLog.error("AppDownloader", "download of " + task.url + " failed", e);
            task.status = DownloadTask.STATUS_FAILED;
            task.downloading = false;
            listener.onDownloadFail(task, code);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        // Runs after both outcomes and after the connection is closed, so it is always the last
        // callback.
        listener.onDownloadFinish(task);
    }
}
