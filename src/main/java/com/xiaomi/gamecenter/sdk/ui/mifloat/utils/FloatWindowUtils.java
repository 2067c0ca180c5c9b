package com.xiaomi.gamecenter.sdk.ui.mifloat.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.xiaomi.gamecenter.sdk.anti.MiAntiSDK;
import com.xiaomi.gamecenter.sdk.web.webview.SdkWebView;

/**
 * What the floating ball may do on a page, and the SDK pages it opens.
 */
public class FloatWindowUtils {
    /** The ball shows on a living page when the server allows it and the player has not taken it away. */
    public static boolean canShowFloatView(Context context) {
        return MiFloatConfig.getInstance().isEnabled() && !FloatPositionUtils.isHidden(context)
                && !(context instanceof Activity && ((Activity) context).isFinishing());
    }

    /** Forgets the ball's stored settings, so it starts over where it first stood. */
    public static void reset(Context context) {
        FloatPositionUtils.prefs(context).edit().clear().apply();
    }

    /** Opens the SDK web page {@code page}, with {@code arg} as its query, over the activity. */
    public static void openPage(Activity activity, String page, String arg) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_NoTitleBar_Fullscreen);
        SdkWebView webView = new SdkWebView(activity, dialog);
        dialog.setContentView(webView);
        dialog.show();
        webView.loadUrl(arg == null || arg.isEmpty() ? page : page + "?" + arg);
    }

    /** Runs what the game-center service asks for: it opens the page the action names on the foreground page. */
    public static void handleAction(Context context, String action, String arg) {
        Activity activity = MiAntiSDK.getForegroundActivity();
        if (activity != null) {
            activity.runOnUiThread(() -> openPage(activity, action, arg));
        }
    }
}
