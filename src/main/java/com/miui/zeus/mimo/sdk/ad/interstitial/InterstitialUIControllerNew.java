package com.miui.zeus.mimo.sdk.ad.interstitial;

import android.graphics.Bitmap;

/** The interstitial for the new (GH) templates: shows the video's cover frame in place of the image. */
public class InterstitialUIControllerNew extends InterstitialUIController {
    public void a(Bitmap coverFrame) {
        cover = coverFrame;
    }
}
