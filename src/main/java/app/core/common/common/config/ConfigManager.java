package app.core.common.common.config;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Window;

import com.fcxx.blob.hcdpp.ug.mig.R;

import app.internal.launch.AppContextHolder;
import sdk.core.common.base.util.Logger2;
import sdk.core.common.config.store.ConfigStore;

/**
 * The consent screen's settings: the app's meta-data (agreement_types, age_tips_type, extra_agreement) and the
 * pages of the resources (age_tips_urls).
 */
public final class ConfigManager {
    private static final ConfigManager INSTANCE = new ConfigManager();

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    private static String setting(String name) {
        return ConfigStore.getInstance().getString(name);
    }

    /** The URL of an extra agreement beside the user agreement and privacy policy, "" when there is none. */
    public String getExtraAgreement() {
        return setting("extra_agreement");
    }

    /** The agreement types the app shows (one line each), null when none is set. */
    public String[] getAgreementTypes() {
        String types = setting("agreement_types");
        return TextUtils.isEmpty(types) ? null : types.split(",");
    }

    /** The age rating icon to show: 1, 2 or 3; 0 for none. */
    public int getAgeTipsType() {
        try {
            return Integer.parseInt(setting("age_tips_type"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The page that explains the age rating of that type, "" for none. */
    public String getAgeTipsUrl(Context context, int type) {
        String[] urls = context.getResources().getStringArray(R.array.age_tips_urls);
        return type >= 1 && type <= urls.length ? urls[type - 1] : "";
    }

    public void openUrl(Activity activity, String url) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            Logger2.logError("ConfigManager", "no app opens " + url);
        }
    }

    /** The game's orientation, as its launcher Activity declares it. */
    public int getScreenOrientation() {
        Context context = AppContextHolder.getAppContext();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch != null && launch.getComponent() != null) {
            try {
                ComponentName launcher = launch.getComponent();
                return context.getPackageManager().getActivityInfo(launcher, 0).screenOrientation;
            } catch (PackageManager.NameNotFoundException e) {
                return ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            }
        }
        return ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
    }

    /** Sets a consent screen up before its content: no title bar. */
    public void prepareActivity(Activity activity) {
        activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }
}
