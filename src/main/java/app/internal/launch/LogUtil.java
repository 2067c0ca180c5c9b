/*
 * Android logging helpers gated by a static level: error output needs logLevel at least 0, and
 * debug output needs at least 3. Each tag is rebuilt by formatMessage into a prefix, the caller's
 * tag and a label for the current thread. Messages are split into chunks of at most 3000
 * characters, one log call per chunk. Stack traces passed to errorWithThrowable have IPv4
 * addresses replaced before output.
 */
package app.internal.launch;

import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.regex.Matcher;

public class LogUtil {
    public static String logTag = Base64DecryptUtils.decrypt(new byte[]{}, 64);
    private static final int STRING_MAX_LENGTH = 3000;
    /**
     * The default of 1 lets error output through but suppresses debug and debugArgs, which need 3.
     */
    public static int logLevel = 1;
    /**
     * Captured once at class load, so formatMessage can label calls made on the main thread.
     */
    public static long mainThreadId = Looper.getMainLooper().getThread().getId();
    
    // level: 0 error, 1 warn, 2 info, 3 debug, 4 verbose
    public static void logChunked(String tag, String msg, int level) {
        // Empty or null messages produce no output at all.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        int length = msg.length();
        // For example, 6500 characters gives chunkCount 2 and the chunks [0,3000), [3000,6000) and
        // [6000,6500). For exactly 6000 characters, i=2 gives a start of 6000 equal to max, so
        // that empty chunk is skipped.
        int chunkCount = length / STRING_MAX_LENGTH;
        for (int i = 0; i <= chunkCount; i++) {
            int chunkIndex = STRING_MAX_LENGTH * i;
            int max = STRING_MAX_LENGTH * (i + 1);
            if (max >= length) {
                max = length;
            }
            if(chunkIndex < max){
                String line = msg.substring(chunkIndex, max);
                // Levels outside 0 to 4 log nothing.
                switch (level) {
                    case 4:
                        Log.v(tag, line);
                        break;
                    case 3:
                        Log.d(tag, line);
                        break;
                    case 2:
                        Log.i(tag, line);
                        break;
                    case 1:
                        Log.w(tag, line);
                        break;
                    case 0:
                        Log.e(tag, line);
                        break;
                    default:
                        break;
                }
            }
        }
    }
    
    /**
     * The main thread gets a fixed label. Other threads use their name, or their numeric id when
     * the name is empty.
     */
    public static String formatMessage(String message) {
        String threadName;
        if(mainThreadId == Thread.currentThread().getId()){
            threadName = Base64DecryptUtils.decrypt(new byte[]{}, 244);
        }else {
            threadName = TextUtils.isEmpty(Thread.currentThread().getName()) ? String.valueOf(Thread.currentThread().getId()) : Thread.currentThread().getName();
        }
        StringBuilder csb = new StringBuilder();
        csb.append(logTag).append(Base64DecryptUtils.decrypt(new byte[]{}, 244)).append(message).append(Base64DecryptUtils.decrypt(new byte[]{}, 36));
        if (!TextUtils.isEmpty(null)) {
            csb.append((String) null).append(Base64DecryptUtils.decrypt(new byte[]{}, 137));
        }
        if (!TextUtils.isEmpty(null)) {
            csb.append(HexDecryptUtils.decrypt(new byte[]{117}, 46)).append((String) null).append(HexDecryptUtils.decrypt(new byte[]{-96}, 253)).append(Base64DecryptUtils.decrypt(new byte[]{}, 172));
        }
        csb.append(HexDecryptUtils.decrypt(new byte[]{-28}, 191)).append(threadName).append(HexDecryptUtils.decrypt(new byte[]{-10}, 171));
        return csb.toString();
    }
    
    public static void error(String tag, String message) {
        if (logLevel >= 0) {
            // The formatted string is used as the Log tag, and the message is chunked at error
            // level.
            logChunked(formatMessage(tag), message, 0);
        }
    }
    
    public static void errorWithThrowable(String tag, String message, Throwable throwable) {
        if (logLevel >= 0) {
            String formattedTag = formatMessage(tag);
            // IP addresses are masked in the logged stack trace
            Matcher matcher = Patterns.IP_ADDRESS.matcher(Log.getStackTraceString(throwable));
            String trace = matcher.replaceAll(Base64DecryptUtils.decrypt(new byte[]{}, 122));
            // Unlike error, this makes one Log.e call without chunking, so the message and masked
            // trace form a single entry.
            Log.e(formattedTag, message + Base64DecryptUtils.decrypt(new byte[]{}, 190) + trace);
        }
    }

    public static void debugArgs(String tag, Object... args){
        if (logLevel >= 3) {
            StringBuilder stringBuilder = new StringBuilder();
            // Null arguments are skipped and the rest are joined with no separator, so callers
            // pass their own separator strings between values.
            for (Object arg : args) {
                if(arg != null){
                    stringBuilder.append(arg.toString());
                }
            }
            debug(tag, stringBuilder.toString());
        }
    }
    public static void debug(String tag, String message) {
        if (logLevel >= 3) {
            logChunked(formatMessage(tag), message, 3);
        }
    }
}
