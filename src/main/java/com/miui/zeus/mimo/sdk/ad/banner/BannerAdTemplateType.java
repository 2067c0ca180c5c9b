package com.miui.zeus.mimo.sdk.ad.banner;

import android.graphics.Color;

import com.fcxx.blob.hcdpp.ug.mig.R;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

/** The banner ad's templates: template 1 (image and text), template 2 (image only, five elements over it). */
public enum BannerAdTemplateType {
    TEMPLATE_1(Color.DKGRAY, false),
    TEMPLATE_2(Color.WHITE, true);

    private final int fiveElementsTextColor;
    private final boolean fiveElementsShadow;

    BannerAdTemplateType(int fiveElementsTextColor, boolean fiveElementsShadow) {
        this.fiveElementsTextColor = fiveElementsTextColor;
        this.fiveElementsShadow = fiveElementsShadow;
    }

    /** The ad's template, by its template type name; template 1 when it names none. */
    public static BannerAdTemplateType typeOf(BaseAdInfo adInfo) {
        for (BannerAdTemplateType type : values()) {
            if (adInfo != null && type.name().equals(adInfo.getTemplateType())) {
                return type;
            }
        }
        return TEMPLATE_1;
    }

    public int getLayoutId(boolean landscape) {
        return R.layout.mimo_banner;
    }

    public int getFiveElementsTextColor() {
        return fiveElementsTextColor;
    }

    public boolean isFiveElementsHasShadowLayer() {
        return fiveElementsShadow;
    }
}
