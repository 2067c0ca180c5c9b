/*
 * Builds a square floating view of one icon and a small red dot, placed by the left and top
 * margins of its FrameLayout params. Touches go through onTouchEvent: a press on a hidden ball
 * asks the event listener to bring it out, moving past the touch slop starts a drag that shifts
 * the margins, and a release without a drag becomes a click. Edge hiding and showing go through
 * slideTo, which sets the final margin at once and then plays a translation from the old spot. The
 * keyboard watcher lives from attach to detach, and status, locked and the margins are the state
 * callers share with the view.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.fcxx.blob.hcdpp.ug.mig.R;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.AndroidBug54971Workaround;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.AndroidBug54971Workaround.KeyboardVisibilityListener;

/**
 * The floating ball: an icon with a red point for news, placed by its margins in the game's page. It is dragged
 * by the finger, slides half out of the page at a side edge and back in, and tells the manager what the player
 * does with it.
 */
public class MiFloatView extends FrameLayout {
    private static final String TAG = "MiFloatView";
    /**
     * Length in milliseconds of every slide and of the fade-in on attach.
     */
    private static final int SLIDE_MILLIS = 200;

    /**
     * Public, so callers read and set it directly; refreshState keeps LEFT_HIDE and RIGHT_HIDE and
     * turns any other value back to NORMAL.
     */
    public STATUS status = STATUS.NORMAL;
    private final WindowBounds bounds;
    private final ImageView iconView;
    private final View redPoint;
    private final int size;
    private final int touchSlop;
    /**
     * Empty placeholder until applyParams; moveTo writes into whatever object this holds, so the
     * params given to applyParams are the ones later changed.
     */
    private FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(0, 0);
    private Callback callback;
    private FloatEventListener eventListener;
    private KeyboardVisibilityListener keyboardListener;
    private AndroidBug54971Workaround keyboardWatch;
    private boolean locked;
    private boolean dragging;
    private float downX;
    private float downY;
    /**
     * Margins when the drag began; each move adds the finger's whole travel since the press to
     * these, so rounding never piles up across moves.
     */
    private int dragStartX;
    private int dragStartY;

    public enum STATUS {
        NORMAL, DISABLE, LEFT_HIDE, RIGHT_HIDE, NOTHING_CAN_DO
    }

    public interface Callback {
        void onFloatViewClick();

        void onAnimationFinish();
    }

    public MiFloatView(Context context, WindowBounds bounds) {
        super(context);
        this.bounds = bounds;
        setId(R.id.gc_float_ball);
        // One dimension sets both width and height, which is why getViewWidth and getViewHeight
        // return the same value.
        size = getResources().getDimensionPixelSize(R.dimen.gc_float_size);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        iconView = new ImageView(context);
        iconView.setImageResource(R.drawable.gc_float_icon);
        addView(iconView, new LayoutParams(size, size));
        redPoint = new View(context);
        redPoint.setBackgroundColor(Color.RED);
        redPoint.setVisibility(GONE);
        // The dot is a fifth of the ball's side, for example 10 px on a 50 px ball, pinned to the
        // top end corner and gone until setRedPoint(true).
        addView(redPoint, new LayoutParams(size / 5, size / 5, Gravity.TOP | Gravity.END));
        setOnClickListener(new FloatViewClickListener(this));
    }

    public static String getLogTag() {
        return TAG;
    }

    public static Callback getCallback(MiFloatView view) {
        return view.callback;
    }

    public static boolean isLocked(MiFloatView view) {
        return view.locked;
    }

    public static void setLocked(MiFloatView view, boolean locked) {
        view.locked = locked;
    }

    public static KeyboardVisibilityListener getKeyboardListener(MiFloatView view) {
        return view.keyboardListener;
    }

