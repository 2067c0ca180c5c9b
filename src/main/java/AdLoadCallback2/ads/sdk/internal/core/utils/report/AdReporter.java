package AdLoadCallback2.ads.sdk.internal.core.utils.report;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

/**
 * Reports a render step of an ad (its placement, step, outcome, time taken and detail) to the log.
 */
public class AdReporter {
    public static void report(String upId, BaseAdInfo adInfo, String step, String outcome, long startMs, String detail) {
        AdLoadCallback2.sdk.core.impl.internal.util.AdLog.logInfo("AdReporter", "render report of placement " + upId
                + " ad " + (adInfo == null ? "none" : String.valueOf(adInfo.getId())) + ": " + step + " " + outcome
                + " after " + (System.currentTimeMillis() - startMs) + " ms " + detail, null);
    }
}
