/*
 * Reports app initialization to an SDK service from a Runnable. It first connects, and only when
 * connect returns 0 does it pass the stored app info and the host application's package name to
 * the service. A RemoteException from the call is printed and swallowed, so the caller gets no
 * sign of failure.
 */
package com.xiaomi.gamecenter.sdk;

import android.os.RemoteException;

import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

public class AppInitReporter implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiAppInfo appInfo;

    public AppInitReporter(MiAppInfo miAppInfo) {
        this.appInfo = miAppInfo;
    }

    @Override
    public void run() {
        Class[] paramTypes = new Class[0];
        // The body runs only when PatchProxy reports the call as not supported.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 174, paramTypes, Void.TYPE).isSupported) {
            try {
                // Any connect result other than 0 ends the run without reporting.
                if (SDKConnection.connect(true) != 0) {
                    return;
                }
                SDKConnection.getService().openAppReportForInit(this.appInfo, MiCommplatform.sApplication.getPackageName());
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }
}
