/*
 * Shows the app's manifest meta-data as "key = value" lines in a text view of the settings layout.
 */
package com.app.ui;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import com.fcxx.blob.hcdpp.ug.mig.R;

/**
 * The app's settings screen: lists the settings the app is given (its manifest meta-data).
 */
public class SettingsActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_screen);
        StringBuilder text = new StringBuilder();
        try {
            ApplicationInfo info = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the manifest declares no meta-data, and the list then stays
            // empty.
            if (info.metaData != null) {
                for (String key : info.metaData.keySet()) {
                    // Each value is printed in its own string form, whatever its type; the
                    // trailing newline is trimmed off before display.
                    text.append(key).append(" = ").append(info.metaData.get(key)).append('\n');
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, the exception's text is shown in place of the list.
            text.append(e);
        }
        ((TextView) findViewById(R.id.settings_list)).setText(text.toString().trim());
    }
}
