/*
 * Stand-in for the game's main Activity. The game itself (its engine and scripts) is not part of this code:
 * this Activity forwards its lifecycle to the add-on layer and gives one button to each call that the game
 * makes into it. The input field gives a call its value (an item id, an event name, a trade id or an order no.).
 */
package com.fcxx.blob.hcdpp.ug.mig;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.ads.report.EventReporter;
import com.belrivel.SdkBridge;
import com.jaltemex.RegisterActivity;
import com.pelnefen.AgeAppropriateTipsActivity;
import com.qq.e.mediation.interfaces.BaseAd;
import com.qq.e.mediation.interfaces.BaseRewardAd;
import com.sdk.agent.AgentManager;
import com.talmetec.bridge.AnalyticsManager;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;

import ads.core.plugin.AdSdkManager;
import app.ads.mediation.AdDispatcher;
import app.sdk.base.core.context.AppContext;
import sdk.core.pay.manager.PayManager;

public class GameActivity extends Activity implements LifecycleOwner {
    private static final String TAG = "Game";
    private LinearLayout buttons;
    private EditText input;
    private String lastTradeId = "";
    private String lastOrderNo = "";
    /** The ad layer's host bridge: it follows this Activity's lifecycle, intents, results and focus. */
    private final app.sdk.bridge.PayManager hostBridge = new app.sdk.bridge.PayManager(this);

    @Override
    public Lifecycle getLifecycle() {
        return hostBridge.getLifecycle();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hostBridge.onCreate(savedInstanceState, this);
        buttons = new LinearLayout(this);
        buttons.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(getString(R.string.app_name));
        buttons.addView(title);
        input = new EditText(this);
        input.setId(R.id.game_input);
        buttons.addView(input);
        addButtons();
        ScrollView scroll = new ScrollView(this);
        scroll.addView(buttons);
        setContentView(scroll);

        PayManager pay = PayManager.getInstance();
        pay.init(this);
        pay.setPayResultCallback(payload -> {
            lastTradeId = payload.getTradeId();
            lastOrderNo = payload.getOrderNo();
            Log.i(TAG, "pay result: " + payload);
        });
        pay.setGameExitCallback(this::finish);
        pay.activityOnCreate(this);
        AnalyticsManager.getInstance().init(this);
        AnalyticsManager.getInstance().activityOnCreate(this);
        AdSdkManager.getInstance().init();
        AdSdkManager.getInstance().activityOnCreate(this);
        AgentManager.getInstance().activityOnCreate(this);
        AppContext.getInstance().notifyGameResult(0);
    }

    private String input(String otherwise) {
        String text = input.getText().toString().trim();
        return text.isEmpty() ? otherwise : text;
    }

    private void button(String text, Runnable action) {
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(v -> action.run());
        buttons.addView(button);
    }

