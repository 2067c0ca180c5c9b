/*
 * Callbacks for one APK's download and install. AppDownloader calls the download callbacks,
 * starting with onDownloadStart and ending with onDownloadFinish. InstallReceiver calls
 * onInstallSuccess and onInstallFail.
 */
package misadex.sdk.core.impl.ads.download;

/** What happens to an ad's APK download and install. */
public interface DownloadListener {
    void onDownloadCancel();

    void onInstallFail(int errorCode);

    void onInstallStart();

    void onInstallSuccess();

    void onDownloadStart(DownloadTask task);

    void onDownloadSuccess(DownloadTask task, String filePath);

    void onDownloadFail(DownloadTask task, int errorCode);

    void onDownloadFinish(DownloadTask task);

    void onDownloadProgress(DownloadTask task, int percent);
}
