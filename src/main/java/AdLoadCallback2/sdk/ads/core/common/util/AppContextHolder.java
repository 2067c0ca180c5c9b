package AdLoadCallback2.sdk.ads.core.common.util;

/** The app's id towards the ad server: its package name. */
public final class AppContextHolder {
    public static String getAppId() {
        return app.internal.launch.AppContextHolder.getAppContext().getPackageName();
    }
}
