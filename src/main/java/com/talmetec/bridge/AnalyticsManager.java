/*
 * Builds a list of TrackerPlugin instances from class names found in XML config entries, then
 * forwards app lifecycle, level, purchase, profile and custom-event calls to each plugin in the
 * order it was loaded. Plugins are only loaded inside applicationAttachBaseContext, so any call
 * made before it loops over an empty list and does nothing. Level, player-level and most event
 * calls also pass a name and optional map to AdSdkManager through reportEvent, which checks once
 * whether that SDK can be reached. The shared state is the plugin list, the cached SDK
 * availability flag and a one-time init guard.
 */
package com.talmetec.bridge;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.device.DeviceUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

import ads.core.plugin.AdSdkManager;
import sdk.core.common.base.singleton.SingletonBase;
import sdk.core.common.base.util.AdConfigParser;
import sdk.core.common.base.util.BootClock;
import sdk.core.common.base.util.PrefsStore;
import sdk.core.common.config.store.ConfigStore;
import app.analytics.sdk.base.TrackerPlugin;

/**
 * Obtained through getInstance, so all callers share one plugin list and one set of flags.
 */
public class AnalyticsManager extends SingletonBase
{

    /**
     * Filled only by loadPlugin and never cleared, so a second applicationAttachBaseContext call
     * appends a second instance of every plugin.
     */
    private final List<TrackerPlugin> plugins = new ArrayList<>();

    /**
     * -1 means the AdSdkManager check has not run yet, 0 means it failed, and 1 means events may
     * be forwarded to it.
     */
    private int sdkState = -1;

    /**
     * Set by the first init call, so later calls skip the plugin init and the launch events.
     */
    private boolean initialized = false;

    // Reads plugin class names from the configured XML entries and loads each of them
    private void loadPlugins(Context context)
    {
        // Holds class names without duplicates, in the order they first appear, so the plugins are
        // created in config order.
        List<String> classList = new ArrayList();
        try
        {
            // Each string in the returned list is parsed below as a separate XML document.
            List<String> configList = AdConfigParser.startBackgroundFetch(context, ConfigStore.getInstance()
                    .getString(Base64DecryptUtils.decrypt(new byte[] {}, 128)));
            if (configList != null && configList.size() != 0)
            {
                for (String val : configList)
                {
                    DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
                    try
                    {
                        // Rejects DOCTYPE declarations where the parser supports that; parsers
                        // without the feature still go on parsing.
                        dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
                    }
                    catch (ParserConfigurationException ignore)
                    {
                        // Feature not supported by this parser
                    }
                    DocumentBuilder builder = dbf.newDocumentBuilder();
                    // getBytes uses the platform default charset to turn the entry into bytes for
                    // the parser.
                    InputStream is = new ByteArrayInputStream(val.getBytes());
                    Document doc = builder.parse(is);
                    Element element = doc.getDocumentElement();
                    if (element == null)
                    {
                        continue;
                    }

                    // Only the first matching element counts; any later elements with the same tag
                    // in that entry are ignored.
                    NodeList fullPathNodeList = element.getElementsByTagName(HexDecryptUtils.decrypt(new byte[] {}, 145));
                    Node pathNode = fullPathNodeList.item(0);
                    if (pathNode == null)
                    {
                        continue;
                    }
                    // A name already seen is skipped, so two entries that name the same class
                    // still yield one plugin.
                    if (!classList.contains(pathNode.getTextContent()))
                    {
                        classList.add(pathNode.getTextContent());
                    }
                }
            }
        }
        catch (IOException e)
        {
            // A failure here ends the parse loop, so later entries are skipped, but classes
            // collected before the failure are still loaded below.
            e.printStackTrace();
        }
        catch (ParserConfigurationException e)
        {
            e.printStackTrace();
        }
        catch (SAXException e)
        {
            e.printStackTrace();
        }

        // Runs after the try block, so it also runs after a parse failure, using whatever names
        // were gathered.
        for (String className : classList)
        {
            loadPlugin(className, context);
        }
    }

