/*
 * Routes a web view's Back key press through a chain of fallbacks so the key is consumed whenever
 * the page can step back. SdkWebView's load-failure state picks the branch. A normal page hands
 * the key to the web view's own handler. A failed load first tries a stored history URL, then the
 * inner web view's back stack.
 */
package com.xiaomi.gamecenter.sdk.web.webview;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

public class WebViewKeyListener implements View.OnKeyListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final SdkWebView webView;

    public WebViewKeyListener(SdkWebView webView) {
        this.webView = webView;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        // Before any key logic runs, PatchProxy.a is asked with the arguments, this listener,
        // changeQuickRedirect and id 2019; when its result's a flag is set, its b value is
        // returned and the body below is skipped.
        PatchProxyResult proxy = PatchProxy.a(new Object[]{view, Integer.valueOf(keyCode), event}, this, changeQuickRedirect, false, 2019, new Class[]{View.class, Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        if (proxy.a) {
            return ((Boolean) proxy.b).booleanValue();
        }
        // Action 0 is ACTION_DOWN and key code 4 is KEYCODE_BACK, so only the press of Back is
        // handled and the matching release falls through to false.
        if (event.getAction() == 0 && keyCode == 4) {
            if (!SdkWebView.isLoadFailed(this.webView)) {
                Logger.e(Base64DecryptUtils.decrypt(new byte[]{}, 39));
                this.webView.handleBackKey(HexDecryptUtils.decrypt(new byte[]{}, 161));
                return true;
            }
            Logger.e(Base64DecryptUtils.decrypt(new byte[]{}, 107), HexDecryptUtils.decrypt(new byte[]{}, 92));
            Logger.e(HexDecryptUtils.decrypt(new byte[]{}, 124));
            String gobackHistory = this.webView.innerWebView.gobackHistory();
            Logger.e(Base64DecryptUtils.decrypt(new byte[]{}, 204) + gobackHistory);
            // An empty history URL moves on to the back stack. If that is also empty, false lets
            // the system handle Back.
            if (!TextUtils.isEmpty(gobackHistory)) {
                this.webView.loadUrl(gobackHistory);
                return true;
            } else if (this.webView.getWebView().canGoBack()) {
                this.webView.getWebView().goBack();
                return true;
            }
        }
        return false;
    }
}
