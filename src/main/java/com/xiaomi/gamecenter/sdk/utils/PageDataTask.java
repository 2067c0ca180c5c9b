package com.xiaomi.gamecenter.sdk.utils;

import com.xiaomi.gamecenter.gamesdk.datasdk.bean.EventBean;
import com.xiaomi.gamecenter.gamesdk.datasdk.bean.ItemBean;
import com.xiaomi.gamecenter.gamesdk.datasdk.bean.PageBean;
import com.xiaomi.gamecenter.gamesdk.datasdk.datasdk.DataSDK;

import java.util.List;

/**
 * Reports one event on an SDK page: the page (first value its name, second its id) becomes the current page of
 * the report, and the event carries all seven values and the items shown.
 */
abstract class PageDataTask implements Runnable {
    private final String type;
    private final String[] values;
    private final List<ItemBean> items;

    PageDataTask(String type, String[] values, List<ItemBean> items) {
        this.type = type;
        this.values = values;
        this.items = items;
    }

    /** Takes the data SDK's header, brought up to date, as the report's; false before the data SDK has started. */
    static boolean refreshHeader() {
        ReportData.header = DataSDK.getHeader();
        if (ReportData.header == null) {
            return false;
        }
        ReportData.access$100();
        return true;
    }

    @Override
    public void run() {
        if (!refreshHeader()) {
            return;
        }
        ReportData.lastPb = ReportData.pb;
        ReportData.pb = new PageBean(values[0], values[1]);
        if (ReportData.plb != null) {
            ReportData.plb.add(ReportData.pb);
        }
        ReportData.eb = new EventBean(type, (Object[]) values);
        DataSDK.report(ReportData.header, ReportData.pb, ReportData.eb, items);
    }
}
