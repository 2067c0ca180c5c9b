/*
 * Sends ad event reports on a background executor: trackEvent builds an AdAction from configKey,
 * the event, the layout and the ad's pass-back, attaches the monitor URLs the ad info holds for
 * that event, then calls trackAction. Only click URLs are rewritten. replaceUrlMacros reads a JSON
 * object from one query parameter, swaps each value for a layout field converted from pixels to
 * dp, and writes the URL-encoded JSON back into the URL. View, play, pause and finish URLs are
 * attached unchanged.
 */
package adsdk.core.core.core.core.tracking;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.GsonHolder;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;
import com.xiaomi.analytics.AdAction;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import adsdk.core.core.core.core.utils.AdLog;
import adsdk.core.core.core.core.utils.BackgroundExecutor;
import adsdk.core.core.core.core.utils.DensityUtils;
import adsdk.core.core.core.core.utils.url.UrlParamUtils;

public class AdMonitor<T extends BaseAdInfo> extends AdActionTracker {

    public AdMonitor(Context container, String adInfo) {
        super(container, adInfo);
    }

    /**
     * Passes a null layout. For a CLICK event, replaceMacros then returns null, so no click
     * monitor list is attached.
     */
    public void track(final AdEvent event, final T adLoader) {
        trackEvent(event, adLoader, null);
    }

    /**
     * All the work runs on BackgroundExecutor.container, so this returns before tracking happens.
     * A null adLoader gives a null pass-back, and no monitor URLs are added.
     */
    public void trackEvent(final AdEvent event, final T adLoader, final AdEvent2 adLayout) {
        BackgroundExecutor.container.execute(new Runnable() {
            @Override
            public void run() {
                AdAction action = createAdAction(configKey, event, adLayout, adLoader == null ? null : adLoader.getAdPassBack());

                addMonitorUrls(action, event, adLayout, adLoader);

                trackAction(action);
            }
        });
    }

    /**
     * 根据AdEvent2 替换监测地址中参数标志
     */
    public final List<String> replaceMacros(final AdEvent2 adLayout, final List<String> originList) {
        // Returns null, not an empty list, when either input is missing; addMonitorUrls treats
        // that as nothing to attach.
        if (adLayout == null || originList == null) return null;

        List<String> list = new ArrayList<>();
        for (int i = 0; i < originList.size(); i++) {
            String url = originList.get(i);
            // Null or empty URLs are dropped, so the result can be shorter than the input. The
            // order of the rest is kept.
            if (!TextUtils.isEmpty(url)) list.add(replaceUrlMacros(url, adLayout));
        }
        return list;
    }

    public void addMonitorUrls(AdAction action, AdEvent event, AdEvent2 adLayout, T adLoader) {
        // Events other than the five handled below leave list null, so only the action itself is
        // tracked.
        if (adLoader != null) {
            List<String> list = null;
            String type = "";
            //获取对应的监测地址列表
            if (event == AdEvent.CLICK) {
                type = Base64DecryptUtils.decrypt(new byte[]{}, 141);
                // Only click URLs have their macros replaced, because only clicks carry layout
                // coordinates.
                list = replaceMacros(adLayout, adLoader.getClickMonitorUrls());
            } else if (event == AdEvent.VIEW) {
                type = Base64DecryptUtils.decrypt(new byte[]{}, 23);
                list = adLoader.getViewMonitorUrls();
            } else if (event == AdEvent.VIDEO_START) {
                type = Base64DecryptUtils.decrypt(new byte[]{}, 255);
                list = adLoader.getPlayMonitorUrls();
            } else if (event == AdEvent.VIDEO_PAUSE) {
                type = HexDecryptUtils.decrypt(new byte[]{}, 244);
                list = adLoader.getStopMonitorUrls();
            } else if (event == AdEvent.VIDEO_FINISH) {
                type = HexDecryptUtils.decrypt(new byte[]{}, 136);
                list = adLoader.getFinishMonitorUrls();
            }

            // Empty or missing lists are neither logged nor attached.
            if (list != null && list.size() > 0) {
                StringBuilder sb = new StringBuilder();
                sb.append(Base64DecryptUtils.decrypt(new byte[]{}, 124));
                sb.append(type);
                sb.append(Base64DecryptUtils.decrypt(new byte[]{}, 48));
                sb.append(GsonHolder.b().toJson(list));
                AdLog.d(Base64DecryptUtils.decrypt(new byte[]{}, 110), sb.toString());

                action.addAdMonitor(list);//在监测回调中，传入对应的监测列表
            }
        }
    }

