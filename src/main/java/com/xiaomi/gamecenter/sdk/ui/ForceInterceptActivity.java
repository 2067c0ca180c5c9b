package com.xiaomi.gamecenter.sdk.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.fcxx.blob.hcdpp.ug.mig.R;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.protocol.result.SdkInitResult;

/**
 * Stands in front of the game while the game center announces that it is broken: it shows the notice and lets
 * the player only leave the game.
 */
public class ForceInterceptActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gc_force_intercept);
        SdkInitResult.CrashNotice notice =
                (SdkInitResult.CrashNotice) getIntent().getSerializableExtra(MiCommplatform.EXTRA_CRASH_NOTICE);
        if (notice != null) {
            ((TextView) findViewById(R.id.gc_intercept_message)).setText(notice.getMessage());
        }
        findViewById(R.id.gc_intercept_exit).setOnClickListener(v -> {
            finishAffinity();
            android.os.Process.killProcess(android.os.Process.myPid());
        });
    }

    @Override
    public void onBackPressed() {
        // the game must not be reached from here
    }
}
