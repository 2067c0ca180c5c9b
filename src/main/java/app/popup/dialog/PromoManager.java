/*
 * Shows a yes/no exit dialog over the current Activity. Confirming calls shutdownAll on the AdItem
 * singleton and finishes that Activity; cancelling just closes the dialog. The last dialog built
 * is kept so that dismiss can close it.
 */
package app.popup.dialog;

import android.app.Activity;
import android.app.AlertDialog;

import com.fcxx.blob.hcdpp.ug.mig.R;

import sdk.core.pay.manager.AdItem;

/**
 * The app's own exit dialog over the game: exit ends the game, cancel goes back to it.
 */
public final class PromoManager {
    private static final PromoManager INSTANCE = new PromoManager();
    private AlertDialog dialog;

    public static PromoManager getInstance() {
        return INSTANCE;
    }

    public void show(boolean cancelable) {
        final Activity activity = sdk.core.platform.service.common.lifecycle.AdItem.getInstance().getCurrentActivity();
        // With no current Activity, or one already finishing, there is no window to attach the
        // dialog to, so the call does nothing.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Each show replaces the stored reference, so dismiss only reaches the most recent dialog.
        dialog = new AlertDialog.Builder(activity)
                .setMessage(R.string.exit_message)
                .setCancelable(cancelable)
                .setPositiveButton(R.string.exit_confirm, (d, which) -> {
                    AdItem.getInstance().shutdownAll();
                    activity.finish();
                })
                .setNegativeButton(R.string.exit_cancel, (d, which) -> d.dismiss())
                .show();
    }

    public void dismiss() {
        // Does nothing when no dialog was built or it is already closed.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
