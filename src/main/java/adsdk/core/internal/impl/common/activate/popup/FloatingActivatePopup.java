/*
 * Shows the style-B prompt, with an image and a title, as a FloatingView over the activity that
 * ActivityTracker reports as current, and forwards open and cancel clicks to the caller's Builder.
 * The Builder's onShow and onDismiss follow the view attaching to and detaching from a window, not
 * dialog events. The display duration is handed to FloatingView.create. The instance registers
 * with AppStateMonitor, so a state change with need true removes the floating view.
 */
package adsdk.core.internal.impl.common.activate.popup;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.activate.view.ActivatePopupStyleViewB;

import adsdk.core.internal.impl.common.activate.ActivateInfo;
import adsdk.core.internal.impl.common.floating.FloatingView;
import adsdk.core.internal.impl.common.lifecycle.ActivityTracker;
import adsdk.core.internal.impl.common.lifecycle.AppStateListener;
import adsdk.core.internal.impl.common.lifecycle.AppStateMonitor;
import adsdk.core.internal.impl.common.util.ActivityUtils;

/**
 * Shows the activate popup (style B) in a floating view.
 */
public class FloatingActivatePopup implements ActivatePopup, AppStateListener {

    /**
     * Holds the floating view from the latest show; dismiss clears it.
     */
    public FloatingView container;

    public FloatingActivatePopup() {
        AppStateMonitor.getInstance()
                .addListener(this);
    }
    @Override
    public void onStateChanged(boolean need) {
        if (need) {
            // Only a true flag removes the view; false leaves it showing.
            dismiss();
        }
    }

    @Override
    public void dismiss() {
        // There is no showing check here; any held view is dismissed and the reference dropped, so
        // a second call does nothing.
        if(container != null) {
            container.dismiss();
            container = null;
        }
    }

    @Override
    public void show(final ActivateInfo adListener, final Builder builder) {
        // With no current activity, or one that is finishing, show returns and no Builder callback
        // fires.
        Activity activity = ActivityTracker.getInstance().getCurrentActivity();
        if (activity == null || ActivityUtils.isFinishing(activity)) {
            return;
        }
        ActivatePopupStyleViewB dialogLayoutB = ActivatePopupStyleViewB.a(activity);
        dialogLayoutB.setImage(adListener.getImage());
        dialogLayoutB.setTitle(buildTitle(adListener));
        dialogLayoutB.setClickOpenBtn(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (builder != null) {
                    builder.onOpenClick(view);
                }
            }
        });
        dialogLayoutB.setClickCancelBtn(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (builder != null) {
                    builder.onCancelClick(view);
                }
            }
        });
        // Attach and detach take the place of dialog show and dismiss events, so Builder.onDismiss
        // fires whenever the view leaves its window, including through dismiss.
        dialogLayoutB.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (builder != null) {
                    builder.onShow();
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                if (builder != null) {
                    builder.onDismiss();
                }
            }
        });

        // This class sets no timer; the duration goes to FloatingView.create, and the new view
        // replaces any reference already held in container.
        container = FloatingView.create(dialogLayoutB, adListener.getDisplayDuration());
        container.show();
    }


    /**
     * Uses the same shape as the dialog title: decoded constant fragments around the name, with a
     * null or empty name replaced by an empty string.
     */
    public final String buildTitle(ActivateInfo adListener) {
        return new StringBuilder(HexDecryptUtils.decrypt(new byte[]{}, 132))
                .append(Base64DecryptUtils.decrypt(new byte[]{}, 217))
                .append(TextUtils.isEmpty(adListener.getName()) ? "" : adListener.getName())
                .append(Base64DecryptUtils.decrypt(new byte[]{}, 24))
                .append(Base64DecryptUtils.decrypt(new byte[]{}, 22))
                .toString();
    }

}
