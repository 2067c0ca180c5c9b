/*
 * Wraps Java reflection in null-tolerant helpers to load classes, create instances, look up fields
 * and methods, invoke methods and set fields. Most helpers catch checked reflection exceptions,
 * print or log them, and return null or false. setField instead turns a lookup or set failure into
 * ReflectException. In invokeMethod and setFieldValue, a true flag skips setAccessible, so
 * non-public members then fail and yield null or false. The short overloads pass true.
 */
package com.qq.ads.comm.plugin.util;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ReflectUtil {

    /**
     * Checked exception raised only by setField.
     */
    public static class ReflectException extends Exception {

        public ReflectException(String detailMessage) {
            super(detailMessage);
        }
    }

    /**
     * Class.forName also initializes the class. A missing class is logged and yields null.
     */
    public static Class loadClass(String className) {
        Class clazz;
        try {
            clazz = Class.forName(className);
        } catch (ClassNotFoundException e) {
            clazz = null;
            Logger2.log(e.toString());
        }
        return clazz;
    }

    public static Object newInstance(Class clazz) {
        if (clazz != null) {
            try {
                // Needs an accessible no-argument constructor. Exceptions thrown by the
                // constructor itself are not caught here.
                return clazz.newInstance();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * @param o        对象
     * @param m        方法对象
     * @param override 为false时先调用setAccessible(true)
     * @param params   参数
     * @return 方法返回的对象 可空
     */
    public static Object invokeMethod(Object o, Method m, boolean override, Object... params) {
        // A null target returns null without invoking, even for a static method.
        if (o != null && m != null) {
            try {
                // The flag is inverted: false forces accessibility, true uses the method as it is.
                if (!override) {
                    if (!m.isAccessible()) {
                        m.setAccessible(true);
                    }
                }
                // Failures are caught and turned into null, so callers cannot tell a failed call
                // from a method returning null or void. IllegalArgumentException from bad
                // arguments is unchecked and propagates.
                return m.invoke(o, params);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 默认设置override=true
     *
     * @see #invokeMethod(Object, Method, boolean, Object...)
     */
    public static Object invokeMethod(Object o, Method m, Object... params) {
        // Passes true, so no setAccessible call is made; only accessible methods succeed.
        return invokeMethod(o, m, true, params);
    }

    /**
     * 获取public属性
     *
     * @param c         类对象
     * @param fieldName 属性名
     * @return 失败为空
     */
    public static Field getField(Class c, String fieldName) {
        return getField(c, fieldName, true);
    }

    /**
     * 可获取private/protect属性
     *
     * @param c         类对象
     * @param fieldName 属性名
     * @param isPublic  true: getField false:getDeclareField
     * @return 失败为空
     */
    public static Field getField(Class c, String fieldName, boolean isPublic) {
        // getField finds public fields, including inherited ones. getDeclaredField finds any
        // visibility but only on this exact class. Neither result is made accessible here.
        if (c != null && !TextUtils.isEmpty(fieldName)) {
            try {
                if (isPublic) {
                    return c.getField(fieldName);
                } else {
                    return c.getDeclaredField(fieldName);
                }
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Same lookup split as getField, applied to methods with the given parameter types.
     */
    public static Method getMethod(Class c, String name, boolean isPublic, Class... parameters) {
        if (c != null && !TextUtils.isEmpty(name)) {
            try {
                if (isPublic) {
                    return c.getMethod(name, parameters);
                } else {
                    return c.getDeclaredMethod(name, parameters);
                }
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * @see #getMethod(Class, String, boolean, Class...)
     */
    public static Method getMethod(Class c, String name, Class... parameters) {
        return getMethod(c, name, true, parameters);
    }

    /**
     * isPublicField doubles as the accessibility flag. Passing false both uses getDeclaredField
     * and forces setAccessible, so private fields can be written.
     */
    public static boolean setField(
        Class clz, String fieldName, Object target, boolean isPublicField, Object value)
        throws ReflectException {
        // 如果能获取field
        Field field = getField(clz, fieldName, isPublicField);
        // A null target also lands in the set-failure branch, because setFieldValue returns false
        // for it.
        if (field != null) {
            // 且set成功
            if (setFieldValue(field, target, isPublicField, value)) {
                return true;
            } else {
                // 否则set失败
                throw new ReflectException(Base64DecryptUtils.decrypt(new byte[]{}, 183));
            }
        } else {
            // 获取失败
            throw new ReflectException(HexDecryptUtils.decrypt(new byte[]{}, 27));
        }
    }

    /**
     * 设置属性值
     *
     * @param field      反射属性
     * @param target     属性对象
     * @param value      设置的属性值
     * @return true 成功 false 失败
     */
    public static boolean setFieldValue(Field field, Object target, Object value) {
        // Passes true, so no setAccessible call is made; a non-public field yields false.
        return setFieldValue(field, target, true, value);
    }

    public static boolean setFieldValue(
        Field field, Object target, boolean isAccessedibility, Object value) {
        // A null target returns false, so static fields cannot be set through this helper. A
        // wrongly typed value throws IllegalArgumentException, which is not caught.
        if (field != null && target != null) {
            try {
                if (!isAccessedibility) {
                    if (!field.isAccessible()) {
                        field.setAccessible(true);
                    }
                }
                field.set(target, value);
                return true;
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

}
