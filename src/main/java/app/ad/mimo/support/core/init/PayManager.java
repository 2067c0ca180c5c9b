/*
 * Registers, once per instance, a receiver that turns debug output on or off for both the local
 * debug config and the ad SDK. It reports itself as disabled.
 */
package app.ad.mimo.support.core.init;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.MimoSdk;

import app.ad.mimo.support.core.util.DebugConfig;

@SuppressLint("LongLogTag")
public class PayManager implements PlaceholderStub {

    /**
     * Per-instance guard, so a second init on the same object registers no second receiver.
     */
    public boolean inited;

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public void init(Application app) {
        if (!inited) {
            inited = true;
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(HexDecryptUtils.decrypt(new byte[]{}, 146));
            intentFilter.addAction(HexDecryptUtils.decrypt(new byte[]{}, 79));
            // From API 33, a receiver registered at runtime must state whether it is exported;
            // here other apps cannot deliver to it.
            if (Build.VERSION.SDK_INT >= 33) {
                app.registerReceiver(new PayReceiver(), intentFilter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                app.registerReceiver(new PayReceiver(), intentFilter);
            }
        }
    }

    // Switches debug mode off or on depending on the received action.
    public static final class PayReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A null context or intent is ignored; so is any action that matches neither branch.
            if (context != null && intent != null) {
                String action = intent.getAction();
                // Both flags are changed together so that the local setting and the SDK setting
                // stay in step.
                if (TextUtils.equals(action, Base64DecryptUtils.decrypt(new byte[]{}, 59))) {
                    DebugConfig.setDebugEnabled(false);
                    MimoSdk.setDebugOn(false);
                    Log.e(Base64DecryptUtils.decrypt(new byte[]{}, 209), Base64DecryptUtils.decrypt(new byte[]{}, 144));
                } else if (TextUtils.equals(action, HexDecryptUtils.decrypt(new byte[]{}, 207))) {
                    DebugConfig.setDebugEnabled(true);
                    MimoSdk.setDebugOn(true);
                    Log.e(Base64DecryptUtils.decrypt(new byte[]{}, 198), Base64DecryptUtils.decrypt(new byte[]{}, 161));
                }
            }

        }
    }
}
