/*
 * Startup step that is always enabled and starts the landing page SDK with the application.
 */
package app.ad.mimo.support.core.init;

import android.app.Application;

import com.miui.zeus.landingpage.sdk.LandingPageSDK;

public class AdItem implements PlaceholderStub {

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public void init(Application app) {
        LandingPageSDK.init(app);
    }
}
