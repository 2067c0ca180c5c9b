package com.qq.e.ads.nativ;

/** Stand-in for the outside ad network SDK's ad size: width and height in dp, -1 full width, -2 auto height. */
public class ADSize {
    private final int width;
    private final int height;

    public ADSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
