/*
 * Relays a host activity's lifecycle callbacks into a LifecycleRegistry, so observers of
 * getLifecycle see the host's events. It also passes create, resume, pause, new-intent and
 * activity-result calls on to ActivityLifecycleDispatcher. On create it sets ActivityState and
 * tells EntryManager about the activity. Each resume and each new intent runs the intent through
 * handleDeeplink, which turns extras and URI query values into a string map for SdkConfig.
 * Regaining focus may notify AdShowManager.
 */
package app.sdk.bridge;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.HashMap;
import java.util.Set;

import app.sdk.ads.core.AdShowManager;
import app.sdk.bridge.AdLogger;
import app.sdk.core.core.ads.ActivityLifecycleDispatcher;
import app.sdk.core.core.ads.ActivityState;
import app.sdk.core.core.bridge.EntryManager;

public class PayManager {
    /**
     * Receives the events that the on* methods below pass in, so its state follows the order in
     * which the host calls them.
     */
    public LifecycleRegistry container;

    public PayManager(LifecycleOwner owner) {
        container = new LifecycleRegistry(owner);
    }

    public Lifecycle getLifecycle() {
        return container;
    }

    public void onRestart() {
    }

    public void onStart() {
        container.handleLifecycleEvent(Lifecycle.Event.ON_START);
        AdLogger.log(Base64DecryptUtils.decrypt(new byte[]{}, 169), Base64DecryptUtils.decrypt(new byte[]{}, 235));
    }

    public void onResume(Activity activity) {
        container.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        ActivityLifecycleDispatcher.onResume(activity);
        AdLogger.log(Base64DecryptUtils.decrypt(new byte[]{}, 240), HexDecryptUtils.decrypt(new byte[]{}, 196));
        // This runs on every resume, so the launch intent is parsed again each time and its
        // parameters go to SdkConfig again.
        handleDeeplink(activity.getIntent());
    }

    public void onPause(Activity activity) {
        container.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        ActivityLifecycleDispatcher.onPause(activity);
    }

    public void onStop() {
        container.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
    }

    public void onDestroy() {
        container.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
    }

    public void onCreate(Bundle bundle, Activity activity) {
        container.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        ActivityLifecycleDispatcher.onCreate(activity);
        ActivityState.setState(4);
        EntryManager.getInstance()
                .onActivityCreated(activity);
    }

    // Collects the extras and URI query parameters of an intent aimed at the entry class as deeplink parameters.
    public final void handleDeeplink(Intent intent) {
        if (intent == null) {
            return;
        }
        ComponentName component = intent.getComponent();
        // Only explicit intents whose target class name contains the entry class name are handled.
        // An implicit intent with no component is ignored.
        if (component != null
                && component.getClassName().contains(EntryManager.getInstance().mainClass())) {
            Bundle extras = intent.getExtras();
            if (extras == null) {
                extras = new Bundle();
            }
            HashMap<String, String> params = new HashMap<>();
            // Each extra becomes a string: an Integer extra count=3 becomes "3" and a Boolean true
            // becomes "true". Null values are skipped and not stored.
            for (String key : extras.keySet()){
                AdLogger.log(Base64DecryptUtils.decrypt(new byte[]{}, 110), Base64DecryptUtils.decrypt(new byte[]{}, 121)+key+ HexDecryptUtils.decrypt(new byte[]{}, 215) +extras.get(key));
                Object value = extras.get(key);
                if (null == value) {
                    continue;
                }
                if (value instanceof String){
                    params.put(key, extras.getString(key));
                } else if (value instanceof Long){
                    params.put(key, String.valueOf(extras.getLong(key)));
                } else if (value instanceof Integer){
                    params.put(key, String.valueOf(extras.getInt(key)));
                } else if (value instanceof Boolean){
                    params.put(key, String.valueOf(extras.getBoolean(key)));
                } else {
                    params.put(key, String.valueOf(extras.get(key)));
                }
            }
            // Query parameters are added after the extras, so a URI value replaces an extra with
            // the same name. For example, extra id="1" with data ?id=2 yields id="2".
            Uri uri = intent.getData();
            if (uri != null) {
                Set<String> names = uri.getQueryParameterNames();
                for (String name : names) {
                    // When a name repeats in the query, getQueryParameter returns its first
                    // decoded value.
                    String value = uri.getQueryParameter(name);
                    params.put(name, value);
                    AdLogger.log(HexDecryptUtils.decrypt(new byte[]{}, 231), Base64DecryptUtils.decrypt(new byte[]{}, 137) +name+ Base64DecryptUtils.decrypt(new byte[]{}, 185) +value);
                }
            }
            // With an empty map SdkConfig is not called and keeps what it already holds.
            if (params.size() > 0) {
                SdkConfig.getInstance()
                        .setDeeplinkParams(params);
            }
        }
    }

    public void onIntent(Activity activity, Intent intent) {
        ActivityLifecycleDispatcher.onNewIntent(activity, intent);
        AdLogger.log(HexDecryptUtils.decrypt(new byte[]{}, 223), HexDecryptUtils.decrypt(new byte[]{}, 136) +intent);
        handleDeeplink(intent);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        ActivityLifecycleDispatcher.onActivityResult(activity, requestCode, resultCode, data);
    }

    public void handleFocusChange(boolean hasFocus) {
        int hideValue = SdkConfig.getInstance().getHideAdFlag();
        // Only gaining focus can notify the ad manager, and not while the hide flag is 1. Losing
        // focus does nothing.
        if (hasFocus && hideValue != 1) {
            AdShowManager.getInstance()
                    .onFocusGained();
        }
    }
}