    private void addButtons() {
        PayManager pay = PayManager.getInstance();
        button("Pay item", () -> pay.orderPay(Integer.parseInt(input("1"))));
        button("Pay with gift", () -> pay.orderPay(Integer.parseInt(input("2")), 3000, pay.getDefaultPayType(),
                "330 gems", "A chest of gems", 1, "game", "", "gift:chest", "first purchase gift"));
        button("Gift params", () -> Log.i(TAG, "gift params: " + pay.getPayGiftParam(input(lastTradeId), true)));
        button("Unshipped orders", () -> Log.i(TAG, "unshipped: " + pay.getUnshippedOrderList()));
        button("Consume order", () -> Log.i(TAG, "consumed: " + pay.consumeOrderLocked(input(lastOrderNo))));
        button("Exit game", pay::openExitGame);
        button("More games", () -> {
            Log.i(TAG, "more games: " + pay.isMoreGame());
            pay.openMoreGame();
        });
        button("Rate in market", () -> Log.i(TAG, "market opened: " + pay.openAppraise()));
        button("Report event", () -> {
            HashMap<String, String> params = new HashMap<>();
            params.put("level", "3");
            EventReporter.reportEventWithMap(input("level_up"), params);
        });
        button("Login", () -> SdkBridge.loginDefault(1));
        button("Logout", () -> SdkBridge.logout2(1));
        button("User info", () -> Log.i(TAG, "user info: " + SdkBridge.getUserInfo2(1)));
        button("Share", () -> {
            HashMap<String, String> params = new HashMap<>();
            params.put("platform", "1");
            params.put("text", input("Come and play"));
            SdkBridge.share2(params);
        });
        button("Invite", () -> {
            HashMap<String, String> params = new HashMap<>();
            params.put("platform", "1");
            SdkBridge.invite2(params);
        });
        button("Consent", () -> startActivity(new Intent(this, AgeAppropriateTipsActivity.class)));
        button("Register", () -> startActivity(new Intent(this, RegisterActivity.class)));
        button("Reward ad", this::rewardAd);
        button("Settings", () -> app.launch.util.PlaceholderStub.container(this));
        button("Browser", () -> app.sdk.core.data.model.AppContext.get()
                .openBrowser(this, "Browser", input("http://localhost/"), "http://localhost/game"));
        button("Web page", () -> app.sdk.core.data.model.AppContext.get()
                .openUrlWithTitle(this, input("http://localhost/"), "Web page"));
        button("Ad dialog", () -> new app.ad.plugin.ui.dialog.listener.AdClickHandler(this,
                new app.ad.plugin.ui.dialog.listener.AdClickHandler.Item(input("http://localhost/ad"), 0, false, "Ad"),
                new app.ad.plugin.ui.dialog.listener.AdListener(), 0).show());
    }

    /** A reward video ad of the second ad network: loaded, then shown, through the layer's main-thread dispatcher. */
    private void rewardAd() {
        final BaseRewardAd ad = new BaseRewardAd(this, input("reward_1"));
        ad.setListener(new BaseAd.Listener() {
            @Override
            public void onAdLoaded(List<JSONObject> ads) {
                Log.i(TAG, "reward ad loaded: " + ads.size());
                AdDispatcher.showReward(ad, GameActivity.this);
            }

            @Override
            public void onNoAd(int code) {
                Log.i(TAG, "no reward ad: " + code);
            }

            @Override
            public void onAdShown(JSONObject shown) {
                Log.i(TAG, "reward ad shown: " + shown.optString("title"));
            }
        });
        AdDispatcher.loadReward(ad);
    }

    @Override
    protected void onStart() {
        super.onStart();
        hostBridge.onStart();
        PayManager.getInstance().activityOnStart(this);
        AgentManager.getInstance().activityonStart(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        hostBridge.onRestart();
        AgentManager.getInstance().activityOnRestart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        hostBridge.onResume(this);
        PayManager.getInstance().activityOnResume(this);
        AnalyticsManager.getInstance().activityOnResume(this);
        AdSdkManager.getInstance().activityOnResume(this);
        AgentManager.getInstance().activityOnResume(this);
    }

    @Override
    protected void onPause() {
        PayManager.getInstance().activityOnPause(this);
        AnalyticsManager.getInstance().activityOnPause(this);
        AdSdkManager.getInstance().activityOnPause(this);
        AgentManager.getInstance().activityOnPause(this);
        hostBridge.onPause(this);
        super.onPause();
    }

    @Override
    protected void onStop() {
        AgentManager.getInstance().activityOnStop(this);
        hostBridge.onStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        PayManager.getInstance().activityOnDestroy(this);
        AnalyticsManager.getInstance().activityOnDestroy(this);
        AdSdkManager.getInstance().activityOnDestroy(this);
        AgentManager.getInstance().activityOnDestroy(this);
        hostBridge.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        PayManager.getInstance().activityOnNewIntent(intent);
        AgentManager.getInstance().activityOnNewIntent(this, intent);
        hostBridge.onIntent(this, intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        PayManager.getInstance().activityOnActivityResult(this, requestCode, resultCode, data);
        AnalyticsManager.getInstance().activityOnActivityResult(this, requestCode, resultCode, data);
        AdSdkManager.getInstance().activityOnActivityResult(this, requestCode, resultCode, data);
        AgentManager.getInstance().activityOnActivityResult(this, requestCode, resultCode, data);
        hostBridge.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        hostBridge.handleFocusChange(hasFocus);
    }
}
