/*
 * Runs one payment request against the connected game center service and reports its result code
 * to the listener. Unless the ROM matches either of two names, it first launches a fixed activity
 * of the host package and waits half a second. It then checks the purchase and connection, calls
 * miUniPay and maps the outcome: success records tracking events and runs success handling,
 * failures reset pay state. setTouch(false) is applied on every path.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackNumBean;
import com.xiaomi.gamecenter.sdk.utils.OSUtils;

public class UniPayTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Activity activity;
    public final MiBuyInfo buyInfo;
    public final OnPayProcessListener listener;

    public UniPayTask(Activity activity, MiBuyInfo buyInfo, OnPayProcessListener listener) {
        this.activity = activity;
        this.buyInfo = buyInfo;
        this.listener = listener;
    }

    @Override
    public void run() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 317, new Class[0], Void.TYPE).isSupported) {
            OSUtils.ROM rom = OSUtils.getRom();
            // The host activity is launched only when the ROM name equals neither of two fixed
            // names, compared ignoring case.
            if (!HexDecryptUtils.decrypt(new byte[]{}, 151).equalsIgnoreCase(rom.name())) {
                if (!Base64DecryptUtils.decrypt(new byte[]{}, 17).equalsIgnoreCase(rom.name())) {
                    Intent intent = new Intent();
                    ComponentName cn = new ComponentName(AppInfo.hostPackageName, Base64DecryptUtils.decrypt(new byte[]{}, 194));
                    try {
                        intent.setComponent(cn);
                        intent.setAction(Base64DecryptUtils.decrypt(new byte[]{}, 77));
                        this.activity.startActivity(intent);
                        // Blocks the thread running this task for 500 ms after the launch, before
                        // the payment call.
                        Thread.sleep(500);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            MiCommplatform mi = MiCommplatform.getInstance();
            try {
                // An invalid purchase or a non-zero connect result ends the process with -18003
                // without calling the service.
                if (this.buyInfo.isValid()) {
                    if (SDKConnection.getConnectResult() == 0) {
                        int res = SDKConnection.getService().miUniPay(this.buyInfo, mi.getVersion(), null);
                        mi.setTouch(false);
                        // -18008 gets a toast and reaches the listener as -18003, not as itself.
                        if (res == -18008) {
                            mi.sendToastMsg();
                            SDKPaymentUtil.resetPayState();
                            this.listener.finishPayProcess(-18003);
                        } else if (!mi.checkUserChanged(this.activity, res)) {
                            // Only 0 counts as success; any other code resets pay state and
                            // reaches the listener unchanged, for example 5 stays 5.
                            if (res == 0) {
                                DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(153).eventType(HexDecryptUtils.decrypt(new byte[]{}, 205)).build());
                                DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(3091).eventType(Base64DecryptUtils.decrypt(new byte[]{}, 37)).build());
                                SDKAccountUtil.handlePaySuccess(this.activity);
                            } else {
                                SDKPaymentUtil.resetPayState();
                            }
                            this.listener.finishPayProcess(res);
                            StringBuilder builder = new StringBuilder();
                            mi.sendLogToSDKSerivce(builder.append(HexDecryptUtils.decrypt(new byte[]{}, 113)).append(res).toString());
                        }
                    } else {
                        mi.setTouch(false);
                        SDKPaymentUtil.resetPayState();
                        this.listener.finishPayProcess(-18003);
                    }
                } else {
                    mi.setTouch(false);
                    SDKPaymentUtil.resetPayState();
                    this.listener.finishPayProcess(-18003);
                }
            } catch (Exception e2) {
                StringBuilder builder2 = new StringBuilder();
                mi.sendLogToSDKSerivce(builder2.append(Base64DecryptUtils.decrypt(new byte[]{}, 183)).append(e2.toString()).toString());
                e2.printStackTrace();
                try {
                    mi.setTouch(false);
                    SDKPaymentUtil.resetPayState();
                    this.listener.finishPayProcess(-18003);
                } catch (Exception e22) {
                    e22.printStackTrace();
                }
            } finally {
                mi.setTouch(false);
            }
        }
    }
}
