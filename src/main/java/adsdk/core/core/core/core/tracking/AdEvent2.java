package adsdk.core.core.core.core.tracking;

/** Where a click on an ad went (pixels): touch down and up, the view's position, and the offset. */
public class AdEvent2 {
    public int startX;
    public int startY;
    public int endX;
    public int endY;
    public int container;
    public int adLayout;
    public int adLoader;
    public int offset;
}
