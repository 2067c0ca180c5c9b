/*
 * Keeps a single floating ball for the current game page through a singleton. attach hooks the
 * page's content FrameLayout, watches its size and configuration changes and posts a show task;
 * detach undoes all of that. Timed work goes through one main-looper Handler, whose numbered
 * messages drive the idle chain: 1003 after an animation, then 1001, then 1009 or 1010 to hide at
 * an edge. Helper tasks and listeners reach the private state through the static accessors, and
 * messages are ignored while the ball is not inside the current container.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fcxx.blob.hcdpp.ug.mig.R;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.ui.MiVerifyActivity;
import com.xiaomi.gamecenter.sdk.ui.mifloat.menu.MenuConfig;
import com.xiaomi.gamecenter.sdk.ui.mifloat.message.MiMsgManager;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.AndroidBug54971Workaround.KeyboardVisibilityListener;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.DisplayUtils;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.FloatPositionUtils;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.FloatViewUtils;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.FloatWindowUtils;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.MiFloatConfig;

/**
 * Runs the floating ball inside the content view of the game's current page (no window of its own, so no
 * permission): shows it where it last stood, half-hides it at the nearest side edge after three idle seconds,
 * opens its menu on a click, and takes it away when it is dragged into the hide area at the bottom (after asking
 * once whether a shake should bring it back).
 */
public class MiFloatManager {
    private static final String TAG = "MiFloatManager";
    private static final MiFloatManager INSTANCE = new MiFloatManager();
    /** Acceleration, in g, that counts as a shake. */
    private static final float SHAKE_G = 2.5f;

    /**
     * Static, so helpers can reach it without the instance. detach and removeFloat set it back to
     * null, and initFloat replaces it.
     */
    public static MiFloatView mFloatView;
    /**
     * Page width and height in pixels. updateScreenSize fills them, and position clamping and the
     * hide-area test read them.
     */
    public final WindowBounds windowBounds = new WindowBounds();
    /**
     * Bound to the main looper, so posted tasks touch views on the UI thread. handleMessage
     * consumes every message.
     */
    private final Handler handler = new Handler(Looper.getMainLooper(), this::handleMessage);
    private final FloatEventHandler eventHandler = new FloatEventHandler(this);
    /**
     * Handed out through getSensorListener; stopShakeWatch unregisters it.
     */
    private final SensorEventListener sensorListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            float x = event.values[0], y = event.values[1], z = event.values[2];
            // Divides the acceleration magnitude by standard gravity, so a phone at rest reads
            // about 1 and only a jolt above 2.5 g passes. For example, values (20, 15, 10) give a
            // magnitude of about 26.9, or 2.75 g, which shows the ball. The other checks skip the
            // show while the ball is already up or after detach, when context is null.
            if (Math.sqrt(x * x + y * y + z * z) / SensorManager.GRAVITY_EARTH > SHAKE_G && !showing && context != null) {
                // Clears the hidden flag set by hideFloat(manager) before showing, so the ball is
                // not left marked hidden.
                FloatPositionUtils.setHidden(context, false);
                showFloat();
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };
    /**
     * The page attached now. It is null between detach and the next attach.
     */
    private Activity context;
    /**
     * The page's android.R.id.content view. attach compares against it to skip re-attaching the
     * same page.
     */
    private FrameLayout container;
    private FloatLayoutObserver layoutObserver;
    private ComponentCallbacks configWatch;
    /**
     * Forwards only the dimension that changed. For example, a height change from 2340 to 1600 at
     * a steady width of 1080 reaches onHeightChanged alone.
     */
    private final View.OnLayoutChangeListener sizeWatch = (view, left, top, right, bottom,
                                                          oldLeft, oldTop, oldRight, oldBottom) -> {
        if (right - left != oldRight - oldLeft) {
            layoutObserver.onWidthChanged(right - left);
        }
        if (bottom - top != oldBottom - oldTop) {
            layoutObserver.onHeightChanged(bottom - top);
        }
    };
    /**
     * Top-start gravity, so the ball's position is its offset from the container's top-left
     * corner.
     */
    private FrameLayout.LayoutParams floatParams;
    private View menuView;
    /**
     * Created fresh in showMenu each time the menu opens.
     */
    private View maskView;
    private View guideView;
    private SensorManager sensorManager;
    private boolean menuShowing;
    /**
     * Cleared by detach and removeFloat and set through setShowing. A shake only shows the ball
     * while it is false.
     */
    private boolean showing;
    /**
     * Never reset in this class, so once onGuideDone runs, the guide is not posted again by this
     * manager.
     */
    private boolean guideShown;

