/*
 * Handles a click on an ad item view. It builds a URI from a decoded prefix and the ad id, then
 * branches on the ad type held by the owning AdClickHandler. For type 1 it tries to launch an app
 * with DeviceUtils.openAppForUrl, and for type 2 it tries DeviceUtils.openUrl. A successful open
 * ends the click. Type 0, or a failed open, falls through to owner.listener.showAdConfirm, and any
 * other type returns with nothing done.
 */
package app.ad.plugin.ui.dialog.listener;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.device.DeviceUtils;

import app.ad.plugin.core.util.CommandSender;
import sdk.core.common.base.util.Logger2;

/**
 * 点击事件监听类：类型1、2先尝试直接打开，成功则结束，否则交给外部类处理
 */
public class AdClickListener implements View.OnClickListener {


    /**
     * 外部类
     */
    public final AdClickHandler owner;

    /**
     * Title view, passed unchanged to showAdConfirm along with msgView.
     */
    public final TextView titleView;

    public final TextView msgView;

    /**
     * 进度条
     */
    public final ProgressBar pBar;

    public final int slot;

    /**
     * The ProgressBar parameter named adItem is stored as pBar.
     */
    public AdClickListener(AdClickHandler owner, TextView titleView, TextView msgView, ProgressBar adItem, int slot) {
        this.owner = owner;
        this.titleView = titleView;
        this.msgView = msgView;
        this.pBar = adItem;
        this.slot = slot;
    }

    @Override
    public void onClick(View view) {
        // The ad id is both the middle argument of the URI and the target opened for types 1 and
        // 2.
        String adId = owner.adItem.getAdId();
        String  prefix = Base64DecryptUtils.decrypt(new byte[]{}, 206);
        String uri = CommandSender.buildUrl(
                prefix, adId, "");

        //具体操作根据不同类型有所不同
        if(owner.adItem.getAdType() == 0){
            //类型0不做额外处理
        }else if(owner.adItem.getAdType() == 1){

            Logger2.logError(HexDecryptUtils.decrypt(new byte[]{}, 193),
                    Base64DecryptUtils.decrypt(new byte[]{}, 171));

            //尝试直接打开，成功则结束
            String packageValue = adId;
            // DeviceUtils is initialised with the owner's activity before openAppForUrl; the type
            // 2 branch calls openUrl without this init.
            DeviceUtils.init(owner.activity);
            boolean open = DeviceUtils.openAppForUrl(packageValue);
            if(open){
                return;
            }
        }else if(owner.adItem.getAdType() == 2){
            Logger2.logError(HexDecryptUtils.decrypt(new byte[]{}, 73),
                    Base64DecryptUtils.decrypt(new byte[]{}, 89));
            boolean open = DeviceUtils.openUrl(owner.adItem.getAdId());
            if(open){
                return;
            }
        }else{
            //其他类型不处理
            return;
        }

        // Reached only for type 0 or after a failed open, with the views and slot given at
        // construction.
        owner.listener.showAdConfirm(owner.activity,uri, owner.adItem,this.titleView, this.msgView,this.pBar, this.slot);
    }
}
