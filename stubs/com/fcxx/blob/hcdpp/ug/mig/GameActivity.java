/*
 * Stand-in for the game's main Activity. The game itself (its engine and scripts) is not part of this code:
 * this Activity forwards its lifecycle to the add-on layer and gives one button to each call that the game
 * makes into it. The input field gives a call its value (an item id, an event name, a trade id, an order no. or an
 * ad's placement id). The ad calls go to the ad network adapter; the ads' events and errors are logged.
 */
package com.fcxx.blob.hcdpp.ug.mig;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.ads.report.EventReporter;
import com.belledor.adapter.AdNetworkAdapter;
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

import ad.sdk.mediation.base.ActivityBridge;
import ad.sdk.mediation.base.AdBannerView;
import ad.sdk.mediation.base.AdCardView;
import ad.sdk.mediation.base.AdItem;
import ad.sdk.mediation.base.AdSdkProvider;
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
    private final HashMap<String, AdItem> ads = new HashMap<>();
    private AdItem lastAd;
    private final ActivityBridge adBridge = new ActivityBridge() {
        @Override
        public Activity getActivity() {
            return GameActivity.this;
        }

        @Override
        public void addContainer(View view, String tag) {
            view.setTag(tag);
            ((ViewGroup) findViewById(android.R.id.content)).addView(view);
        }
    };
    private final AdItem.Callback adCallback = new AdItem.Callback() {
        @Override
        public void onAdEvent(AdItem item, String event) {
            Log.i(TAG, "ad " + item.getType() + " " + item.getTag() + ": " + event);
        }

        @Override
        public void onAdError(AdItem item, String code, String message) {
            Log.i(TAG, "ad " + item.getType() + " " + item.getTag() + " error " + code + " " + message);
        }
    };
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
        AdBannerView adapter = adapter();
        if (adapter != null) {
            adapter.loadAdSource(new AdCardView(getString(R.string.game_ad_app_id)));
        }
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
        adButtons("banner", "banner", "banner_1");
        adButtons("native ad", "msg", "native_1");
        adButtons("interstitial", "interstitial", "interstitial_1");
        adButtons("full-screen ad", "fullscreen", "interstitial_1");
        adButtons("reward video", "video", "reward_1");
        button("Splash", () -> {
            if (adapter() instanceof AdNetworkAdapter) {
                ((AdNetworkAdapter) adapter()).openSplash(ad("splash", "splash_1"), "");
            }
        });
        button("Close ad", () -> {
            if (adapter() != null && lastAd != null) {
                adapter().closeAD(lastAd);
            }
        });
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

    /** The ad network adapter the layer loaded, if any. */
    private AdBannerView adapter() {
        return AdSdkProvider.getInstance().getAdapters().isEmpty() ? null
                : AdSdkProvider.getInstance().getAdapters().get(0);
    }

    /** The game's ad of a type at the placement in the input field (or the type's usual placement). */
    private AdItem ad(String type, String placement) {
        placement = input(placement);
        AdItem item = ads.get(type + "/" + placement);
        if (item == null) {
            item = new AdItem(type, placement);
            item.setCallback(adCallback);
            ads.put(type + "/" + placement, item);
        }
        lastAd = item;
        return item;
    }

    private void adButtons(String name, String type, String placement) {
        button("Load " + name, () -> {
            if (adapter() != null) {
                adapter().loadAD(ad(type, placement));
            }
        });
        button("Show " + name, () -> {
            if (adapter() != null) {
                adapter().openAD(ad(type, placement), adBridge);
            }
        });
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
