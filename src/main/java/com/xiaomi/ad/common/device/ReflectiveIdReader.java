/*
 * Loads a class by name when this class loads, creates one instance of it, and resolves its id
 * method taking a Context; readDeviceId then invokes that method on the instance. A failure during
 * setup is logged and can leave instance or idMethod null, and then every read returns null.
 */
package com.xiaomi.ad.common.device;

import android.content.Context;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.ad.common.util.MLog;

import java.lang.reflect.Method;

 public class ReflectiveIdReader {
    public static Object instance;
    public static Method idMethod;
    public static Class<?> clazz;

    static {
        try {
            clazz = Class.forName(Base64DecryptUtils.decrypt(new byte[]{},77));
            instance = clazz.newInstance();
            // These lookups keep no result; a missing method throws into the catch, and only a
            // failure before the next line leaves idMethod null.
            clazz.getMethod(HexDecryptUtils.decrypt(new byte[]{},24), Context.class);
            idMethod = clazz.getMethod(HexDecryptUtils.decrypt(new byte[]{},209), Context.class);
            clazz.getMethod(Base64DecryptUtils.decrypt(new byte[]{},247), Context.class);
            clazz.getMethod(Base64DecryptUtils.decrypt(new byte[]{},27), Context.class);
        } catch (Exception e) {
            MLog.e(HexDecryptUtils.decrypt(new byte[]{},22), Base64DecryptUtils.decrypt(new byte[]{},148), e);
        }
    }

    public static String readDeviceId(Context context) {
        return invokeIdMethod(context, idMethod);
    }

    public static String invokeIdMethod(Context context, Method method) {
        if (instance == null || method == null) {
            return null;
        }

        try {
            // A non-null result is cast to String, so a non-String return throws
            // ClassCastException, which is caught and logged, and null is returned.
            Object id = method.invoke(instance, context);
            if (id != null) {
                return (String) id;
            }
        } catch (Exception e) {
            MLog.e(Base64DecryptUtils.decrypt(new byte[]{},173), HexDecryptUtils.decrypt(new byte[]{},160), e);
        }

        return null;
    }
}
