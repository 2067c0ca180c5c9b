/*
 * Puts a LoginAgent straight into AgentManager's private agents list, then drives login through
 * SdkBridge and the running game session. The agent hands the account it builds with uid player-7
 * to its callback. The bridge returns nothing for user info until loginDefault(2) runs, even after
 * the game's Login button. Then it returns that uid as both the user info and the login result for
 * id 2. A final home step checks which lifecycle calls the manager forwards to the agent.
 */
package com.sdk.agent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;

import com.ads.lifecycle.AdLifecycleListener;
import com.belrivel.SdkBridge;
import com.fcxx.blob.hcdpp.ug.mig.Session;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ad.sdk.lifecycle.AdListener;
import app.lifecycle.ParamsCallback;

/**
 * Agents come from descriptors whose tag names are hidden strings, so none loads in this build; the test puts
 * one in as the loader would.
 */
@RunWith(RobolectricTestRunner.class)
public class AgentManagerTest {
    /**
     * Records the lifecycle calls it receives, in order. account is set by handleAdLoaded,
     * returned by getAdManager and getSourceId, and cleared by onCleanup.
     */
    static class LoginAgent extends AdLifecycleListener {
        final List<String> calls = new ArrayList<>();
        AdListener account;

        @Override
        public int getAdCount() {
            return 2;
        }

        @Override
        public void handleAdLoaded(ParamsCallback callback) {
            HashMap<String, String> values = new HashMap<>();
            values.put("uid", "player-7");
            account = new AdListener(values, "");
            // The callback gets the account synchronously, inside handleAdLoaded itself.
            callback.onParams(account);
        }

        @Override
        public AdListener getAdManager() {
            return account;
        }

        @Override
        public void onActivityCreated(Activity activity) {
            calls.add("created");
        }

        @Override
        public void onActivityPaused(Activity activity) {
            calls.add("paused");
        }

        @Override
        public void onActivityStopped(Activity activity) {
            calls.add("stopped");
        }

        @Override
        public void onActivityResumed(Activity activity) {
            calls.add("resumed");
        }

        // the agent's other calls are not asked for here
        @Override public boolean hasPendingAd() { return account != null; }
        @Override public void initAd(HashMap<String, String> params, ParamsCallback callback) { }
        @Override public boolean isReady() { return true; }
        @Override public void updateState(ParamsCallback callback, int state) { }
        @Override public AdListener getSourceId() { return account; }
        @Override public void onCleanup() { account = null; }
        @Override public boolean isLoaded() { return true; }
        @Override public void dispatchAd(ParamsCallback callback) { }
        @Override public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) { }
        @Override public void handlePermissionResult(int requestCode, String[] permissions, String label, String detail, ParamsCallback paramsCallback) { }
    }

    @SuppressWarnings("unchecked")
    @Test
    public void loginThroughTheBridgeGivesTheAgentsUserInfoAndLifecycleKeepsItsMeaning() throws Exception {
        Session session = new Session(new PrintStream(new ByteArrayOutputStream())).start();
        // agents is a private field, so setAccessible is needed before it can be read and appended
        // to.
        Field field = AgentManager.class.getDeclaredField("agents");
        field.setAccessible(true);
        LoginAgent agent = new LoginAgent();
        ((List<AdLifecycleListener>) field.get(AgentManager.getInstance())).add(agent);

        // Before any login the bridge has no user info.
        assertNull(SdkBridge.getUserInfo2(1));
        session.step("click:Login").step("wait:100");
        // Clicking Login and waiting 100 ms still leaves id 2 without user info.
        assertNull(SdkBridge.getUserInfo2(2));
        SdkBridge.loginDefault(2);
        session.step("wait:100");
        // The uid comes from the account built in the agent's handleAdLoaded.
        assertEquals("player-7", SdkBridge.getUserInfo2(2).get("uid"));
        assertEquals("player-7", SdkBridge.getLoginResult2(2).get("uid"));

        session.step("home");
        // "created" is absent because the agent joined after the session had created the activity.
        // Only the overridden callbacks are recorded.
        assertEquals("[paused, stopped, resumed]", agent.calls.toString());
    }
}
