package sdk.core.pay.manager;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.fcxx.blob.hcdpp.ug.mig.R;

/**
 * Shown when a payment failed: offers to pay again through one of the other channels, or to close.
 * A channel's button shows only when that channel is offered.
 */
public class PayFailDialog extends Dialog {
    public PayFailDialog(Context context) {
        super(context);
        setContentView(R.layout.pay_fail_dialog);
        setCancelable(false);
    }

    public void setCloseListener(View.OnClickListener listener) {
        findViewById(R.id.pay_fail_close).setOnClickListener(listener);
    }

    public void setFirstChannelListener(View.OnClickListener listener) {
        offer(R.id.pay_fail_first, listener);
    }

    public void setSecondChannelListener(View.OnClickListener listener) {
        offer(R.id.pay_fail_second, listener);
    }

    private void offer(int button, View.OnClickListener listener) {
        View view = findViewById(button);
        view.setVisibility(View.VISIBLE);
        view.setOnClickListener(listener);
    }
}
