package com.xiaomi.gamecenter.channel.zipchannel.zip;

import com.xiaomi.gamecenter.channel.frs.SigningBlockParseException;

/**
 * The APK's zip structure or signing block does not allow the digest.
 */
public class ApkSignatureException extends SigningBlockParseException {
    public ApkSignatureException(String message) {
        super(message);
    }
}
