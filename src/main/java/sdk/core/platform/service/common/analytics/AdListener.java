/*
 * Builds ad actions for the Analytics library and sends them through a tracker. The constructor
 * keeps the application context, the Analytics instance and a tracker id. buildAction creates an
 * action named after the event, then adds the common parameters from addCommonParams. It also adds
 * the optional AdEvent2 values, the event name and an optional extra string. track hands the
 * finished action to the tracker chosen by adLoader.
 */
package sdk.core.platform.service.common.analytics;

import android.content.Context;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;
import com.xiaomi.analytics.Action;
import com.xiaomi.analytics.Actions;
import com.xiaomi.analytics.AdAction;
import com.xiaomi.analytics.Analytics;

public class AdListener {
    public Context container;
    public Analytics adLayout;
    public String adLoader;
    public String adTracker;

    public AdListener(Context context, String str) {
        // The application context is kept rather than the passed context, so this object does not
        // hold on to an activity.
        this.container = context.getApplicationContext();
        this.adLayout = Analytics.getInstance(context);
        this.adLoader = str;
    }

    public AdAction buildAction(String str, AdEvent adEvent, AdEvent2 adEvent2, String str2) {
        // A null or empty str builds the action from the event name alone; otherwise str is passed
        // first, together with the name.
        AdAction newAdAction = TextUtils.isEmpty(str) ? Actions.newAdAction(adEvent.name()) : Actions.newAdAction(str, adEvent.name());
        addCommonParams(newAdAction);
        // A null adEvent2 skips these six parameters; certificationCallback and exitGameCallback
        // are not added here.
        if (adEvent2 != null) {
            newAdAction.addParam(HexDecryptUtils.decrypt(new byte[0], 203), adEvent2.container);
            newAdAction.addParam(HexDecryptUtils.decrypt(new byte[0], 213), adEvent2.adLayout);
            newAdAction.addParam(HexDecryptUtils.decrypt(new byte[0], 1), adEvent2.adLoader);
            newAdAction.addParam(HexDecryptUtils.decrypt(new byte[0], 79), adEvent2.adTracker);
            newAdAction.addParam(Base64DecryptUtils.decrypt(new byte[0], 3), adEvent2.adInfo);
            newAdAction.addParam(Base64DecryptUtils.decrypt(new byte[0], 4), adEvent2.adListener);
        }
        newAdAction.addParam(Base64DecryptUtils.decrypt(new byte[0], 44), adEvent.name());
        // The extra parameter is added only when str2 is non-empty.
        if (!TextUtils.isEmpty(str2)) {
            newAdAction.addParam(Base64DecryptUtils.decrypt(new byte[0], 78), str2);
        }
        return newAdAction;
    }

    public void addCommonParams(Action action) {
        String packageName = this.container.getPackageName();
        String sdkVersion = sdk.core.platform.service.common.util.info.SdkInfo.getSdkVersion(this.container);
        // Each addParam returns the action, so five values are chained: SDK version, package name,
        // version code, channel and the current time in milliseconds.
        action.addParam(Base64DecryptUtils.decrypt(new byte[0], 67), sdkVersion).addParam(Base64DecryptUtils.decrypt(new byte[0], 74), packageName).addParam(HexDecryptUtils.decrypt(new byte[0], 195), sdk.core.platform.service.common.util.app.AppInfo.getVersionCode(this.container)).addParam(HexDecryptUtils.decrypt(new byte[0], 43), sdk.core.platform.service.common.util.app.AppInfo.getChannel(this.container)).addParam(HexDecryptUtils.decrypt(new byte[0], 158), System.currentTimeMillis());
    }

    public void track(AdAction adAction) {
        // The tracker is looked up by adLoader on every call, and the action is tracked under a
        // fixed key.
        this.adLayout.getTracker(this.adLoader).track(Base64DecryptUtils.decrypt(new byte[0], 171), adAction);
    }
}
