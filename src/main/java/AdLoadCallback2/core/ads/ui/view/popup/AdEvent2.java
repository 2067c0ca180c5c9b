/*
 * Shows a single View in its own application-level window, anchored at bottom center and raised by
 * a pixel offset, and removes it again later. create stores the view and the auto-close delay.
 * show adds the view once, guarded by adLoader, and when the delay is positive it posts hide on
 * the main looper. Both show and hide look up the Activity from the view and log a warning and
 * return if the view is null, the Activity is missing or finishing, or no WindowManager is found.
 * The manager is cached in container, and adListener is reused for every add.
 */
package AdLoadCallback2.core.ads.ui.view.popup;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import AdLoadCallback2.core.ads.ui.view.util.ActivityUtils;
import AdLoadCallback2.core.ads.ui.view.util.AdLog;
import AdLoadCallback2.core.ads.ui.view.util.AppContextHolder;
import AdLoadCallback2.core.ads.ui.view.util.display.DisplayUtils;

/**
 * 悬浮视图 - 通过WindowManager显示一个View
 * 
 * 负责管理单个View的显示和隐藏
 */
public class AdEvent2 {
    /**
     * Built once when the object is created and reused by each show, which overwrites its width,
     * height and y before adding the view.
     */
    public final WindowManager.LayoutParams adListener = createLayoutParams();
    public WindowManager container;

    /**
     * True only after addView succeeds and false again only after removeView succeeds, so repeated
     * show or hide calls do nothing.
     */
    public boolean adLoader;

    public View adLayout;  // 要显示的视图
    public long adTracker;  // 自动关闭时长（毫秒），<=0表示不自动关闭
    /**
     * 30 dp converted to pixels from the application context; with BOTTOM gravity it raises the
     * window by that many pixels above the bottom edge.
     */
    public int adInfo = DisplayUtils.toPx(AppContextHolder.getContext(), 30.0F);  // Y轴偏移

    /**
     * 创建实例
     * 
     * @param adLayout 要显示的视图
     * @param adTracker 自动关闭时长（毫秒）
     * @return 新实例
     */
    public static AdEvent2 create(View adLayout, long adTracker) {
        // Nothing is checked here: a null view is reported later by show, and a delay of zero or
        // less simply skips auto-close.
        AdEvent2 adEvent = new AdEvent2();
        adEvent.adLayout = adLayout;
        adEvent.adTracker = adTracker;
        return adEvent;
    }

    /**
     * 获取WindowManager实例
     */
    public final WindowManager container(Activity activity) {
        // Looked up only once, so the first Activity passed in decides which manager every later
        // call gets.
        if (container == null) {
            container = (WindowManager) activity.getSystemService(HexDecryptUtils.decrypt(new byte[]{}, 247));
        }
        return container;
    }

    /**
     * 显示视图
     */
    public void show() {
        if (adLayout == null) {
            AdLog.logWarning(HexDecryptUtils.decrypt(new byte[]{}, 234), Base64DecryptUtils.decrypt(new byte[]{}, 197));
            return;
        }

        // Looked up from the view on every call, so the view has to be attached to an Activity
        // before anything is shown.
        Activity activity = ActivityUtils.getActivity(adLayout);

        if (activity == null || ActivityUtils.isActivityFinishing(activity)) {
            AdLog.logWarning(HexDecryptUtils.decrypt(new byte[]{}, 200), Base64DecryptUtils.decrypt(new byte[]{}, 18));
            return;
        }

        WindowManager container = container(activity);

        if (container == null) {
            AdLog.logWarning(Base64DecryptUtils.decrypt(new byte[]{}, 73), HexDecryptUtils.decrypt(new byte[]{}, 191));
            return;
        }

        // 添加视图到窗口
        if (!adLoader) {
            try {
                // 设置尺寸
                ViewGroup.LayoutParams viewParams = adLayout.getLayoutParams();
                // If the view has no layout params, the WRAP_CONTENT defaults stay, or whatever
                // size an earlier show copied in.
                if (viewParams != null) {
                    adListener.width = viewParams.width;
                    adListener.height = viewParams.height;
                }

                adListener.y = adInfo;

                container.addView(adLayout, adListener);
                // Set after addView, so if addView throws the flag stays false and a later show
                // tries again.
                adLoader = true;

            } catch (Exception e) {
                AdLog.logError(Base64DecryptUtils.decrypt(new byte[]{}, 52), Base64DecryptUtils.decrypt(new byte[]{}, 165), e);
            }
        }
        
        // 布置自动关闭
        if (adTracker > 0) {
            // A hide is posted on every show, even when the view is already added; two shows with
            // adTracker 3000 queue two hides, and the second one finds adLoader false.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    hide();
                }
            }, adTracker);
        }

    }

    /**
     * 隐藏视图
     */
    public void hide() {
        if (adLayout == null) {
            AdLog.logWarning(Base64DecryptUtils.decrypt(new byte[]{}, 241), HexDecryptUtils.decrypt(new byte[]{}, 120));
            return;
        }

        Activity activity = ActivityUtils.getActivity(adLayout);

        // While the Activity is finishing, removal is skipped and adLoader stays true.
        if (activity == null || ActivityUtils.isActivityFinishing(activity)) {
            AdLog.logWarning(Base64DecryptUtils.decrypt(new byte[]{}, 187), Base64DecryptUtils.decrypt(new byte[]{}, 44));
            return;
        }

        WindowManager container = container(activity);

        if (container == null) {
            AdLog.logWarning(HexDecryptUtils.decrypt(new byte[]{}, 149), HexDecryptUtils.decrypt(new byte[]{}, 50));
            return;
        }

        if (adLoader) {
            try {
                container.removeView(adLayout);
                adLoader = false;

            } catch (Exception e) {
                AdLog.logError(Base64DecryptUtils.decrypt(new byte[]{}, 49), HexDecryptUtils.decrypt(new byte[]{}, 155), e);
            }

        }

    }

    /**
     * 创建WindowManager.LayoutParams
     */
    public WindowManager.LayoutParams createLayoutParams() {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();

        // 设置窗口类型和标志
        params.flags = 196648;
        // An application window type, so the popup is added as a window of the app itself rather
        // than as a system overlay.
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION;

        // 设置格式为透明
        params.format = PixelFormat.TRANSLUCENT;

        // 设置重心（水平居中，底部）
        params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;

        // 设置默认尺寸
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        // Only a default; show replaces it with the view's own width and height whenever the view
        // has layout params.
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;

        return params;
    }

}
