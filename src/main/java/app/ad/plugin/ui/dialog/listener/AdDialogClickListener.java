/*
 * Handles a click inside the ad dialog. It dismisses the dialog first, then builds a URI from a
 * decoded prefix and the ad id and branches on the ad type. Type 1 tries openAppForUrl with the ad
 * id, type 2 tries openUrl, and a successful open returns. Type 0, or a failed open, hands off to
 * owner.listener.showAdDirect with the text view, progress bar and slot. Other types return after
 * the dismiss alone.
 */
package app.ad.plugin.ui.dialog.listener;

import android.app.Dialog;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.device.DeviceUtils;

import app.ad.plugin.core.util.CommandSender;
import sdk.core.common.base.util.Logger2;

/**
 * 弹窗的点击事件监听类：关闭弹窗后按类型处理
 */
public class AdDialogClickListener implements View.OnClickListener {


    /**
     * 外部类
     */
    public final AdClickHandler owner;

    /**
     * 弹窗对象
     */
    public final Dialog dialog;

    public final TextView contextView;

    /**
     * 进度条
     */
    public final ProgressBar pBar;

    public final int slot;

    /**
     * The txt and close parameters are stored as contextView and pBar.
     */
    public AdDialogClickListener(AdClickHandler owner, Dialog dialog, TextView txt, ProgressBar close, int slot) {
        this.owner = owner;
        this.dialog = dialog;
        this.contextView = txt;
        this.pBar = close;
        this.slot = slot;
    }

    @Override
    public void onClick(View view) {
        // Dismissing comes before any type check, so the dialog closes whether an app opens, the
        // type is unsupported or the handoff follows.
        dialog.dismiss();
        String adId = owner.adItem.getAdId();
        String  prefix = Base64DecryptUtils.decrypt(new byte[]{}, 105);
        String uri = CommandSender.buildUrl(
                prefix, adId, "");

        if(owner.adItem.getAdType() == 0){
            //类型0不做额外处理
        }else if(owner.adItem.getAdType() == 1){
            Logger2.logError(HexDecryptUtils.decrypt(new byte[]{}, 82),
                    Base64DecryptUtils.decrypt(new byte[]{}, 180));
            //尝试直接打开，成功则结束
            DeviceUtils.init(owner.activity);
            // DeviceUtils is initialised with the activity just before this call.
            boolean open = DeviceUtils.openAppForUrl(adId);
            if(open){
                return;
            }
        }else if(owner.adItem.getAdType() == 2){
            Logger2.logError(Base64DecryptUtils.decrypt(new byte[]{}, 62),
                    Base64DecryptUtils.decrypt(new byte[]{}, 142));

            boolean open = DeviceUtils.openUrl(owner.adItem.getAdId());
            if(open){
                return;
            }
        }else{
            //其他类型不处理
            return;
        }

        // Unlike the item listener, this path calls showAdDirect and passes no title view.
        owner.listener.showAdDirect(owner.activity, uri, owner.adItem,this.contextView, this.pBar,this.slot);
    }
}
