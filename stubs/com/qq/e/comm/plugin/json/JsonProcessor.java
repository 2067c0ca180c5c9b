package com.qq.e.comm.plugin.json;

import org.json.JSONObject;

/** Stand-in for the outside ad engine's JSON post-processor: hands the JSON on unchanged. */
public class JsonProcessor {
    private static final JsonProcessor INSTANCE = new JsonProcessor();

    public static JsonProcessor getInstance() {
        return INSTANCE;
    }

    public JSONObject process(JSONObject json) {
        return json;
    }
}
