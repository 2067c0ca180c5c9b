/*
 * Pairs a header or form parameter name with its value on top of android.util.Pair, exposing first
 * and second as getName and getValue.
 */
package app.core.sdk.ad.lib.net.http;

import android.util.Pair;

import com.android.lib.string.decrypt.HexDecryptUtils;

/**
 * 请求头/参数信息封装
 * <br>
 */
public class NameValue extends Pair<String, String> {

    /**
     * 构造方法
     *
     * @param name  key
     * @param value value
     */
    public NameValue(String name, String value) {
        super(name, value);
        // Runs after the Pair is built, so no instance escapes holding a null. Empty strings still
        // pass.
        if (name == null) {
            throw new IllegalArgumentException(HexDecryptUtils.decrypt(new byte[0], 84));
        }
        if (value == null) {
            throw new IllegalArgumentException(HexDecryptUtils.decrypt(new byte[0], 139));
        }
    }

    /**
     * 获取key
     */
    public String getName() {
        return first;
    }

    /**
     * 获取value
     */
    public String getValue() {
        return second;
    }
}
