/*
 * Turns a requested ad size into a width and height that fit the screen, and logs a warning for
 * unexpected non-positive values.
 */
package com.qq.ads.comm.plugin.util;

import android.content.Context;
import android.util.Pair;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.comm.util.GDTLogger;

public class AdSizeUtil {

  public static Pair<Integer, Integer> computeBoundedSize(ADSize adSize, Context context) {
    if (adSize.getWidth() <= 0 && adSize.getWidth() != -1) {
      GDTLogger.w(Base64DecryptUtils.decrypt(new byte[] {}, 0x30), null);
    }
    if (adSize.getHeight() <= 0 && adSize.getHeight() != -2) {
      GDTLogger.w(HexDecryptUtils.decrypt(new byte[] {}, 0x04), null);
    }

    //upper bounds for the ad size
    int maxWidth = NumberCodec.toDip(context, NumberCodec.getScreenWidth(context));
    int maxHeight = NumberCodec.toDip(context, NumberCodec.getScreenHeight(context));

    // A non-positive width, including -1, takes the full screen width, and a negative height,
    // including -2, becomes 0.
    int w = adSize.getWidth() <= 0 ? maxWidth : adSize.getWidth();
    int h = Math.max(adSize.getHeight(), 0);
    // Both sides are capped, so on a 360x640 screen a request of 500x300 yields (360, 300).
    return new Pair<Integer, Integer>(w <= maxWidth ? w : maxWidth, h <= maxHeight ? h : maxHeight);
  }
}
