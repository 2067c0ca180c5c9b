/*
 * Handles an exit click. It reports an event chosen by the item's alternate flag, with the
 * position as its one parameter. It then cancels the task keyed by the ad id if the listener's
 * context exists. Last, it finishes the owner activity and ends the process.
 */
package app.ad.plugin.ui.dialog.listener;

import android.view.View;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.ads.report.EventReporter;

import java.util.HashMap;
import java.util.Map;

/**
 * 点击后上报事件，结束界面并退出进程
 */
public class AdExitListener implements View.OnClickListener {


    /**
     * 外部类
     */
    public final AdClickHandler owner;


    public final int position;

    public AdExitListener(AdClickHandler owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Map<String, Object> map;
        String eventName;
        // The key and event name change with the alternate flag; the value is the position in both
        // branches.
        if(owner.adItem.isAlternate()){
            map = new HashMap<>();
            map.put(Base64DecryptUtils.decrypt(new byte[]{}, 169),
                    this.position);
            eventName = HexDecryptUtils.decrypt(new byte[]{}, 89);
        }else{
            map = new HashMap<>();
            map.put(Base64DecryptUtils.decrypt(new byte[]{}, 4),
                    this.position);
            eventName = HexDecryptUtils.decrypt(new byte[]{}, 195);
        }
        EventReporter.reportEventWithParams(
                eventName,
                map);
        if (owner.listener.context != null) {
            owner.listener.context.cancelTask(owner.adItem.getAdId());
        }

        // finish() is called before System.exit(0), which ends the whole process with status 0, so
        // no code after it runs.
        owner.activity.finish();
        System.exit(0);
    }
}
