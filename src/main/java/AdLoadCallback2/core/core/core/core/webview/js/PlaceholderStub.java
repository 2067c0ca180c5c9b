/*
 * JavaScript callee bound to a WebView that, when a download starts, reports the event with a copy
 * of the ad info stamped with the current time.
 */
package AdLoadCallback2.core.core.core.core.webview.js;

import android.content.Context;
import android.webkit.WebView;

import com.miui.zeus.landingpage.sdk.js.LPJsCallee;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import AdLoadCallback2.core.core.core.core.event.AdEvent2;

public class PlaceholderStub extends LPJsCallee {

    public BaseAdInfo container;

    public PlaceholderStub(Context context, WebView webView, BaseAdInfo baseAdInfo) {
        super(context, webView);
        container = baseAdInfo;
    }

    @Override
    public void downloadStart(String s) {
        super.downloadStart(s);
        // The stamp goes on a copy, so the shared container is not changed. A null container sends
        // null to reportDownloadStart.
        BaseAdInfo copyAd = copyAdInfo(container);
        if (copyAd != null) {
            copyAd.setDownloadStartTime(System.currentTimeMillis());
        }
        AdEvent2.getInstance().reportDownloadStart(copyAd);
    }

    /**
     * Returns null for null input, otherwise the result of cloneByJson.
     */
    public final BaseAdInfo copyAdInfo(BaseAdInfo adInfo) {
        if (adInfo == null){
            return null;
        }
        return  adInfo.cloneByJson();
    }
}
