/*
 * Carries an ad's text and app details. Name, id, title, content, action text and URLs are public
 * fields set directly, and the rest are private fields set through setters. Only the package name
 * has a getter; every other value is read back only through toString, which prints all the fields.
 */
package com.qq.e.comm.plugin.model;

import java.util.Arrays;

/** An ad's app and text: name, package, rating, size, download link and more. */
public class AdInfo {
    public String name;
    public String id;
    public String title;
    public String content;
    public String actionText;
    public String[] urls;
    /**
     * Held as given and printed through its own toString inside this one's.
     */
    private AdExtInfo extInfo;
    private String packageName;
    private int rating;
    private long percent;
    private double score;
    private String appName;
    private String downLink;
    private String description;
    private long fileSize;
    private int apkStatus;

    public void setExtInfo(AdExtInfo extInfo) {
        this.extInfo = extInfo;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

    public void setPercent(long percent) {
        this.percent = percent;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setDownLink(String downLink) {
        this.downLink = downLink;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setApkStatus(int apkStatus) {
        this.apkStatus = apkStatus;
    }

    @Override
    public String toString() {
        // Unset fields show as null or zero, and urls prints through Arrays.toString, so {"a","b"}
        // shows as [a, b] and an unset array shows as null.
        return "AdInfo{name=" + name + ", id=" + id + ", title=" + title + ", content=" + content + ", action="
                + actionText + ", urls=" + Arrays.toString(urls) + ", pkg=" + packageName + ", app=" + appName
                + ", rating=" + rating + ", score=" + score + ", percent=" + percent + ", size=" + fileSize
                + ", link=" + downLink + ", apk=" + apkStatus + ", desc=" + description + ", ext=" + extInfo + "}";
    }
}
