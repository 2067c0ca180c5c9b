package AdLoadCallback2.sdk.core.impl.internal.util;

/**
 * 时间相关常量与工具
 */
public final class AppContext {

    /** 1秒 */
    public static int container = 1000;

    /** 60秒 */
    public static int adLayout = 60 * 1000;

    /** 60 * 60秒 */
    public static int adLoader = 60 * 60 * 1000;

    /** 24 * 60 * 60秒 */
    public static int adTracker = 24 * 60 * 60 * 1000;


    /**
     * 检测是否超过时间差
     * 输入
     * recordTime 开始时间
     * diff 时间差
     * 输出
     * 当且仅当当前时间与recordTime的时间差大于diff时，才返回true
     */
    public static boolean container(long recordTime, long diff) {
        return Math.abs(System.currentTimeMillis() - recordTime) > diff;
    }
}
