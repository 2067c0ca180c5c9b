/*
 * Builds the style-A prompt view inside a non-cancelable Dialog on the activity that
 * ActivityTracker reports as current. It forwards the view's cancel and open clicks, and the
 * dialog's show and dismiss events, to the caller's Builder. It closes the dialog after the
 * ActivateInfo's display duration. Each instance registers itself with AppStateMonitor when
 * constructed, so a state change with need true tears down the dialog held in container. show
 * stores the new dialog in container and dismiss clears it, so one instance tracks only the dialog
 * from its latest show.
 */
package adsdk.core.internal.impl.common.activate.popup;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.activate.view.ActivatePopupStyleViewA;

import adsdk.core.internal.impl.common.activate.ActivateInfo;
import adsdk.core.internal.impl.common.lifecycle.ActivityTracker;
import adsdk.core.internal.impl.common.lifecycle.AppStateListener;
import adsdk.core.internal.impl.common.lifecycle.AppStateMonitor;
import adsdk.core.internal.impl.common.util.ActivityUtils;
import adsdk.core.internal.impl.common.util.ContextHolder;
import adsdk.core.internal.impl.common.util.ResourceUtils;
import adsdk.core.internal.impl.common.util.display.ScreenUtils;

/**
 * Shows the activate popup (style A) in a dialog.
 */
public class DialogActivatePopup implements ActivatePopup, AppStateListener {

    /**
     * Holds the dialog from the latest show call; it is null before any show and after dismiss has
     * closed it.
     */
    public Dialog container;

    /**
     * Registration happens here, so the instance receives state changes for its whole lifetime;
     * nothing in this class removes the listener.
     */
    public DialogActivatePopup() {
        AppStateMonitor.getInstance()
            .addListener(this);
    }
    @Override
    public void onStateChanged(boolean need) {
        // Only a true flag closes the popup; false leaves a shown dialog in place.
        if (need) {
            dismiss();
        }
    }

    @Override
    public void dismiss() {
        // Acts only while a dialog is held and still showing, so after the first close, further
        // calls from the timer, a state change or the caller do nothing; closing fires the
        // OnDismissListener and so Builder.onDismiss.
        if (container != null && container.isShowing()) {
            container.dismiss();
            container = null;
        }
    }

    @Override
    public void show(final ActivateInfo adListener, final Builder builder) {
        // Without info there is no title or duration, so nothing is shown and no Builder callback
        // fires.
        if (adListener == null) {
            return;
        }
        final Activity activity = ActivityTracker.getInstance().getCurrentActivity();
        // A dialog needs a live activity window; with no current activity, or one that is
        // finishing, show returns without showing.
        if (activity == null || ActivityUtils.isFinishing(activity)) {
            return;
        }

        ActivatePopupStyleViewA dialogLayoutA = ActivatePopupStyleViewA.a(activity);
        dialogLayoutA.setTitle(buildTitle(adListener));
        dialogLayoutA.setClickCancelBtn(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (builder != null) {
                    builder.onCancelClick(view);
                }
            }
        });
        dialogLayoutA.setClickOpenBtn(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (builder != null) {
                    builder.onOpenClick(view);
                }
            }
        });
        // close the popup automatically after the display duration
        dialogLayoutA.postDelayed(new Runnable() {
            @Override
            public void run() {
                // postDelayed reads the duration as milliseconds; when it fires, dismiss acts on
                // whatever dialog container holds at that moment.
                dismiss();
            }
        }, adListener.getDisplayDuration());
        // The theme comes from a style id that ResourceUtils resolves from a decoded style name.
        container = new Dialog(activity, ResourceUtils.getStyleId(Base64DecryptUtils.decrypt(new byte[]{}, 249)));
        container.setContentView(dialogLayoutA);
        // Both listeners are attached before show, so Builder.onShow fires for this display.
        container.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                if (builder != null) {
                    builder.onShow();
                }
            }
        });
        container.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (builder != null) {
                    builder.onDismiss();
                }
            }
        });
        // The window is sized before show, so the dialog first appears at the adjusted width.
        adjustWindowSize(container);
        container.setCanceledOnTouchOutside(false);
        // Back presses and outside taps cannot close it, so it closes only through dismiss.
        container.setCancelable(false);
        container.show();
    }


    /**
     * Joins decoded constant fragments around the info's name; a null or empty name becomes an
     * empty string, so the text null never appears.
     */
    public final String buildTitle(ActivateInfo adListener) {
        return new StringBuilder(Base64DecryptUtils.decrypt(new byte[]{}, 248))
                .append(Base64DecryptUtils.decrypt(new byte[]{}, 39))
                .append(TextUtils.isEmpty(adListener.getName()) ? "" : adListener.getName())
                .append(HexDecryptUtils.decrypt(new byte[]{-29}, 193))
                .append(Base64DecryptUtils.decrypt(new byte[]{}, 9))
                .toString();
    }

    public final void adjustWindowSize(Dialog dialog) {
        Window window = dialog.getWindow();
        // Without a window the dialog keeps its theme's default size.
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        if (layoutParams == null) {
            return;
        }
        // screen width minus a 12dp margin on each side
        layoutParams.width = ScreenUtils.getScreenWidth(ContextHolder.getContext())
                - ScreenUtils.dp2px(ContextHolder.getContext(), 12.0F) * 2;
        // For example, a 1080 px screen at 3x density gives 1080 - 36 * 2 = 1008 px; the height
        // follows the content.
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);

    }
}