    /**
     * Built in showHideConfirmDialog and given to the listeners of both answer buttons.
     */
    public interface FloatDismissCallback {
        void onDismiss();
    }

    public static MiFloatManager getInstance() {
        return INSTANCE;
    }

    public static String getTag() {
        return TAG;
    }

    /** Takes over the page that has come to the front and shows the ball on it. */
    public void attach(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        // Attaching the same content view again returns here, so the listeners below are never
        // registered twice on one container.
        if (content == container) {
            return;
        }
        // Removes the previous page's views and listeners before taking over the new page.
        detach();
        context = activity;
        container = content;
        // Stored for the shake watch, which stopShakeWatch and the sensor accessors use.
        sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        layoutObserver = new FloatLayoutObserver(this, activity);
        container.addOnLayoutChangeListener(sizeWatch);
        configWatch = new ComponentCallbacks() {
            @Override
            public void onConfigurationChanged(Configuration configuration) {
                layoutObserver.onConfigurationChanged(configuration);
            }

            @Override
            public void onLowMemory() {
            }
        };
        activity.registerComponentCallbacks(configWatch);
        // While the container is still unmeasured, updateScreenSize falls back to the display
        // size.
        updateScreenSize(this, activity);
        if (FloatWindowUtils.canShowFloatView(activity)) {
            // Posted rather than run, so the show happens on the main looper after attach returns.
            handler.post(new FloatShowTask(this));
        }
    }

    /** Leaves the page: the ball and its menu go. */
    public void detach() {
        // Cancels every pending message and posted task, including queued shows, so nothing runs
        // against the page being left.
        handler.removeCallbacksAndMessages(null);
        // Only an attached manager has views and listeners to remove. The fields below are reset
        // either way.
        if (container != null) {
            FloatViewUtils.removeFromParent(menuView);
            FloatViewUtils.removeFromParent(maskView);
            FloatViewUtils.removeFromParent(guideView);
            FloatViewUtils.removeFromParent(mFloatView);
            container.removeOnLayoutChangeListener(sizeWatch);
            // context is still set at this point; it is cleared only at the end of detach.
            context.unregisterComponentCallbacks(configWatch);
            stopShakeWatch();
        }
        mFloatView = null;
        menuView = null;
        menuShowing = false;
        showing = false;
        container = null;
        context = null;
    }

