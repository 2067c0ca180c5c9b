package com.xiaomi.gamecenter.sdk.ui;

import android.content.Context;
import android.widget.Toast;

/**
 * Screen helpers of the SDK.
 */
public class UiUtils {
    /** Shows a toast; duration 1 is long, another value short. */
    public static void showToast(Context context, String text, int duration) {
        Toast.makeText(context, text, duration == 1 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}
