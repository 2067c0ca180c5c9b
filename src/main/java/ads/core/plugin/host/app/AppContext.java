/*
 * Creates one shared instance on first request and sets up ads from a stored boolean preference.
 * When the flag is unset or false, it registers an empty init callback with the ad manager. When
 * it is true, it logs and refreshes the current ad session instead.
 */
package ads.core.plugin.host.app;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import ads.core.sdk.base.manager.AdManager;
import ads.core.sdk.base.manager.callback.core.AdInitCallback;
import sdk.core.common.base.util.Logger2;
import sdk.core.common.base.util.PrefsStore;

public class AppContext {
    public static AppContext container;

    public static AppContext getInstance() {
        if (container == null) {
            container = new AppContext();
        }
        return container;
    }

    // Stored flag, false when it was never set.
    public final boolean isEnabled() {
        return PrefsStore.getBoolean(Base64DecryptUtils.decrypt(new byte[]{}, 22), false);
    }

    public final void initAds() {
        // The negated check sends the default false case to callback registration.
        if (!isEnabled()) {
            AdManager.instance.register(new AdInitCallback() {
            });
        } else {
            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 55),
                    Base64DecryptUtils.decrypt(new byte[]{}, 175));
            AdSession.getInstance().refresh();
        }
    }

    public void start() {
        // Ad setup finishes before this log call runs.
        initAds();
        Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 197),
                Base64DecryptUtils.decrypt(new byte[]{}, 162));
    }
}
