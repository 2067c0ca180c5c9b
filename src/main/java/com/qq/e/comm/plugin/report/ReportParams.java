package com.qq.e.comm.plugin.report;

import org.json.JSONException;
import org.json.JSONObject;

/** The named values sent with a report; its text is their JSON. */
public class ReportParams {
    private final JSONObject values = new JSONObject();

    public ReportParams put(String key, Object value) {
        try {
            values.put(key, value);
        } catch (JSONException e) {
            // a key of null or a value of NaN is not sent
        }
        return this;
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
