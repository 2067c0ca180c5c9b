/*
 * Shows the real-name form. On submit it runs a VerifyIdTask on the shared worker thread, then
 * reads the user info from the anti-addiction SDK to choose the toast before closing. The static
 * access methods give helper classes built with this activity (the focus listener and the verify
 * task) the logged-in account, its uid and the trimmed field texts.
 */
package com.xiaomi.gamecenter.sdk.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import com.fcxx.blob.hcdpp.ug.mig.R;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.anti.MiAntiSDK;
import com.xiaomi.gamecenter.sdk.anti.bean.UserInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.thread.AppExecutors;

/**
 * The real-name form: the player gives name and id number; the server checks them and the anti-addiction
 * check is told the outcome.
 */
public class MiVerifyActivity extends Activity {
    private EditText nameField;
    private EditText idNumberField;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gc_verify);
        nameField = findViewById(R.id.gc_verify_name);
        idNumberField = findViewById(R.id.gc_verify_id_number);
        nameField.setOnFocusChangeListener(new VerifyFocusListener(this));
        idNumberField.setOnFocusChangeListener(new VerifyFocusListener(this));
        findViewById(R.id.gc_verify_submit).setOnClickListener(v -> submit());
    }

    private void submit() {
        // The name is read here on the UI thread, before the switch to the worker, so the later
        // comparison uses the text present at submit time.
        String realName = accessRealName(this);
        AppExecutors.getInstance().workerExecutor().execute(() -> {
            // Runs synchronously on the worker thread, so the user info below is read only after
            // run returns.
            new VerifyIdTask(this).run();
            UserInfo info = MiAntiSDK.getUserInfo();
            // Counts as verified only when user info exists, its real name equals the trimmed
            // typed name, and it is marked verified. A null info, or a different name, gives the
            // failed toast.
            boolean verified = info != null && realName.equals(info.getRealName()) && info.isVerified();
            runOnUiThread(() -> {
                Toast.makeText(this, verified ? R.string.gc_verify_done : R.string.gc_verify_failed,
                        Toast.LENGTH_SHORT).show();
                finish();
            });
        });
    }

    public static MiAccountInfo accessAccountInfo(MiVerifyActivity activity) {
        return MiCommplatform.getInstance().getLoginAccount();
    }

    public static String accessUid(MiVerifyActivity activity) {
        MiAccountInfo account = accessAccountInfo(activity);
        // Null when there is no logged-in account.
        return account == null ? null : account.getUid();
    }

    public static String accessRealName(MiVerifyActivity activity) {
        return activity.nameField.getText().toString().trim();
    }

    public static String accessIdNumber(MiVerifyActivity activity) {
        return activity.idNumberField.getText().toString().trim();
    }
}
