/*
 * Shows a message in a dialog with two buttons; each button dismisses the dialog and then calls
 * the matching method of the listener given at construction.
 */
package com.xiaomi.gamecenter.sdk.verifyid;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.fcxx.blob.hcdpp.ug.mig.R;

/**
 * Tells the player that a payment passes their spending limit; they cancel it or confirm it.
 */
public class PayLimitNoticeDialog extends Dialog {
    private final String message;
    private final OnNoticeListener listener;

    public interface OnNoticeListener {
        void onCancel();

        void onConfirm();
    }

    public PayLimitNoticeDialog(Context context, String message, OnNoticeListener listener) {
        super(context);
        this.message = message;
        this.listener = listener;
        // Back and outside touches do not close it, so the player must press one of the buttons.
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gc_pay_limit_notice);
        ((TextView) findViewById(R.id.gc_limit_message)).setText(message);
        // Dismisses before calling back, so a listener that opens another dialog or leaves the
        // screen does so after this one is gone.
        findViewById(R.id.gc_limit_cancel).setOnClickListener(v -> {
            dismiss();
            listener.onCancel();
        });
        findViewById(R.id.gc_limit_confirm).setOnClickListener(v -> {
            dismiss();
            listener.onConfirm();
        });
    }
}
