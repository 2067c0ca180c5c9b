package com.miui.zeus.mimo.sdk.view;

/** The ad SDK's landing page: the landing-page SDK's page shows it. */
public class WebViewActivity extends com.miui.zeus.landingpage.sdk.activity.WebViewActivity {
}
