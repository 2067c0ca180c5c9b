/*
 * Turns notice dialog events into analytics records. Each event builds a OneTrackEventBean with a
 * decoded page name, the notice id and sometimes a decoded event name, then sends it through
 * DataCollectFactory.trackClick. Shown, closed, action and button events also send a
 * OneTrackNumBean through trackNum. Its number depends on the type returned by
 * DialogUtils.getNoticeType: types 0, 1 and 2 give bases 200, 210 and 220. The last digit marks
 * the event: 0 for shown, 1 for action, 2 for button. A close always sends 2020. Exposed,
 * cancelled and dismissed events send only the click record.
 */
package com.xiaomi.gamecenter.sdk;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.protocol.result.NoticeConfig;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackEventBean;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackNumBean;
import com.xiaomi.gamecenter.sdk.ui.notice.dialog.DialogUtils;
import com.xiaomi.gamecenter.sdk.ui.notice.listener.NoticeListener;
import com.xiaomi.gamecenter.sdk.utils.ReportData;

public class NoticeTrackListener implements NoticeListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiCommplatform platform;

    public NoticeTrackListener(MiCommplatform miCommplatform) {
        this.platform = miCommplatform;
    }

    @Override
    public void onNoticeShown(NoticeConfig noticeConfig) {
        String str;
        // The number starts at -1. A type other than 0, 1 or 2 leaves it at -1 and leaves the
        // event name null, and both records are still sent.
        int i = -1;
        if (!PatchProxy.proxy(new Object[]{noticeConfig}, this, changeQuickRedirect, false, 205, new Class[]{NoticeConfig.class}, Void.TYPE).isSupported) {
            int type = DialogUtils.getNoticeType(noticeConfig);
            Logger.d(MiCommplatform.TAG, Base64DecryptUtils.decrypt(new byte[]{}, 7) + noticeConfig);
            ReportData.startEvent();
            // Example: type 1 picks the decoded name in the middle branch and the number 210,
            // while type 5 keeps null and -1.
            if (type != 0) {
                if (type != 1) {
                    if (type == 2) {
                        str = HexDecryptUtils.decrypt(new byte[]{}, 227);
                        i = 220;
                    } else {
                        str = null;
                    }
                } else {
                    str = HexDecryptUtils.decrypt(new byte[]{}, 210);
                    i = 210;
                }
            } else {
                str = Base64DecryptUtils.decrypt(new byte[]{}, 70);
                i = 200;
            }
            // Both records carry noticeConfig.getId(), as the page id here and as the step in the
            // number record.
            OneTrackEventBean build = new OneTrackEventBean.Builder().curpageName(Base64DecryptUtils.decrypt(new byte[]{}, 190)).curpageId(noticeConfig.getId()).curpageEventName(str).build();
            DataCollectFactory.getInstance().trackClick(build);
            OneTrackNumBean build2 = new OneTrackNumBean.Builder().num(i).step(noticeConfig.getId()).build();
            DataCollectFactory.getInstance().trackNum(build2);
        }
    }

    @Override
    public void onNoticeClosed(NoticeConfig noticeConfig) {
        if (!PatchProxy.proxy(new Object[]{noticeConfig}, this, changeQuickRedirect, false, 206, new Class[]{NoticeConfig.class}, Void.TYPE).isSupported) {
            OneTrackEventBean build = new OneTrackEventBean.Builder().curpageName(Base64DecryptUtils.decrypt(new byte[]{}, 202)).curpageId(noticeConfig.getId()).curpageEventName(Base64DecryptUtils.decrypt(new byte[]{}, 163)).build();
            DataCollectFactory.getInstance().trackClick(build);
            // Unlike onNoticeShown, the number record is sent only when the type is 0 or above. It
            // then always carries 2020, whatever the type is.
            if (DialogUtils.getNoticeType(noticeConfig) > -1) {
                OneTrackNumBean build2 = new OneTrackNumBean.Builder().num(2020).step(noticeConfig.getId()).build();
                DataCollectFactory.getInstance().trackNum(build2);
            }
        }
    }

    @Override
    public void onNoticeActionTracked(NoticeConfig noticeConfig, boolean z) {
        OneTrackEventBean.Builder builder;
        String decrypt;
        // The boolean is passed to PatchProxy as a byte, 1 for true and 0 for false, while its
        // declared parameter type stays boolean.
        if (!PatchProxy.proxy(new Object[]{noticeConfig, Byte.valueOf(z ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 204, new Class[]{NoticeConfig.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            // z only chooses between two decoded page-name and event-name pairs; the click record
            // is sent either way.
            if (z) {
                builder = new OneTrackEventBean.Builder().curpageName(HexDecryptUtils.decrypt(new byte[]{}, 48)).curpageId(noticeConfig.getId());
                decrypt = Base64DecryptUtils.decrypt(new byte[]{}, 92);
            } else {
                builder = new OneTrackEventBean.Builder().curpageName(Base64DecryptUtils.decrypt(new byte[]{}, 229)).curpageId(noticeConfig.getId());
                decrypt = HexDecryptUtils.decrypt(new byte[]{}, 145);
            }
            OneTrackEventBean build = builder.curpageEventName(decrypt).build();
            DataCollectFactory.getInstance().trackClick(build);
            int type = DialogUtils.getNoticeType(noticeConfig);
            // Example: type 2 gives 221. A type of 3 or more passes the check but matches no
            // branch, so -1 is sent as the number.
            int i = -1;
            if (type > -1) {
                if (type == 0) {
                    i = 201;
                } else if (type == 2) {
                    i = 221;
                } else if (type == 1) {
                    i = 211;
                }
                OneTrackNumBean build2 = new OneTrackNumBean.Builder().num(i).step(noticeConfig.getId()).build();
                DataCollectFactory.getInstance().trackNum(build2);
            }
        }
    }

    @Override
    public void onNoticeButtonTracked(NoticeConfig noticeConfig, boolean z) {
        OneTrackEventBean.Builder builder;
        String decrypt;
        if (!PatchProxy.proxy(new Object[]{noticeConfig, Byte.valueOf(z ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 207, new Class[]{NoticeConfig.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            if (z) {
                builder = new OneTrackEventBean.Builder().curpageName(Base64DecryptUtils.decrypt(new byte[]{}, 71)).curpageId(noticeConfig.getId());
                decrypt = Base64DecryptUtils.decrypt(new byte[]{}, 30);
            } else {
                builder = new OneTrackEventBean.Builder().curpageName(Base64DecryptUtils.decrypt(new byte[]{}, 78)).curpageId(noticeConfig.getId());
                decrypt = Base64DecryptUtils.decrypt(new byte[]{}, 175);
            }
            OneTrackEventBean build = builder.curpageEventName(decrypt).build();
            DataCollectFactory.getInstance().trackClick(build);
            int type = DialogUtils.getNoticeType(noticeConfig);
            // This follows the same scheme as onNoticeActionTracked with a last digit of 2: type 0
            // gives 202, type 1 gives 212 and type 2 gives 222. Any other non-negative type sends
            // -1.
            int i = -1;
            if (type > -1) {
                if (type == 0) {
                    i = 202;
                } else if (type == 2) {
                    i = 222;
                } else if (type == 1) {
                    i = 212;
                }
                OneTrackNumBean build2 = new OneTrackNumBean.Builder().num(i).step(noticeConfig.getId()).build();
                DataCollectFactory.getInstance().trackNum(build2);
            }
        }
    }

    @Override
    public void onNoticeExposed(NoticeConfig noticeConfig) {
        if (!PatchProxy.proxy(new Object[]{noticeConfig}, this, changeQuickRedirect, false, 208, new Class[]{NoticeConfig.class}, Void.TYPE).isSupported) {
            // Only a page name and the notice id are recorded here, with no event name and no
            // number record.
            OneTrackEventBean build = new OneTrackEventBean.Builder().curpageName(HexDecryptUtils.decrypt(new byte[]{}, 36)).curpageId(noticeConfig.getId()).build();
            DataCollectFactory.getInstance().trackClick(build);
        }
    }

    @Override
    public void onNoticeCancelled(NoticeConfig noticeConfig) {
        if (!PatchProxy.proxy(new Object[]{noticeConfig}, this, changeQuickRedirect, false, 209, new Class[]{NoticeConfig.class}, Void.TYPE).isSupported) {
            // Like the exposure record, this one has its own decoded page name but no event name
            // and no number record.
            OneTrackEventBean build = new OneTrackEventBean.Builder().curpageName(HexDecryptUtils.decrypt(new byte[]{}, 225)).curpageId(noticeConfig.getId()).build();
            DataCollectFactory.getInstance().trackClick(build);
        }
    }

    @Override
    public void onNoticeDismissed(NoticeConfig noticeConfig) {
        if (!PatchProxy.proxy(new Object[]{noticeConfig}, this, changeQuickRedirect, false, 210, new Class[]{NoticeConfig.class}, Void.TYPE).isSupported) {
            OneTrackEventBean build = new OneTrackEventBean.Builder().curpageName(HexDecryptUtils.decrypt(new byte[]{}, 89)).curpageId(noticeConfig.getId()).build();
            DataCollectFactory.getInstance().trackClick(build);
        }
    }
}
