/*
 * Builds fresh maps of macro values: one from the OS and app, one from a product's key and id.
 */
package com.tencent.ams.a.a.c;

import android.content.Context;
import android.os.Build;

import java.util.HashMap;
import java.util.Map;

/** The macro values of the device and app: common ones, and those of one product. */
public class b {
    /**
     * OSVS and TERM come from the release string and model in Build; APPNAME is the package name.
     */
    public static Map<String, String> a(Context context) {
        Map<String, String> values = new HashMap<>();
        values.put("OS", "0");
        values.put("OSVS", Build.VERSION.RELEASE);
        values.put("TERM", Build.MODEL);
        values.put("APPNAME", context.getPackageName());
        return values;
    }

    public static Map<String, String> d(Context context, String productKey, String productId) {
        Map<String, String> values = new HashMap<>();
        // A null key or id is stored as an empty string, so neither entry holds null.
        values.put("PRODUCT", productKey == null ? "" : productKey);
        values.put("PRODUCTID", productId == null ? "" : productId);
        return values;
    }
}
