package com.miui.zeus.mimo.sdk.ad.interstitial;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

/** The interstitial ad's templates; the GH ones show the video's cover frame, the CD ones an app's icon. */
public enum InterstitialTemplateType {
    TEMPLATE_DEFAULT(false),
    TEMPLATE_GH(false),
    TEMPLATE_DEFAULT_GH(false),
    TEMPLATE_CD(true),
    TEMPLATE_CD_HORIZONTAL(true),
    TEMPLATE_DEFAULT_CD(true),
    TEMPLATE_DEFAULT_CD_HORIZONTAL(true);

    private final boolean needsIcon;

    InterstitialTemplateType(boolean needsIcon) {
        this.needsIcon = needsIcon;
    }

    /** The ad's template, by its template type name; the default template when it names none. */
    public static InterstitialTemplateType typeOf(BaseAdInfo adInfo) {
        for (InterstitialTemplateType type : values()) {
            if (adInfo != null && type.name().equals(adInfo.getTemplateType())) {
                return type;
            }
        }
        return TEMPLATE_DEFAULT;
    }

    public boolean isNeedDownloadAppIconResource() {
        return needsIcon;
    }
}
