/*
 * Opens the settings screen from any Context, next to a public static flag.
 */
package app.launch.util;

import android.content.Context;
import android.content.Intent;

import com.app.ui.SettingsActivity;

public class PlaceholderStub {

    public static boolean container = false;

    public static void container(Context context) {
        Intent intent = new Intent(context, SettingsActivity.class);
        // NEW_TASK lets startActivity work when the given context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
