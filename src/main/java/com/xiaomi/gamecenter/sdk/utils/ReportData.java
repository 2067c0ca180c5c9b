/*
 * Static front end for the data SDK's event reporting. It builds the common header, keeps
 * per-session state and passes each event to a ViewDataTask, ClickDataTask, BackDataTask or
 * AntiDataTask on one dedicated background thread. init fills an HBean with device, locale and
 * version details and starts DataSDK with it. startEvent then begins a session: it refreshes the
 * trace id, replaces the page queue and fetches the SDK header, which initHeader later stamps with
 * time, network, fuid and sdkType. The create* overloads only pad missing arguments with null and
 * forward to the eight-argument forms, which post to the shared handler, so tasks run one at a
 * time, in posting order, off the caller's thread.
 */
package com.xiaomi.gamecenter.sdk.utils;

import android.app.Application;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.gamesdk.datasdk.bean.EventBean;
import com.xiaomi.gamecenter.gamesdk.datasdk.bean.HBean;
import com.xiaomi.gamecenter.gamesdk.datasdk.bean.ItemBean;
import com.xiaomi.gamecenter.gamesdk.datasdk.bean.PageBean;
import com.xiaomi.gamecenter.gamesdk.datasdk.datasdk.DataSDK;
import com.xiaomi.gamecenter.sdk.AppInfo;
import com.xiaomi.gamecenter.sdk.log.DebugUtils;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentLinkedQueue;

public class ReportData {
    private static String appId;
    public static ChangeQuickRedirect changeQuickRedirect;
    static EventBean eb;
    private static String fuid;
    private static String gameVersion;
    /**
     * Taken from DataSDK by startEvent and filled in by initHeader; it stays null until startEvent
     * has run.
     */
    static HBean header;
    static PageBean lastPb;
    static PageBean pb;
    /**
     * Each startEvent call replaces this with a new empty queue, which drops whatever the previous
     * queue held.
     */
    static ConcurrentLinkedQueue<PageBean> plb;
    private static String sdkJarVersion;
    /**
     * Defaults to 2. init copies the value current at that moment into its HBean, and
     * startEvent(int) replaces it for later initHeader calls.
     */
    private static int sdkType = 2;
    private static HandlerThread sThread;
    /**
     * Also used as the name of the background thread started below.
     */
    static final String TAG = Logger.DEF_TAG + HexDecryptUtils.decrypt(new byte[]{}, 190);
    private static Handler mHandler;

    static {
        // Started once when the class loads. Every task posted through mHandler runs on this
        // single looper thread, so tasks never overlap and keep their posting order.
        sThread = new HandlerThread(TAG);
        sThread.start();
        mHandler = new Handler(sThread.getLooper());
    }

