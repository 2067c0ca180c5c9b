/*
 * Handles the dialog's close button. It reports an event whose name and single parameter key
 * depend on whether the ad item is alternate, with the stored position as the value. It then
 * cancels the task keyed by the ad id, but only when the listener's context is non-null. Finally
 * it dismisses the dialog.
 */
package app.ad.plugin.ui.dialog.listener;

import android.app.Dialog;
import android.view.View;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.ads.report.EventReporter;

import java.util.HashMap;
import java.util.Map;

/**
 * 弹窗的关闭事件监听类：上报事件后关闭弹窗
 */
public class AdDialogCloseListener implements View.OnClickListener {


    /**
     * 外部类
     */
    public final AdClickHandler owner;

    public final int postion;

    /**
     * 弹窗对象
     */
    public final Dialog dialog;

    public AdDialogCloseListener(AdClickHandler owner, int postion, Dialog dialog) {
        this.owner = owner;
        this.postion = postion;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        Map<String, Object> map;
        String eventName;
        // Both branches build a one-entry map; only the key and the event name differ between
        // alternate and other ads.
        if(owner.adItem.isAlternate()){
            map = new HashMap<>();
            map.put(HexDecryptUtils.decrypt(new byte[]{}, 232),
                    this.postion);

            eventName = HexDecryptUtils.decrypt(new byte[]{}, 12);
        }else{
            map = new HashMap<>();
            map.put(Base64DecryptUtils.decrypt(new byte[]{}, 31),
                    this.postion);
            eventName = Base64DecryptUtils.decrypt(new byte[]{}, 194);
        }

        EventReporter.reportEventWithParams(
                eventName,
                map);
        // The null check lets the close proceed without a context; the report has already been
        // sent by this point.
        if (owner.listener.context != null) {
            owner.listener.context.cancelTask(owner.adItem.getAdId());
        }
        // Dismiss runs last, after the report and the task cancel.
        dialog.dismiss();
    }
}
