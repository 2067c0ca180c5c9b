package com.miui.zeus.mimo.sdk.click;

/** The part of an ad view that was clicked; views carry its tag. */
public enum ClickAreaType {
    TYPE_OTHER("other", "other area"),
    TYPE_COUNTDOWN("countdown", "countdown"),
    TYPE_BRAND("brand", "brand"),
    TYPE_SUMMARY("summary", "summary"),
    TYPE_ADMARK("admark", "ad mark"),
    TYPE_BUTTON("button", "button"),
    TYPE_ICON("icon", "icon"),
    TYPE_PICTURE("picture", "picture"),
    TYPE_VIDEO("video", "video"),
    TYPE_FORWARD("forward", "forward");

    private final String tag;
    private final String describe;

    ClickAreaType(String tag, String describe) {
        this.tag = tag;
        this.describe = describe;
    }

    public String getTag() {
        return tag;
    }

    public String getDescribe() {
        return describe;
    }

    /** The type whose tag is given; TYPE_OTHER for an unknown or missing tag. */
    public static ClickAreaType typeOf(String tag) {
        for (ClickAreaType type : values()) {
            if (type.tag.equals(tag)) {
                return type;
            }
        }
        return TYPE_OTHER;
    }
}
