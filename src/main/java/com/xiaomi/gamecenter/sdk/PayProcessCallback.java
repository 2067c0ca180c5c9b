/*
 * Receives the outcome of a payment and ends the pay process for the listener. On error it shows
 * the service message as a toast, resets pay state and finishes with a mapped SDK code; on success
 * it records tracking events, runs the account-side success handling and finishes with 0. Both
 * paths first disable a VerifyStateCache entry.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.widget.Toast;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.pay.PayResultCallback2;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackNumBean;
import com.xiaomi.gamecenter.sdk.ui.VerifyStateCache;
import com.xiaomi.gamecenter.sdk.utils.AccountType;
import com.xiaomi.gamecenter.sdk.utils.PackgeInfoHelper;

public class PayProcessCallback implements PayResultCallback2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Activity activity;
    public final OnPayProcessListener listener;
    public final String packageName;

    public PayProcessCallback(String packageName, Activity activity, OnPayProcessListener listener) {
        this.packageName = packageName;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onPayError(int errCode, String msg) {
        if (!PatchProxy.proxy(new Object[]{new Integer(errCode), msg}, this, changeQuickRedirect, false, 315, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            VerifyStateCache.disable(Base64DecryptUtils.decrypt(new byte[]{}, 2));
            Logger.d(Logger.DEF_TAG, Base64DecryptUtils.decrypt(new byte[]{}, 148) + errCode + HexDecryptUtils.decrypt(new byte[]{}, 205) + msg);
            // The message from the payment side is shown unchanged as a short toast.
            Toast.makeText(this.activity, msg, 0).show();
            // Pay state is reset before finishPay passes the code on.
            SDKPaymentUtil.resetPayState();
            // Error codes 713 and 606 become -18005 and every other code becomes -18003; for
            // example 713 gives -18005 and 500 gives -18003.
            SDKPaymentUtil.finishPay((errCode == 713 || errCode == 606) ? -18005 : -18003, this.listener);
        }
    }

    @Override
    public void onPaySuccess(String response) {
        if (!PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 314, new Class[]{String.class}, Void.TYPE).isSupported) {
            VerifyStateCache.disable(Base64DecryptUtils.decrypt(new byte[]{}, 164));
            Logger.d(Logger.DEF_TAG, Base64DecryptUtils.decrypt(new byte[]{}, 155) + response);
            PackgeInfoHelper helper = PackgeInfoHelper.getInstance();
            AccountType accountType = helper.getAccountType(this.packageName);
            // With no account type known for this package, event 153 is sent without a step.
            if (accountType != null) {
                // The step is the account type's enum ordinal as text, so the first constant gives
                // "0".
                String authtype = String.valueOf(accountType.ordinal());
                DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(153).eventType(Base64DecryptUtils.decrypt(new byte[]{}, 42)).step(authtype).build());
            } else {
                DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(153).eventType(HexDecryptUtils.decrypt(new byte[]{}, 46)).build());
            }
            // Success handling runs before the listener receives 0 from finishPay.
            SDKAccountUtil.handlePaySuccess(this.activity);
            DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(3090).eventType(HexDecryptUtils.decrypt(new byte[]{}, 96)).build());
            SDKPaymentUtil.finishPay(0, this.listener);
        }
    }
}
