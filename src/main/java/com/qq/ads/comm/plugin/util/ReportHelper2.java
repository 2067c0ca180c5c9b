package com.qq.ads.comm.plugin.util;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.manager.AppContextHolder;
import com.qq.e.comm.plugin.report.AdRequestInfo;
import com.qq.e.comm.plugin.report.ReportEvent;
import com.qq.e.comm.plugin.report.ReportManager;
import com.qq.e.comm.plugin.report.ReportParams;

public class ReportHelper2 {
    
    public static void reportWithCount(long posId, int adCount, String traceId, AdRequestInfo rInfo){
        ReportEvent event = new ReportEvent(2020001)
                .setPosId(posId)
                .setAdCount(adCount);
        event.setRequestInfo(rInfo);
        int succCount= AppContextHolder.getInstance().getState().getCounter().getCount();
        ReportParams params = new ReportParams();
        event.setParams(params
                .put(HexDecryptUtils.decrypt(new byte[]{-80,-60},222),Integer.valueOf(succCount))
                .put(Base64DecryptUtils.decrypt(new byte[]{},57),traceId)
        );
        ReportManager.report(event);
    }
    
    public static void reportSimple(long posId, int adCount, String traceId, AdRequestInfo rInfo){
        ReportEvent event = new ReportEvent(2020002)
                .setPosId(posId)
                .setAdCount(adCount);
        event.setRequestInfo(rInfo);
        ReportParams params = new ReportParams();
        event.setParams(params
                .put(Base64DecryptUtils.decrypt(new byte[]{},234),traceId));
        ReportManager.report(event);
    }
}
