/*
 * Loads plugin classes named in a stored XML configuration and fans host callbacks out to them.
 * applicationOnCreate reads the configuration, fills two static name lists and loads the
 * application-level classes. init later loads the activity-level classes, so it relies on
 * applicationOnCreate having run first. Enabled AdListener instances go into plugins, which the
 * lifecycle, event and payment methods walk before some calls move on to AdItem and EventMonitor.
 */
package ads.core.plugin;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.app.analytics.StatsReporter;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import ads.core.sdk.base.core.PlaceholderStub;
import sdk.core.common.base.util.AdConfigParser;
import sdk.core.common.base.util.Logger2;
import sdk.core.common.base.util.PrefsStore;
import sdk.core.common.config.store.ConfigStore;
import ads.core.sdk.sdk.remote.RemoteConfigProvider;

public class AdSdkManager extends PlaceholderStub {
    /**
     * Static, so every instance shares it; loadConfig rebuilds it and loadActivityPlugins reads it
     * during init.
     */
    private final static List<String> activityPluginNames = new ArrayList<>();
    private final static List<String> appPluginNames = new ArrayList<>();
    /**
     * Starts at 0; getActiveFlag returns it only when reading or parsing the remote value throws.
     */
    private int activeFlag = 0;
    /**
     * Holds only enabled AdListener instances; until plugins load it is empty, so forwarded calls
     * reach no plugin.
     */
    private final List<AdListener> plugins = new ArrayList<AdListener>();
    /**
     * Set by the first init call so later calls skip plugin loading.
     */
    private boolean init = false;
    /**
     * Null until applicationAttachBaseContext or applicationOnCreate sets it; while null,
     * loadConfig collects no names.
     */
    private Application application = null;

    private void loadActivityPlugins() {
        for (String className : activityPluginNames) {
            loadPlugin(className);
        }
    }

