package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

/**
 * What the player does with the floating ball.
 */
public interface FloatEventListener {
    void onDragStart();

    /** The ball stands at (x, y) after a drag. */
    void onPositionChanged(int x, int y);

    /** The ball, half hidden at an edge, is touched. */
    void onShowFromEdge();

    void onClick();

    void onDragEnd();

    /** The finger leaves the ball. */
    void onTouchUp();
}
