/*
 * Opens the user agreement or the privacy policy over the current Activity by delegating to the
 * common AgreementManager with index 0. Both calls do nothing when no Activity is current, since
 * the agreement screens need one to show over.
 */
package app.sdk.common.core.manager;

import android.app.Activity;

import sdk.core.platform.service.common.lifecycle.AdItem;

/**
 * The account screens' way to the agreements: the publisher's own (index 0), over the current Activity.
 */
public final class AgreementManager {
    private static final AgreementManager INSTANCE = new AgreementManager();

    public static AgreementManager getInstance() {
        return INSTANCE;
    }

    public void showAgreement() {
        Activity activity = AdItem.getInstance().getCurrentActivity();
        if (activity != null) {
            app.core.common.common.app.AgreementManager.getInstance().showUserAgreement(activity, 0);
        }
    }

    public void showPrivacy() {
        Activity activity = AdItem.getInstance().getCurrentActivity();
        if (activity != null) {
            app.core.common.common.app.AgreementManager.getInstance().showPrivacyPolicy(activity, 0);
        }
    }
}
