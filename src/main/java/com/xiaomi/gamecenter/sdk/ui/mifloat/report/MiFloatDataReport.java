/*
 * Sends one page-view event through the data collector, naming the page "float" for the ball or
 * "float_menu" for its menu.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.report;

import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackEventBean;

/**
 * Reports that the floating ball or its menu was shown.
 */
public class MiFloatDataReport {
    public static void reportShow() {
        report("float");
    }

    public static void reportMenuShow() {
        report("float_menu");
    }

    private static void report(String page) {
        DataCollectFactory.getInstance().trackPV(new OneTrackEventBean.Builder().curpageName(page).build());
    }
}
