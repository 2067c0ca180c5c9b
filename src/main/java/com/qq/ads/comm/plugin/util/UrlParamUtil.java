/*
 * Adds ad-specific query parameters to URLs and checks whether an id is listed for a scene in the
 * app config.
 */
package com.qq.ads.comm.plugin.util;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.app.AppContextHolder;
import com.qq.e.comm.plugin.model.AdData;

import java.util.HashSet;
import java.util.Set;

public class UrlParamUtil {

  public static final String LOG_TAG = Base64DecryptUtils.decrypt(new byte[] {}, 0xDC);

  /**
   * 在URL后附带一些广告参数
   *
   * @param url  请求URL
   * @param adData 广告信息
   * @return 附加了一些参数的URL
   */
  public static String appendUrlParams(String url, AdData adData) {
    // Only ad types 1 and 4 get the parameters; any other type, a null ad or an empty URL returns
    // the URL unchanged.
    if (!TextUtils.isEmpty(url) && adData != null && (adData.getType() == 1 || adData.getType() == 4)) {

      String runType =
          Base64DecryptUtils.decrypt(new byte[] {}, 0x4F);
      // With tracing on, the run-type value depends on whether the sent trace count exceeds the
      // total; without tracing the default value stays.
      if (adData.isTraceEnabled()) {
        int sndTraceCount = adData.getSndTraceCount();
        int totalTraceCount = adData.getTotalTraceCount();
        if (sndTraceCount > totalTraceCount) {
          runType = Base64DecryptUtils.decrypt(new byte[] {117, 103, 61, 61, 10}, 0x8B);
        } else {
          runType = Base64DecryptUtils.decrypt(new byte[] {109, 65, 61, 61, 10}, 0xAA);
        }
      }
      url = UrlUtils.setParam(url, Base64DecryptUtils.decrypt(new byte[] {}, 0x71), runType);

      String ext = String.valueOf(adData.getExtra().value);
      url = UrlUtils.setParam(url, Base64DecryptUtils.decrypt(new byte[] {}, 0x07), ext);
    }
    return url;
  }



  public static String appendUrlParam(String url, String token) {
    url = UrlUtils.addParam(url, Base64DecryptUtils.decrypt(new byte[] {}, 0x22), token);
    return url;
  }

  public static boolean containsId(String sceneId, int id) {
    String idListString = AppContextHolder.getInstance().getConfig().getString(HexDecryptUtils.decrypt(new byte[] {}, 0xBA), sceneId, Base64DecryptUtils.decrypt(new byte[] {}, 0xD2));
    // The config value is split into entries, and each entry is parsed as an integer.
    String[] ids = idListString.split(HexDecryptUtils.decrypt(new byte[] {73}, 0x65));

    Set<Integer> idSet = new HashSet<Integer>();
    // Parsing stops at the first bad entry and keeps the ids parsed before it. An empty config
    // string yields one empty entry, which fails at once and so matches no id.
    try {
      for (String single : ids) {
        idSet.add(Integer.parseInt(single));
      }
    } catch (Exception e) {
      Logger2.log(LOG_TAG, e.getMessage());
    }
    return idSet.contains(id);
  }
}
