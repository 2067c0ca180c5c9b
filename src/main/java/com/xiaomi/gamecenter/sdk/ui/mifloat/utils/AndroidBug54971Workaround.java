package com.xiaomi.gamecenter.sdk.ui.mifloat.utils;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Tells when the soft keyboard opens or closes over a full-screen page, where the page is not resized for it
 * (Android issue 54971): the visible part of the window shrinks by more than a quarter of its height while the
 * keyboard shows.
 */
public class AndroidBug54971Workaround implements ViewTreeObserver.OnGlobalLayoutListener {
    private final View view;
    private final KeyboardVisibilityListener listener;
    private boolean keyboardShown;

    public interface KeyboardVisibilityListener {
        void onSoftKeyboardShow(int keyboardHeight);

        void onSoftKeyboardHide(int keyboardHeight);
    }

    private AndroidBug54971Workaround(View view, KeyboardVisibilityListener listener) {
        this.view = view;
        this.listener = listener;
    }

    /** Watches the window of {@code view} until {@link #stop()}. */
    public static AndroidBug54971Workaround watch(View view, KeyboardVisibilityListener listener) {
        AndroidBug54971Workaround workaround = new AndroidBug54971Workaround(view, listener);
        view.getViewTreeObserver().addOnGlobalLayoutListener(workaround);
        return workaround;
    }

    public void stop() {
        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        view.getWindowVisibleDisplayFrame(visible);
        int fullHeight = view.getRootView().getHeight();
        int keyboardHeight = fullHeight - visible.bottom;
        boolean shown = keyboardHeight > fullHeight / 4;
        if (shown != keyboardShown) {
            keyboardShown = shown;
            if (shown) {
                listener.onSoftKeyboardShow(keyboardHeight);
            } else {
                listener.onSoftKeyboardHide(keyboardHeight);
            }
        }
    }
}
