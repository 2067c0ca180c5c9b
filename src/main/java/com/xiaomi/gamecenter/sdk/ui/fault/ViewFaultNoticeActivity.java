/*
 * Reads a FaultInfo from its intent and shows its title and content with an OK button that closes
 * the page. Without that extra, the page finishes at once and draws nothing.
 */
package com.xiaomi.gamecenter.sdk.ui.fault;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.fcxx.blob.hcdpp.ug.mig.R;
import com.xiaomi.gamecenter.sdk.protocol.login.FaultInfo;

/**
 * Shows a fault notice of the game center.
 */
public class ViewFaultNoticeActivity extends Activity {
    public static final String EXTRA_FAULT_INFO = "fault_info";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FaultInfo info = (FaultInfo) getIntent().getSerializableExtra(EXTRA_FAULT_INFO);
        // Checked before setContentView, so a launch without the extra never inflates the layout.
        if (info == null) {
            finish();
            return;
        }
        setContentView(R.layout.gc_fault_notice);
        ((TextView) findViewById(R.id.gc_fault_title)).setText(info.getTitle());
        ((TextView) findViewById(R.id.gc_fault_content)).setText(info.getContent());
        findViewById(R.id.gc_fault_ok).setOnClickListener(v -> finish());
    }
}
