package com.miui.zeus.mimo.sdk.server.http;

/** Why a server request gave no usable answer. */
public enum Error {
    EXCEPTION, NULL_RESPONSE, INVALID_RESPONSE, NO_CONTENT, SERVER
}
