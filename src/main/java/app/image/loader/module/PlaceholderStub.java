/*
 * Bridges this loader module's lifecycle hooks to the ad SDK: each application and activity
 * callback is forwarded to the matching method on the shared AdSdkProvider instance, so the SDK
 * sees the same attach, create, start, resume and pause sequence as the host.
 */
package app.image.loader.module;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.razerdp.annotations.modules.ServiceImpl;

import app.image.loader.module.LoaderModule;
import ad.sdk.mediation.base.AdSdkProvider;

@ServiceImpl
public class PlaceholderStub implements LoaderModule {

    @Override
    public void initModule(Context context) {
        // Module start-up is when the SDK gets initialised, ahead of the activity callbacks below
        // that it handles.
        AdSdkProvider.getInstance().init();
    }

    @Override
    public void releaseModule() {
        AdSdkProvider.getInstance();
    }

    @Override
    public void onActivityCreated(Activity activity) {
        AdSdkProvider.getInstance().activityOnCreate(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        AdSdkProvider.getInstance().activityOnResume(activity);
    }

    @Override
    public void onApplicationAttachBaseContext(Application app, Context base) {
        // Passes both the application and its base context on unchanged, at attach time before the
        // application's onCreate.
        AdSdkProvider.getInstance().applicationAttachBaseContext(app,base);

    }

    @Override
    public void onApplicationCreate(Application app) {
        AdSdkProvider.getInstance().applicationOnCreate(app);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        AdSdkProvider.getInstance().activityOnStart(activity);

    }

    @Override
    public void onActivityPaused(Activity activity) {
        AdSdkProvider.getInstance().activityOnPause(activity);

    }
}
