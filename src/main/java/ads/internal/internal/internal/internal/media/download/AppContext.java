package ads.internal.internal.internal.internal.media.download;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import ads.internal.internal.internal.internal.util.TaskExecutorEx;

/**
 * Downloads an asset's URL into its file on a worker thread and tells the callback on the main thread how it
 * ended.
 */
public class AppContext {
    private final Handler main = new Handler(Looper.getMainLooper());
    /** The error number of a download that could not be read or written. */
    public static final int ERROR_IO = -1;
    private AdEvent2 callback;

    public void setCallback(AdEvent2 callback) {
        this.callback = callback;
    }

    public void download(final String uuid, final String targetPath, final boolean isAdAsset, boolean preCache) {
        TaskExecutorEx.EXECUTOR.execute(() -> {
            File target = new File(targetPath);
            File partial = new File(targetPath + ".part");
            try {
                target.getParentFile().mkdirs();
                try (InputStream in = new URL(uuid).openStream(); OutputStream out = new FileOutputStream(partial)) {
                    byte[] buffer = new byte[8192];
                    for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
                        out.write(buffer, 0, n);
                    }
                }
                if (!partial.renameTo(target)) {
                    throw new IOException("can't keep " + target);
                }
                main.post(() -> callback.onDownloaded(uuid, isAdAsset));
            } catch (IOException e) {
                partial.delete();
                main.post(() -> callback.onDownloadFailed(uuid, ERROR_IO));
            }
        });
    }
}