    private void loadPlugin(String className, Context context)
    {
        if (className == null)
        {
            return;
        }
        // The class is resolved by the loader that loaded AnalyticsManager, so the plugin must be
        // reachable from that loader.
        ClassLoader classLoader = getClass().getClassLoader();
        try
        {
            Class<TrackerPlugin> superClazz = TrackerPlugin.class;
            Class<TrackerPlugin> trackerPluginClazz = (Class<TrackerPlugin>) classLoader.loadClass(className);
            // A class that loads but does not extend or implement TrackerPlugin is skipped without
            // an error.
            if (superClazz.isAssignableFrom(trackerPluginClazz))
            {
                // Requires an accessible no-argument constructor; if the class is missing, cannot
                // be created or its constructor throws, the catch below drops that plugin
                // silently.
                TrackerPlugin trackerPlugin = trackerPluginClazz.newInstance();
                plugins.add(trackerPlugin);
            }
        }
        catch (Exception ignore)
        {

        }
    }

    public static AnalyticsManager getInstance()
    {
        // SingletonBase keeps the instance per class, and the cast relies on it storing an
        // AnalyticsManager for this class.
        return (AnalyticsManager) SingletonBase.getInstance(AnalyticsManager.class);
    }

    public void reportEvent(String event, HashMap<String, String> datas)
    {
        if (sdkState == -1)
        {
            // Set before the check, so if AdSdkManager.getInstance throws, the state stays 0 and
            // the check is never tried again.
            sdkState = 0;

            try
            {
                // Probe whether the SDK is available
                AdSdkManager.getInstance();
                sdkState = 1;
            }
            catch (Throwable e)
            {
                e.printStackTrace();
            }
        }

        // With state 0, events are dropped here while plugins still receive them from the callers.
        if (sdkState == 1)
        {
            AdSdkManager.getInstance().keyBehaviorEvent(event, datas);
        }
    }

