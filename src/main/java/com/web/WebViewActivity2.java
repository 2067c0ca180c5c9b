/*
 * Shows one web page: onCreate sets the layout, wires the close button, finds the page record
 * among the intent extras, then titles the screen from its contentView and loads its downloadFile
 * in a WebView with a plain client.
 */
package com.web;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.fcxx.blob.hcdpp.ug.mig.R;

import app.sdk.core.data.model.PlaceholderStub;

/**
 * The web-view screen: shows the page that its one page record extra names (url and title).
 */
public class WebViewActivity2 extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_screen);
        PlaceholderStub page = page(getIntent().getExtras());
        // Close is wired before the null check so the screen can still be left when no page record
        // came.
        findViewById(R.id.web_close).setOnClickListener(v -> finish());
        if (page == null) {
            return;
        }
        ((TextView) findViewById(R.id.web_title)).setText(page.contentView);
        WebView view = findViewById(R.id.web_page);
        view.setWebViewClient(new WebViewClient());
        if (!TextUtils.isEmpty(page.downloadFile)) {
            view.loadUrl(page.downloadFile);
        }
    }

    private static PlaceholderStub page(Bundle extras) {
        if (extras != null) {
            // The class loader is set first so the extras can unparcel the page record.
            extras.setClassLoader(PlaceholderStub.class.getClassLoader());
            // The first extra that is a page record wins, whatever its key.
            for (String key : extras.keySet()) {
                Parcelable value = extras.getParcelable(key);
                if (value instanceof PlaceholderStub) {
                    return (PlaceholderStub) value;
                }
            }
        }
        return null;
    }
}
