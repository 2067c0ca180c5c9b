/*
 * Android logcat sink that adds prefix to each tag and maps numeric levels to Log methods. When
 * the system reports the prefix tag loggable, it also prepends the caller's class, method and line
 * number to the message. The enabled flag mutes output only while that tag is not loggable, so
 * system settings can override it.
 */
package app.logging.internal.core.log;

import android.util.Log;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

/**
 * Android log
 */
public class AppContext implements PlaceholderStub {

    /**
     * 是否开启日记,默认true
     */
    public boolean enabled = true;
    /**
     * 日记Tag前缀
     */
    public String prefix = Base64DecryptUtils.decrypt(new byte[]{}, 134);

    @Override
    public void container(int level, String tag, String msg, Throwable t) {
        //系统允许该Tag输出时,即使未开启也输出
        //@see android.util.Log.isLoggable()
        boolean isLoggable = Log.isLoggable(prefix, level);
        // Output is dropped only when logging is disabled and the system does not allow the prefix
        // tag.
        if (!enabled && !isLoggable) {
            return;
        }

        //输出详细日记信息
        if (isLoggable) {
            StackTraceElement[] traces = Thread.currentThread().getStackTrace();
            // Reads a fixed stack depth to find the caller, so adding or removing wrapper calls
            // between the caller and this method changes which frame gets reported.
            StackTraceElement trace = traces[5];
            String callerClassName = trace.getClassName();
            String callerMethodName = trace.getMethodName();
            int callerLineNumber = trace.getLineNumber();
            // Keeps only the part of the class name after the last separator match, or the whole
            // name when none is found, since lastIndexOf then gives -1.
            callerClassName = callerClassName.substring(callerClassName.lastIndexOf(Base64DecryptUtils.decrypt(new byte[]{}, 129)) + 1);
            msg = callerClassName + HexDecryptUtils.decrypt(new byte[]{89}, 6) + callerMethodName + Base64DecryptUtils.decrypt(new byte[]{}, 69) + callerLineNumber + Base64DecryptUtils.decrypt(new byte[]{}, 44) + msg;
        }

        // The prefix is added after the loggable check, which uses the bare prefix, not the full
        // tag.
        tag = prefix + tag;
        switch (level) {
            case Log.ERROR:
                Log.e(tag, msg, t);
                break;
            case Log.WARN:
                Log.w(tag, msg, t);
                break;
            case Log.INFO:
                Log.i(tag, msg, t);
                break;
            case Log.DEBUG:
                Log.d(tag, msg, t);
                break;
            case Log.VERBOSE:
                Log.v(tag, msg, t);
                break;
            // Unrecognised levels are logged as info, and the throwable is dropped.
            default:
                Log.i(tag, msg);
                break;
        }
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

}
