/*
 * Singleton, fetched through the base instance registry, that opens web pages in one of two
 * activities. openBrowser starts BrowserActivity with the title, URL and referer as extras, but
 * only from an Activity; otherwise it logs an error. openUrl and openUrlWithTitle post work to the
 * main handler that starts WebViewActivity2 with the URL and title packed into a PlaceholderStub
 * parcelable.
 */
package app.sdk.core.data.model;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.cprnge.BrowserActivity;
import com.web.WebViewActivity2;

import sdk.core.common.base.util.Logger2;
import app.sdk.core.common.util.MainHandler;

public class AppContext extends app.sdk.core.common.base.instance {
    /**
     * Casts whatever getInstance returns for this class key, so the registry must hold an
     * AppContext under it.
     */
    public static AppContext get() {
        return (AppContext) getInstance(AppContext.class);
    }

    public void openBrowser(Context context, String title, String url, String referer) {
        if (context instanceof Activity) {
            Intent myIntent = new Intent(context, BrowserActivity.class);
            myIntent.putExtra(HexDecryptUtils.decrypt(new byte[]{},182), title);
            myIntent.putExtra(Base64DecryptUtils.decrypt(new byte[]{},187), url);
            myIntent.putExtra(HexDecryptUtils.decrypt(new byte[]{},131), referer);
            context.startActivity(myIntent);
        } else {
            // A null title is appended as the text "null" by string concatenation.
            String out = Base64DecryptUtils.decrypt(new byte[]{},126);
            out += title;
            Logger2.logError(Base64DecryptUtils.decrypt(new byte[]{},185), out);
        }
    }


    public void openUrl(final Context context, final String url) {
        // Passes a null title, which ends up in PlaceholderStub.contentView.
        openUrlWithTitle(context, url, null);
    }

    public void openUrlWithTitle(final Context context, final String url, final String title) {
        // The launch runs later inside a Runnable handed to MainHandler, so context and url are
        // captured and must be final.
        MainHandler.application(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(context, WebViewActivity2.class);
                PlaceholderStub ActivityHost = new PlaceholderStub();
                // The receiving activity must read the URL from downloadFile and the title from
                // contentView, the fields set here.
                ActivityHost.downloadFile = url;
                ActivityHost.contentView = title;
                intent.putExtra(Base64DecryptUtils.decrypt(new byte[]{},47), ActivityHost);
                context.startActivity(intent);
            }
        });
    }


}
