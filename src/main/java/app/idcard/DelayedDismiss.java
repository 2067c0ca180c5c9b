package app.idcard;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import app.core.ui.dialog.worker.AdListener;

public class DelayedDismiss implements Runnable {
    public final DismissClickListener listener;

    public DelayedDismiss(DismissClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        DismissClickListener l = listener;
        String amountStr = Base64DecryptUtils.decrypt(new byte[]{}, 45)
                + AdListener.formatDuration(120)
                + HexDecryptUtils.decrypt(new byte[]{}, 231);
        AdEvent2.isCurrentActivity(l.adEvent, l.context, amountStr, l.message, 120);
    }

}
