/*
 * Every method has a default body, so a subclass compiles with only the overrides its SDK needs.
 * Only init returns a value, true; all others do nothing. The hooks cover application start,
 * Activity lifecycle and results, custom events with an optional label, parameters or numeric
 * value, level progress, payments and virtual-currency flows, page views, account sign-in and
 * sign-off, and common or custom parameters.
 */
package app.analytics.sdk.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;

/**
 * An analytics plug-in of the analytics hub (com.talmetec.bridge.AnalyticsManager), loaded by class name.
 * Each call is one the hub fans out; a plug-in overrides those its SDK takes and leaves the rest doing nothing.
 */
public abstract class TrackerPlugin {
    /**
     * The only hook with a result; by default it reports success without using the context.
     */
    public boolean init(Context context) {
        return true;
    }

    public void applicationAttachBaseContext(Application application) {
    }

    public void applicationOnCreate(Application application) {
    }

    public void onCreate(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public void event(Context context, String eventId) {
    }

    public void event(Context context, String eventId, String label) {
    }

    /**
     * Parameters arrive as String-to-String; AnalyticsHelper.copyParams can widen them to a
     * String-to-Object map for SDKs that take that form.
     */
    public void event(Context context, String eventId, HashMap<String, String> params) {
    }

    public void eventValue(Context context, String eventId, HashMap<String, String> params, int value) {
    }

    public void startLevel(String level) {
    }

    public void finishLevel(String level, String type) {
    }

    public void failLevel(String level, String type) {
    }

    public void setPlayerLevel(int level) {
    }

    public void pay(double cash, double coin, int source) {
    }

    public void pay(double cash, String item, int number, double price, int source) {
    }

    public void buy(String item, int number, double price) {
    }

    public void use(String item, int number, double price) {
    }

    public void bonus(double coin, int source) {
    }

    public void bonus(String item, int number, double price, int source) {
    }

    public void onPageStart(String page) {
    }

    public void onPageEnd(String page) {
    }

    public void profileSignIn(String id) {
    }

    public void profileSignIn(String provider, String id) {
    }

    public void profileSignOff() {
    }

    public void setAccountId(String accountId) {
    }

    public void setFirstLaunchEvent(Context context, List<String> events) {
    }

    public void setOpenGLContext(GL10 gl) {
    }

    /**
     * Unlike the event overloads, this takes a Map of String to Object, so its values need not be
     * strings.
     */
    public void trackCommonParameter(Map<String, Object> params) {
    }

    public void trackCustomParameter(String json) {
    }
}
