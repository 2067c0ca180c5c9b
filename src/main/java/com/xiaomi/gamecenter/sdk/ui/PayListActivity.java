/*
 * Drives one payment from start to result. start keeps the caller's callback in CallModel and
 * passes only its id and the buy info through the intent. choose records the method and starts the
 * identity check. accessContinuePay asks MiAntiSDK for the pay limit, and LimitCheckCallback
 * either pays straight away or shows the limit dialog first. onLimitConfirmed hands the buy to
 * HyDJ. Both outcome methods take the callback out of CallModel and finish the page before
 * reporting.
 */
package com.xiaomi.gamecenter.sdk.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.fcxx.blob.hcdpp.ug.mig.R;
import com.xiaomi.gamecenter.sdk.anti.MiAntiSDK;
import com.xiaomi.gamecenter.sdk.entry.CallModel;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;
import com.xiaomi.gamecenter.sdk.pay.PayResultCallback2;
import com.xiaomi.gamecenter.sdk.verifyid.PayLimitNoticeDialog;
import com.xiaomi.gamecenter.sdk.verifyid.VerifyID;
import com.xiaomi.hy.dj.HyDJ;

/**
 * The SDK's own pay page: the player picks how to pay; the identity is checked, then the spending limit, then
 * the billing SDK pays. The result goes to the caller's {@link PayResultCallback2}, found by the call id.
 */
public class PayListActivity extends Activity {
    /**
     * Intent keys shared by start and onCreate. The callback itself stays in CallModel; only its
     * id travels in the intent.
     */
    private static final String EXTRA_CALL_ID = "call_id";
    private static final String EXTRA_BUY_INFO = "buy_info";
    /**
     * METHOD_FIRST also selects PayListResultCallback in onLimitConfirmed; every other method gets
     * PayListResultTrackCallback.
     */
    static final String METHOD_FIRST = "first";
    static final String METHOD_SECOND = "second";

    private String callId;
    private MiBuyInfo buyInfo;
    /**
     * Set by choose before the identity check and read later by onLimitConfirmed, so it holds the
     * method of the last button pressed.
     */
    private String payMethod;

    public static void start(Activity activity, MiBuyInfo buyInfo, PayResultCallback2 callback) {
        Intent intent = new Intent(activity, PayListActivity.class);
        // The id returned by CallModel.add is what onPayError and onPaySuccess later use to find
        // and remove this callback.
        intent.putExtra(EXTRA_CALL_ID, CallModel.add(callback));
        intent.putExtra(EXTRA_BUY_INFO, buyInfo);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        callId = getIntent().getStringExtra(EXTRA_CALL_ID);
        buyInfo = (MiBuyInfo) getIntent().getSerializableExtra(EXTRA_BUY_INFO);
        setContentView(R.layout.gc_pay_list);
        ((TextView) findViewById(R.id.gc_pay_product)).setText(
                getString(R.string.gc_pay_product, buyInfo.getProductCode(), buyInfo.getCount()));
        findViewById(R.id.gc_pay_first).setOnClickListener(v -> choose(METHOD_FIRST));
        findViewById(R.id.gc_pay_second).setOnClickListener(v -> choose(METHOD_SECOND));
        findViewById(R.id.gc_pay_close).setOnClickListener(v -> onBackPressed());
    }

    @Override
    public void onBackPressed() {
        // Back and the close button both end the payment as cancelled with code -18004.
        onPayError(-18004, getString(R.string.gc_pay_cancelled));
    }

    private void choose(String method) {
        payMethod = method;
        // The listener gets this activity so it can continue the payment or end it.
        VerifyID.verify(this, getPackageName(), 404, new PayListRealNameListener(this));
    }

    private void onPayError(int code, String msg) {
        // The callback is looked up and removed before finishing. If nothing is stored under the
        // id, the page still closes but nobody is called.
        PayResultCallback2 callback = CallModel.get(callId);
        CallModel.remove(callId);
        finish();
        if (callback != null) {
            callback.onPayError(code, msg);
        }
    }

    private void onPaySuccess(String result) {
        PayResultCallback2 callback = CallModel.get(callId);
        CallModel.remove(callId);
        finish();
        if (callback != null) {
            callback.onPaySuccess(result);
        }
    }

    private void onLimitConfirmed() {
        // Both result callbacks get this activity, so they can report back through
        // accessOnPaySuccess or accessOnPayError.
        HyDJ.pay(this, buyInfo, payMethod, METHOD_FIRST.equals(payMethod)
                ? new PayListResultCallback(this) : new PayListResultTrackCallback(this));
    }

    public static void accessOnPayError(PayListActivity activity, int code, String msg) {
        activity.onPayError(code, msg);
    }

    public static void accessOnPaySuccess(PayListActivity activity, String result) {
        activity.onPaySuccess(result);
    }

    /** The identity is verified: the spending limit is checked next. */
    public static void accessContinuePay(PayListActivity activity) {
        // The limit is checked for this app's package and the product code of the buy being paid.
        MiAntiSDK.checkPayLimit(activity.getPackageName(), activity.buyInfo.getProductCode(),
                new LimitCheckCallback(activity));
    }

    public static void accessOnLimitConfirmed(PayListActivity activity) {
        activity.onLimitConfirmed();
    }

    public static String accessCallId(PayListActivity activity) {
        return activity.callId;
    }

    /** Pays at once within the limit; past it, the player is told and decides. */
    public static class LimitCheckCallback implements MiAntiSDK.PayLimitCallback {
        /**
         * The page whose payment this limit check continues.
         */
        public final PayListActivity this$0;

        public LimitCheckCallback(PayListActivity activity) {
            this$0 = activity;
        }

        @Override
        public void onPayLimit(boolean limited, String message, String action) {
            // Over the limit, the dialog shows the returned message, and its listener keeps the
            // returned action, so the player's answer decides what follows. Within the limit,
            // payment starts at once.
            if (limited) {
                new PayLimitNoticeDialog(this$0, message, new PayLimitNoticeListener(this, action)).show();
            } else {
                this$0.onLimitConfirmed();
            }
        }
    }
}
