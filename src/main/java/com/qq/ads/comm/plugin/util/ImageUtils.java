/*
 * Builds Bitmaps from Base64 text, optionally rescaled to an exact size, and looks up drawables by
 * resource name in the caller's package. The methods return null for empty input, and the bitmap
 * methods also return null for bytes that BitmapFactory cannot decode.
 */
package com.qq.ads.comm.plugin.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Base64;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

public class ImageUtils {

  public static Bitmap decodeBase64Bitmap(String base64Image) {
    if (!TextUtils.isEmpty(base64Image)) {
      byte[] imgBytes = Base64.decode(base64Image, Base64.DEFAULT);

      if ((imgBytes != null) && (imgBytes.length > 0)) {
        // BitmapFactory returns null when the bytes are not a supported image.
        return BitmapFactory.decodeByteArray(imgBytes, 0, imgBytes.length);
      }

    }
    return null;
  }

  public static Bitmap decodeScaledBitmap(String base64Image, int destWidth, int destHeight) {
    final Bitmap srcBitmap = decodeBase64Bitmap(base64Image);
    // With a non-positive target size the decoded bitmap is returned unscaled.
    if ((srcBitmap != null) && (destWidth > 0) && (destHeight > 0)) {

      //scale only when the size differs
      if ((srcBitmap.getWidth() != destWidth) || (srcBitmap.getHeight() != destHeight)) {
        final Bitmap outBitmap = Bitmap.createScaledBitmap(srcBitmap, destWidth, destHeight, true);

        //a new bitmap was created: recycle the source, return the scaled one
        if (outBitmap != srcBitmap) {
          srcBitmap.recycle();

          return outBitmap;
        }
      }
    }

    return srcBitmap;
  }

  public static Drawable getDrawableByName(Context ctx, String name) {
    if ((ctx == null) || TextUtils.isEmpty(name)) {
      return null;
    }

    Resources r = ctx.getResources();
    if (r == null) {
      return null;
    }

    String defType = Base64DecryptUtils.decrypt(new byte[] {}, 0x82);
    try {
      // getIdentifier yields 0 for an unknown name, and getDrawable then throws, which lands in
      // the catch and gives null.
      return r.getDrawable(r.getIdentifier(name, defType, ctx.getPackageName()));
    } catch (Exception e) {
      ErrorLogger.log(HexDecryptUtils.decrypt(new byte[] {}, 0x76));
    }
    return null;
  }
}
