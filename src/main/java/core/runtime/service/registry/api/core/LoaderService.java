package core.runtime.service.registry.api.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

/**
 * A module that starts with the app and follows the game Activity's lifecycle.
 */
public interface LoaderService {
    void initModule(Context context);

    void releaseModule();

    void onApplicationAttachBaseContext(Application app, Context base);

    void onApplicationCreate(Application app);

    void onActivityCreated(Activity activity);

    void onActivityStarted(Activity activity);

    void onActivityResumed(Activity activity);

    void onActivityPaused(Activity activity);
}
