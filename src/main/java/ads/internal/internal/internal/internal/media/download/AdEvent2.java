/*
 * Callback contract for reporting whether a uuid's download finished or failed.
 */
package ads.internal.internal.internal.internal.media.download;

public interface AdEvent2 {
    void onDownloaded(String uuid, boolean isAdAsset);
    void onDownloadFailed(String uuid, int errorNo);
}
