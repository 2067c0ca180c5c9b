/*
 * Sends GET reports through UrlReporter, both for a slot's configured URL and for each ad's own
 * URL. Null or empty URLs are skipped silently.
 */
package com.qq.ads.comm.plugin.util;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.qq.e.comm.plugin.model.AdData;
import com.qq.e.comm.plugin.ad.AdSlot;

import org.json.JSONObject;

/**
 * 广告上报工具类
 */
public class ReportUtil {

    /**
     * 上报类型不为1时上报配置中的url
     * @param adServerConfig 包含上报url的配置
     */
    public static void reportWithConfig(AdSlot adSlot, JSONObject adServerConfig) {
        if (adSlot != null && adServerConfig != null) {
            // Report type 1 suppresses the configured URL; every other type sends it.
            if (adSlot.getReportType() != 1) {
                reportUrl(adServerConfig.optString(Base64DecryptUtils.decrypt(new byte[]{}, 249)));
            }
        }
    }

    /**
     * 每个ad的上报逻辑
     * @param data 广告数据
     */
    public static void reportAd(AdData data) {
        // Invalid ad data is skipped, as is null data.
        if (data != null && data.isValid()) {
            reportUrl(data.getUrl());
        }
    }

    /**
     * 通用url上报
     * @param url 需要上报的url
     */
    public static void reportUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            UrlReporter.requestGet(url, true);
        }
    }

}
