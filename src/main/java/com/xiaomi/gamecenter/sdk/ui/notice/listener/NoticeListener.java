/*
 * Callbacks a notice dialog uses to report each stage of its life on screen and each tracked tap;
 * every call carries the notice's config, and tap calls add a positive or negative flag.
 */
package com.xiaomi.gamecenter.sdk.ui.notice.listener;

import com.xiaomi.gamecenter.sdk.protocol.result.NoticeConfig;

/**
 * What happens to a notice on screen.
 */
public interface NoticeListener {
    void onNoticeShown(NoticeConfig config);

    void onNoticeClosed(NoticeConfig config);

    void onNoticeActionTracked(NoticeConfig config, boolean positive);

    void onNoticeButtonTracked(NoticeConfig config, boolean positive);

    void onNoticeExposed(NoticeConfig config);

    void onNoticeCancelled(NoticeConfig config);

    void onNoticeDismissed(NoticeConfig config);
}
