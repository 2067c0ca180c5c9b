/*
 * Writes Android log lines at four priorities, each gated by the shared static logLevel: 0 lets
 * only errors through, and 3 or more also lets debug through. Every entry gets its tag from
 * container, which wraps the caller's tag with a prefix, the optional tagExtra and tagContext
 * values and the current thread's label. The short variants append the throwable's stack trace
 * through adLayout, while the Long variants pass text to adTracker, which writes it in
 * 3000-character pieces.
 */
package AdLoadCallback2.sdk.core.impl.internal.util;

import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

/**
 * 日志工具类
 */
public class AdLog {

    /** 日志级别: 0 error, 1 warn, 2 info, 3 debug, 数值越大输出越多 */
    public static int logLevel = 1;

    /**
     * Volatile, so a value set on one thread is seen by container calls on any other thread; when
     * null or empty it is left out of the tag.
     */
    public static volatile String tagContext;

    public static String tagExtra;

    public static long mainThreadId = Looper.getMainLooper().getThread().getId();

    public static String tagPrefix = Base64DecryptUtils.decrypt(new byte[]{}, 100);


    /**
     * 拼接带有线程信息的日志tag
     */
    public static String container(String tag) {
        String threadName;

        // The main thread gets a fixed decoded label, while other threads use their name, or their
        // numeric id when the name is empty.
        if (mainThreadId == Thread.currentThread().getId()) {
            threadName = HexDecryptUtils.decrypt(new byte[]{}, 71);
        } else {
            threadName = TextUtils.isEmpty(Thread.currentThread().getName()) ?
                    String.valueOf(Thread.currentThread().getId())
                    : Thread.currentThread().getName();
        }

        StringBuilder builder = new StringBuilder();
        builder.append(tagPrefix);
        builder.append(HexDecryptUtils.decrypt(new byte[]{}, 79))
                .append(tag)
                .append(Base64DecryptUtils.decrypt(new byte[]{}, 113));

        // Optional segments and their separators are appended only when set, so unset values leave
        // no empty brackets in the tag.
        if (!TextUtils.isEmpty(tagExtra)) {
            builder.append(tagExtra)
                    .append(HexDecryptUtils.decrypt(new byte[]{}, 237));
        }

        if (!TextUtils.isEmpty(tagContext)) {
            builder.append(Base64DecryptUtils.decrypt(new byte[]{}, 231))
                    .append(tagContext)
                    .append(HexDecryptUtils.decrypt(new byte[]{}, 253))
                    .append(HexDecryptUtils.decrypt(new byte[]{}, 251));
        }

        builder.append(HexDecryptUtils.decrypt(new byte[]{}, 157))
                .append(threadName)
                .append(Base64DecryptUtils.decrypt(new byte[]{}, 38));

        return builder.toString();
    }


    public static void logError(String tag, String msg, final Throwable e) {
        if (logLevel >= 0) {
            Log.e(container(tag), adLayout(msg, e));
        }
    }


    public static void logWarn(String tag, String msg, final Throwable e) {
        if (logLevel >= 1) {
            Log.w(container(tag), adLayout(msg, e));
        }
    }


    public static void logInfo(String tag, String msg, final Throwable e) {
        if (logLevel >= 2) {
            Log.i(container(tag), adLayout(msg, e));
        }
    }


    public static void logDebug(String tag, String msg, final Throwable e) {
        if (logLevel >= 3) {
            Log.d(container(tag), adLayout(msg, e));
        }
    }


    /** 拼接全部非null参数后输出debug日志 */
    public static void logDebugArgs(String tag, Object... args) {
        // Null args are skipped rather than printed as "null", and with logLevel below 3 no string
        // is built at all.
        if (logLevel >= 3 && args != null) {
            StringBuilder sb = new StringBuilder();
            for (Object arg : args) {
                if (arg != null) {
                    sb.append(arg.toString());
                }
            }

            logDebugLong(tag, sb.toString());
        }
    }

    /** 开启时输出全部日志，关闭时仅输出warn及以上日志 */
    public static void setDebugMode(boolean enable) {
        // 1000 passes every level check; disabling restores the default warn level 1 rather than
        // silencing output.
        logLevel = enable ? 1000 : 1;
    }


    public static void logDebugLong(String tag, String msg) {
        if (logLevel >= 3) {
            adTracker(container(tag), msg, 3);
        }
    }


    public static void logInfoLong(String tag, String msg) {
        if (logLevel >= 2) {
            adTracker(container(tag), msg, 2);
        }
    }


    public static void logWarnLong(String tag, String msg) {
        if (logLevel >= 1) {
            adTracker(container(tag), msg, 1);
        }
    }

    public static void logErrorLong(String tag, String msg) {
        if (logLevel >= 0) {
            adTracker(container(tag), msg, 0);
        }
    }

    /**
     * 将异常堆栈中的IP地址替换后拼接到msg之后
     */
    public static String adLayout(String msg, final Throwable e) {
        // Log.getStackTraceString returns an empty string for a null throwable, so msg is still
        // returned with only the separator added.
        String stackTrace = Log.getStackTraceString(e);
        // Addresses matching Patterns.IP_ADDRESS are replaced with a decoded mask before logging;
        // the find check skips replaceAll when nothing matches.
        if (Patterns.IP_ADDRESS.matcher(stackTrace).find()) {
            stackTrace = Patterns
                    .IP_ADDRESS
                    .matcher(stackTrace)
                    .replaceAll(Base64DecryptUtils.decrypt(new byte[]{}, 126));
        }
        return msg + HexDecryptUtils.decrypt(new byte[]{}, 6)
                + stackTrace;
    }

    /**
     * 按每段3000字符分段输出日志
     * priority: 0 error, 1 warn, 2 info, 3 debug, 4 verbose
     */
    public static void adTracker(String tag, String msg, int priority) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        // Example: a 6500-character msg gives count 2, so pieces 0-3000, 3000-6000 and 6000-6500
        // are written; an exactly 6000-character msg also gives count 2, and its third range is
        // empty and skipped by start < end.
        int step = 3000;
        int count = msg.length() / step;
        for (int i = 0; i <= count; i++) {
            int start = i * step;
            int end = Math.min(msg.length(), (i + 1) * step);
            if (start < end) {
                String sub = msg.substring(start, end);

                // Priority 4 writes verbose, and any value outside 0 to 4 writes nothing.
                switch (priority) {
                    case 0:
                        Log.e(tag, sub);
                        break;
                    case 1:
                        Log.w(tag, sub);
                        break;
                    case 2:
                        Log.i(tag, sub);
                        break;
                    case 3:
                        Log.d(tag, sub);
                        break;
                    case 4:
                        Log.v(tag, sub);
                        break;

                    default:
                        break;
                }
            }
        }
    }
}