    public final String replaceUrlMacros(String url, AdEvent2 adLayout) {
        String oriActionObj = null;
        try {
            // A parse failure is swallowed. A missing or empty parameter returns the URL
            // unchanged.
            oriActionObj = Uri.parse(url).getQueryParameter(HexDecryptUtils.decrypt(new byte[]{}, 159));
        } catch (Exception e) {
        }

        if (TextUtils.isEmpty(oriActionObj)) return url;

        Map<String, String> actionObj = null;
        try {
            // The JSON must be a flat string-to-string object; anything else leaves actionObj null
            // and the URL unchanged. LinkedHashMap keeps the key order for the output.
            actionObj = new Gson().fromJson(oriActionObj, new TypeToken<LinkedHashMap<String, String>>() {
            }.getType());
        } catch (Exception e) {
        }

        if (actionObj == null) return url;

        Map<String, String> map = new LinkedHashMap<>();
        for (Map.Entry<String, String> entry : actionObj.entrySet()) {
            if (entry == null) {
                continue;
            }

            String key = entry.getKey();
            String value = entry.getValue();

            // A key whose value contains none of the markers is still written, with "-999".
            // Entries with an empty key or value are skipped entirely and vanish from the output.
            int intValue = -999;// 未匹配到标志时的默认值
            if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
                // ignore
            } else {
                // The checks use contains and the first match wins. A value holding two markers
                // gets the field of the earlier check; for example, a value matching both the
                // first and the fourth marker gets startX.
                if (value.contains(HexDecryptUtils.decrypt(new byte[]{}, 139))) {
                    intValue = DensityUtils.pxToDp(container, adLayout.startX);
                } else if (value.contains(Base64DecryptUtils.decrypt(new byte[]{}, 221))) {
                    intValue = DensityUtils.pxToDp(container, adLayout.startY);
                } else if (value.contains(HexDecryptUtils.decrypt(new byte[]{}, 18))) {
                    intValue = DensityUtils.pxToDp(container, adLayout.endX);
                } else if (value.contains(HexDecryptUtils.decrypt(new byte[]{}, 207))) {
                    intValue = DensityUtils.pxToDp(container, adLayout.endY);
                } else if (value.contains(HexDecryptUtils.decrypt(new byte[]{}, 202))) {
                    intValue = DensityUtils.pxToDp(container, adLayout.container);
                } else if (value.contains(HexDecryptUtils.decrypt(new byte[]{}, 17))) {
                    intValue = DensityUtils.pxToDp(container, adLayout.adLayout);
                } else if (value.contains(HexDecryptUtils.decrypt(new byte[]{}, 16))) {
                    intValue = DensityUtils.pxToDp(container, adLayout.adLoader);
                } else if (value.contains(Base64DecryptUtils.decrypt(new byte[]{}, 168))) {
                    intValue = DensityUtils.pxToDp(container, adLayout.offset);
                }

                map.put(key, String.valueOf(intValue));
            }
        }

        String str = "";
        try {
            // If encoding fails, str stays "", and that empty value is still written into the URL.
            str = URLEncoder.encode(GsonHolder.b().toJson(map), Base64DecryptUtils.decrypt(new byte[]{}, 10));
        } catch (Exception e) {
        }

        // The encoded JSON is written back into the URL through UrlParamUtils.
        return UrlParamUtils.setQueryParameter(url, Base64DecryptUtils.decrypt(new byte[]{}, 118), str);
    }
}
