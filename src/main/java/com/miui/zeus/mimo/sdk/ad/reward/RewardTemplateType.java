package com.miui.zeus.mimo.sdk.ad.reward;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

/** The reward video ad's templates; template 6 also shows the app's icon and screenshots. */
public enum RewardTemplateType {
    TEMPLATE_DEFAULT(false),
    TEMPLATE_6(true),
    TEMPLATE_6_HORIZONTAL(true);

    private final boolean needsIcon;

    RewardTemplateType(boolean needsIcon) {
        this.needsIcon = needsIcon;
    }

    /** The ad's template, by its template type name; the default template when it names none. */
    public static RewardTemplateType typeOf(BaseAdInfo adInfo) {
        for (RewardTemplateType type : values()) {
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
