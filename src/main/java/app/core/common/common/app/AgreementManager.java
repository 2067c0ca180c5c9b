package app.core.common.common.app;

import android.app.Activity;

import com.fcxx.blob.hcdpp.ug.mig.R;

import app.core.common.common.config.ConfigManager;
import sdk.core.common.config.store.ConfigStore;

/**
 * Opens the agreements of the company that publishes the game (index into the resources' agreement pages), and
 * tells which consent flow applies (meta-data agreement_flag).
 */
public final class AgreementManager {
    private static final AgreementManager INSTANCE = new AgreementManager();

    public static AgreementManager getInstance() {
        return INSTANCE;
    }

    private static void open(Activity activity, int pages, int company) {
        String[] urls = activity.getResources().getStringArray(pages);
        ConfigManager.getInstance().openUrl(activity, urls[company >= 0 && company < urls.length ? company : 0]);
    }

    public void showUserAgreement(Activity activity, int company) {
        open(activity, R.array.user_agreement_urls, company);
    }

    public void showPrivacyPolicy(Activity activity, int company) {
        open(activity, R.array.privacy_policy_urls, company);
    }

    public void showExtraAgreement(Activity activity, int company) {
        ConfigManager.getInstance().openUrl(activity, ConfigManager.getInstance().getExtraAgreement());
    }

    /** The consent flow (1 to 6), -1 when the app sets none. */
    public int getAgreementFlag() {
        try {
            return Integer.parseInt(ConfigStore.getInstance().getString("agreement_flag"));
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
