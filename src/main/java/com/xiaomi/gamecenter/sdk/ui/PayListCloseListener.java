/*
 * Closes a PayListActivity whichever way a real-name verification step ends. Success and failure
 * run the same steps in the same order: remove the activity's call id from CallModel, pass the
 * stored resultCode and a decoded message to the optional callback, then finish the activity with
 * no transition animation. The two paths differ only in the message text, and closeProgress does
 * nothing.
 */
package com.xiaomi.gamecenter.sdk.ui;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.OnRealNameVerifyProcessListener;
import com.xiaomi.gamecenter.sdk.entry.CallModel;
import com.xiaomi.gamecenter.sdk.pay.PayResultCallback2;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

public class PayListCloseListener implements OnRealNameVerifyProcessListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final PayListActivity activity;
    public final PayResultCallback2 callback;
    /**
     * Reported unchanged on both success and failure; the verification outcome changes only the
     * message.
     */
    public final int resultCode;

    public PayListCloseListener(PayListActivity activity, PayResultCallback2 callback, int resultCode) {
        this.activity = activity;
        this.callback = callback;
        this.resultCode = resultCode;
    }

    @Override
    public void onSuccess() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1075, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The call id is removed before the callback runs, so the CallModel entry is already gone
        // when the callback is notified.
        CallModel.remove(PayListActivity.accessCallId(activity));
        // callback may be null; in that case the activity still closes, but nobody is notified.
        if (callback != null) {
            callback.onResult(resultCode, HexDecryptUtils.decrypt(new byte[]{}, 152));
        }
        activity.finish();
        activity.overridePendingTransition(0, 0);
    }

    @Override
    public void onFailure() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1076, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        CallModel.remove(PayListActivity.accessCallId(activity));
        if (callback != null) {
            callback.onResult(resultCode, Base64DecryptUtils.decrypt(new byte[]{}, 219));
        }
        activity.finish();
        activity.overridePendingTransition(0, 0);
    }

    @Override
    public void closeProgress() {
    }

}
