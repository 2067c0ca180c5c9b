/*
 * Holds the width, height, left and top of the area the floating window uses; all four are 0 until
 * assigned. The layout and re-attach runnables read width and height from the manager's instance
 * to size and place their views.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

/**
 * 悬浮窗所在区域的尺寸与位置
 */
public class WindowBounds {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int    width        = 0;                    /* 屏幕宽度 */
    public int    height       = 0;                    /* 屏幕高度 */
    public int    left         = 0;                    /* 容器的左坐标  */
    public int    top          = 0;                    /* 容器的顶坐标  */

    @Override
    public String toString() {
        PatchProxyResult proxy = PatchProxy.a(new Object[0], this, changeQuickRedirect, false, 1200, new Class[0], String.class);
        if (proxy.a) {
            return (String) proxy.b;
        }
        // Joins the four fields between strings from the decrypt helpers and a closing brace. When
        // the redirect takes the call, its result b is returned instead.
        return Base64DecryptUtils.decrypt(new byte[]{}, 141) + width + Base64DecryptUtils.decrypt(new byte[]{}, 221)
                + height + HexDecryptUtils.decrypt(new byte[]{}, 100) + left + Base64DecryptUtils.decrypt(new byte[]{}, 93) + top + "}";
    }
}
