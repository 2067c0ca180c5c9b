/*
 * Forwards ad requests to the controller held in AdControllerHolder. A single shared instance
 * initializes that controller with the caller's context and ad unit id, then asks it to load into
 * the container value. When no controller is set, a load logs an error and an update does nothing.
 */
package app.sdk.bridge;

import android.content.Context;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import app.sdk.core.ads.loader.AdControllerHolder;
import app.sdk.core.ads.loader.bridge.LoadCallback;
import app.sdk.core.ads.loader.impl.AdController;
import app.sdk.bridge.AdLogger;

public class AdActivityProvider {
    public static AdActivityProvider adLoader;

    public interface AdListener {
    }

    public int container = 100;
    public String adLayout = null;

    public AdActivityProvider(){
        Base64DecryptUtils.decrypt(new byte[]{}, 86);
    }

    /**
     * The instance is created on the first call, and later calls return that same object.
     */
    public static AdActivityProvider getInstance() {
        if (null == adLoader) {
            adLoader = new AdActivityProvider();
        }
        return adLoader;
    }

    public void setListener(AdListener listener) {
    }

    public void load(Context context, String adUnitId) {
        // The holder field is copied into a local so that the null check and init use the same
        // controller. The load call reads the field again.
        AdController controller = AdControllerHolder.controller;
        if (controller != null) {
            controller.init(context, adUnitId);
            AdControllerHolder.controller
                    .load(container, new LoadCallback() {
                    });
        } else {
            AdLogger.logError(Base64DecryptUtils.decrypt(new byte[]{}, 140), HexDecryptUtils.decrypt(new byte[]{}, 3));
        }
    }

    public void update(boolean reset, String value) {
        AdController controller = AdControllerHolder.controller;
        if (controller != null) {
            controller.update(reset, value);
        }
    }

    public String getAdLayout() {
        return adLayout;
    }
}
