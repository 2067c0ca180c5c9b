/*
 * Stand-in for the game center's data-upload SDK. Its server can't be reached here: it keeps the report header
 * and the trace id it is given and logs each event instead of uploading it.
 */
package com.xiaomi.gamecenter.gamesdk.datasdk.datasdk;

import android.app.Application;
import android.util.Log;

import com.xiaomi.gamecenter.gamesdk.datasdk.bean.EventBean;
import com.xiaomi.gamecenter.gamesdk.datasdk.bean.HBean;
import com.xiaomi.gamecenter.gamesdk.datasdk.bean.ItemBean;
import com.xiaomi.gamecenter.gamesdk.datasdk.bean.PageBean;

import java.util.List;
import java.util.UUID;

public class DataSDK {
    private static final String TAG = "DataSDK";
    private static IHeader headerSource;
    private static HBean header;
    private static String traceId;

    /** Refreshes the changing header values before they are read. */
    public interface IHeader {
        void updateHeader(HBean header);
    }

    public static void setLogEnabled(boolean enabled) {
        Log.i(TAG, "log " + (enabled ? "on" : "off"));
    }

    public static void initHeader(IHeader source) {
        headerSource = source;
    }

    public static void initDataSDK(Application application, HBean hBean) {
        header = hBean;
        Log.i(TAG, "started for " + application.getPackageName() + " with " + hBean);
    }

    public static void updataTraceId() {
        traceId = UUID.randomUUID().toString();
    }

    public static HBean getHeader() {
        if (headerSource != null && header != null) {
            headerSource.updateHeader(header);
        }
        return header;
    }

    public static void report(HBean hBean, PageBean page, EventBean event, List<ItemBean> items) {
        Log.i(TAG, event + " on " + page + (items == null ? "" : " items " + items) + " trace " + traceId);
    }
}
