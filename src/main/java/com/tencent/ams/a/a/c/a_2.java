package com.tencent.ams.a.a.c;

import android.content.Context;
import android.net.Uri;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** URL and parameter helpers of the monitor macro replacement. */
public class a_2 {
    /** The key under which {@link #a(String, List, String, String, String)} gives the URL's kept parameters. */
    public static final String KEPT = "url";

    /** The URL without scheme, query and trailing slash, for the rule's suffix match. */
    public static String b(String url) {
        Uri uri = Uri.parse(url);
        String path = uri.getHost() == null ? url : uri.getHost() + (uri.getPath() == null ? "" : uri.getPath());
        return path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
    }

    /** The URL with the parameters of the given keys (prefix + key + suffix ... up to sep or the end) removed. */
    public static Map<String, String> a(String url, List<String> keys, String prefix, String suffix, String sep) {
        String kept = url;
        for (String key : keys) {
            String start = prefix + key + (suffix == null ? "" : suffix);
            int at = kept.indexOf(start);
            if (at >= 0) {
                int end = prefix.isEmpty() ? -1 : kept.indexOf(prefix, at + start.length());
                kept = kept.substring(0, at) + (end < 0 ? "" : kept.substring(end));
            }
        }
        Map<String, String> result = new HashMap<>();
        result.put(KEPT, kept);
        return result;
    }

    public static String a(String value, com.tencent.ams.a.a.b.a_2 param, com.tencent.ams.a.a.b.b rule) {
        return value == null ? "" : Uri.encode(value);
    }

    /** The parameter string with each of the keys' parameters removed. */
    public static String a(String params, java.util.ArrayList<String> keys, String prefix, String suffix) {
        return a(params, (List<String>) keys, prefix, suffix, "").get(KEPT);
    }

    /** The signing hash of the parameters, keyed by the app's package. */
    public static String a(Context context, String signSource) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5")
                    .digest((context.getPackageName() + signSource).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }

    public static String a(String key) {
        return Base64.encodeToString(key.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP);
    }
}