    /** Makes the ball for the page, if the page has none yet. */
    public void initFloat(Context pageContext) {
        // Keeps the ball when it already belongs to this page context. A ball from an older page
        // is removed from its parent and replaced.
        if (mFloatView != null && mFloatView.getContext() == pageContext) {
            return;
        }
        FloatViewUtils.removeFromParent(mFloatView);
        mFloatView = new MiFloatView(pageContext, windowBounds);
        floatParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START);
        mFloatView.applyParams(floatParams);
        mFloatView.setEventListener(eventHandler);
        mFloatView.setCallback(new MiFloatView.Callback() {
            @Override
            public void onFloatViewClick() {
                eventHandler.onClick();
            }

            @Override
            public void onAnimationFinish() {
                // Each finished animation restarts the 3-second idle timer. Removing first leaves
                // at most one 1003 pending.
                handler.removeMessages(1003);
                handler.sendEmptyMessageDelayed(1003, 3000);
            }
        });
        mFloatView.setKeyboardListener(new KeyboardVisibilityListener() {
            @Override
            public void onSoftKeyboardShow(int keyboardHeight) {
                // Shown and hidden keyboards are treated alike: both post a ReAttachRunnable on
                // the main handler.
                handler.post(new ReAttachRunnable(MiFloatManager.this));
            }

            @Override
            public void onSoftKeyboardHide(int keyboardHeight) {
                handler.post(new ReAttachRunnable(MiFloatManager.this));
            }
        });
    }

    /** Shows the ball where it last stood; the first time, after its guide if the server asks for one. */
    public void showFloat() {
        // Does nothing until attach has set a container.
        if (container == null) {
            return;
        }
        // The guide comes first only when the config enables it, this manager has not shown it
        // yet, and the player has not turned it off. Otherwise the ball goes to the stored
        // position for the current page height.
        if (MiFloatConfig.getInstance().isGuideEnabled() && !guideShown && !FloatPositionUtils.isGuideOff(context)) {
            handler.post(new InitFloatViewRunnable(this));
        } else {
            handler.post(new ShowFloatRunnable(this, FloatPositionUtils.getPosition(context, windowBounds.height)));
        }
    }

    private void stopShakeWatch() {
        // Null before the first attach.
        if (sensorManager != null) {
            sensorManager.unregisterListener(sensorListener);
        }
    }

    void onGuideDone(View cover, boolean dontShowAgain) {
        // Removes the cover and the guide and marks the guide done before showFloat, so showFloat
        // takes the ball branch instead of posting the guide again.
        FloatViewUtils.removeFromParent(cover);
        FloatViewUtils.removeFromParent(guideView);
        guideShown = true;
        if (dontShowAgain) {
            FloatPositionUtils.setGuideOff(context);
        }
        showFloat();
    }

    /** The game's page pauses: the menu closes and the ball stops hiding itself. */
    public void pause() {
        if (menuShowing) {
            hideMenu();
        }
        // Cancels both steps of the idle chain, so the ball is not sent to an edge while the page
        // is paused.
        handler.removeMessages(1003);
        handler.removeMessages(1001);
    }

    public void hideMenu() {
        // Posted, so a hide requested from a click handler runs after the current event.
        handler.post(new FloatHideTask(this, true));
    }

    /** Takes the ball away until it is shown again. */
    public void hideFloat() {
        handler.post(new HideFloatRunnable(this));
    }

    /** Takes the ball away for good: the service has closed it. */
    public void removeFloat() {
        // Unlike detach, it keeps the container, listeners, guide view and shake watch. Only the
        // ball, its menu and the mask go.
        FloatViewUtils.removeFromParent(menuView);
        FloatViewUtils.removeFromParent(maskView);
        FloatViewUtils.removeFromParent(mFloatView);
        mFloatView = null;
        menuView = null;
        menuShowing = false;
        showing = false;
    }

    public void showRedPoint() {
        if (mFloatView != null) {
            // Posted through the ball's own queue, so callers off the UI thread can use it.
            mFloatView.post(() -> mFloatView.setRedPoint(true));
        }
    }

    public void hideRedPoint() {
        if (mFloatView != null) {
            mFloatView.post(() -> mFloatView.setRedPoint(false));
        }
    }

    public void stopMarquee() {
        MiMsgManager.getInstance().clearMarquee();
    }

    private boolean handleMessage(Message message) {
        // Every message is dropped while there is no ball or it sits outside the current
        // container, for example after removeFloat.
        if (mFloatView == null || !isFloatAttached(this)) {
            return true;
        }
        switch (message.what) {
            case 1000: // the menu shows: the ball stays
                handler.removeMessages(1003);
                break;
            case 1001: // idle: half-hide at the nearest side edge
                if (!menuShowing) {
                    // isAtRight picks the edge: true sends 1010 to hide right, false sends 1009 to
                    // hide left. An open menu stops this step.
                    handler.sendEmptyMessage(mFloatView.isAtRight() ? 1010 : 1009);
                }
                break;
            case 1002:
                hideMenu();
                break;
            case 1003:
                // 1003 is the delayed step. When it fires, it turns into an immediate 1001.
                handler.sendEmptyMessage(1001);
                break;
            case 1008:
                // Runs inline on the main thread instead of being posted again.
                new CheckAndShowFloatRunnable(this).run();
                break;
            case 1009:
                mFloatView.hideToLeft();
                Logger.d(TAG, "float ball hidden at the left edge");
                break;
            case 1010:
                mFloatView.hideToRight();
                Logger.d(TAG, "float ball hidden at the right edge");
                break;
            case 1011:
                eventHandler.onShowFromEdge();
                break;
            default:
                break;
        }
        return true;
    }

    public static Context getContext(MiFloatManager manager) {
        return manager.context;
    }

    public static Handler getHandler(MiFloatManager manager) {
        return manager.handler;
    }

    public static View getMenuView(MiFloatManager manager) {
        return manager.menuView;
    }

    public static void setMenuView(MiFloatManager manager, View view) {
        manager.menuView = view;
    }

    /** The cover under the open menu: a touch on it closes the menu. */
    public static View getMaskView(MiFloatManager manager) {
        return manager.maskView;
    }

    public static View getGuideView(MiFloatManager manager) {
        return manager.guideView;
    }

    public static void setGuideView(MiFloatManager manager, View view) {
        manager.guideView = view;
    }

    /** The content view of the game's page, which holds the ball. */
    public static ViewGroup getRootContainer(MiFloatManager manager) {
        return manager.container;
    }

    public static FrameLayout.LayoutParams getFloatParams(MiFloatManager manager) {
        return manager.floatParams;
    }

    public static SensorManager getSensorManager(MiFloatManager manager) {
        return manager.sensorManager;
    }

    public static void setSensorManager(MiFloatManager manager, SensorManager sensorManager) {
        manager.sensorManager = sensorManager;
    }

    public static SensorEventListener getSensorListener(MiFloatManager manager) {
        return manager.sensorListener;
    }

    public static void setMenuShowing(MiFloatManager manager, boolean showing) {
        manager.menuShowing = showing;
    }

    public static boolean isMenuShowing(MiFloatManager manager) {
        return manager.menuShowing;
    }

    public static void setShowing(MiFloatManager manager, boolean showing) {
        manager.showing = showing;
    }

    public static boolean isFloatAttached(MiFloatManager manager) {
        // Requires the ball's parent to be exactly this manager's container; a ball left in
        // another page does not count.
        return mFloatView != null && manager.container != null && mFloatView.getParent() == manager.container;
    }

    /** Whether the ball's middle is in the hide area: the middle third of the page's bottom band. */
    public static boolean isInHideArea(MiFloatManager manager) {
        // Uses the ball's center. On a 1080 x 2340 page with a 150 px ball, the area is y above
        // 2340 - 300 = 2040 and x between 360 and 720. A ball at (300, 2100) has its center at
        // (375, 2175), so it counts.
        int centerX = mFloatView.getPositionX() + mFloatView.getViewWidth() / 2;
        int centerY = mFloatView.getPositionY() + mFloatView.getViewHeight() / 2;
        WindowBounds bounds = manager.windowBounds;
        return centerY > bounds.height - mFloatView.getViewHeight() * 2
                && centerX > bounds.width / 3 && centerX < bounds.width * 2 / 3;
    }

    public static void resetFloatState(MiFloatManager manager) {
        mFloatView.refreshState();
    }

    public static void resetTouchState(MiFloatManager manager) {
        mFloatView.setPressed(false);
    }

    /** Keeps the whole ball inside the page and stores where it stands. */
    public static void updateFloatPosition(MiFloatManager manager) {
        WindowBounds bounds = manager.windowBounds;
        // Clamps each axis to [0, page size minus ball size]. With a 150 px ball on a 1080 px
        // page, x 1000 becomes 930 and -20 becomes 0. A ball larger than the page ends at 0.
        int x = Math.max(0, Math.min(mFloatView.getPositionX(), bounds.width - mFloatView.getViewWidth()));
        int y = Math.max(0, Math.min(mFloatView.getPositionY(), bounds.height - mFloatView.getViewHeight()));
        mFloatView.moveTo(x, y);
        // The clamped position, not the dragged one, is passed on.
        manager.eventHandler.onPositionChanged(x, y);
    }

    public static void showMenu(MiFloatManager manager) {
        Context context = manager.context;
        // Inflated with the container only for its layout params and not added here. The menu goes
        // to the posted LayoutFloatViewRunnable together with the ball.
        View menu = LayoutInflater.from(context).inflate(R.layout.gc_float_menu, manager.container, false);
        // When the menu config has no message, the no-message text is shown instead.
        String message = MenuConfig.getInstance().getMessage();
        ((TextView) menu.findViewById(R.id.gc_menu_message)).setText(
                message != null ? message : context.getString(R.string.gc_menu_no_message));
        menu.findViewById(R.id.gc_menu_verify).setOnClickListener(view -> {
            // The menu is closed before the verify page starts.
            manager.hideMenu();
            context.startActivity(new Intent(context, MiVerifyActivity.class));
        });
        manager.menuView = menu;
        // A new mask is made each time the menu opens, and a click on it closes the menu.
        manager.maskView = new View(context);
        manager.maskView.setOnClickListener(view -> manager.hideMenu());
        manager.handler.post(new LayoutFloatViewRunnable(manager, mFloatView, menu));
    }

    public static void refreshMenu(MiFloatManager manager) {
        // Only an existing menu is laid out again; with no menu, nothing is posted.
        if (manager.menuView != null) {
            manager.handler.post(new LayoutFloatViewRunnable(manager, mFloatView, manager.menuView));
        }
    }

    /** The player takes the ball away, on every page until a shake; a toast tells how to bring it back. */
    public static void hideFloat(MiFloatManager manager) {
        // The hidden flag is stored before the hide task is posted, and the toast task is queued
        // after it, so the toast runs after the hide.
        FloatPositionUtils.setHidden(manager.context, true);
        manager.hideFloat();
        manager.handler.post(new FloatToastTask(manager));
    }

    /** Asks, once, whether a shake should bring the ball back, then takes it away. */
    public static void showHideConfirmDialog(MiFloatManager manager) {
        Context context = manager.context;
        Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.gc_float_hide_dialog);
        // Not cancelable, so the dialog closes only through one of the two buttons. Both buttons
        // get the same callback, which records the confirmation and hides the ball.
        dialog.setCancelable(false);
        FloatDismissCallback callback = () -> {
            FloatPositionUtils.setHideConfirmed(context);
            hideFloat(manager);
        };
        dialog.findViewById(R.id.gc_hide_shake_on).setOnClickListener(
                new EnableSensorClickListener(manager, dialog, callback));
        dialog.findViewById(R.id.gc_hide_shake_off).setOnClickListener(
                new DisableSensorClickListener(manager, dialog, callback));
        dialog.show();
    }

    public static void updateScreenSize(MiFloatManager manager, Context context) {
        WindowBounds bounds = manager.windowBounds;
        // Width 0 means the container has not been laid out yet, as in attach before the first
        // layout pass. The display size is used until then.
        boolean measured = manager.container != null && manager.container.getWidth() > 0;
        bounds.width = measured ? manager.container.getWidth() : DisplayUtils.getScreenWidth(context);
        bounds.height = measured ? manager.container.getHeight() : DisplayUtils.getScreenHeight(context);
    }

    /** The ball is back: no shake needs to be watched for. */
    public static void onFloatViewAttached(MiFloatManager manager) {
        manager.stopShakeWatch();
        Logger.d(TAG, "float ball shown at " + mFloatView.getPositionX() + ", " + mFloatView.getPositionY());
    }
}
