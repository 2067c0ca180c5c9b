/*
 * Stand-in for the landing-page SDK's app-download listener: the states of an app download and install, by
 * package name.
 */
package com.miui.zeus.landingpage.sdk;

public interface DownloadListener {
    void onDownloadStarted(String packageName);

    void onDownloadProgressUpdated(String packageName, int progress);

    void onDownloadPaused(String packageName);

    void onCancelDownload(String packageName);

    void onDownloadFailed(String packageName, int errorCode);

    void onDownloadFinished(String packageName);

    void onInstallStart(String packageName);

    void onInstallSuccess(String packageName);

    void onInstallFailed(String packageName, int errorCode);
}