    public void activityOnActivityResult(Activity activity, int requestCode, int resultCode, Intent data)
    {
        for (TrackerPlugin trackerPlugin : plugins)
        {
            trackerPlugin.onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    public void activityOnCreate(Activity activity)
    {
        for (TrackerPlugin trackerPlugin : plugins)
        {
            trackerPlugin.onCreate(activity);
        }
    }

    public void activityOnDestroy(Activity activity)
    {
        for (TrackerPlugin trackerPlugin : plugins)
        {
            trackerPlugin.onDestroy(activity);
        }
    }

    public void activityOnPause(Activity activity)
    {
        for (TrackerPlugin trackerPlugin : plugins)
        {
            trackerPlugin.onPause(activity);
        }
    }

    public void activityOnResume(Activity activity)
    {
        for (TrackerPlugin trackerPlugin : plugins)
        {
            trackerPlugin.onResume(activity);
        }
    }

    public void applicationAttachBaseContext(Application application, Context base)
    {
        // Must come first, since the plugin list is empty until this returns.
        loadPlugins(application);

        for (TrackerPlugin trackerPlugin : plugins)
        {
            trackerPlugin.applicationAttachBaseContext(application);
        }
    }

    public void applicationOnCreate(Application application)
    {
        for (TrackerPlugin trackerPlugin : plugins)
        {
            trackerPlugin.applicationOnCreate(application);
        }
    }

    public void bonus(double cash, int source)
    {
        for (TrackerPlugin trackerPlugin : plugins)
        {
            trackerPlugin.bonus(cash, source);
        }
    }

    public void bonus(String item, int number, double price, int source)
    {
        for (TrackerPlugin trackerPlugin : plugins)
        {
            trackerPlugin.bonus(item, number, price, source);
        }
    }

    public void buy(String itemId, int itemNumber, double itemCost)
    {
        for (TrackerPlugin trackerPlugin : plugins)
        {
            trackerPlugin.buy(itemId, itemNumber, itemCost);
        }
    }

    public void event(Context context, String eventId)
    {
        // TextUtils.isEmpty is true for null, so a null or empty id takes this plain path; only
        // ids starting with the fixed prefix get the timing map.
        if (TextUtils.isEmpty(eventId) || !eventId.startsWith(HexDecryptUtils.decrypt(new byte[] {}, 164)))
        {
            for (TrackerPlugin trackerPlugin : plugins)
            {
                trackerPlugin.event(context, eventId);
            }
            reportEvent(eventId, null);
        }
        else
        {
            HashMap<String, String> map = new HashMap<String, String>();
            // The alive time is capped at 40 for one key. With alive 55, the first key gets "40"
            // plus a fixed extra pair, and the last key gets "55". With alive 12, a different key
            // gets "12" and the last key also gets "12".
            int alive = BootClock.getInstance().getAliveTime();
            if (alive > 40)
            {
                String aliveString = "" + 40;
                map.put(Base64DecryptUtils.decrypt(new byte[] {}, 177), aliveString);
                map.put(HexDecryptUtils.decrypt(new byte[] {}, 21), Base64DecryptUtils.decrypt(new byte[] {}, 98));

            }
            else
            {
                String aliveString = "" + alive;
                map.put(Base64DecryptUtils.decrypt(new byte[] {}, 63), aliveString);
            }
            // Always the raw, uncapped value, whichever branch ran above.
            String aliveString = "" + alive;
            map.put(HexDecryptUtils.decrypt(new byte[] {}, 181), aliveString);

            // Goes through the map overload, so plugins and AdSdkManager both get the timing map.
            event(context, eventId, map);
        }
    }

    public void event(Context context, String eventId, String eventLabel)
    {
        // A null label falls back to the two-argument overload, which may add timing fields for
        // prefixed ids.
        if (eventLabel == null)
        {
            event(context, eventId);
        }
        else
        {
            for (TrackerPlugin trackerPlugin : plugins)
            {
                trackerPlugin.event(context, eventId, eventLabel);
            }
            HashMap<String, String> map = new HashMap<String, String>(1);
            // The map passed to AdSdkManager uses the event id as its only key and the label as
            // its value.
            map.put(eventId, eventLabel);
            reportEvent(eventId, map);
        }
    }

    public void event(Context context, String eventId, HashMap<String, String> paramMap)
    {
        try{
            // A null paramMap makes this copy throw NullPointerException, which the catch below
            // prints, so nothing is sent to any plugin or to AdSdkManager.
            HashMap<String, String> map = new HashMap<String, String>(paramMap);
            for (TrackerPlugin trackerPlugin : plugins)
            {
                // Each plugin gets its own copy, so a plugin that changes its map does not affect
                // the other plugins or the map sent to AdSdkManager.
                trackerPlugin.event(context, eventId, new HashMap<String, String>(map));
            }

            reportEvent(eventId, new HashMap<String, String>(map));
        }catch (Throwable throwable)
        {
            throwable.printStackTrace();
        }

    }

    /**
     * Sent only to plugins, not to AdSdkManager, and every plugin gets the same map object.
     */
    public void eventValue(Context context, String eventId, HashMap<String, String> paramMap, int value)
    {
        for (TrackerPlugin trackerPlugin : plugins)
        {
            trackerPlugin.eventValue(context, eventId, paramMap, value);
        }
    }

    public void failLevel(String levelName, String levelType)
    {
        for (TrackerPlugin trackerPlugin : plugins)
        {
            trackerPlugin.failLevel(levelName, levelType);
        }
        // The AdSdkManager event name is a fixed prefix plus levelName; finishLevel, startLevel
        // and setPlayerLevel build their names the same way, each with its own prefix.
        reportEvent(Base64DecryptUtils.decrypt(new byte[] {}, 29) + levelName, null);
    }

    public void finishLevel(String levelName, String levelType)
    {
        for (TrackerPlugin trackerPlugin : plugins)
        {
            trackerPlugin.finishLevel(levelName, levelType);
        }
        reportEvent(HexDecryptUtils.decrypt(new byte[] {}, 12) + levelName, null);
    }

    public void init(Context context)
    {
        if (!initialized)
        {
            initialized = true;
            for (TrackerPlugin trackerPlugin : plugins)
            {
                // Plugin init runs before the launch events below, so plugins are ready when those
                // events reach them.
                trackerPlugin.init(context);
            }
            int firstlaunch = PrefsStore.getInt(Base64DecryptUtils.decrypt(new byte[] {}, 57), 0);

            // 0 is also the default when the stored value is absent, so the extra event is sent
            // when no value has been stored yet.
            if (firstlaunch == 0)
            {
                PrefsStore.putInt(Base64DecryptUtils.decrypt(new byte[] {}, 228), 1);
                event(context, Base64DecryptUtils.decrypt(new byte[] {}, 84));
            }

            // Sent on every first init call of the process, whether or not the extra event above
            // was sent.
            event(context, Base64DecryptUtils.decrypt(new byte[] {}, 167));

        }
    }

    /**
     * Adds the Wi-Fi SSID, music volume, charging state and battery level to the map and sends it
     * only to plugins, not to AdSdkManager.
     */
    public void limitedEvent(Context context, String eventId, HashMap<String, String> paramMap)
    {
        if (paramMap == null)
        {
            // A non-null map passed in is changed in place, so the caller sees the four added
            // entries.
            paramMap = new HashMap<String, String>();
        }
        String ssid = DeviceUtils.getWifiSsid();
        paramMap.put(HexDecryptUtils.decrypt(new byte[] {}, 234), ssid);
        String volume = "" + DeviceUtils.getMusicVolume();
        paramMap.put(Base64DecryptUtils.decrypt(new byte[] {}, 31), volume);
        String charging = "" + DeviceUtils.isCharging();
        paramMap.put(Base64DecryptUtils.decrypt(new byte[] {}, 194), charging);
        String powerLevel = "" + DeviceUtils.getBatteryLevel();
        paramMap.put(HexDecryptUtils.decrypt(new byte[] {}, 123), powerLevel);
        // All plugins share this one map, so a change made by one plugin is visible to the plugins
        // after it.
        for (TrackerPlugin trackerPlugin : plugins)
        {
            trackerPlugin.event(context, eventId, paramMap);
        }
    }

    public void onPageEnd(String name)
    {
        for (TrackerPlugin trackerPlugin : plugins)
        {
            trackerPlugin.onPageEnd(name);
        }
    }

    public void onPageStart(String name)
    {
        for (TrackerPlugin trackerPlugin : plugins)
        {
            trackerPlugin.onPageStart(name);
        }
    }

    public void pay(double cash, double coin, int source)
    {
        for (TrackerPlugin trackerPlugin : plugins)
        {
            trackerPlugin.pay(cash, coin, source);
        }
    }

    public void pay(double cash, String item, int number, double price, int source)
    {
        for (TrackerPlugin trackerPlugin : plugins)
        {
            trackerPlugin.pay(cash, item, number, price, source);
        }

    }

    public void profileSignIn(String provider)
    {
        for (TrackerPlugin trackerPlugin : plugins)
        {
            trackerPlugin.profileSignIn(provider);
        }
    }

    public void profileSignIn(String provider, String extraData)
    {
        for (TrackerPlugin trackerPlugin : plugins)
        {
            trackerPlugin.profileSignIn(provider, extraData);
        }
    }

    public void profileSignOff()
    {
        for (TrackerPlugin trackerPlugin : plugins)
        {
            trackerPlugin.profileSignOff();
        }
    }

    public void setAccountId(String accountId)
    {
        for (TrackerPlugin trackerPlugin : plugins)
        {
            trackerPlugin.setAccountId(accountId);
        }
    }

    public void setFirstLaunchEvent(Context context, List<String> parammap)
    {
        for (TrackerPlugin trackerPlugin : plugins)
        {
            trackerPlugin.setFirstLaunchEvent(context, parammap);
        }
    }

    public void setOpenGLContext(GL10 OpenGLContext)
    {
        for (TrackerPlugin trackerPlugin : plugins)
        {
            trackerPlugin.setOpenGLContext(OpenGLContext);
        }
    }

    public void setPlayerLevel(int playerLevel)
    {
        for (TrackerPlugin trackerPlugin : plugins)
        {
            trackerPlugin.setPlayerLevel(playerLevel);
        }

        // The player level is appended as a decimal number, so level 7 gives the prefix followed
        // by "7".
        reportEvent(Base64DecryptUtils.decrypt(new byte[] {}, 155) + playerLevel, null);
    }

    public void startLevel(String levelName)
    {
        for (TrackerPlugin trackerPlugin : plugins)
        {
            trackerPlugin.startLevel(levelName);
        }

        reportEvent(Base64DecryptUtils.decrypt(new byte[] {}, 246) + levelName, null);

    }

    /**
     * Sent only to plugins, and every plugin gets the same params object.
     */
    public void trackCommonParameter(Map<String, Object> params)
    {
        for (TrackerPlugin trackerPlugin : plugins)
        {
            trackerPlugin.trackCommonParameter(params);
        }
    }

    public void trackCustomParameter(String jSON)
    {
        for (TrackerPlugin trackerPlugin : plugins)
        {
            trackerPlugin.trackCustomParameter(jSON);
        }
    }

    public void use(String item, int number, double price)
    {
        for (TrackerPlugin trackerPlugin : plugins)
        {
            trackerPlugin.use(item, number, price);
        }
    }


}
