package com.xiaomi.gamecenter.channel.st.qw;

import com.xiaomi.gamecenter.channel.frs.SigningBlockParseException;

/**
 * The APK has (or lacks) a signing block, so the channel operation is refused.
 */
public class SigningBlockException extends SigningBlockParseException {
    public SigningBlockException(String message) {
        super(message);
    }
}
