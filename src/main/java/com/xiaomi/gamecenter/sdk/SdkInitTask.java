/*
 * Runs the SDK init request for the given app info and acts on the server's reply. A 200 code
 * hands the response to AsyncInitUtils and stores the float-window config from it. When HyUtils
 * reports it enabled, it also calls MiCommplatform.access$400. If the reply carries a crash notice
 * with status 1, it saves the notice on MiCommplatform and shows it over the foreground activity
 * if that is still alive. A 1549 code posts InitFailToastTask to the main handler, other codes
 * only reach the log, and exceptions from the request or parsing are logged and not rethrown.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.entry.MiAppEntry;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.protocol.ReqSdkInit;
import com.xiaomi.gamecenter.sdk.protocol.result.SdkInitResult;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackNumBean;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.MiFloatConfig;
import com.xiaomi.gamecenter.sdk.utils.AsyncInitUtils;
import com.xiaomi.gamecenter.sdk.utils.HyUtils;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class SdkInitTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiAppInfo appInfo;
    public final Context context;
    public final MiCommplatform commplatform;

    public SdkInitTask(MiCommplatform miCommplatform, MiAppInfo miAppInfo, Context context) {
        this.commplatform = miCommplatform;
        this.appInfo = miAppInfo;
        this.context = context;
    }

    @Override
    public void run() {
        Class[] paramTypes = new Class[0];
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 189, paramTypes, Void.TYPE).isSupported) {
            try {
                MiAppEntry miAppEntry = new MiAppEntry(this.appInfo);
                JSONObject response = new ReqSdkInit(this.context, miAppEntry).execute();
                SdkInitResult sdkInitResult = new SdkInitResult(response);
                // The full response is logged for every code, before any branch runs.
                Logger.d(MiCommplatform.TAG, HexDecryptUtils.decrypt(new byte[]{}, 229) + response.toString());
                if (sdkInitResult.getCode() == 200) {
                    AsyncInitUtils.onInitResult(response, this.appInfo);
                    MiFloatConfig floatConfig = MiFloatConfig.getInstance();
                    // The float config is taken as a string field of the response, and optString
                    // gives an empty string when that field is absent.
                    floatConfig.setConfig(response.optString(HexDecryptUtils.decrypt(new byte[]{}, 17)));
                    if (HyUtils.isEnabled(MiCommplatform.sApplication)) {
                        // Called only when HyUtils reports enabled for the application context.
                        MiCommplatform.access$400(this.commplatform);
                    }
                    SdkInitResult.CrashNotice crashNotice = sdkInitResult.getCrashNotice();
                    // Only a notice with status 1 is stored and shown. A missing notice or any
                    // other status leaves MiCommplatform.crashNotice as it was.
                    if (crashNotice != null && crashNotice.getStatus() == 1) {
                        Logger.i(HexDecryptUtils.decrypt(new byte[]{}, 173));
                        MiCommplatform.crashNotice = crashNotice;
                        DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(4160).build());
                        Logger.i(Base64DecryptUtils.decrypt(new byte[]{}, 2) + MiCommplatform.foregroundActivity);
                        WeakReference<Activity> weakReference = MiCommplatform.foregroundActivity;
                        // foregroundActivity is a weak reference, so both the reference and the
                        // activity it points to are checked before the notice is shown over it.
                        if (!(weakReference == null || weakReference.get() == null)) {
                            MiCommplatform.access$500(MiCommplatform.foregroundActivity.get(), crashNotice);
                        }
                    }
                    Logger.e(Base64DecryptUtils.decrypt(new byte[]{}, 112));
                } else if (sdkInitResult.getCode() == 1549) {
                    Handler handler = MiCommplatform.MainHandler;
                    // MainHandler may be null, and then the toast is skipped.
                    if (handler != null) {
                        handler.post(new InitFailToastTask(this));
                    }
                }
            } catch (Exception e) {
                Logger.e(MiCommplatform.TAG, Base64DecryptUtils.decrypt(new byte[]{}, 166) + Logger.getStackTraceString(e));
            }
        }
    }
}
