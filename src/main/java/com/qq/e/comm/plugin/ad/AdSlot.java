package com.qq.e.comm.plugin.ad;

/** A placement's request: its scene, ad kind code, report type and whether it is on. */
public class AdSlot {
    private final String scene;
    private final int adType;
    private final int reportType;
    private final boolean enabled;

    public AdSlot(String scene, int adType, int reportType, boolean enabled) {
        this.scene = scene;
        this.adType = adType;
        this.reportType = reportType;
        this.enabled = enabled;
    }

    public String getScene() {
        return scene;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public int getAdType() {
        return adType;
    }

    public int getReportType() {
        return reportType;
    }
}
