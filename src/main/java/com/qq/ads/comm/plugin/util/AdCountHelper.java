/*
 * Reads per-app ad count settings and turns them into report events and a small stack of state
 * codes. Counts come from AppContextHolder settings, keyed by a setting id and the ad's app id. A
 * count above HUGE_AD_COUNT is used as a key into ConfigManager under the ad's config id, and the
 * value found there replaces it. reportAdCountChange combines that value with isFlagOne and
 * hasExtraInfo and reports it. It keeps lastCount across calls so that a later call can report
 * whether the value changed.
 */
package com.qq.ads.comm.plugin.util;

import android.content.Context;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.Deque;
import java.util.LinkedList;

import org.json.JSONException;
import org.json.JSONObject;

import com.qq.e.comm.plugin.check.AdKindChecker;
import com.qq.e.comm.plugin.config.ConfigManager;
import com.qq.e.comm.plugin.json.JsonProcessor;
import com.qq.e.comm.plugin.manager.AppContextHolder;
import com.qq.e.comm.plugin.manager.component.AdCountRecorder;
import com.qq.e.comm.plugin.manager.component.ComponentRegistry;
import com.qq.e.comm.plugin.model.AdData;
import com.qq.e.comm.plugin.report.AdRequestInfo;
import com.qq.e.comm.plugin.report.ReportManager;

public class AdCountHelper {
  public static final String TAG = HexDecryptUtils.decrypt(new byte[0], 234);

  /**
   * Counts above this threshold are not used as they are: their decimal string becomes a lookup
   * key in ConfigManager.
   */
  private static final int HUGE_AD_COUNT = 10000;
  /*记录用来比较最后一次的数据***/
  public static int lastCount = Integer.MIN_VALUE;

  /**
   * The two ad kinds read different settings, each defaulting to 1 for the ad's app id; an ad of
   * neither kind gets 0.
   */
  public static int getAdCount(AdData ad) {
    if (AdKindChecker.isPrimaryKind(ad)) {
      return AppContextHolder.getInstance().getSettings().getInt(
          Base64DecryptUtils.decrypt(new byte[0], 116), ad.getAppId(), 1);
    } else if (AdKindChecker.isSecondaryKind(ad)) {
      return AppContextHolder.getInstance().getSettings().getInt(
          HexDecryptUtils.decrypt(new byte[0], 112), ad.getAppId(), 1);
    }

    return 0;
  }

  public static String buildPrefKey(String prefID, String appid) {
    // Joins prefID and appid through a format string, so the same pair always yields the same key.
    // saveAdCount writes under this key and isAdCountOne reads under it.
    return String.format(HexDecryptUtils.decrypt(new byte[0], 41), prefID, appid);
  }

  public static void saveAdCount(String prefID, String appid, AdData ad) {
    if (TextUtils.isEmpty(appid) || TextUtils.isEmpty(prefID)) {
      Logger2.log(TAG, Base64DecryptUtils.decrypt(new byte[0], 243) + appid
          + HexDecryptUtils.decrypt(new byte[0], 220) + prefID);
      return;
    }

    // A stored count of 10000 or less is saved unchanged. For example, 10005 is replaced by the
    // config value under key "10005", or by 0 if there is none.
    int adCount = AppContextHolder.getInstance().getSettings().getInt(prefID, appid, 0);
    if (adCount > HUGE_AD_COUNT) {
      adCount = ConfigManager.getInstance().getInt(ad.getConfigId(), String.valueOf(adCount), 0);
    }
    // apply() writes to disk in the background, and the in-memory preferences update at once.
    AppContextHolder.getInstance().getContext().getSharedPreferences(
        HexDecryptUtils.decrypt(new byte[0], 110), Context.MODE_PRIVATE)
        .edit().putInt(buildPrefKey(prefID, appid), adCount).apply();
  }

