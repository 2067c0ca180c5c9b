/*
 * Finds a class and a static method by decrypted names at run time, calls the method with the
 * given Context and logs the string it returns. A failure to load the class or to call the method
 * yields null.
 */
package misadex.core.impl.internal.base.utils;

import android.content.Context;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

public class ConfigStore {
  // Reads a value through a static method found by reflection; null when it is unavailable.
  public static String loadValue(Context context) {
    String value = null;
    Class<?> clazz = null;
    String className = Base64DecryptUtils.decrypt(new byte[]{}, 9);
    try {
      // A class that cannot be loaded returns null at once.
      clazz = Class.forName(className);
    } catch (Exception exception) {
      return value;
    } 
    String methodName = Base64DecryptUtils.decrypt(new byte[]{}, 103);
    try {
      // The method must be public, static and take one Context; a non-String result fails the cast
      // and also returns null.
      value = (String)clazz.getMethod(methodName, new Class[] { Context.class }).invoke(null, new Object[] { context });
    } catch (Exception exception) {
      return value;
    } 
    String tag = Base64DecryptUtils.decrypt(new byte[]{}, 171);
    // A logging failure is swallowed so the value is still returned.
    try {
      AdLog.d(tag, HexDecryptUtils.decrypt(new byte[]{}, 129) + value);
    } catch (Exception exception) {}
    return value;
  }
}
