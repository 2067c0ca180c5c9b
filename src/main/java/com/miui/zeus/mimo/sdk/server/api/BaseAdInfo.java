/*
 * Holds one ad's data: fields the server sends, read by Gson through the no-argument constructor,
 * and transient fields set on the device, such as the local paths of cached assets and the
 * launching Activity. Most accessors return a field as it is; the derived ones pick the first
 * image, choose video over image, parse the DSP weights or decide when a skip button shows.
 * cloneByJson gives a copy by writing and re-reading the JSON form.
 */
package com.miui.zeus.mimo.sdk.server.api;

import android.app.Activity;
import android.text.SpannableString;
import android.text.TextUtils;

import com.miui.zeus.mimo.sdk.click.ClickEventType;
import com.miui.zeus.mimo.sdk.utils.GsonHolder;

import org.json.JSONArray;
import org.json.JSONException;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One ad as the ad server sends it (read with Gson), with the local paths of its cached assets.
 */
public class BaseAdInfo {
    /** Stats of the last ad shown, filled by the reporters that read it. */
    public static HashMap adInfoMap = new HashMap();

    private long id;
    private String upId;
    private String adType;
    private String templateType;
    private String brand;
    private String summary;
    private String buttonName;
    private String adMark;
    private String bannerText;
    private String iconUrl;
    private String videoUrl;
    /**
     * Lists start empty, so an ad whose JSON lacks them reads as an empty list rather than null;
     * Gson runs these initialisers because it builds the object with the no-argument constructor.
     */
    private List<String> imgUrls = new ArrayList<>();
    private List<String> appScreenshotUrls = new ArrayList<>();
    private String landingPageUrl;
    private String actionUrl;
    private String deeplink;
    private String packageName;
    private String appName;
    private String appDeveloper;
    private String appVersion;
    private String appPrivacy;
    private String appPermission;
    private String h5Template;
    private String jumpTargetType;
    private String floatCardData;
    private String validationInfo;
    private String adPassBack;
    private String downloadStartActivityClassName;
    private String dspWeight;
    private List<String> viewMonitorUrls = new ArrayList<>();
    private List<String> clickMonitorUrls = new ArrayList<>();
    private List<String> playMonitorUrls = new ArrayList<>();
    private List<String> stopMonitorUrls = new ArrayList<>();
    private List<String> finishMonitorUrls = new ArrayList<>();
    /**
     * Passed with the URL to each cache lookup and download of this ad's assets, as SplashAd does
     * for its image.
     */
    private boolean useMsaDiskLruCache;
    private boolean useAppElements;
    private boolean appDownloadAd;
    private boolean aa;
    private boolean rewardAutoSkip;
    /** Seconds before the skip button shows; 0 takes the caller's default. */
    private int skipTime;
    /** 0 skips to the end page, other values close the ad; -1 takes the caller's default. */
    private int skipMode = -1;
    /**
     * Starts as an empty Parameters so getParameters() has an object to return when the server
     * sends none.
     */
    private Parameters parameters = new Parameters();

    /**
     * Transient fields hold state set after parsing; Gson by default neither writes nor reads
     * transient fields.
     */
    private transient String imgLocalPath;
    private transient String iconLocalPath;
    private transient String videoLocalPath;
    private transient Map<String, String> appScreenshotsLocalPath;
    /**
     * Weak so the ad does not keep a finished Activity in memory.
     */
    private transient WeakReference<Activity> launchActivity;
    private transient long refreshInterval;
    private transient int circulationMaxTime;
    private transient long downloadStartTime;
    private transient ClickEventType clickEventType;

    /** The app-install prompt's settings. */
    public static class Parameters {
        public String popStyle;
        public String popExposedTime;
        public String popExposedIntervalTime;
        public String installCacheTime;
        public String popScene;
    }

    public long getId() {
        return id;
    }

    public String getUpId() {
        return upId;
    }

    public String getAdType() {
        return adType;
    }

    public String getTemplateType() {
        return templateType;
    }

    public String getBrand() {
        return brand;
    }

    public String getSummary() {
        return summary;
    }

    public String getButtonName() {
        return buttonName;
    }

    public String getAdMark() {
        return adMark;
    }

    /**
     * A missing ad mark becomes an empty string rather than null.
     */
    public CharSequence getAdMarkSpannable() {
        return new SpannableString(adMark == null ? "" : adMark);
    }

