package adsdk.core.common.base.impl.event;

/** Where a banner was tapped: down and up points, the view's size and its place on the screen. */
public class AdEvent2 {
    public int downX;
    public int downY;
    public int upX;
    public int upY;
    public int viewWidth;
    public int viewHeight;
    public int screenX;
    public int screenY;
}
