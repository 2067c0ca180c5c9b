/*
 * Holds the directory path and file name that locate one cached video file; both are fixed at
 * construction.
 */
package com.bykv.vk.openvk.component.video.api.model;

/** A cached video file: its directory and name. */
public class CacheItem {
    private final String cacheDirPath;
    private final String fileName;

    public CacheItem(String cacheDirPath, String fileName) {
        this.cacheDirPath = cacheDirPath;
        this.fileName = fileName;
    }

    public String getCacheDirPath() {
        return cacheDirPath;
    }

    public String getFileName() {
        return fileName;
    }
}
