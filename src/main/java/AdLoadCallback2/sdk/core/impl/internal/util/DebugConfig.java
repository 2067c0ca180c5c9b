/*
 * Keeps a debug-logging switch in a ConfigStore created on first use and held in the static
 * container field. adLoader writes one of two decoded values under a key. container reads a key
 * with a decoded default and compares the result with a decoded value. adLayout returns true at
 * once when forced, and reads the stored switch otherwise.
 */
package AdLoadCallback2.sdk.core.impl.internal.util;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

/**
 * 调试相关配置
 */
public final class DebugConfig {

    public static ConfigStore container;


    /**
     * 检测是否开启调试日志
     */
    public static boolean adLayout(boolean force) {
        if (force) {
            return true;
        }

        return container();
    }

    /**
     * 读取已保存的调试日志开关
     */
    public static boolean container() {
        // Created by whichever of container or adLoader runs first, then reused by both.
        if (container == null) {
            container = new ConfigStore(HexDecryptUtils.decrypt(new byte[]{}, 156));
        }

        return TextUtils.equals(container.adLoader(HexDecryptUtils.decrypt(new byte[]{}, 47),
                        Base64DecryptUtils.decrypt(new byte[]{}, 131)),
                Base64DecryptUtils.decrypt(new byte[]{}, 162));
    }


    /**
     * 设置是否开启调试日志
     * 输入
     * enable true or false
     */
    public static void adLoader(boolean enable) {
        if (container == null) {
            container = new ConfigStore(HexDecryptUtils.decrypt(new byte[]{}, 158));
        }

        container.setValue(Base64DecryptUtils.decrypt(new byte[]{}, 173),
                enable ?
                        HexDecryptUtils.decrypt(new byte[]{}, 70)
                        : Base64DecryptUtils.decrypt(new byte[]{}, 183));
    }
}
