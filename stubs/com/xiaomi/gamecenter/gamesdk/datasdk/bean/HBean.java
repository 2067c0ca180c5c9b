/*
 * Stand-in for the data-upload SDK's report header: the values the SDK sets, kept by name.
 */
package com.xiaomi.gamecenter.gamesdk.datasdk.bean;

import java.util.TreeMap;

public class HBean {
    private final TreeMap<String, Object> values = new TreeMap<>();

    public void setAndroid(String value) {
        values.put("android", value);
    }

    public void setOs(String value) {
        values.put("os", value);
    }

    public void setLang(String value) {
        values.put("lang", value);
    }

    public void setRegion(String value) {
        values.put("region", value);
    }

    public void setTimeZone(String value) {
        values.put("timeZone", value);
    }

    public void setImeiMd5(String value) {
        values.put("imeiMd5", value);
    }

    public void setImeiSha1(String value) {
        values.put("imeiSha1", value);
    }

    public void setImeiSha2(String value) {
        values.put("imeiSha2", value);
    }

    public void setUa(String value) {
        values.put("ua", value);
    }

    public void setOaid(String value) {
        values.put("oaid", value);
    }

    public void setDevAppId(String value) {
        values.put("devAppId", value);
    }

    public void setSdkJarVersion(String value) {
        values.put("sdkJarVersion", value);
    }

    public void setSdkServiceVersion(String value) {
        values.put("sdkServiceVersion", value);
    }

    public void setClientVersion(String value) {
        values.put("clientVersion", value);
    }

    public void setNetwork(String value) {
        values.put("network", value);
    }

    public void setFuid(String value) {
        values.put("fuid", value);
    }

    public void setSdkType(int value) {
        values.put("sdkType", value);
    }

    public void setLocalTime(long value) {
        values.put("localTime", value);
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
