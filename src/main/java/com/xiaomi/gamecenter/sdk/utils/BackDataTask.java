/*
 * Page-data task with the event type "back"; its first value becomes the page name and its second
 * the page id.
 */
package com.xiaomi.gamecenter.sdk.utils;

import com.xiaomi.gamecenter.gamesdk.datasdk.bean.ItemBean;

import java.util.List;

/**
 * Reports a back on an SDK page.
 */
public class BackDataTask extends PageDataTask {
    public BackDataTask(String s1, String s2, String s3, String s4, String s5, String s6, String s7, List<ItemBean> items) {
        super("back", new String[]{s1, s2, s3, s4, s5, s6, s7}, items);
    }
}
