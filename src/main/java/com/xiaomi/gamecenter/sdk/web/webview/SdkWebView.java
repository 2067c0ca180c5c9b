package com.xiaomi.gamecenter.sdk.web.webview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.webkit.WebBackForwardList;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

/**
 * An SDK web page in its own full-screen dialog. The Back key goes to the page first: a page that loaded gets it
 * through its own script function, and the dialog closes when the function does not take it; a page that failed
 * goes back in its history.
 */
public class SdkWebView extends FrameLayout {
    public final InnerWebView innerWebView;
    private final Dialog host;
    private boolean loadFailed;

    /** The web view, which also tells the address it would go back to. */
    public static class InnerWebView extends WebView {
        public InnerWebView(Context context) {
            super(context);
        }

        /** The previous address in the history, or null. */
        public String gobackHistory() {
            WebBackForwardList history = copyBackForwardList();
            int current = history.getCurrentIndex();
            return current > 0 ? history.getItemAtIndex(current - 1).getUrl() : null;
        }
    }

    public SdkWebView(Context context, Dialog host) {
        super(context);
        this.host = host;
        innerWebView = new InnerWebView(context);
        innerWebView.getSettings().setJavaScriptEnabled(true);
        innerWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                loadFailed = false;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                if (request.isForMainFrame()) {
                    loadFailed = true;
                }
            }
        });
        innerWebView.setOnKeyListener(new WebViewKeyListener(this));
        addView(innerWebView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        innerWebView.requestFocus();
    }

    public static boolean isLoadFailed(SdkWebView view) {
        return view.loadFailed;
    }

    /** Hands Back to the page's script function {@code jsName}; closes the page when it does not answer true. */
    public void handleBackKey(String jsName) {
        innerWebView.evaluateJavascript(jsName + "()", result -> {
            if (!"true".equals(result)) {
                host.dismiss();
            }
        });
    }

    public void loadUrl(String url) {
        innerWebView.loadUrl(url);
    }

    public WebView getWebView() {
        return innerWebView;
    }
}
