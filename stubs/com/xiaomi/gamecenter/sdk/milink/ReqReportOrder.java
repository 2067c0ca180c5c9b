/*
 * Stand-in for the game-center server's order report request: the server can't be reached here, so the report is
 * logged.
 */
package com.xiaomi.gamecenter.sdk.milink;

import android.app.Application;
import android.util.Log;

import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiReportOrder;

public class ReqReportOrder {
    public static void report(Application application, MiReportOrder order, MiAppInfo appInfo) {
        Log.i("GameCenterServer", "order " + order.getCpOrderId() + " of " + application.getPackageName()
                + (order.isDelivery() ? " delivered" : " not delivered: " + order.getErrMsg()));
    }
}
