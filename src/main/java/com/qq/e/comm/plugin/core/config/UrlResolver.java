/*
 * Looks values up in one JSON object of settings that update replaces as a whole. Every getter
 * goes through find, which tries the scoped key before the plain one, and then converts the result
 * or returns the default.
 */
package com.qq.e.comm.plugin.core.config;

import org.json.JSONObject;

/**
 * The ad network's settings: a key's value for one app, placement or scene (stored under "key:id"), else its
 * value for all, else the default given.
 */
public class UrlResolver {
    /**
     * Volatile and swapped whole, so a reader sees either the old settings or the new ones, never
     * a mix of both.
     */
    private volatile JSONObject values = new JSONObject();

    /** Takes the settings the ad server sent. */
    public void update(JSONObject settings) {
        values = settings == null ? new JSONObject() : settings;
    }

    private Object find(String key, String id) {
        // With key "k" and id "p1", "k:p1" is tried first and "k" second; a null id skips the
        // scoped lookup.
        Object value = id == null ? null : values.opt(key + ":" + id);
        return value != null ? value : values.opt(key);
    }

    private int intOf(Object value, int def) {
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        // Numbers are truncated by intValue, so 2.9 gives 2; other values are trimmed and parsed,
        // so " 7 " gives 7, and text that does not parse gives the default.
        try {
            return value == null ? def : Integer.parseInt(value.toString().trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public int getInt(String key, int def) {
        return intOf(find(key, null), def);
    }

    public int getInt(String key, String id, int def) {
        return intOf(find(key, id), def);
    }

    public int getInteger(String key, int def) {
        return getInt(key, def);
    }

    public int getSceneInt(String key, String scene, int def) {
        return getInt(key, scene, def);
    }

    public int getPosInt(String key, String posId, int def) {
        return getInt(key, posId, def);
    }

    public String getString(String key) {
        return getString(key, null, null);
    }

    public String getString(String key, String def) {
        return getString(key, null, def);
    }

    public String getString(String key, String id, String def) {
        Object value = find(key, id);
        return value == null ? def : value.toString();
    }
}
