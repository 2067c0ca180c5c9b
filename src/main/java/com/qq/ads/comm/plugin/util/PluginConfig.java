/*
 * Holds plugin configuration state in its public fields. Every method forwards to a gdtadv call
 * chosen by return type: getVresult for void, getIresult for int, getZresult for boolean and
 * getobjresult for objects. Each call passes a numeric selector and a second integer that is 0 for
 * instance methods and 1 for static ones. Instance methods pass this, then their own arguments in
 * order. The static stack-matching methods take the PluginConfig explicitly as their first
 * argument.
 */
package com.qq.ads.comm.plugin.util;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.qq.e.comm.plugin.request.AdRequestInfo;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

import yaq.gdtadv;

public class PluginConfig {
    /**
     * Computed once when the class loads.
     */
    public static final String TAG = Base64DecryptUtils.decrypt(new byte[]{}, 252);
    public ConcurrentHashMap<String, Integer> counters;
    public CopyOnWriteArrayList<String> listeners;
    public String[] stackValues;
    public String[] stackNames;
    public JSONObject jsonConfig;
    public String[] tags;
    public String[] extraKeys;
    public boolean enabled;

    public PluginConfig() {
        // Every new instance, including the one in InstanceHolder, runs the init dispatch during
        // construction.
        init();
    }

    public static class InstanceHolder {
        /**
         * Created when InstanceHolder is first loaded, not when PluginConfig itself loads.
         */
        public static PluginConfig INSTANCE = new PluginConfig();

        public static PluginConfig getInstance() {
            return INSTANCE;
        }
    }


    public static PluginConfig getInstance() {
        // The object comes from the dispatcher with no receiver argument, and the cast fails if it
        // is not a PluginConfig.
        return (PluginConfig) gdtadv.getobjresult(289, 1);
    }

    private void init() {
        gdtadv.getVresult(291, 0, this);
    }

    public void flush() {
        gdtadv.getVresult(294, 0, this);
    }

    public int getFlagValue(String key) {
        return gdtadv.getIresult(293, 0, this, key);
    }

    public void setFlagValue(String key, int value) {
        gdtadv.getVresult(295, 0, this, key, value);
    }

    public int getCount() {
        return gdtadv.getIresult(296, 0, this);
    }

    public int getCountFor(String key) {
        return gdtadv.getIresult(297, 0, this, key);
    }

    private void logInfo(String message) {
        gdtadv.getVresult(290, 0, this, message);
    }

    private void logDebug(String message) {
        gdtadv.getVresult(292, 0, this, message);
    }

    private void logEvent(String key, String value, String extra, int code) {
        gdtadv.getVresult(280, 0, this, key, value, extra, code);
    }

    private void logPair(String key, String value) {
        gdtadv.getVresult(279, 0, this, key, value);
    }

    private void logWarning(String key, String value) {
        gdtadv.getVresult(287, 0, this, key, value);
    }

    private void logWarningEvent(String key, String value, String extra, int code) {
        gdtadv.getVresult(288, 0, this, key, value, extra, code);
    }

    private void reportEvent(int eventId, String key, String value, int code, AdRequestInfo adRequestInfo) {
        gdtadv.getVresult(278, 0, this, eventId, key, value, code, adRequestInfo);
    }

    /**
     * Static form of matchStackTrace with the same parameters plus the explicit PluginConfig.
     */
    public static boolean matchStackTraceFor(PluginConfig p, int start, StackTraceElement[] stackTrace, String keyValue, String[] keys, int maxLen) {
        return gdtadv.getZresult(282, 1, p, start, stackTrace, keyValue, keys, maxLen);
    }

    public static boolean matchStack(PluginConfig p, StackTraceElement[] stackTrace, String keyValue, int maxLen) {
        return gdtadv.getZresult(283, 1, p, stackTrace, keyValue, maxLen);
    }

    public static String[] getStackNames(PluginConfig p) {
        return (String[]) gdtadv.getobjresult(286, 1, p);
    }

    private boolean matchStackTrace(int start, StackTraceElement[] stackTrace, String keyValue, String[] keys, int maxLen) {
        return gdtadv.getZresult(281, 0, this, start, stackTrace, keyValue, keys, maxLen);
    }

    private boolean appendStackTrace(StackTraceElement[] stackTrace, StringBuilder sb, boolean newLine, String tag) {
        return gdtadv.getZresult(285, 0, this, stackTrace, sb, newLine, tag);
    }

    private boolean matchStackFrame(StackTraceElement[] stackTrace, String keyValue, int maxLen) {
        return gdtadv.getZresult(284, 0, this, stackTrace, keyValue, maxLen);
    }
}