  public static Deque<Integer> reportAdCountChange(AdData ad) {
    boolean hasFlagOne = isFlagOne(ad);
    boolean hasExtraInfo = hasExtraInfo(ad);
    int adCount = getAdCount(ad);
    // This report block runs only for counts over the threshold whose config value is positive.
    if (adCount > HUGE_AD_COUNT) {
      int cfgCount = ConfigManager.getInstance().getInt(ad.getConfigId(), String.valueOf(adCount), 0);
      if (cfgCount > 0) {
        // bit 0 always set, bit 1 for extra info, bit 2 for flag one
        int adCountFlag = hasExtraInfo ? 1|1<<1 : 1;
        // For example, extra info and flag one together give 1|2|4 = 7, and flag one alone gives
        // 1|4 = 5.
        if (hasFlagOne) {
          adCountFlag = adCountFlag | 1<<2;
        }
        Logger2.logFormat(TAG, HexDecryptUtils.decrypt(new byte[0], 222), new Object[]{cfgCount, adCountFlag});
        ReportManager.report(9411106, AdRequestInfo.from(ad), cfgCount, adCountFlag, null);
        // The change report needs a previous value, so the first positive config value only sends
        // its own event. Later calls send 0 when the value is unchanged and 1 when it changed.
        if (lastCount != Integer.MIN_VALUE) {
          ReportManager.report(9411104, AdRequestInfo.from(ad), (lastCount == cfgCount) ? 0 : 1);
        }

        lastCount = cfgCount;
      }
    }

    // The stack starts with 10. When a case is chosen, its code (3 or 2) is pushed above it, so
    // peek() returns the most specific code and 10 stays at the bottom.
    Deque<Integer> flag = new LinkedList<>();
    int bottom = 10;
    flag.push(bottom); /*Default state code ***/
    int top;
    if (hasFlagOne && hasExtraInfo) {
      // Only in this branch is adCount replaced, and it takes the config value even when that
      // value is 0. A positive value is also set on the ad, and the recorder gets
      // adCount*100+cfgCount; for example, 10003 and 2 give 1000302.
      if (adCount > HUGE_AD_COUNT) {
        int cfgCount = ConfigManager.getInstance().getInt(ad.getConfigId(), String.valueOf(adCount), 0);
        if (cfgCount > 0) {
          ad.setAdCount(cfgCount);
          ComponentRegistry.get(ad.getComponentKey(), AdCountRecorder.class).record(adCount*100+cfgCount);
        }
        adCount = cfgCount;
      }

      // With both flags set, only a resolved count of 3 or 2 adds a code; any other count returns
      // the stack holding just 10.
      switch (adCount) {
        case 3: top = 3; break;
        case 2: top = 2; break;
        default: return flag;
      }
    } else if (isFlagOne(ad)) {
      top = 3;
    } else if (hasExtraInfo(ad)) {
      top = 2;
    } else {
      return flag;
    }

    flag.push(top);
    return flag;
  }

  public static boolean isAdCountAbove(AdData ad) {
    return getAdCount(ad) > HUGE_AD_COUNT;
  }

  public static boolean isFlagOne(AdData ad) {
    return ValidatorChain.passesAll(ad);
  }

  public static boolean hasExtraInfo(AdData ad) {
    String extraInfo = ad.getExtraInfo();
    // Non-empty extra info is decided entirely by hasJsonExtra; the settings lookup below runs
    // only when the extra info is empty.
    if (!TextUtils.isEmpty(extraInfo)) {
      return hasJsonExtra(ad);
    }

    final String configKey = AdKindChecker.isPrimaryKind(ad) ?
        Base64DecryptUtils.decrypt(new byte[0], 232) : HexDecryptUtils.decrypt(new byte[0], 180);
    final boolean cfgOn = AppContextHolder.getInstance().getSettings().getInt(configKey, ad.getAppId(), 1) == 1;

    return !TextUtils.isEmpty(extraInfo) && cfgOn && !DeviceUtils.isLowEndDevice();
  }

  public static boolean isAdCountOne(String prefID, String appID) {
    // A missing prefID or appID is logged and counts as not one.
    if (TextUtils.isEmpty(prefID) || TextUtils.isEmpty(appID)) {
      Logger2.log(TAG, HexDecryptUtils.decrypt(new byte[0], 246)
          + prefID + Base64DecryptUtils.decrypt(new byte[0], 140) + appID);
      return false;
    }

    int adCount = AppContextHolder.getInstance().getSettings().getInt(prefID, appID, 0);
    // Above the threshold, the preference entry under buildPrefKey replaces the settings value.
    // For example, a setting of 10005 with a saved 1 returns true.
    if (adCount > HUGE_AD_COUNT) {
      adCount = AppContextHolder.getInstance().getContext().
          getSharedPreferences(Base64DecryptUtils.decrypt(new byte[0], 89), Context.MODE_PRIVATE).
          getInt(buildPrefKey(prefID, appID), 0);
    }
    return adCount == 1;
  }

  /**
   * The extra info must parse as JSON. After JsonProcessor transforms it, one string field is
   * parsed as JSON, and one field of that is parsed again. The result is true only if that
   * innermost object has at least one entry, and any parse failure gives false.
   */
  public static boolean hasJsonExtra(AdData adData) {
    String extraInfo = adData.getExtraInfo();
    boolean hasNonEmpty = false;
    if (!TextUtils.isEmpty(extraInfo)) {
      try {
        JSONObject extraJson = new JSONObject(extraInfo);
        extraJson = JsonProcessor.getInstance().process(extraJson);
        String nestedJson = extraJson.optString(
            Base64DecryptUtils.decrypt(new byte[0], 122));
        if (!TextUtils.isEmpty(nestedJson)) {
          nestedJson = new JSONObject(nestedJson).optString(
              HexDecryptUtils.decrypt(new byte[0], 54));
          extraJson = new JSONObject(nestedJson);
          hasNonEmpty = extraJson.length() > 0;
        }
      } catch (JSONException ignored) { }
    }

    return hasNonEmpty;
  }
}
