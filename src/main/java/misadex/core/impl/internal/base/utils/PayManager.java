/*
 * Decides whether a URL is allowed by checking that its host ends with one of three decrypted
 * suffixes. The host comes from java.net.URL parsing; a parse failure is logged and yields an
 * empty host.
 */
package misadex.core.impl.internal.base.utils;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.net.URL;

public class PayManager {
  public static boolean isAllowedHost(String url) {
    String host = getHost(url);
    // An empty host, including one from a malformed URL, is rejected.
    if (TextUtils.isEmpty(host)) {
      return false;
    }
    // endsWith accepts subdomains as well as the bare suffix.
    return host.endsWith(HexDecryptUtils.decrypt(new byte[]{}, 70)) || 
        host.endsWith(HexDecryptUtils.decrypt(new byte[]{}, 112)) || 
        host.endsWith(HexDecryptUtils.decrypt(new byte[]{}, 101));
  }
  
  public static String getHost(String url) {
    String host = "";
    try {
      // A malformed or null URL throws here, leaving host as the empty string.
      URL urlObj = new URL(url);
      host = urlObj.getHost();
    } catch (Exception e) {
      AdLog.e(Base64DecryptUtils.decrypt(new byte[]{}, 196), HexDecryptUtils.decrypt(new byte[]{}, 249), e);
    } 
    
    String log = HexDecryptUtils.decrypt(new byte[]{}, 59) + host;
    AdLog.d(Base64DecryptUtils.decrypt(new byte[]{}, 182), log);
    return host;
  }
}