    public static ImageView getIconView(MiFloatView view) {
        return view.iconView;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setEventListener(FloatEventListener eventListener) {
        this.eventListener = eventListener;
    }

    public void setKeyboardListener(KeyboardVisibilityListener keyboardListener) {
        this.keyboardListener = keyboardListener;
    }

    public void applyParams(FrameLayout.LayoutParams layoutParams) {
        params = layoutParams;
        setLayoutParams(layoutParams);
    }

    public void moveTo(int x, int y) {
        params.leftMargin = x;
        params.topMargin = y;
        setLayoutParams(params);
    }

    public int getPositionX() {
        return params.leftMargin;
    }

    public int getPositionY() {
        return params.topMargin;
    }

    public int getViewWidth() {
        return size;
    }

    public int getViewHeight() {
        return size;
    }

    /** Whether the ball stands in the right half of the page. */
    public boolean isAtRight() {
        // Compares the ball's centre with the page's middle: with width 1080 and size 100, x 490
        // gives 540 >= 540, so it counts as right.
        return getPositionX() + size / 2 >= bounds.width / 2;
    }

    public boolean isOnLeftEdge() {
        return getPositionX() <= 0;
    }

    public boolean isOnRightEdge() {
        return getPositionX() >= bounds.width - size;
    }

    public void hideToLeft() {
        // Puts half the ball past the left edge: size 100 gives x -50.
        slideTo(-size / 2, new LeftHideAnimationListener(this));
    }

    public void hideToRight() {
        // Leaves only the left half inside the right edge: width 1080 and size 100 give x 1030.
        slideTo(bounds.width - size / 2, new RightHideAnimationListener(this));
    }

    public void showFromLeft() {
        refresh();
        slideTo(0, new NormalAnimationListener(this));
    }

    public void showFromRight() {
        refresh();
        slideTo(bounds.width - size, new NormalAnimationListener(this));
    }

    public void cancelAnimation() {
        clearAnimation();
    }

    /** Ready for the player: enabled, and whole inside the page. */
    public void resetState() {
        // Enables the ball first, so it takes touches even while the slide back runs.
        refreshState();
        refresh();
        // Only a ball partly outside the page slides back; one already inside starts no animation,
        // so its listener is never called.
        if (getPositionX() < 0) {
            slideTo(0, new ResetAnimationListener(this));
        } else if (getPositionX() > bounds.width - size) {
            slideTo(bounds.width - size, new ResetAnimationListener(this));
        }
    }

    /** Takes touches again after the menu or a question; stays hidden if it was at an edge. */
    public void refreshState() {
        locked = false;
        setEnabled(true);
        setClickable(true);
        if (status != STATUS.LEFT_HIDE && status != STATUS.RIGHT_HIDE) {
            status = STATUS.NORMAL;
        }
    }

    /** Shows the whole icon again. */
    public void refresh() {
        iconView.setImageResource(R.drawable.gc_float_icon);
    }

    public void setRedPoint(boolean shown) {
        redPoint.setVisibility(shown ? VISIBLE : GONE);
    }

    private void slideTo(int x, Animation.AnimationListener listener) {
        // The old x must be read before moveTo overwrites the margin.
        int fromX = getPositionX();
        moveTo(x, getPositionY());
        Logger.d(TAG, "float ball slides to " + x + ", " + getPositionY());
        // Plays from the old spot, measured against the new layout, to zero offset: going from x 0
        // to -50 runs from +50 to 0.
        TranslateAnimation slide = new TranslateAnimation(fromX - x, 0, 0, 0);
        slide.setDuration(SLIDE_MILLIS);
        slide.setAnimationListener(listener);
        startAnimation(slide);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A new watcher is made on each attach and stopped on detach, so keyboard changes are
        // heard only while the view is in a window.
        keyboardWatch = AndroidBug54971Workaround.watch(this, new FloatViewKeyboardListener(this));
        AlphaAnimation appear = new AlphaAnimation(0f, 1f);
        appear.setDuration(SLIDE_MILLIS);
        appear.setAnimationListener(new ViewLockAnimationListener(this));
        startAnimation(appear);
    }

    @Override
    protected void onDetachedFromWindow() {
        keyboardWatch.stop();
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves the touch unconsumed.
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = false;
                downX = event.getRawX();
                downY = event.getRawY();
                setPressed(true);
                if (status == STATUS.LEFT_HIDE || status == STATUS.RIGHT_HIDE) {
                    eventListener.onShowFromEdge();
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                // Math.hypot gives the straight-line travel: 6 px right and 8 px down is 10 px,
                // and only travel beyond the system touch slop starts a drag.
                if (!dragging && Math.hypot(event.getRawX() - downX, event.getRawY() - downY) > touchSlop) {
                    dragging = true;
                    eventListener.onDragStart();
                    dragStartX = getPositionX();
                    dragStartY = getPositionY();
                }
                if (dragging) {
                    moveTo(dragStartX + Math.round(event.getRawX() - downX), dragStartY + Math.round(event.getRawY() - downY));
                }
                return true;
            case MotionEvent.ACTION_UP:
            // A cancel ends a drag like an up but never counts as a click.
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                if (dragging) {
                    eventListener.onDragEnd();
                } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    performClick();
                }
                // Runs on every up or cancel, after onDragEnd when there was a drag.
                eventListener.onTouchUp();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
