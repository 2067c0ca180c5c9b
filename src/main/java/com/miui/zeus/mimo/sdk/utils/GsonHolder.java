package com.miui.zeus.mimo.sdk.utils;

import com.google.gson.Gson;

/** The SDK's shared Gson instance. */
public class GsonHolder {
    private static final Gson GSON = new Gson();

    public static Gson b() {
        return GSON;
    }
}
