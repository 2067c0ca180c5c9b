/*
 * Receives broadcasts and writes a log entry when the action matches either of two decoded
 * constants. ReceiverRegistry registers a single shared instance of it for exactly those two
 * actions.
 */
package com.xiaomi.onetrack.device;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.util.Logger2;

public final class ActionReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals(HexDecryptUtils.decrypt(new byte[]{}, 46))
                || action.equals(Base64DecryptUtils.decrypt(new byte[]{}, 101))) {
            // Which of two decoded messages gets logged depends on whether the action equals a
            // third decoded constant.
            String content = action.equals(Base64DecryptUtils.decrypt(new byte[]{}, 248))
                    ? Base64DecryptUtils.decrypt(new byte[]{},
                    69) : HexDecryptUtils.decrypt(new byte[]{}, 180);
            Logger2.info(Base64DecryptUtils.decrypt(new byte[]{}, 84), content);
        }
    }
}
