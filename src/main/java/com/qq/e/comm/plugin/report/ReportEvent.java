/*
 * Carries one stat event whose id is fixed at construction; the other parts are set afterwards,
 * posId and adCount through chained setters.
 */
package com.qq.e.comm.plugin.report;

/** One stat event: its id, placement, ad count, request and values. */
public class ReportEvent {
    private final int eventId;
    private long posId;
    private int adCount;
    private AdRequestInfo requestInfo;
    private ReportParams params;

    public ReportEvent(int eventId) {
        this.eventId = eventId;
    }

    public ReportEvent setPosId(long posId) {
        this.posId = posId;
        return this;
    }

    public ReportEvent setAdCount(int adCount) {
        this.adCount = adCount;
        return this;
    }

    public void setRequestInfo(AdRequestInfo requestInfo) {
        this.requestInfo = requestInfo;
    }

    public void setParams(ReportParams params) {
        this.params = params;
    }

    @Override
    public String toString() {
        // Parts never set print as defaults; e.g. event 3 with only posId 5 gives "3 pos=5 count=0
        // [null] null".
        return eventId + " pos=" + posId + " count=" + adCount + " [" + requestInfo + "] " + params;
    }
}
