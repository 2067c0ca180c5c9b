package adsdk.core.common.shared.internal.net.download;

/** Gets the end of a download: the file is written, or it failed with a code. */
public interface DownloadListener {
    void onDownloadSuccess(String url, boolean preload);

    void onDownloadFailed(String url, int code);
}
