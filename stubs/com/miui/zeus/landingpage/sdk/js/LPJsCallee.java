/*
 * Stand-in for the landing-page SDK's JavaScript callee: the page calls it to start the advertised app's
 * download. This machine downloads no apps; the request is logged.
 */
package com.miui.zeus.landingpage.sdk.js;

import android.content.Context;
import android.util.Log;
import android.webkit.WebView;

public class LPJsCallee {
    protected final Context context;
    protected final WebView webView;

    public LPJsCallee(Context context, WebView webView) {
        this.context = context;
        this.webView = webView;
    }

    public void downloadStart(String url) {
        Log.i("LPJsCallee", "download asked: " + url);
    }
}
