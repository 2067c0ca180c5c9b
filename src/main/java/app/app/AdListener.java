package app.app;

import android.content.Context;

import sdk.core.common.base.util.Logger2;
import sdk.core.common.base.util.PrefsStore;

/**
 * The player's answer on the age-rating and agreement screen, kept as consent_state (1 confirmed, 2 closed), and
 * the game's listener, if it set one, which the screen tells the answer.
 */
public final class AdListener {
    public static final String KEY_CONSENT = "consent_state";
    private static AdListener instance;
    public ConsentListener consentListener;

    public interface ConsentListener {
        void onConfirmed();

        void onClosed();
    }

    public static synchronized AdListener getInstance(Context context) {
        if (instance == null) {
            instance = new AdListener();
        }
        return instance;
    }

    public void notifyConfirmed() {
        PrefsStore.putInt(KEY_CONSENT, 1);
        Logger2.logInfo("Consent", "agreement confirmed");
    }

    public void notifyClosed() {
        PrefsStore.putInt(KEY_CONSENT, 2);
        Logger2.logInfo("Consent", "agreement closed without consent");
    }
}
