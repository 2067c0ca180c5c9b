/*
 * Wraps a JSONObject so callers can chain puts without handling JSONException or checking their
 * inputs. Every constructor leaves json non-null, falling back to an empty object for null, blank,
 * one specific literal, or unparsable text. Each put skips an empty name, putObject skips a null
 * value, putString skips an empty value, and each put returns this so calls can chain.
 */
package com.qq.ads.comm.plugin.util;

import android.text.TextUtils;

import com.android.lib.string.decrypt.HexDecryptUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonWrapper {
  /**
   * Public and mutable: the constructors never leave it null, but callers can reassign it.
   */
  public JSONObject json;

  public JsonWrapper() {
    this.json = new JSONObject();
  }

  public JsonWrapper(String json) {
    // 此处加容错代码，当传入空字符串时，尝试使用新的json对象代替空字符串，从而防止异常
    try {
      // The text is lowercased before it is compared with the literal.
      this.json = (json == null || json.trim().isEmpty() ||
          json.toLowerCase().equals(HexDecryptUtils.decrypt(new byte[0], 219))) ?
          new JSONObject() : new JSONObject(json);
    } catch (JSONException e) {
      // A parse error is printed and replaced with an empty object, so this constructor never
      // throws JSONException.
      e.printStackTrace();
      this.json = new JSONObject();
    }
  }

  public JsonWrapper(JSONObject json) {
    this.json = json == null ? new JSONObject() : json;
  }

  public JsonWrapper putDouble(String name, double value) {
    try {
      if (!TextUtils.isEmpty(name)) {
        // JSONObject.put rejects NaN and infinite doubles with a JSONException, which is printed,
        // and the object is left unchanged.
        json.put(name, value);
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }

    return this;
  }

  public JsonWrapper putInt(String name, int value) {
    try {
      if (!TextUtils.isEmpty(name)) {
        json.put(name, value);
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }

    return this;
  }

  public JsonWrapper putLong(String name, long value) {
    try {
      if (!TextUtils.isEmpty(name)) {
        json.put(name, value);
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }

    return this;
  }

  public JsonWrapper putObject(String name, Object value) {
    try {
      if (!TextUtils.isEmpty(name) && value != null) {
        json.put(name, value);
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }

    return this;
  }

  public JsonWrapper putString(String name, String value) {
    try {
      // A null or empty value is dropped rather than stored, so the key stays absent instead of
      // mapping to an empty string.
      if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(value)) {
        json.put(name, value);
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }

    return this;
  }

  /**
   * Returns the live field itself, so changes made through it show up in toString.
   */
  public JSONObject getJson() {
    return json;
  }

  @Override
  public String toString() {
    return json.toString();
  }
}