    /**
     * Only forwards to initHeader, giving callers that cannot see that package-private method a
     * public route to it.
     */
    public static void access$100() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 1740, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        initHeader();
    }

    /**
     * Builds the AntiDataTask with the long first and the two strings after it. The class lock
     * covers only the posting, not the later run of the task.
     */
    public static void createAntiData(String str, String str2, long j) {
        synchronized (ReportData.class) {
            // If PatchProxy reports the call as supported, nothing is posted.
            if (PatchProxy.proxy(new Object[]{str, str2, new Long(j)}, null, changeQuickRedirect, true, 1739, new Class[]{String.class, String.class, Long.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            mHandler.post(new AntiDataTask(j, str, str2));
        }
    }

    /**
     * Back event with only the first field set; the other six fields and the item list go through
     * as null.
     */
    public static void createBackData(String str) {
        if (PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 1738, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        createBackData(str, null, null, null, null, null, null);
    }

    /**
     * Seven-field click event without an item list.
     */
    public static void createClickData(String str, String str2, String str3, String str4, String str5, String str6, String str7) {
        if (PatchProxy.proxy(new Object[]{str, str2, str3, str4, str5, str6, str7}, null, changeQuickRedirect, true, 1718, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        createClickData(str, str2, str3, str4, str5, str6, str7, null);
    }

    public static void createClickData(String str, String str2, String str3, String str4, String str5, String str6, String str7, List<ItemBean> list) {
        if (PatchProxy.proxy(new Object[]{str, str2, str3, str4, str5, str6, str7, list}, null, changeQuickRedirect, true, 1719, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        // The task is only queued, so this method returns without waiting for the task to run.
        mHandler.post(new ClickDataTask(str, str2, str3, str4, str5, str6, str7, list));
    }

    /**
     * Passes its three strings straight into the first three back fields.
     */
    public static void createNoticeBackData(String str, String str2, String str3) {
        if (PatchProxy.proxy(new Object[]{str, str2, str3}, null, changeQuickRedirect, true, 1737, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        createBackData(str, str2, str3, null, null, null, null);
    }

    /**
     * The arguments are reordered: the third goes to the seventh view field and the fourth to the
     * third, so (a, b, c, d) becomes (a, b, d, null, null, null, c).
     */
    public static void createNoticeViewData(String str, String str2, String str3, String str4) {
        if (PatchProxy.proxy(new Object[]{str, str2, str3, str4}, null, changeQuickRedirect, true, 1732, new Class[]{String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        createViewData(str, str2, str4, null, null, null, str3);
    }

    public static void createViewData(String str) {
        if (PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 1734, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        createViewData(str, null, null, null, null, null, null);
    }

    /**
     * Fills an HBean with device and version details and passes it to DataSDK.initDataSDK. The
     * four strings become, in order, the developer app id, the SDK jar version, the SDK service
     * version and the client version.
     */
    public static void init(Application application, String str, String str2, String str3, String str4) {
        if (PatchProxy.proxy(new Object[]{application, str, str2, str3, str4}, null, changeQuickRedirect, true, 1715, new Class[]{Application.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        HBean hBean = new HBean();
        // Any Throwable raised while filling the header is printed, and the remaining setters are
        // skipped, leaving those header fields unset.
        try {
            DataSDK.setLogEnabled(DebugUtils.isDebug());
            DataSDK.initHeader(new HeaderProvider());
            hBean.setSdkType(sdkType);
            hBean.setAndroid(Build.VERSION.RELEASE);
            OSUtils.ROM rom = OSUtils.getRom();
            // The OS text is the ROM name, plus a separator and base version only when the base
            // version is not negative, plus another separator and version only when the version is
            // non-null. With a base version of -1 and a null version, it is just the name.
            String sb = new StringBuilder().append(rom.name()).append(rom.getBaseVersion() < 0 ? "" : Base64DecryptUtils.decrypt(new byte[]{}, 154) + rom.getBaseVersion()).append(rom.getVersion() != null ? HexDecryptUtils.decrypt(new byte[]{}, 197) + rom.getVersion() : "").toString();
            hBean.setOs(sb);
            // Language and country codes come from the app's current configuration locale, for
            // example "en" and "US".
            Locale locale = application.getResources().getConfiguration().locale;
            hBean.setLang(locale.getLanguage());
            hBean.setRegion(locale.getCountry());
            // Style 0 is TimeZone.SHORT, and false excludes daylight saving, so the short
            // standard-time name is stored.
            hBean.setTimeZone(TimeZone.getDefault().getDisplayName(false, 0));
            hBean.setImeiMd5(AppInfo.installIdMd5);
            hBean.setImeiSha1(AppInfo.installIdHash);
            hBean.setImeiSha2(AppInfo.encodedInstallId);
            hBean.setUa(AppInfo.sessionId);
            hBean.setOaid(AppInfo.pendingToken);
            hBean.setDevAppId(str);
            hBean.setSdkJarVersion(str2);
            hBean.setSdkServiceVersion(str3);
            hBean.setClientVersion(str4);
            Logger.e(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 165) + application);
        } catch (Throwable th) {
            th.printStackTrace();
        } finally {
            // the data SDK is initialized even when filling the header failed
            try {
                DataSDK.initDataSDK(application, hBean);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Stamps the session header with the current wall-clock time, the current network type, the
     * last fuid and the current sdkType. Only startEvent assigns header, so startEvent must have
     * run before this.
     */
    static void initHeader() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 1722, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        header.setLocalTime(System.currentTimeMillis());
        header.setNetwork(AppInfo.networkType);
        header.setFuid(fuid);
        header.setSdkType(sdkType);
    }

    /**
     * Stored as decimal text, so 1234567 becomes "1234567". It reaches the header only at the next
     * initHeader call.
     */
    public static void setFuid(long j) {
        if (PatchProxy.proxy(new Object[]{new Long(j)}, null, changeQuickRedirect, true, 1714, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        fuid = String.valueOf(j);
    }

    /**
     * Begins a new session: refreshes the DataSDK trace id, swaps in an empty page queue and takes
     * the header that initHeader will fill. sdkType keeps its value.
     */
    public static void startEvent() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 1716, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        DataSDK.updataTraceId();
        plb = new ConcurrentLinkedQueue<>();
        header = DataSDK.getHeader();
    }

    /**
     * Same as startEvent() but also replaces sdkType, which later initHeader calls write into the
     * header. The HBean built by init is not updated.
     */
    public static void startEvent(int i) {
        if (PatchProxy.proxy(new Object[]{new Integer(i)}, null, changeQuickRedirect, true, 1717, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        DataSDK.updataTraceId();
        plb = new ConcurrentLinkedQueue<>();
        header = DataSDK.getHeader();
        sdkType = i;
    }

    /**
     * The second argument lands in the third back field, and the second field stays null.
     */
    public static void createBackData(String str, String str2) {
        if (PatchProxy.proxy(new Object[]{str, str2}, null, changeQuickRedirect, true, 1736, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        createBackData(str, null, str2, null, null, null, null);
    }

    /**
     * Seven-field back event without an item list.
     */
    public static void createBackData(String str, String str2, String str3, String str4, String str5, String str6, String str7) {
        if (PatchProxy.proxy(new Object[]{str, str2, str3, str4, str5, str6, str7}, null, changeQuickRedirect, true, 1723, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        createBackData(str, str2, str3, str4, str5, str6, str7, null);
    }

    /**
     * Takes the class lock and then takes it again in the eight-argument form; Java monitors are
     * reentrant, so this does not block.
     */
    public static void createViewData(String str, String str2, String str3, String str4, String str5, String str6, String str7) {
        synchronized (ReportData.class) {
            if (PatchProxy.proxy(new Object[]{str, str2, str3, str4, str5, str6, str7}, null, changeQuickRedirect, true, 1720, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
                return;
            }
            createViewData(str, str2, str3, str4, str5, str6, str7, null);
        }
    }

    /**
     * Every view overload ends here. The lock guards only the post, and the ViewDataTask runs
     * later on the background thread.
     */
    public static void createViewData(String str, String str2, String str3, String str4, String str5, String str6, String str7, List<ItemBean> list) {
        synchronized (ReportData.class) {
            if (PatchProxy.proxy(new Object[]{str, str2, str3, str4, str5, str6, str7, list}, null, changeQuickRedirect, true, 1721, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class, List.class}, Void.TYPE).isSupported) {
                return;
            }
            mHandler.post(new ViewDataTask(str, str2, str3, str4, str5, str6, str7, list));
        }
    }

    /**
     * View event with only the first field and the item list set.
     */
    public static void createViewData(String str, List<ItemBean> list) {
        if (PatchProxy.proxy(new Object[]{str, list}, null, changeQuickRedirect, true, 1733, new Class[]{String.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        createViewData(str, null, null, null, null, null, null, list);
    }

    /**
     * The second argument becomes the third click field, alongside the item list.
     */
    public static void createClickData(String str, String str2, List<ItemBean> list) {
        if (PatchProxy.proxy(new Object[]{str, str2, list}, null, changeQuickRedirect, true, 1725, new Class[]{String.class, String.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        createClickData(str, null, str2, null, null, null, null, list);
    }

    /**
     * Every back overload ends here; unlike the view path, it posts without taking the class lock.
     */
    public static void createBackData(String str, String str2, String str3, String str4, String str5, String str6, String str7, List<ItemBean> list) {
        if (PatchProxy.proxy(new Object[]{str, str2, str3, str4, str5, str6, str7, list}, null, changeQuickRedirect, true, 1724, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        mHandler.post(new BackDataTask(str, str2, str3, str4, str5, str6, str7, list));
    }

    /**
     * The second argument goes to the third view field, as in createBackData(String, String).
     */
    public static void createViewData(String str, String str2) {
        if (PatchProxy.proxy(new Object[]{str, str2}, null, changeQuickRedirect, true, 1735, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        createViewData(str, null, str2, null, null, null, null);
    }

    /**
     * The second argument goes to the third click field, leaving the second field null.
     */
    public static void createClickData(String str, String str2) {
        if (PatchProxy.proxy(new Object[]{str, str2}, null, changeQuickRedirect, true, 1726, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        createClickData(str, null, str2, null, null, null, null);
    }

    /**
     * Forwards exactly like createClickData(String, String, String).
     */
    public static void createNoticeClickData(String str, String str2, String str3) {
        if (PatchProxy.proxy(new Object[]{str, str2, str3}, null, changeQuickRedirect, true, 1729, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        createClickData(str, str2, str3, null, null, null, null);
    }

    /**
     * Fills the first three click fields in order.
     */
    public static void createClickData(String str, String str2, String str3) {
        if (PatchProxy.proxy(new Object[]{str, str2, str3}, null, changeQuickRedirect, true, 1727, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        createClickData(str, str2, str3, null, null, null, null);
    }

    /**
     * Fills the first three view fields in order, without the reordering that createNoticeViewData
     * does.
     */
    public static void createViewData(String str, String str2, String str3) {
        if (PatchProxy.proxy(new Object[]{str, str2, str3}, null, changeQuickRedirect, true, 1730, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        createViewData(str, str2, str3, null, null, null, null);
    }

    /**
     * Fills the first four click fields; the other three are null.
     */
    public static void createClickData(String str, String str2, String str3, String str4) {
        if (PatchProxy.proxy(new Object[]{str, str2, str3, str4}, null, changeQuickRedirect, true, 1728, new Class[]{String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        createClickData(str, str2, str3, str4, null, null, null);
    }

    /**
     * Fills the first four view fields in order, so its third and fourth arguments land in
     * different slots from those of createNoticeViewData.
     */
    public static void createViewData(String str, String str2, String str3, String str4) {
        if (PatchProxy.proxy(new Object[]{str, str2, str3, str4}, null, changeQuickRedirect, true, 1731, new Class[]{String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        createViewData(str, str2, str3, str4, null, null, null);
    }
}
