/*
 * Builds a dialog that the back key and outside touches cannot dismiss. A click on one view closes
 * it after storing a boolean preference as true and reporting an event. The constructor calls
 * initView, so the content is set as soon as the dialog is created.
 */
package app.ui.feature.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.fcxx.blob.hcdpp.ug.mig.R;
import com.ads.report.EventReporter;

import base.common.module.support.tools.PrefUtils;

public class ConfirmDialog extends Dialog {
    public ConfirmDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initView();
    }

    public void initView() {
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.ixh, null);
        inflate.findViewById(R.id.bd3).setOnClickListener(new View.OnClickListener() { // from class: app.ui.feature.dialog.ConfirmDialog.1
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                // The flag is stored before dismissal, so it is already set by the time the dialog
                // goes away.
                PrefUtils.putBoolean(Base64DecryptUtils.decrypt(new byte[]{}, 76), HexDecryptUtils.decrypt(new byte[]{}, 108), true);
                EventReporter.reportEvent(Base64DecryptUtils.decrypt(new byte[]{}, 145));
                ConfirmDialog.this.dismiss();
            }
        });
        // With both calls, the click handler above is the only thing in this class that dismisses
        // the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setContentView(inflate);
    }
}
