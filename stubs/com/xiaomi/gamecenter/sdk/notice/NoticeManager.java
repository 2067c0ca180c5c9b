/*
 * Stand-in for the game-center server's notices and their dialogs: the server can't be reached here, so a request
 * for notices fails and none is shown to the registered listener.
 */
package com.xiaomi.gamecenter.sdk.notice;

import android.app.Application;

import com.xiaomi.gamecenter.sdk.ui.notice.listener.NoticeListener;

public class NoticeManager {
    private static final NoticeManager INSTANCE = new NoticeManager();
    private NoticeListener noticeListener;

    public static NoticeManager getInstance() {
        return INSTANCE;
    }

    public void setNoticeListener(NoticeListener listener) {
        noticeListener = listener;
    }

    public void requestNotice(Application application, RequestListener listener) {
        listener.onRequestStarted();
        listener.onRequestFailed("no notice server");
    }
}
