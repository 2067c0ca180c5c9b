/*
 * Resolves Android resource ids by name at run time in the app's own package, using the shared
 * context from AppContextHolder. Each numbered getter passes a different decrypted resource type
 * to getIdentifier. getResourceArray instead reads a public int[] field by reflection from a class
 * named after the package plus a decrypted suffix.
 */
package misadex.core.impl.internal.base.utils;

import android.content.Context;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.lang.reflect.Field;

public class ResourceIds {
  /**
   * The numbered getters differ only in the decrypted type string they pass.
   */
  public static int getResourceId1(String name) {
    return getIdentifier(Base64DecryptUtils.decrypt(new byte[]{}, 217), name);
  }
  
  public static int getResourceId2(String name) {
    return getIdentifier(Base64DecryptUtils.decrypt(new byte[]{}, 62), name);
  }
  
  public static int getResourceId3(String name) {
    return getIdentifier(HexDecryptUtils.decrypt(new byte[]{}, 60), name);
  }
  
  public static int getResourceId4(String name) {
    return getIdentifier(Base64DecryptUtils.decrypt(new byte[]{}, 175), name);
  }
  
  public static int getResourceId5(String name) {
    return getIdentifier(HexDecryptUtils.decrypt(new byte[]{}, 156), name);
  }
  
  public static int getResourceId6(String name) {
    return getIdentifier(Base64DecryptUtils.decrypt(new byte[]{}, 94), name);
  }
  
  public static int getIdentifier(String resourceName, String id) {
    Context context = AppContextHolder.getContext();
    // id is passed as the resource name and resourceName as its type; Resources.getIdentifier
    // returns 0 when nothing matches.
    return context.getResources().getIdentifier(id, resourceName, context.getPackageName());
  }
  
  public static int[] getResourceArray(Context context, String id) {
    try {
      // Any Throwable, such as a missing class, a non-static field or a field that is not an
      // int[], falls through to the empty array.
      Class<?> cls = Class.forName(context.getPackageName() + HexDecryptUtils.decrypt(new byte[]{}, 180));
      for (Field field : cls.getFields()) {
        // getFields lists only public fields, including inherited ones; the first one whose name
        // matches is returned.
        if (TextUtils.equals(field.getName(), id))
          return (int[])field.get(null); 
      } 
    } catch (Throwable throwable) {}
    // A name that is not found gives an empty array rather than null.
    return new int[0];
  }
  
  public static int getResourceId7(String name) {
    return getIdentifier(HexDecryptUtils.decrypt(new byte[]{}, 8), name);
  }
  
  public static int getResourceId8(String name) {
    return getIdentifier(HexDecryptUtils.decrypt(new byte[]{}, 247), name);
  }
}
