package sdk.core.common.base.dialog.approve;

/**
 * The channel's approval (real-name) dialog, as a channel hands it in through DialogHolder.
 */
public interface ApproveDialog {
    void showDialog();
}
