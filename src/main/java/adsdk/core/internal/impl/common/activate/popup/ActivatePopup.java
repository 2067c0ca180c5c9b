package adsdk.core.internal.impl.common.activate.popup;

import android.view.View;

import adsdk.core.internal.impl.common.activate.ActivateInfo;

/**
 * A popup that presents an activate prompt and reports user actions.
 */
public interface ActivatePopup {
    interface Builder {
        void onCancelClick(View v);
        void onOpenClick(View v);
        void onShow();
        void onDismiss();
    }
    void show(ActivateInfo adListener, Builder builder);
    void dismiss();
}
