package com.xiaomi.gamecenter.channel.frs;

import java.io.IOException;

/**
 * The APK Signing Block of a file is missing or malformed.
 */
public class SigningBlockParseException extends IOException {
    public SigningBlockParseException(String message) {
        super(message);
    }
}
