/*
 * Runnable that runs a MessageRequest_GetFaultNotice for the game described by a MiAppInfo. When a
 * notice applies, it shows the notice in ViewFaultNoticeActivity, started from the current
 * foreground activity. When nothing usable comes back, it requests a general notice through
 * NoticeManager instead, with a FaultNoticeRequestListener reporting the progress. Any Exception
 * is caught and logged, so none escapes run.
 */
package com.xiaomi.gamecenter.sdk;

import android.content.Intent;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.anti.MiAntiSDK;
import com.xiaomi.gamecenter.sdk.entry.MiAppEntry;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.notice.NoticeManager;
import com.xiaomi.gamecenter.sdk.protocol.login.FaultInfo;
import com.xiaomi.gamecenter.sdk.protocol.login.MessageRequest_GetFaultNotice;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.ui.fault.ViewFaultNoticeActivity;

public class FaultNoticeTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiAppInfo appInfo;
    public final MiCommplatform platform;

    public FaultNoticeTask(MiCommplatform miCommplatform, MiAppInfo miAppInfo) {
        this.platform = miCommplatform;
        this.appInfo = miAppInfo;
    }

    @Override
    public void run() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 211, new Class[0], Void.TYPE).isSupported) {
            try {
                MiAppEntry miAppEntry = new MiAppEntry(this.appInfo);
                FaultInfo faultInfo = new MessageRequest_GetFaultNotice(MiCommplatform.getApplicationContext(), miAppEntry).execute();
                Logger.d(MiCommplatform.TAG, Base64DecryptUtils.decrypt(new byte[]{}, 201) + faultInfo);
                // Only status 0 leads to the fault screen. A null result or any other status hands
                // over to the general notice request and returns.
                if (faultInfo == null || faultInfo.getStatus() != 0) {
                    NoticeManager.getInstance().requestNotice(MiCommplatform.sApplication, new FaultNoticeRequestListener(this));
                    return;
                }
                // MiAntiSDK's foreground activity is read twice, once as the intent's context and
                // once as the starter. If it is null, the call throws, and the catch below only
                // logs it.
                Intent intent = new Intent(MiAntiSDK.getForegroundActivity(), ViewFaultNoticeActivity.class);
                // The fault info and the app entry travel as extras under decoded keys. putExtra
                // only accepts them because both types are serializable or parcelable.
                intent.putExtra(HexDecryptUtils.decrypt(new byte[]{}, 188), faultInfo);
                intent.putExtra(HexDecryptUtils.decrypt(new byte[]{}, 179), miAppEntry);
                MiAntiSDK.getForegroundActivity().startActivity(intent);
            } catch (Exception e) {
                // Only the message is logged, and it may be null; the stack trace is dropped.
                Logger.e(MiCommplatform.TAG, e.getMessage());
            }
        }
    }
}
