/*
 * Sends app-wide broadcasts that report an ad's load result and its open or closed state. Each
 * broadcast is an Intent whose action string comes from a decrypt helper call. Both methods send
 * through the Application held by AppContextHolder, so that holder must be set up before either
 * one is called.
 */
package adsdk.client.base.core.internal.common.analytics;

import android.content.Intent;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import adsdk.client.base.core.internal.common.AppContextHolder;

public class AdListener {

    public static void broadcastResult(boolean loaded) {
        Intent intent;
        if (loaded) {
            intent = new Intent(Base64DecryptUtils.decrypt(new byte[]{}, 219));
            AppContextHolder.getApplication().sendBroadcast(intent);
        } else {
            intent = new Intent(HexDecryptUtils.decrypt(new byte[]{}, 87));
            AppContextHolder.getApplication().sendBroadcast(intent);
        }

    }

    public static void broadcastState(boolean open) {
        Intent intent;
        if (open) {
            intent = new Intent(Base64DecryptUtils.decrypt(new byte[]{}, 220));
        } else {
            intent = new Intent(Base64DecryptUtils.decrypt(new byte[]{}, 218));
        }
        // Both branches share this single send, while broadcastResult sends inside each branch.
        AppContextHolder.getApplication().sendBroadcast(intent);
    }

}
