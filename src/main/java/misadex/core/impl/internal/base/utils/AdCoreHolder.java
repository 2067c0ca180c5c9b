/*
 * Classifies ad info for interstitial display and returns false for a null ad. One check maps the
 * ad to an InterstitialTemplateType and accepts its four CD variants. The other compares the ad's
 * raw template-type string against a fixed set of decrypted constants.
 */
package misadex.core.impl.internal.base.utils;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.ad.interstitial.InterstitialTemplateType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

public class AdCoreHolder {
  public static boolean isCdTemplate(BaseAdInfo baseAdInfo) {
    if (baseAdInfo == null)
      return false; 
    // typeOf can yield null for an unrecognised ad, and a switch on a null enum throws
    // NullPointerException, so the null check must come first.
    InterstitialTemplateType interstitialTemplateType = InterstitialTemplateType.typeOf(baseAdInfo);
    if (interstitialTemplateType == null)
      return false; 
    // Any unlisted type returns false from default; the four CD cases break out to the true return
    // below.
    switch (interstitialTemplateType) {
      default:
        return false;
      case TEMPLATE_CD:
      case TEMPLATE_CD_HORIZONTAL:
      case TEMPLATE_DEFAULT_CD:
      case TEMPLATE_DEFAULT_CD_HORIZONTAL:
        break;
    } 
    return true;
  }
  
  public static boolean isSupportedTemplate(BaseAdInfo baseAdInfo) {
    if (baseAdInfo == null)
      return false; 
    String str = baseAdInfo.getTemplateType();
    // A null or empty template string gives false; otherwise the negated chain reduces to an OR,
    // so the result is true when the string equals any decrypted constant compared here.
    return TextUtils.isEmpty(str) ? false : (!(!str.equals(Base64DecryptUtils.decrypt(new byte[]{}, 34)) && !str.equals(HexDecryptUtils.decrypt(new byte[]{}, 21)) && !str.equals(HexDecryptUtils.decrypt(new byte[]{}, 56)) && !str.equals(Base64DecryptUtils.decrypt(new byte[]{}, 65)) && !str.equals(Base64DecryptUtils.decrypt(new byte[]{}, 17)) && !str.equals(HexDecryptUtils.decrypt(new byte[]{}, 234)) && !str.equals(Base64DecryptUtils.decrypt(new byte[]{}, 6)) && !str.equals(HexDecryptUtils.decrypt(new byte[]{}, 154))) || str.equals(Base64DecryptUtils.decrypt(new byte[]{}, 65)));
  }
}
