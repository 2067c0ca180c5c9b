package app.idcard;

import android.content.Context;
import android.view.View;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import app.sdk.core.common.util.MainHandler;
import sdk.core.common.base.util.Logger2;

public class DismissClickListener implements View.OnClickListener {
    public final String message;
    public final AdEvent2 adEvent;
    public final Context context;

    public DismissClickListener(AdEvent2 adEvent, Context context, String message) {
        this.adEvent = adEvent;
        this.context = context;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        Logger2.logError(Base64DecryptUtils.decrypt(new byte[]{}, 247),
                HexDecryptUtils.decrypt(new byte[]{}, 243));
        if (AdEvent2.canShowAt(adEvent) != null) AdEvent2.canShowAt(adEvent).dismiss();
        if (AdEvent2.enqueuePopup(adEvent) != null) AdEvent2.enqueuePopup(adEvent).cancel();
        MainHandler.postDelayed(new DelayedDismiss(this), 1000L);
    }

}
