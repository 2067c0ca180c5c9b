/*
 * Reads ad display settings from JSON. getBannerColor takes a JSON array of color maps from the
 * app settings, or a built-in string when the setting is empty. It chooses the lookup key, which
 * is fixed for ad type 25 and is otherwise the ad's color key, and parses the matching color.
 * parseItem turns one JSON object into an AdInfo and rejects it when name or id is empty.
 * hasValidInfo applies the same name-and-id rule to an ad's existing AdInfo.
 */
package com.qq.ads.comm.plugin.util;

import android.graphics.Color;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.manager.AppContextHolder;
import com.qq.e.comm.plugin.model.AdData;
import com.qq.e.comm.plugin.model.AdInfo;

import org.json.JSONArray;
import org.json.JSONObject;

public class ConfigParser {
    /**
     * 广告的背景颜色配置
     */
    public static int getBannerColor(AdData adData){
        // This color is returned when adData is null, when no array entry has the key, or when
        // parsing fails before any match.
        int defaultColor = Color.parseColor(HexDecryptUtils.decrypt(new byte[]{},179));
        if(adData != null){
            String colorConfigKey = HexDecryptUtils.decrypt(new byte[]{},216);
            String colorJson= AppContextHolder.getInstance().getSettings().getString(colorConfigKey);
            String prefix =HexDecryptUtils.decrypt(new byte[]{},84);
            String content =colorJson;
            String tag = HexDecryptUtils.decrypt(new byte[]{},44);
            String log = prefix+content;
            Logger2.log(tag,log);
            // An empty setting falls back to a built-in array, so parsing always has input.
            if(TextUtils.isEmpty(colorJson)){
                colorJson = Base64DecryptUtils.decrypt(new byte[]{},253);
            }
            String color;
            if(adData.getAdType() == 25){
                color = HexDecryptUtils.decrypt(new byte[]{},197);
            } else {
                color = adData.getColorKey();
            }
            try {
                JSONArray array = new JSONArray(colorJson);
                int len = array.length();
                // Each non-empty match overwrites the earlier one, so the last matching object
                // wins; for example, [{k:"#111111"},{k:"#222222"}] looked up with key k gives
                // #222222.
                for(int i=0; i< len; i++){
                    JSONObject object=array.getJSONObject(i);
                    String colorHex =object.optString(color);
                    if(!TextUtils.isEmpty(colorHex)){
                        defaultColor = Color.parseColor(colorHex);
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return defaultColor;
    }
    /*************
     * 解析配置项，名称或 id 为空时返回 null
     * *********/
    public static AdInfo parseItem(JSONObject optJSONObject) {
        AdInfo ins = new AdInfo();
        ins.name = optJSONObject.optString(HexDecryptUtils.decrypt(new byte[]{},250));// 配置名称
        ins.id = optJSONObject.optString(HexDecryptUtils.decrypt(new byte[]{},247));// 配置id
        // Returning null means callers must null-check the result; every other field is optional.
        if (TextUtils.isEmpty(ins.name) || TextUtils.isEmpty(ins.id)) {
            return null;
        }
        JSONArray arrUrl = optJSONObject.optJSONArray(Base64DecryptUtils.decrypt(new byte[]{},108));
        // A missing or empty url array leaves urls unassigned rather than set to an empty array.
        if (arrUrl != null && arrUrl.length() > 0) {
            ins.urls = new String[arrUrl.length()];
            for (int i = 0, len = arrUrl.length(); i < len; i++) {
                ins.urls[i] = arrUrl.optString(i);// urls
            }
        }
        ins.title = optJSONObject.optString(Base64DecryptUtils.decrypt(new byte[]{},197));// title
        ins.content = optJSONObject.optString(Base64DecryptUtils.decrypt(new byte[]{},25));// content
        ins.actionText = optJSONObject.optString(Base64DecryptUtils.decrypt(new byte[]{},159));// action

        // The fallback action text depends on whether AdInfoParser.hasValidType accepts the same
        // JSON object.
        if (TextUtils.isEmpty(ins.actionText)) {
            ins.actionText = AdInfoParser.hasValidType(optJSONObject) ? HexDecryptUtils.decrypt(new byte[]{},233)
                    : Base64DecryptUtils.decrypt(new byte[]{},129);
        }

        String tag = Base64DecryptUtils.decrypt(new byte[]{},25);
        String log = tag + ins.toString();
        String tag1=Base64DecryptUtils.decrypt(new byte[]{},145);
        Logger2.log(tag1,log);
        return ins;
    }
    /*****
     * 检查广告是否带有名称和 id 均不为空的配置信息
     * **/
 public static boolean hasValidInfo(AdData adData) {
        // The checks short-circuit, so a null adData or null AdInfo gives false without any
        // exception.
        return adData != null && adData.getAdInfo() != null && !TextUtils.isEmpty(adData.getAdInfo().name)
                && !TextUtils.isEmpty(adData.getAdInfo().id);
    }
}
