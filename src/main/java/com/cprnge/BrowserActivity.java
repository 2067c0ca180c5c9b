/*
 * Shows a web page in a WebView under a title bar with a close button. The title, address and
 * optional referer arrive as Intent extras under the three EXTRA_ keys. With no address nothing is
 * loaded and only the title shows.
 */
package com.cprnge;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.fcxx.blob.hcdpp.ug.mig.R;

import java.util.Collections;

/**
 * The in-app browser: shows a page under its title, asked for with the referer it was given.
 */
public class BrowserActivity extends Activity {
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_REFERER = "referer";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.browser_screen);
        ((TextView) findViewById(R.id.browser_title)).setText(getIntent().getStringExtra(EXTRA_TITLE));
        findViewById(R.id.browser_close).setOnClickListener(v -> finish());
        WebView page = findViewById(R.id.browser_page);
        // A plain WebViewClient keeps pages the user follows inside this WebView rather than
        // handing them to another app.
        page.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra(EXTRA_URL);
        String referer = getIntent().getStringExtra(EXTRA_REFERER);
        if (!TextUtils.isEmpty(url)) {
            // The Referer header goes out only when a referer was given; otherwise the page is
            // asked for with no extra headers.
            page.loadUrl(url, TextUtils.isEmpty(referer)
                    ? Collections.emptyMap() : Collections.singletonMap("Referer", referer));
        }
    }
}
