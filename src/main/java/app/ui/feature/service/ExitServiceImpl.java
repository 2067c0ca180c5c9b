/*
 * Forwards the AdBannerView exit-dialog show and dismiss calls to the PromoManager singleton.
 */
package app.ui.feature.service;

import android.os.Build;

import com.razerdp.annotations.modules.ServiceImpl;

import app.popup.dialog.PromoManager;
import base.common.module.support.services.api.AdBannerView;

@ServiceImpl
public class ExitServiceImpl implements AdBannerView {
    @Override
    public void showExitDialog(boolean z) {
        PromoManager.getInstance().show(z);
    }

    @Override
    public void dismissExitDialog() {
        // Below API 17 this call does nothing, so a shown dialog stays visible after it.
        if (Build.VERSION.SDK_INT >= 17)
            PromoManager.getInstance().dismiss();
    }
}
