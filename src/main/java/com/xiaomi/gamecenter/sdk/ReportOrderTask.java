/*
 * Reports an order in two steps. It records a numeric tracking event, then sends the order with
 * the application context and the shared MiCommplatform app info through ReqReportOrder. Any
 * Throwable from either step is swallowed silently, so a failed report leaves no log and is not
 * retried.
 */
package com.xiaomi.gamecenter.sdk;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.xiaomi.gamecenter.sdk.entry.MiReportOrder;
import com.xiaomi.gamecenter.sdk.milink.ReqReportOrder;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackNumBean;

public class ReportOrderTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiCommplatform commplatform;
    public final MiReportOrder order;

    public ReportOrderTask(MiCommplatform miCommplatform, MiReportOrder miReportOrder) {
        this.commplatform = miCommplatform;
        this.order = miReportOrder;
    }

    @Override
    public void run() {
        Class[] paramTypes = new Class[0];
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 193, paramTypes, Void.TYPE).isSupported) {
            try {
                // The tracking event is recorded before the report is sent, so it is counted even
                // when the report then fails.
                DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(10000).eventType(Base64DecryptUtils.decrypt(new byte[]{}, 32)).build());
                // If the tracking call throws, the report is skipped, because both calls share one
                // try block.
                ReqReportOrder.report(MiCommplatform.sApplication, this.order, MiCommplatform.appInfo);
            } catch (Throwable e) {
            }
        }
    }
}
