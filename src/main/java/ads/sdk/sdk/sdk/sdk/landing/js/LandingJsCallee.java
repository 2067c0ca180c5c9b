package ads.sdk.sdk.sdk.sdk.landing.js;

import android.content.Context;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.miui.zeus.landingpage.sdk.js.LPJsCallee;

/**
 * What a landing page's script may call: the landing-page SDK's callee, bound to one page until it closes.
 */
public class LandingJsCallee extends LPJsCallee {
    public boolean destroyed;

    public LandingJsCallee(Context context, WebView webView) {
        super(context, webView);
    }

    @JavascriptInterface
    @Override
    public void downloadStart(String url) {
        if (!destroyed) {
            super.downloadStart(url);
        }
    }

    public void onDestroy() {
        destroyed = true;
        Log.i("LandingJsCallee", "page closed");
    }
}
