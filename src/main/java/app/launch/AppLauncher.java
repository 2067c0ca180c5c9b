/*
 * Starts another installed app through its package's launch intent and reports whether the start
 * was issued.
 */
package app.launch;

import app.internal.launch.LogUtil;

import android.content.Context;
import android.content.Intent;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

public final class AppLauncher {

    public static boolean launchApp(Context context, String pkg) {
        try {
            // A null intent returns false without an error; any exception from the lookup or the
            // start is logged and also gives false.
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(pkg);
            if (intent != null) {
                context.startActivity(intent);
                return true;
            }
        } catch (Exception e) {
            LogUtil.errorWithThrowable(
                    HexDecryptUtils.decrypt(new byte[]{}, 159),
                    Base64DecryptUtils.decrypt(new byte[]{}, 223), e);
        }
        return false;
    }

}
