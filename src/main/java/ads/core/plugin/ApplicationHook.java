/*
 * Subclasses receive the Application when AdSdkManager loads them by name.
 */
package ads.core.plugin;

import android.app.Application;

public abstract class ApplicationHook {

    /**
     * 挂接到Application
     */
    public abstract boolean hookApplication(Application application);
}