    /**
     * Creates the named class by reflection through its no-argument constructor. Returns true for
     * an AdListener subclass even when isEnabled rejects it, and true for an ApplicationHook after
     * hookApplication. Returns false for null, for any other class, or when loading or
     * construction throws; callers here ignore the result.
     */
    private boolean loadPlugin(String className) {
        boolean result = false;
        if (className == null) {
            return result;
        }
        Logger2.logError(HexDecryptUtils.decrypt(new byte[]{}, 27), className);
        try {
            Class cls = Class.forName(className);
            if (AdListener.class.isAssignableFrom(cls)) {
                AdListener plugin = (AdListener) cls.newInstance();
                // A plugin rejected here is dropped and never receives forwarded callbacks.
                if (plugin.isEnabled(application)) {
                    plugins.add(plugin);
                }
                result = true;
            } else if (ApplicationHook.class.isAssignableFrom(cls)) {
                ApplicationHook hook = (ApplicationHook) cls.newInstance();
                hook.hookApplication(application);
                result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 解析配置,收集 activity 与 application 插件类名
     */
    private void loadConfig() {
        // Cleared before the early returns so a repeated call never keeps names from an earlier
        // configuration.
        activityPluginNames.clear();
        appPluginNames.clear();
        if (application == null) {
            return;
        }
        String config;
        try {
            config = ConfigStore.getInstance().read(HexDecryptUtils.decrypt(new byte[]{}, 251));
        } catch (Throwable e) {
            e.printStackTrace();
            return;
        }
        List<String> configs;
        try {
            Logger2.info(HexDecryptUtils.decrypt(new byte[]{}, 247), HexDecryptUtils.decrypt(new byte[]{}, 34) + config);
            configs = AdConfigParser.parseConfig(application, config);
        } catch (Throwable e) {
            e.printStackTrace();
            return;
        }
        // One try wraps the whole loop, so the first entry that throws stops the remaining
        // entries; names already collected stay.
        try {
            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 41), Base64DecryptUtils.decrypt(new byte[]{}, 51) + configs.size());
            for (int i = 0; i < configs.size(); i++) {
                String appConfig = configs.get(i);
                DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
                try {
                    // With this feature on, a document that contains a DOCTYPE declaration makes
                    // parse throw, which ends the loop through the outer catch.
                    dbFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
                } catch (ParserConfigurationException ignored) {
                    // 不支持该特性的解析器照常使用
                }
                DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
                Document doc = dBuilder.parse(new ByteArrayInputStream(appConfig.getBytes()));
                Element root = doc.getDocumentElement();
                if (root == null) {
                    continue;
                }
                // Only the first matching element counts, and its text is taken as a class name;
                // two entries naming the same class add it once.
                Element activity = (Element) root.getElementsByTagName(Base64DecryptUtils.decrypt(new byte[]{}, 49)).item(0);
                if (activity != null && !activityPluginNames.contains(activity.getTextContent())) {
                    activityPluginNames.add(activity.getTextContent());
                }
                // This local Element hides the application field for the rest of the loop body.
                Element application = (Element) root.getElementsByTagName(Base64DecryptUtils.decrypt(new byte[]{}, 46)).item(0);
                if (application != null && !appPluginNames.contains(application.getTextContent())) {
                    appPluginNames.add(application.getTextContent());
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static AdSdkManager getInstance() {
        return (AdSdkManager) PlaceholderStub.getInstance(AdSdkManager.class);
    }

    /**
     * Unlike the other lifecycle forwarders this one does not notify AdItem.
     */
    public void activityOnActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        for (AdListener plugin : plugins) {
            plugin.onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    /**
     * Plugins are notified first, in load order, and AdItem after them.
     */
    public void activityOnCreate(Activity activity) {
        for (AdListener plugin : plugins) {
            plugin.onActivityCreate(activity);
        }
        Logger2.info(HexDecryptUtils.decrypt(new byte[]{}, 248), HexDecryptUtils.decrypt(new byte[]{}, 100));
        AdItem.close().onActivityCreate();
    }

    public void activityOnDestroy(Activity activity) {
        for (AdListener plugin : plugins) {
            plugin.onActivityDestroy(activity);
        }
        AdItem.close().onActivityDestroy(activity);
    }

    public void activityOnPause(Activity activity) {
        for (AdListener plugin : plugins) {
            plugin.onActivityPause(activity);
        }
        Logger2.info(HexDecryptUtils.decrypt(new byte[]{}, 99), HexDecryptUtils.decrypt(new byte[]{}, 178));
        AdItem.close().onActivityPause();
    }

    public void activityOnResume(Activity activity) {
        for (AdListener plugin : plugins) {
            plugin.onActivityResume(activity);
        }
        Logger2.info(HexDecryptUtils.decrypt(new byte[]{}, 113), HexDecryptUtils.decrypt(new byte[]{}, 16));
        AdItem.close().onActivityResume();
    }

    public void applicationAttachBaseContext(Application application, Context base) {
        this.application = application;
        Logger2.info(HexDecryptUtils.decrypt(new byte[]{}, 218), HexDecryptUtils.decrypt(new byte[]{}, 135));
    }

    /**
     * Application-level classes load right after the lists are rebuilt; activity-level ones wait
     * for init.
     */
    public void applicationOnCreate(Application application) {
        this.application = application;
        loadConfig();
        for (String className : appPluginNames) {
            loadPlugin(className);
        }
        String size = HexDecryptUtils.decrypt(new byte[]{}, 192) + appPluginNames.size()
                + Base64DecryptUtils.decrypt(new byte[]{}, 121)
                + activityPluginNames.size();
        Logger2.info(HexDecryptUtils.decrypt(new byte[]{}, 64), size);
    }

    /**
     * Has no try block, so an exception from a plugin skips the remaining plugins and reaches the
     * caller.
     */
    public void event(String event, String label) {
        for (AdListener plugin : plugins) {
            plugin.onEvent(getApplication(), event, label);
        }
    }

    /**
     * A null map becomes an empty one. Each plugin gets its own copy of adParameter, so a plugin
     * that changes its map affects neither the other plugins nor the later calls. An exception
     * from a plugin skips the remaining plugins, but keyBehaviorEvent and EventMonitor still run.
     */
    public void event(String event, HashMap<String, String> parameter) {
        if (parameter == null) {
            parameter = new HashMap<>();
        }
        String info = HexDecryptUtils.decrypt(new byte[]{}, 57) + event
                + Base64DecryptUtils.decrypt(new byte[]{}, 254)
                + parameter.toString();
        Logger2.info(Base64DecryptUtils.decrypt(new byte[]{}, 81), info);
        HashMap<String, String> adParameter = new HashMap<>();
        try {
            if (parameter.size() > 0) {
                adParameter.putAll(parameter);
            }
            for (AdListener plugin : plugins) {
                plugin.onEventMap(getApplication(), event, new HashMap<>(adParameter));
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        keyBehaviorEvent(event, adParameter);
        EventMonitor.enabled().recordEvent(event, adParameter);
    }

    /**
     * Example: a remote value of "3" returns 3 and also passes 3 to AdItem. An empty remote value
     * returns the stored preference, default 0, and leaves AdItem and the field unchanged. A value
     * such as "x" makes parseInt throw, so the field is returned.
     */
    public int getActiveFlag() {
        try {
            String rtValue = RemoteConfigProvider.getInstance().getString(HexDecryptUtils.decrypt(new byte[]{}, 225));
            if (!TextUtils.isEmpty(rtValue)) {
                int activeFlag = Integer.parseInt(rtValue);
                AdItem.close().setActiveFlag(activeFlag);
                return activeFlag;
            }
            return PrefsStore.getInt(HexDecryptUtils.decrypt(new byte[]{}, 209), 0);
        } catch (Throwable e) {
            e.printStackTrace();
            Logger2.logError(HexDecryptUtils.decrypt(new byte[]{}, 42), Base64DecryptUtils.decrypt(new byte[]{}, 41) + e);
            return this.activeFlag;
        }
    }

    public Application getApplication() {
        return application;
    }

    /**
     * The log call comes before the guard, so it runs on every call, while the rest runs once.
     * Activity plugins come from names collected by applicationOnCreate, so calling init before it
     * loads none.
     */
    public void init() {
        Logger2.info(HexDecryptUtils.decrypt(new byte[]{}, 176), HexDecryptUtils.decrypt(new byte[]{}, 248));
        if (init) {
            return;
        }
        init = true;
        StatsReporter.initReporter();
        ads.core.plugin.host.app.AppContext.getInstance().start();
        loadActivityPlugins();
        AdItem.close().init();
    }

    public boolean isQueryEventTrigger(String event) {
        return EventMonitor.enabled().isEventTriggered(event);
    }

    /**
     * A null map becomes an empty one before it is logged and passed to AdItem.
     */
    public void keyBehaviorEvent(String event, HashMap<String, String> parameter) {
        if (parameter == null) {
            parameter = new HashMap<>();
        }
        String info = Base64DecryptUtils.decrypt(new byte[]{}, 196) + event
                + HexDecryptUtils.decrypt(new byte[]{}, 90) + parameter;
        Logger2.info(HexDecryptUtils.decrypt(new byte[]{}, 178), info);
        AdItem.close().event(event, parameter);
    }

    public void pay(double pricemicros, double valuemicros, int pricecurrencycode) {
        for (AdListener plugin : plugins) {
            plugin.onPay(pricemicros, valuemicros, pricecurrencycode);
        }
    }

    /**
     * The second argument reaches the listener's order parameter.
     */
    public void pay(double money, String currency, int quantity, double revenue, int channel) {
        for (AdListener plugin : plugins) {
            plugin.onPay(money, currency, quantity, revenue, channel);
        }
    }

    public int queryAdTypeDisPlayCount(String adType) {
        return EventMonitor.enabled().getDisplayCount(adType);
    }

    public int queryAdTypeDisPlayIgnoreAdOutsideCount(String adType) {
        return EventMonitor.enabled().getDisplayCountIgnoreOutside(adType);
    }

    public long queryEventTriggerNewTime(String event) {
        return EventMonitor.enabled().getEventTriggerTime(event);
    }

    public void registerMonitorEvent(ArrayList<String> eventList) {
        EventMonitor.enabled().registerMonitorEvents(eventList);
    }

    /**
     * Also passed to AdItem; getActiveFlag returns this value only on its error path.
     */
    public void setActiveFlag(int activeFlag) {
        this.activeFlag = activeFlag;
        AdItem.close().setActiveFlag(this.activeFlag);
    }

    public void setAppointEventListener(EventMonitor.ResultCallback callback) {
        EventMonitor.enabled().setResultCallback(callback);
    }
}
