/*
 * Ends a PayListActivity when a real-name verification step completes. onSuccess and onFailure
 * both finish the activity without animation and then report error -1001 to it, differing only in
 * the decoded message. A successful verification is therefore also reported as an error here.
 */
package com.xiaomi.gamecenter.sdk.ui;

import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.OnRealNameVerifyProcessListener;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

public class PayListFinishListener implements OnRealNameVerifyProcessListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final PayListActivity activity;

    public PayListFinishListener(PayListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1081, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The activity is finished before the error is reported, so the error helper receives an
        // activity that is already finishing.
        activity.finish();
        activity.overridePendingTransition(0, 0);
        PayListActivity.accessOnPayError(activity, -1001, HexDecryptUtils.decrypt(new byte[]{}, 232));
    }

    @Override
    public void onFailure() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1080, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        activity.finish();
        activity.overridePendingTransition(0, 0);
        PayListActivity.accessOnPayError(activity, -1001, HexDecryptUtils.decrypt(new byte[]{}, 19));
    }

    @Override
    public void closeProgress() {
    }

}
