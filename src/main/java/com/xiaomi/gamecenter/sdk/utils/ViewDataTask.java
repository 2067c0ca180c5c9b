/*
 * Passes the event type "view", the seven strings as one array in argument order, and the items on
 * to PageDataTask.
 */
package com.xiaomi.gamecenter.sdk.utils;

import com.xiaomi.gamecenter.gamesdk.datasdk.bean.ItemBean;

import java.util.List;

/**
 * Reports a view on an SDK page.
 */
public class ViewDataTask extends PageDataTask {
    public ViewDataTask(String s1, String s2, String s3, String s4, String s5, String s6, String s7, List<ItemBean> items) {
        super("view", new String[]{s1, s2, s3, s4, s5, s6, s7}, items);
    }
}
