package com.miui.zeus.mimo.sdk.utils.network;

/** The device's network connection. */
public enum NetState {
    NONE, WIFI, MN2G, MN3G, MN4G
}
