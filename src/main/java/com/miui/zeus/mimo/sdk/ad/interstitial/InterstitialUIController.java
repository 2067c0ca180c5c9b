package com.miui.zeus.mimo.sdk.ad.interstitial;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.miui.zeus.mimo.sdk.InterstitialAd;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

/**
 * Shows an interstitial ad in a dialog over the Activity: its image (or the video's cover) and a close button.
 * A click on the image is the ad's click; the close button or back closes it.
 */
public class InterstitialUIController {
    protected Bitmap cover;
    private Dialog dialog;

    /** Shows the ad; a render failure when it has no image to show. */
    public void a(Activity activity, BaseAdInfo adInfo, InterstitialAd.InterstitialAdInteractionListener listener) {
        Bitmap image = cover != null ? cover : BitmapFactory.decodeFile(String.valueOf(adInfo.getImgLocalPath()));
        if (image == null) {
            listener.onRenderFail(MimoAdError.ERROR_3001.ERROR_CODE, MimoAdError.ERROR_3001.ERROR_MSG);
            return;
        }
        FrameLayout root = new FrameLayout(activity);
        ImageView imageView = new ImageView(activity);
        imageView.setImageBitmap(image);
        imageView.setContentDescription(adInfo.getBrand());
        imageView.setOnClickListener(v -> listener.onAdClick());
        root.addView(imageView);
        TextView close = new TextView(activity);
        close.setText("Close");
        close.setOnClickListener(v -> e());
        root.addView(close, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        dialog = new Dialog(activity);
        dialog.setContentView(root);
        dialog.setOnDismissListener(d -> listener.onAdClosed());
        dialog.show();
        listener.onAdShow();
    }

    /** Closes the ad. */
    public void e() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
