package c.a.a.a.a.c.g;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import AdLoadCallback2.PlaceholderStub.PlaceholderStub.PlaceholderStub.PlaceholderStub.ui.AdListener;
import AdLoadCallback2.ads.sdk.internal.core.template.controller.AppContext;
import sdk.core.platform.service.common.analytics.AdEvent2;

/**
 * The ad SDK's H5 template view: shows an ad's HTML template and hands the page's clicks, close and
 * privacy/permission links (called from the page's script through the bridge) to the template controller. It
 * keeps the last touch for the click event.
 */
@SuppressLint({"SetJavaScriptEnabled", "ViewConstructor"})
public class b extends WebView {
    public static final String BRIDGE_NAME = "MimoTemplate";
    public AppContext.IntCallback callback;
    public final AdEvent2 touch = new AdEvent2();
    public final Bridge bridge = new Bridge();
    public final Handler main = new Handler(Looper.getMainLooper());

    public b(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(bridge, BRIDGE_NAME);
    }

    public void setTemplateUIControllerAdListener(AppContext.IntCallback callback) {
        this.callback = callback;
    }

    public void a(String h5Template) {
        loadDataWithBaseURL(null, h5Template, "text/html", "utf-8", null);
    }

    public AdEvent2 getViewEventInfo() {
        return touch;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touch.container = (int) event.getX();
            touch.adLayout = (int) event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            touch.adLoader = (int) event.getX();
            touch.adTracker = (int) event.getY();
            touch.adInfo = getWidth();
            touch.adListener = getHeight();
        }
        return super.onTouchEvent(event);
    }

    /** The page's calls: each is logged by the SDK's JS bridge, then handed to the controller on the main thread. */
    public class Bridge extends AdListener {
        @Override
        @JavascriptInterface
        public void onClick(String clickArea) {
            super.onClick(clickArea);
            main.post(() -> callback.onClick(clickArea));
        }

        @Override
        @JavascriptInterface
        public void onClose() {
            super.onClose();
            main.post(() -> callback.onClose());
        }

        @Override
        @JavascriptInterface
        public void clickAppPrivacy() {
            super.clickAppPrivacy();
            main.post(() -> callback.onPrivacy());
        }

        @Override
        @JavascriptInterface
        public void clickAppPermission() {
            super.clickAppPermission();
            main.post(() -> callback.onPermission());
        }
    }
}