    public String getBannerText() {
        return bannerText;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    /**
     * The first image URL, or null when there is none; SplashAd downloads only this one.
     */
    public String getAssetImageUrl() {
        return imgUrls == null || imgUrls.isEmpty() ? null : imgUrls.get(0);
    }

    /**
     * A video ad's first asset is its video, any other ad's is its first image.
     */
    public String getFirstAssetUrl() {
        return isVideoAd() ? videoUrl : getAssetImageUrl();
    }

    public List<String> getAppScreenshotUrls() {
        return appScreenshotUrls;
    }

    /**
     * An ad is a video ad exactly when it has a non-empty video URL; RewardVideoAdActivity chooses
     * its media view by this.
     */
    public boolean isVideoAd() {
        return !TextUtils.isEmpty(videoUrl);
    }

    public String getLandingPageUrl() {
        return landingPageUrl;
    }

    public String getActionUrl() {
        return actionUrl;
    }

    public String getDeeplink() {
        return deeplink;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getAppName() {
        return appName;
    }

    /**
     * Returns the same field as getAppName.
     */
    public String getTemplateAppName() {
        return appName;
    }

    public String getAppDeveloper() {
        return appDeveloper;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getAppPrivacy() {
        return appPrivacy;
    }

    public String getAppPermission() {
        return appPermission;
    }

    public String getH5Template() {
        return h5Template;
    }

    public String getJumpTargetType() {
        return jumpTargetType;
    }

    public String getFloatCardData() {
        return floatCardData;
    }

    public String getValidationInfo() {
        return validationInfo;
    }

    public String getAdPassBack() {
        return adPassBack;
    }

    public String getDownloadStartActivityClassName() {
        return downloadStartActivityClassName;
    }

    /** The DSP weights the server sent, or null without them. */
    public JSONArray getDspWeight() {
        // Empty or missing weights give null without parsing.
        if (TextUtils.isEmpty(dspWeight)) {
            return null;
        }
        try {
            return new JSONArray(dspWeight);
        } catch (JSONException e) {
            // Malformed JSON also gives null, so callers need handle only null.
            return null;
        }
    }

    public List<String> getViewMonitorUrls() {
        return viewMonitorUrls;
    }

    public List<String> getClickMonitorUrls() {
        return clickMonitorUrls;
    }

    public List<String> getPlayMonitorUrls() {
        return playMonitorUrls;
    }

    public List<String> getStopMonitorUrls() {
        return stopMonitorUrls;
    }

    public List<String> getFinishMonitorUrls() {
        return finishMonitorUrls;
    }

    public boolean isUseMsaDiskLruCache() {
        return useMsaDiskLruCache;
    }

    public boolean isUseAppElements() {
        return useAppElements;
    }

    public boolean isAppDownloadAd() {
        return appDownloadAd;
    }

    public boolean isAA() {
        return aa;
    }

    public boolean rewardAutoSkip() {
        return rewardAutoSkip;
    }

    public Parameters getParameters() {
        return parameters;
    }

    /** Whether the skip button shows at this play position: once the skip time has passed. */
    public boolean isShowSkipButton(long positionMs, long durationMs, int skipSeconds, boolean longVideo) {
        // The short form uses one skip time for short and long videos alike.
        return isShowSkipButton(positionMs, durationMs, skipSeconds, skipSeconds, longVideo);
    }

    public boolean isShowSkipButton(long positionMs, long durationMs, int skipSeconds, int longSkipSeconds,
                                    boolean longVideo) {
        // The server's skipTime wins when positive; otherwise the caller's long or short default
        // applies. With skipTime 0, longVideo true and longSkipSeconds 15, the button shows from
        // 15000 ms, so at 14000 ms this is false.
        int seconds = skipTime > 0 ? skipTime : longVideo ? longSkipSeconds : skipSeconds;
        // A duration of 0 or less never shows the button; multiplying by 1000L keeps large second
        // counts from overflowing int.
        return durationMs > 0 && positionMs >= seconds * 1000L;
    }

    public static int getSkipMode(BaseAdInfo adInfo, int defaultMode) {
        // A null ad or any negative mode, such as the unset -1, gives the caller's default; 0 and
        // positive modes pass through.
        return adInfo == null || adInfo.skipMode < 0 ? defaultMode : adInfo.skipMode;
    }

    public String getImgLocalPath() {
        return imgLocalPath;
    }

    /**
     * SplashAd sets this before the renderer shows the ad; the interstitial and reward screens
     * decode their image from this path.
     */
    public void setImgLocalPath(String path) {
        imgLocalPath = path;
    }

    public String getIconLocalPath() {
        return iconLocalPath;
    }

    /**
     * RewardVideoAdActivityNew shows the icon only when this path is non-empty.
     */
    public void setIconLocalPath(String path) {
        iconLocalPath = path;
    }

    public String getVideoLocalPath() {
        return videoLocalPath;
    }

    public void setVideoLocalPath(String path) {
        videoLocalPath = path;
    }

    public Map<String, String> getAppScreenshotsLocalPath() {
        return appScreenshotsLocalPath;
    }

    public void setAppScreenshotsLocalPath(Map<String, String> paths) {
        appScreenshotsLocalPath = paths;
    }

    public Activity getLaunchActivity() {
        // Null when no Activity was set or it has been garbage collected.
        return launchActivity == null ? null : launchActivity.get();
    }

    public void setLaunchActivity(Activity activity) {
        // Each call replaces the reference; passing null stores a reference to null, which
        // getLaunchActivity reports as none.
        launchActivity = new WeakReference<>(activity);
    }


    public void setRefreshInterval(long interval) {
        refreshInterval = interval;
    }


    public void setCirculationMaxTime(int max) {
        circulationMaxTime = max;
    }

    public long getDownloadStartTime() {
        return downloadStartTime;
    }

    public void setDownloadStartTime(long time) {
        downloadStartTime = time;
    }


    public void setClickEventType(ClickEventType type) {
        clickEventType = type;
    }

    /** A copy made through the ad's JSON form (local paths and click state are not copied). */
    public BaseAdInfo cloneByJson() {
        // Gson writes and re-reads the object, so lists in the copy are new objects and changing
        // them leaves the original alone.
        return GsonHolder.b().fromJson(GsonHolder.b().toJson(this), BaseAdInfo.class);
    }
}
