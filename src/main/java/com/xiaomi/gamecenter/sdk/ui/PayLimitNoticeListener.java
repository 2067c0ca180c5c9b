/*
 * Handles the two buttons of a pay limit notice dialog by passing the callback's this$0 to
 * PayListActivity's static helpers. Cancelling always reports error 3106 with a decoded message.
 * Confirming calls the limit-confirmed helper only when the stored expected string equals a fixed
 * decoded value; otherwise it does nothing.
 */
package com.xiaomi.gamecenter.sdk.ui;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.verifyid.PayLimitNoticeDialog;

public class PayLimitNoticeListener implements PayLimitNoticeDialog.OnNoticeListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final PayListActivity.LimitCheckCallback activity;
    public final String expected;

    public PayLimitNoticeListener(PayListActivity.LimitCheckCallback activity, String expected) {
        this.activity = activity;
        this.expected = expected;
    }

    @Override
    public void onCancel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1087, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        PayListActivity.accessOnPayError(activity.this$0, 3106, HexDecryptUtils.decrypt(new byte[]{}, 7));
    }

    @Override
    public void onConfirm() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1088, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The decoded constant is the receiver of equals, so a null expected simply fails the test
        // and confirm takes no action.
        if (Base64DecryptUtils.decrypt(new byte[]{}, 56).equals(expected)) {
            PayListActivity.accessOnLimitConfirmed(activity.this$0);
        }
    }
}
