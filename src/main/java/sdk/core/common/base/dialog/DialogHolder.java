package sdk.core.common.base.dialog;

import sdk.core.common.base.dialog.approve.ApproveDialog;

/**
 * The dialogs a channel hands in; null while no channel gives one.
 */
public final class DialogHolder {
    public static ApproveDialog approveDialog;

    private DialogHolder() {
    }
}
