/*
 * Creates a PopupWindow whose dismiss can be sent to a listener instead of closing the window.
 * Inside dismiss, the name of the calling method is read from the stack trace. When that name
 * matches a fixed value and a listener is set, the window stays open and the listener is called.
 * In every other case the window closes through superDismiss.
 */
package AdLoadCallback2.PlaceholderStub.PlaceholderStub.PlaceholderStub.PlaceholderStub.ui;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import com.android.lib.string.decrypt.HexDecryptUtils;

public class InterceptPopupWindow extends PopupWindow {

    public InterceptPopupWindow(Context context) {
        super(context);
    }

    public InterceptPopupWindow(View view) {
        super(view);
    }

    /**
     * 调用者的方法名与预设名称一致且已设置监听器时交给监听器处理，否则直接关闭
     */
    @Override
    public void dismiss() {
        // The exception is never thrown. It is created only to read the current stack, where
        // element 0 is dismiss and element 1 is the code that called it.
        Exception e = new Exception();
        StackTraceElement[] stackTrace = e.getStackTrace();
        if (stackTrace.length >= 2) {
            String methodName = stackTrace[1].getMethodName();    // 调用 dismiss() 的方法名
            if (HexDecryptUtils.decrypt(new byte[]{}, 21).equals(methodName)) {
                if (listener != null) {
                    listener.onDismiss();
                    return;
                }
            }
        }
        superDismiss();
    }

    /**
     * The listener can call this to really close the window. Because it skips the caller check, it
     * cannot be sent back to the listener.
     */
    public final void superDismiss() {
        super.dismiss();
    }

    public DismissListener listener;

    public void setDismissListener(DismissListener listener) {
        this.listener = listener;
    }

    public interface DismissListener {
        void onDismiss();
    }

}
