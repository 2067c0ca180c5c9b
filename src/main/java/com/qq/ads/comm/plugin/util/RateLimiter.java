/*
 * Token bucket holding at most tokensPerMinute tokens, refilled in proportion to
 * SystemClock.elapsedRealtime time between calls. The bucket starts full. The first consumeToken
 * call only starts the clock and returns false without taking a token. Later calls add the earned
 * tokens, cap them at capacity, then take one or return true to signal the caller is limited.
 */
package com.qq.ads.comm.plugin.util;

import android.os.SystemClock;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

public final class RateLimiter {
    public final int tokensPerMinute;
    public long lastTimestamp = -1;
    public int availableTokens;
    public RateLimiter(int i) {
        this.tokensPerMinute = i;
        this.availableTokens = i;
    }
    public int getTokensPerMinute() {
        return tokensPerMinute;
    }
    // Refills tokens by the elapsed time; returns true when no token is left
    public boolean consumeToken() {
        long j = lastTimestamp;
        boolean flag = false;
        long now = SystemClock.elapsedRealtime();
        if (j == -1) {
            lastTimestamp = now;
        } else {
            long j2 = lastTimestamp;
            this.lastTimestamp = now;
            // d is the tokens earned: elapsed ms times tokensPerMinute / 60000. Example: 60 per
            // minute over 2500 ms gives d = 2.5.
            double d = ((double) (now - j2)) * (((double) this.tokensPerMinute) / 60000.0d);
            // the part of a token not yet whole counts on at the next call
            this.lastTimestamp -= (long) ((d % 1) * 60000.0d / this.tokensPerMinute);
            StringBuilder message = new StringBuilder();
            message.append(Base64DecryptUtils.decrypt(new byte[]{}, 70));
            message.append(this.availableTokens);
            message.append(HexDecryptUtils.decrypt(new byte[]{}, 251));
            message.append(d);
            DebugLogger.log(message.toString(), new Object[0]);
            // The cast drops the fraction, which the timestamp shift above preserves; with d =
            // 2.5, two tokens are added and lastTimestamp moves 500 ms back.
            this.availableTokens = (int) (((double) this.availableTokens) + d);
            if (this.availableTokens > this.tokensPerMinute) {
                this.availableTokens = this.tokensPerMinute;
            }
            // With fewer than one token the call returns true and takes nothing.
            if (this.availableTokens < 1) {
                flag = true;
            } else {
                this.availableTokens--;
            }
        }
        return flag;
    }
}
