/*
 * Shows ad landing pages in a WebView with a white background and JavaScript, DOM storage,
 * database and file access enabled. The WebView client loads a URL in place only when it starts
 * with one of two decoded prefixes and passes the PayManager host check. Any other URL goes to an
 * external activity through an intent. bindJsBridge exposes a callee object to page scripts only
 * when PayManager.appCreated accepts the app key. release shuts down that callee, destroys the
 * view and clears the context, so the view must not be used afterwards.
 */
package app.web;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import ads.sdk.sdk.sdk.sdk.landing.js.LandingJsCallee;
import ads.sdk.sdk.sdk.sdk.util.PayManager;
import ads.sdk.sdk.sdk.sdk.util.AdLog;

public class LandingWebView extends WebView {
    public Context context;
    public LandingJsCallee jsBridge;

    public LandingWebView(Context context) {
        super(context);
        initialize(context);
    }

    public final void initialize(Context context){
        AdLog.logInit(Base64DecryptUtils.decrypt(new byte[]{}, 128), HexDecryptUtils.decrypt(new byte[]{}, 31));
        // The context is kept because shouldOverrideUrlLoading starts activities with it.
        this.context = context;
        setBackground(new ColorDrawable(Color.WHITE));
        initSettings();
    }

    public final void initSettings() {
        //web 页面设置居中展示
        getSettings().setLoadWithOverviewMode(true);
        // Together with overview mode, the page is laid out at its viewport width and then zoomed
        // out to fit the view.
        getSettings().setUseWideViewPort(true);

        // 支持H5本地存储
        getSettings().setDomStorageEnabled(true);

        //允许自动播放
        getSettings().setMediaPlaybackRequiresUserGesture(false);

        // 支持js
        getSettings().setJavaScriptEnabled(true);

        // 支持缓存数据库
        getSettings().setDatabaseEnabled(true);

        // 设置默认字符编码
        getSettings().setDefaultTextEncodingName(Base64DecryptUtils.decrypt(new byte[]{}, 93));

        getSettings().setBlockNetworkImage(false);

        // 禁止访问内容提供者
        getSettings().setAllowContentAccess(false);

        // 允许访问file协议
        getSettings().setAllowFileAccess(true);

        //web页面处理http请求的监听
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);

                // On API 23 and up, the default new-style handler, reached through the super call
                // below, forwards main-frame errors to this legacy method. The version check keeps
                // each error from being logged twice.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    String message = String.format(HexDecryptUtils.decrypt(new byte[]{}, 62), failingUrl, errorCode);
                    AdLog.logError(Base64DecryptUtils.decrypt(new byte[]{}, 161), message);
                }
            }

            @TargetApi(23)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only main-frame failures are logged; errors on images, scripts and other
                // subresources are ignored.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && request.isForMainFrame()) {
                    String message = String.format(HexDecryptUtils.decrypt(new byte[]{}, 117), request.getUrl().toString(), error.getErrorCode());
                    AdLog.logError(HexDecryptUtils.decrypt(new byte[]{}, 22), message);
                }
            }

            /**
             * 返回true代表此程序自己处理url（交给外部应用打开）。
             * 返回false代表让WebView自己处理url。
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
               AdLog.logEvent(HexDecryptUtils.decrypt(new byte[]{}, 149), new Object[]{});

               // Both tests must pass. A URL with an accepted prefix but a rejected host still
               // goes to an external app.
               if ((url.startsWith(Base64DecryptUtils.decrypt(new byte[]{}, 112))
                       || url.startsWith(Base64DecryptUtils.decrypt(new byte[]{}, 174)))
                       && misadex.core.impl.internal.base.utils.PayManager.isAllowedHost(url)) {
                    return false;
                }

                String action = HexDecryptUtils.decrypt(new byte[]{}, 135);
                try {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(action, uri);
                    // NEW_TASK is required because the stored context may not be an Activity, and
                    // starting an activity from a non-activity context without it throws.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } catch (Exception e) {
                    // If no installed app handles the URI, the exception is caught and logged
                    // here.
                    AdLog.logException(HexDecryptUtils.decrypt(new byte[]{}, 119), HexDecryptUtils.decrypt(new byte[]{}, 133), e);
                }
                // True is returned even when starting the activity failed, so the WebView never
                // loads a URL that was handed off.
                return true;
            }
        });

    }

    public void bindJsBridge(String appKey, LandingJsCallee callee) {
        this.jsBridge = callee;
        // The callee is stored even when it is not exposed, so release still calls its onDestroy.
        if (jsBridge != null && PayManager.appCreated(appKey)) {
            // The object becomes visible to page JavaScript under the decoded name from the next
            // page load onward.
            addJavascriptInterface(jsBridge, Base64DecryptUtils.decrypt(new byte[]{}, 154));
        }
    }

    public void release() {
        if (jsBridge != null) {
            jsBridge.onDestroy();
        }
        destroy();
        // The context is cleared after destroy, so later URL handling on this instance has no
        // context to start activities with.
        context = null;
    }
}
