/*
 * Relays soft keyboard show and hide events, with the keyboard height, to the keyboard listener
 * held by a MiFloatView. Each event is logged first. When the view has no listener set, the event
 * goes no further.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.AndroidBug54971Workaround.KeyboardVisibilityListener;

/**
 * 监听键盘状态，展开、关闭
 * 
 */
public class FloatViewKeyboardListener implements KeyboardVisibilityListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The listener is looked up on this view for every event, so a listener that is set or cleared
     * later is honoured.
     */
    public final MiFloatView          floatView;

    public FloatViewKeyboardListener(MiFloatView floatView) {
        this.floatView = floatView;
    }

    @Override
    public void onSoftKeyboardShow(int keyboardHeight) {
        // A set a flag on the result ends the call before logging or forwarding. The height is
        // passed boxed in the argument array.
        PatchProxyResult proxy = PatchProxy.a(new Object[]{keyboardHeight}, this, changeQuickRedirect, false, 1303, new Class[]{int.class}, void.class);
        if (proxy.a) {
            return;
        }
        Logger.d(MiFloatView.getLogTag(), HexDecryptUtils.decrypt(new byte[]{}, 54) + keyboardHeight);
        if (MiFloatView.getKeyboardListener(floatView) != null) {
            MiFloatView.getKeyboardListener(floatView).onSoftKeyboardShow(keyboardHeight);
        }
    }

    @Override
    public void onSoftKeyboardHide(int keyboardHeight) {
        // This follows the same flow as the show event, with its own redirect index, so each event
        // can be handled on its own.
        PatchProxyResult proxy = PatchProxy.a(new Object[]{keyboardHeight}, this, changeQuickRedirect, false, 1304, new Class[]{int.class}, void.class);
        if (proxy.a) {
            return;
        }
        Logger.d(MiFloatView.getLogTag(), Base64DecryptUtils.decrypt(new byte[]{}, 196) + keyboardHeight);
        if (MiFloatView.getKeyboardListener(floatView) != null) {
            MiFloatView.getKeyboardListener(floatView).onSoftKeyboardHide(keyboardHeight);
        }
    }

}
