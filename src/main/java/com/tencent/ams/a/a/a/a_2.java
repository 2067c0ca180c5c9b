/*
 * Single shared instance that rewrites ad URLs by appending macro-derived parameters. b(Context,
 * String) must run first: it stores the application context, loads common parameters into b_3
 * once, and starts a background update call. a(String) then normalizes the URL and picks the first
 * configured rule whose target matches its end. It merges that rule's product parameters over the
 * common ones and writes each enabled parameter as prefix, name, suffix and value. The result is
 * post-processed, optionally signed, and returned, or null on any miss or failure.
 */
package com.tencent.ams.a.a.a;

import android.content.Context;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.i0.v;
import com.tencent.ams.a.a.b.g;
import com.tencent.ams.a.a.c.c_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class a_2 {

    /**
     * Application context saved during initialisation; it is static and is later passed to the
     * parameter and signing helpers.
     */
    public static Context d;
    /**
     * Set once initialisation has succeeded; both b and the private a check it so the setup runs
     * only once.
     */
    public boolean a;
    public static a_2 c = new a_2();
    /**
     * Common parameters are loaded only once, and a(String) copies them on each call so
     * per-product values never leak into later calls.
     */
    public Map<String, String> b_3;

    public static a_2 a() {
        return c;
    }

    private void a(Context context, String checkUpdateUrl) {
        // The lock and the re-check of a cover two threads that both passed b's unlocked check.
        synchronized (this) {
            if (a) {
                return;
            }
            try {
                d = context.getApplicationContext();
                if (b_3 == null) {
                    b_3 = com.tencent.ams.a.a.c.b.a(d);
                }
                c_2.c(d);
                // Set before the thread starts, so a failure inside the thread does not allow a
                // retry; an exception before this line leaves a false, and a later call tries
                // again.
                a = true;
                // The update call runs off the caller's thread with the original context, and its
                // exceptions are ignored.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            c_2.c(context, checkUpdateUrl);
                        } catch (Exception e) {
                        }
                    }
                }).start();
            } catch (Exception e) {
            }
        }
    }

    /**
     * 宏替换
     *
     * @param url 待宏替换的原始url
     * @return 替换后的url
     */
    public String a(String url) {
        com.tencent.ams.a.b.a_2.a(HexDecryptUtils.decrypt(new byte[]{}, 129) + url);

        try {
            // Returns null for an empty URL or before initialisation has loaded b_3.
            if (TextUtils.isEmpty(url) || b_3 == null) {
                return null;
            }
            String normalizedUrl = com.tencent.ams.a.a.c.a_2.b(url);
            if (TextUtils.isEmpty(normalizedUrl)) {
                return null;
            }
            StringBuilder params = new StringBuilder();
            g config = c_2.a();
            if (config == null || config.b == null || config.b.size() == 0) {
                return null;
            }
            // Copies b_3 so that the product parameters merged below override common keys only for
            // this call.
            Map<String, String> commParams = new HashMap<>(b_3);
            com.tencent.ams.a.a.b.b matchItem = null;
            String extParamsPrefix = "";
            String extParamsSuffix = "";
            // One timestamp is shared by every time-type parameter written in this call.
            long ts = System.currentTimeMillis();

            //查找产品命中的宏规则
            for (com.tencent.ams.a.a.b.b item : config.b) {
                // The first rule whose configured value is a suffix of the normalized URL wins,
                // and break stops later rules from applying.
                if (item.b != null
                        && !TextUtils.isEmpty(item.b.a)
                        && normalizedUrl.endsWith(item.b.a)) {
                    matchItem = item;
                    Map<String, String> productParams = com.tencent.ams.a.a.c.b.d(d, matchItem.a, matchItem.i);
                    commParams.putAll(productParams);
                    break;
                }
            }
            if (matchItem == null) {
                return null;
            }

            List<String> hasParamList = new ArrayList<>();
            // Only parameters with d set count; their names are collected, and the rule's prefix f
            // and suffix g are used when any is enabled.
            if (matchItem.e != null
                    && matchItem.e.a != null) {
                for (com.tencent.ams.a.a.b.a_2 param : matchItem.e.a) {
                    if (param != null
                            && param.d) {
                        extParamsPrefix = matchItem.f;
                        extParamsSuffix = matchItem.g;
                        hasParamList.add(param.b);
                    }
                }
            }
            // Gets a map from the helper for the original URL and the collected names, and the
            // string stored under the looked-up key starts the output.
            Map<?, ?> hasParamsPair = com.tencent.ams.a.a.c.a_2.a(url, hasParamList, extParamsPrefix, extParamsSuffix, "");
            String hasParamsStr = (String) hasParamsPair.get(HexDecryptUtils.decrypt(new byte[]{}, 66));
            params.append(hasParamsStr);
            if (matchItem.e != null
                    && matchItem.e.a != null) {
                for (com.tencent.ams.a.a.b.a_2 param : matchItem.e.a) {
                    if (param == null
                            || !param.d) {
                        continue;
                    }
                    // Each enabled parameter is written as f + name + (g or "") + value; for
                    // example, f "&", name "ts", g "=" and ts 1700000000000 give
                    // "&ts=1700000000000".
                    StringBuilder param2 = new StringBuilder();
                    if (Base64DecryptUtils.decrypt(new byte[]{}, 206).equals(param.a)) { //计算时间戳
                        param2.append(matchItem.f)
                                .append(param.b)
                                .append(matchItem.g == null ? "" : matchItem.g)
                                .append(ts);
                    } else if (HexDecryptUtils.decrypt(new byte[]{}, 51).equals(param.a)) {
                        param2.append(matchItem.f)
                                .append(param.b)
                                .append(matchItem.g == null ? "" : matchItem.g)
                                .append(com.tencent.ams.a.a.c.a_2.a("", param, matchItem));
                    } else {
                        // The value is looked up in the merged map by param.a and may be null when
                        // no key matches.
                        param2.append(matchItem.f)
                                .append(param.b)
                                .append(matchItem.g == null ? "" : matchItem.g)
                                .append(com.tencent.ams.a.a.c.a_2.a(commParams.get(param.a), param, matchItem));
                    }
                    params.append(param2.toString());
                }
            }

            ArrayList<String> needReplaceKeys = new ArrayList<>();
            // The whole string is passed through the helper once more, with an empty key list and
            // the same prefix and suffix.
            params = new StringBuilder(com.tencent.ams.a.a.c.a_2.a(params.toString(), needReplaceKeys, extParamsPrefix, extParamsSuffix));

            params.append("");
            // A signature is added only when the rule defines c.b; it is computed over everything
            // built so far, so it must stay the last parameter appended.
            if (matchItem.c != null
                    && matchItem.c.b != null) {
                String signString = params.toString();
                String key = com.tencent.ams.a.a.c.a_2.a(d, signString);
                params.append(matchItem.f).append(matchItem.c.b)
                        .append((matchItem.g == null) ? "" : matchItem.g)
                        .append(com.tencent.ams.a.a.c.a_2.a(key));
            }
            com.tencent.ams.a.b.a_2.a(HexDecryptUtils.decrypt(new byte[]{}, 111) + params.toString());
            return params.toString();
        } catch (Throwable t) {
            // Any Throwable is logged and reported with code 100182, and the method then returns
            // null.
            com.tencent.ams.a.b.a_2.a(HexDecryptUtils.decrypt(new byte[]{}, 86), Base64DecryptUtils.decrypt(new byte[]{}, 68), t);
            v.a(100182, null);
        }
        return null;
    }

    /**
     * 初始化
     */
    public void b(Context context, String checkUpdateUrl) {
        // This check has no lock and is only a fast exit; a null context is ignored and leaves the
        // instance uninitialised.
        if (a) {
            return;
        }
        if (context != null) {
            a(context, checkUpdateUrl);
        }
    }
}
