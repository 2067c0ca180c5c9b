package AdLoadCallback2.sdk.core.impl.internal.util;

/**
 * String工具类
 */
public final class StringUtils {

    /**
     * 字符串为null时，安全包容为""
     */
    public static String container(String source) {
        String result = "";

        if (source != null) {
            result = source;
        }

        return result;
    }

    /**
     * 判断字符串是否为空或者空字符串
     * 输入
     * source 要判断的字符串
     * 输出
     * 当且仅当source为null或者空字符串时, 返回true
     */
    public static boolean adLayout(String source) {
        return source == null || source.length() == 0;
    }

    /**
     * 判断字符串是否非空
     * 输入
     * source 要判断的字符串
     * 输出
     * 当且仅当source不为null且不为空字符串时, 返回true
     */
    public static boolean adLoader(String source) {
        return !adLayout(source);
    }
}
