/*
 * Keeps a singleton registry of ad agents and routes app events to them. init reads class names
 * from an XML-based configuration, instantiates each class that implements AdLifecycleListener,
 * and registers it once the agent runs the task it is given. Activity lifecycle calls are
 * forwarded to every registered agent in registration order. The remaining methods find one agent
 * by matching its getAdCount() against a numeric id and call it, mostly from a Runnable posted
 * through MainHandler. A separate queue holds AdEvent2 listeners until an app id string is set,
 * then delivers it to each of them once.
 */
package com.sdk.agent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.ads.lifecycle.AdLifecycleListener;
import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.xml.sax.SAXException;

import app.sdk.core.base.config.ConfigProvider;
import app.sdk.base.core.context.AppContext;
import sdk.core.common.base.util.AdConfigParser;
import sdk.core.common.base.util.Logger2;
import app.sdk.core.common.util.MainHandler;
import app.sdk.lifecycle.AdEvent2;
import app.sdk.lifecycle.AdListener;
import app.lifecycle.ParamsCallback;

public class AgentManager {
    /**
     * Created lazily by getInstance and then reused for every later call.
     */
    private static AgentManager instance = null;

    /**
     * Holds agents in the order their registration runnables ran; getAgent returns the first match
     * in this order.
     */
    private List<AdLifecycleListener> agents = new ArrayList<>();
    /**
     * Set to true before any loading starts, so init does its work only once, even if that first
     * load fails.
     */
    private boolean inited = false;
    /**
     * Stays null until the first registerWxConfigCallback call. It holds listeners waiting for an
     * app id and is emptied by notifyWxConfigCallbacks.
     */
    private CopyOnWriteArrayList<AdEvent2> wxConfigCallbacks;
    /**
     * Declared volatile so a value written by setWxAppid on one thread is seen by
     * registerWxConfigCallback on another.
     */
    private volatile String wxAppid;
    /**
     * Stays 0 until init runs. init sets it to 1, and the asset it reads may then change it to 2,
     * 3 or 4.
     */
    private int defaultAgentId = 0;

    /**
     * Static list of class names filled by loadConfig. It is cleared at the start of every
     * loadConfig run that has a non-null context.
     */
    private static final List<String> configs = new ArrayList<String>() {};

    /**
     * Delivers the current wxAppid, which may be null or empty, to each queued listener and
     * removes it, so each listener is called only once. If the queue is null or empty it only
     * logs.
     */
    private void notifyWxConfigCallbacks() {
        synchronized (AgentManager.class) {
            if (wxConfigCallbacks == null || wxConfigCallbacks.size() == 0) {
                Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 195), HexDecryptUtils.decrypt(new byte[]{}, 27));
                return;
            }
            // CopyOnWriteArrayList iterators walk a snapshot of the list, so removing the current
            // element inside the loop does not throw ConcurrentModificationException.
            for (Iterator<AdEvent2> it = wxConfigCallbacks.iterator(); it.hasNext(); ) {
                AdEvent2 configCallback = it.next();
                configCallback.onMessage(wxAppid);
                wxConfigCallbacks.remove(configCallback);
            }
        }
    }

    /**
     * Fills configs with one class name for each XML string that AdConfigParser returns for the
     * configured path. For each string it takes the text of the first element with a given tag.
     * Strings without that element add nothing.
     */
    private void loadConfig(Context context) {
        Logger2.logInfo(Base64DecryptUtils.decrypt(new byte[]{}, 172), HexDecryptUtils.decrypt(new byte[]{}, 40));

        if (context == null) {
            return;
        }

        // Clearing before parsing means a run that finds nothing leaves configs empty, not holding
        // the previous run's names.
        configs.clear();

        try {
            String configPath = ConfigProvider.getInstance().getString(Base64DecryptUtils.decrypt(new byte[]{}, 112));
            Logger2.logInfo(HexDecryptUtils.decrypt(new byte[]{}, 188), HexDecryptUtils.decrypt(new byte[]{}, 156) + configPath);
            List<String> conf_adxml = AdConfigParser.parse(context, configPath);
            Logger2.logInfo(HexDecryptUtils.decrypt(new byte[]{}, 221), HexDecryptUtils.decrypt(new byte[]{}, 53) + conf_adxml);
            if (conf_adxml == null || conf_adxml.size() == 0) {
                Logger2.logInfo(HexDecryptUtils.decrypt(new byte[]{}, 103), HexDecryptUtils.decrypt(new byte[]{}, 121));
                return;
            }
            // The try block wraps the whole loop. An XML string that fails to parse ends the loop,
            // and any strings after it are not read.
            for (String xml : conf_adxml) {
                InputStream stream = new ByteArrayInputStream(xml.getBytes());
                Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(stream).getDocumentElement();
                if (root != null) {
                    Logger2.logInfo(HexDecryptUtils.decrypt(new byte[]{}, 62), HexDecryptUtils.decrypt(new byte[]{}, 141));
                    Element idmapping = (Element) root.getElementsByTagName(HexDecryptUtils.decrypt(new byte[]{}, 200)).item(0);
                    if (idmapping != null) {
                        configs.add(idmapping.getTextContent());

                        Logger2.logInfo(HexDecryptUtils.decrypt(new byte[]{}, 250), HexDecryptUtils.decrypt(new byte[]{}, 155) + idmapping.getTextContent());
                    }

                }
            }

        } catch (IOException e) {
            e.printStackTrace();
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (Throwable t) {
            Logger2.logInfo(Base64DecryptUtils.decrypt(new byte[]{}, 57), Base64DecryptUtils.decrypt(new byte[]{}, 43));
            throw t;
        }
        Logger2.logInfo(Base64DecryptUtils.decrypt(new byte[]{}, 112), Base64DecryptUtils.decrypt(new byte[]{}, 178));
    }

    /**
     * Loads the class by name through this class's own class loader and creates it with its
     * no-argument constructor. The agent is added to the list only when it runs the Runnable
     * passed to postTask, so getAgent cannot find it before then. A null name, a missing class or
     * a failing constructor adds nothing.
     */
    private void loadAgent(String className) {
        String msg = HexDecryptUtils.decrypt(new byte[]{}, 188) + className;
        Logger2.logInfo(HexDecryptUtils.decrypt(new byte[]{}, 28), msg);
        if (className == null) {
            return;
        }
        Class baseClass = AdLifecycleListener.class;
        ClassLoader classLoader = getClass().getClassLoader();
        try {
            Class<?> agentClass = classLoader.loadClass(className);
            // only classes implementing the agent interface are registered
            if (baseClass.isAssignableFrom(agentClass)) {
                final Object agent = agentClass.newInstance();
                Logger2.logInfo(Base64DecryptUtils.decrypt(new byte[]{}, 24), HexDecryptUtils.decrypt(new byte[]{}, 39));
                ((AdLifecycleListener) agent).postTask(AppContext.getInstance().getContext(), new Runnable() {
                    @Override
                    public void run() {
                        String msg = Base64DecryptUtils.decrypt(new byte[]{}, 192) + className;
                        Logger2.logInfo(HexDecryptUtils.decrypt(new byte[]{}, 163), msg);
                        agents.add((AdLifecycleListener) agent);
                    }
                });
            }
        } catch (Exception e) {
            // agents that cannot be loaded are skipped
        }
    }

    /**
     * Lazily creates the single instance. Every lookup method reaches the agents through this
     * method.
     */
    public static AgentManager getInstance() {
        if (instance == null) {
            instance = new AgentManager();
        }
        return instance;
    }

    public void activityOnActivityResult(Activity activity, int i, int i2, Intent intent) {
        for (AdLifecycleListener agent : this.agents) {
            agent.onActivityResult(activity, i, i2, intent);
        }
    }

    /**
     * Calls init first, so the first activity creation loads the agents. Lifecycle calls made
     * before init has run find an empty list and do nothing.
     */
    public void activityOnCreate(Activity context) {
        init();
        for (AdLifecycleListener agent : this.agents) {
            agent.onActivityCreated(context);
        }
    }

    public void activityOnDestroy(Activity activity) {
        for (AdLifecycleListener agent : this.agents) {
            agent.onActivityDestroyed(activity);
        }
    }

    public void activityOnNewIntent(Activity activity, Intent intent) {
        for (AdLifecycleListener agent : this.agents) {
            agent.onNewIntent(activity, intent);
        }
    }

    public void activityOnPause(Activity activity) {
        for (AdLifecycleListener agent : this.agents) {
            agent.onActivityPaused(activity);
        }
    }

    public void activityOnRestart(Activity activity) {
        for (AdLifecycleListener agent : this.agents) {
            agent.onBackPressed(activity);
        }
    }

    public void activityOnResume(Activity activity) {
        for (AdLifecycleListener agent : this.agents) {
            agent.onActivityResumed(activity);
        }
    }

    public void activityOnSaveInstanceState(Activity activity, Bundle bundle) {
        for (AdLifecycleListener agent : this.agents) {
            agent.onCreateActivity(activity, bundle);
        }
    }

    public void activityOnStop(Activity activity) {
        for (AdLifecycleListener agent : this.agents) {
            agent.onActivityStopped(activity);
        }
    }

    public void activityonStart(Activity activity) {
        for (AdLifecycleListener agent : this.agents) {
            agent.onActivityStart(activity);
        }
    }

    public void activityOnConfigurationChanged(Activity i, Configuration configuration) {
        for (AdLifecycleListener ad : agents) {
            ad.onActivityConfigurationChanged(i, configuration);
        }
    }

    /**
     * Passes the arguments to the agent with the matching id. The callback it supplies answers
     * with an empty map. Nothing happens if no agent matches.
     */
    public void askPeopleForSomething(int i, String[] strArr, String s2, String s, int sourceId2) {
        AdLifecycleListener an = getInstance().getAgent(sourceId2);
        if (an != null) {
            an.handlePermissionResult(i, strArr, s2, s, new ParamsCallback() {
                @Override
                public void onParams(AdListener adManager) {
                    adManager.setParams(new HashMap<>());
                }
            });
        }
    }

    /**
     * Linear search that returns the first agent whose getAdCount() equals sourceId. Example: with
     * agents reporting 1 and 3, getAgent(3) returns the second one and getAgent(2) returns null.
     */
    public AdLifecycleListener getAgent(int sourceId) {
        for (AdLifecycleListener candidate : agents) {
            if (candidate.getAdCount() == sourceId) {
                return candidate;
            }
        }
        return null;
    }

    /**
     * Before init runs, defaultAgentId is 0, so this finds only an agent that reports 0.
     */
    public AdLifecycleListener getDefaultAgent() {
        return getAgent(defaultAgentId);
    }

    /**
     * Returns whatever setParams on the agent's getSourceId() listener returns for an empty map.
     * Returns null when there is no such agent or no such listener.
     */
    public HashMap<String, String> getLoginResult(int sourceId2) {
        AdLifecycleListener loginByPass = getInstance().getAgent(sourceId2);
        if (loginByPass != null) {
            AdListener adManager = loginByPass.getSourceId();
            if (adManager != null) {
                return adManager.setParams(new HashMap<>());
            }
        }
        return null;
    }

    /**
     * Same as getLoginResult, except that it uses the listener from getAdManager().
     */
    public HashMap<String, String> getUserInfo(int sourceId2) {
        AdLifecycleListener information = getInstance().getAgent(sourceId2);
        if (information != null) {
            AdListener adManager = information.getAdManager();
            if (adManager != null) {
                return adManager.setParams(new HashMap<>());
            }
        }
        return null;
    }

    /**
     * Synchronized on the instance so that concurrent first calls load the agents only once. It
     * registers agents from configs, then picks the default agent id from an asset file.
     */
    public void init() {
        synchronized (this) {
            if (!inited) {
                inited = true;
                loadConfig(AppContext.getInstance().getContext());
                for (String className : configs) {
                    loadAgent(className);
                }
                defaultAgentId = 1;
                try {

                    // Any failure while opening or parsing the asset is caught below and leaves
                    // defaultAgentId at 1.
                    InputStream is = AppContext.getInstance().getContext().getAssets().open(HexDecryptUtils.decrypt(new byte[]{}, 188));

                    Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(is).getDocumentElement();
                    if (root != null) {
                        Element base = (Element) root.getElementsByTagName(Base64DecryptUtils.decrypt(new byte[]{}, 254)).item(0);
                        if (base != null) {
                            String id = base.getTextContent();
                            // Compares the first matching element's text, ignoring case, with four
                            // strings that map to ids 1 to 4. Text that matches none of them keeps
                            // 1.
                            if (id.equalsIgnoreCase(HexDecryptUtils.decrypt(new byte[]{}, 3))) {
                                defaultAgentId = 1;
                            } else if (id.equalsIgnoreCase(HexDecryptUtils.decrypt(new byte[]{}, 177))) {
                                defaultAgentId = 2;
                            } else if (id.equalsIgnoreCase(Base64DecryptUtils.decrypt(new byte[]{}, 30))) {
                                defaultAgentId = 3;
                            } else if (id.equalsIgnoreCase(Base64DecryptUtils.decrypt(new byte[]{}, 34))) {
                                defaultAgentId = 4;
                            }
                        }
                    }

                } catch (Exception e) {
                    // the default agent stays 1 when the asset cannot be read
                }

            }
        }
    }

    /**
     * Posts to the main thread. It runs only when the map is non-null and has one key set. It then
     * parses another key's value as the agent id, so a non-numeric value makes Integer.parseInt
     * throw NumberFormatException. The callback passed to the agent ignores its result.
     */
    public void invite(final HashMap<String, String> hashMap) {
        MainHandler.post(new Runnable() {
            public void run() {
                if (hashMap != null && hashMap.get(HexDecryptUtils.decrypt(new byte[]{}, 166)) != null) {
                    AdLifecycleListener agent = AgentManager.getInstance().getAgent(Integer.parseInt(hashMap.get(Base64DecryptUtils.decrypt(new byte[]{}, 170))));
                    if (agent != null) {
                        agent.openAdWithConfig(hashMap, new ParamsCallback() {
                            @Override
                            public void onParams(AdListener adManager) {

                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Returns false for a null map, a missing key or an unknown agent. Otherwise it returns the
     * agent's isSupported(). The id is parsed as in invite.
     */
    public Boolean inviteEnable(HashMap<String, String> hashMap) {
        if (hashMap == null || hashMap.get(Base64DecryptUtils.decrypt(new byte[]{}, 146)) == null) {
            return false;
        }
        AdLifecycleListener agent = getInstance().getAgent(Integer.parseInt(hashMap.get(Base64DecryptUtils.decrypt(new byte[]{}, 105))));
        if (agent != null) {
            return agent.isSupported();
        }
        return false;
    }

    /**
     * This method and the two after it each return false when no agent matches the id, and
     * otherwise return one status flag from that agent.
     */
    public boolean isInited(int sourceId2) {
        AdLifecycleListener adBanner = getInstance().getAgent(sourceId2);
        if (adBanner != null) {
            return adBanner.isLoaded();
        }
        return false;
    }

    public boolean isLogined(int sourceId2) {
        AdLifecycleListener fullScreen = getInstance().getAgent(sourceId2);
        if (fullScreen != null) {
            return fullScreen.hasPendingAd();
        }
        return false;
    }

    public boolean isSupportSocialAgent(int sourceId2) {
        AdLifecycleListener adBanner = getInstance().getAgent(sourceId2);
        if (adBanner != null) {
            return adBanner.isReady();
        }
        return false;
    }

    /**
     * Passes both strings to trackEvent on the matching agent, if there is one.
     */
    public void launchMiniProgram(int sourceId2, String open, String pagePath) {
        AdLifecycleListener miniProgram = getInstance().getAgent(sourceId2);
        if (miniProgram != null) {
            miniProgram.trackEvent(open, pagePath);
        }
    }

    /**
     * Acts only when sourceId2 is 3; any other value does nothing. getPackageInfo throws if the
     * named package is not installed, which sends control to the fallback intent built from
     * tencentMessageSkip.
     */
    public void launchPage(int sourceId2, String mutual, String tencentMessageSkip) {
        Uri uri;
        Intent myintent;
        if (sourceId2 == 3) {
            String intentDeatial = HexDecryptUtils.decrypt(new byte[]{}, 85);
            try {
                // Called only for its exception; its return value is ignored.
                AppContext.getInstance().getContext().getPackageManager().getPackageInfo(intentDeatial, 0);
                Context context = AppContext.getInstance().getContext();
                String newIntentUri = HexDecryptUtils.decrypt(new byte[]{}, 118);
                uri = Uri.parse(HexDecryptUtils.decrypt(new byte[]{}, 212) + mutual);
                myintent = new Intent(newIntentUri, uri);
                context.startActivity(myintent);
            } catch (Exception e) {
                // fall back to the second page when the first one cannot be opened
                uri = Uri.parse(HexDecryptUtils.decrypt(new byte[]{}, 197) + tencentMessageSkip);
                String marketintentDatial = Base64DecryptUtils.decrypt(new byte[]{}, 105);
                myintent = new Intent(marketintentDatial, uri);
                AppContext.getInstance().getContext().startActivity(myintent);
            }
        }
    }

    /**
     * Posts to the main thread and calls handleAdLoaded on the matching agent. The callback it
     * supplies answers with an empty map.
     */
    public void login(int sourceId2) {
        final int i = sourceId2;
        MainHandler.post(new Runnable() {
            public void run() {
                AdLifecycleListener adSplash = getInstance().getAgent(i);
                if (adSplash != null) {
                    adSplash.handleAdLoaded(new ParamsCallback() {
                        @Override
                        public void onParams(AdListener adManager) {
                            adManager.setParams(new HashMap<>());
                        }
                    });
                }
            }
        });
    }

    /**
     * Same as login(int), except that count goes to setPriority together with the callback.
     */
    public void login(int sourceId2, int count) {
        final int i = sourceId2;
        final int i2 = count;
        MainHandler.post(new Runnable() {
            public void run() {
                AdLifecycleListener adSplash = getInstance().getAgent(i);
                if (adSplash != null) {
                    adSplash.setPriority(i2, new ParamsCallback() {
                        @Override
                        public void onParams(AdListener adManager) {
                            adManager.setParams(new HashMap<>());
                        }
                    });
                }
            }
        });
    }


    /**
     * The caller's callback receives null when no agent matches, so the caller still gets a reply.
     */
    public void login(int sourceId2, ParamsCallback adLayout) {
        final int i = sourceId2;
        final ParamsCallback loginCallback = adLayout;

        MainHandler.post(new Runnable() {
            public void run() {
                AdLifecycleListener adSplash = getInstance().getAgent(i);
                if (adSplash != null) {
                    adSplash.handleAdLoaded(loginCallback);
                } else {
                    loginCallback.onParams(null);
                }
            }
        });
    }

    /**
     * On the main thread, calls onCleanup on the matching agent, if there is one.
     */
    public void logout(int sourceId2) {
        final int i = sourceId2;
        MainHandler.post(new Runnable() {
            public void run() {
                AdLifecycleListener adSplash = getInstance().getAgent(i);
                if (adSplash != null) {
                    adSplash.onCleanup();
                }
            }
        });
    }

    /**
     * On the main thread, calls clearCache on the matching agent, if there is one.
     */
    public void openApplication(int sourceId2) {
        final int i = sourceId2;
        MainHandler.post(new Runnable() {
            public void run() {
                AdLifecycleListener adSplash = getInstance().getAgent(i);
                if (adSplash != null) {
                    adSplash.clearCache();
                }
            }
        });
    }

    /**
     * Always uses the agent with id 1 and does not read defaultAgentId. The callback receives null
     * when that agent is absent.
     */
    public void openWxCustomer(final String appId, final String kfId, final ParamsCallback adLayout) {
        MainHandler.post(new Runnable() {
            public void run() {
                AdLifecycleListener agent = getInstance().getAgent(1);
                if (agent != null) {
                    agent.logError(appId, kfId, adLayout);
                } else {
                    adLayout.onParams(null);
                }

            }
        });
    }

    /**
     * The queue is created even when the listener is null. If an app id is already set, the
     * listener is called at once on the caller's thread and is not stored. Otherwise it waits for
     * setWxAppid.
     */
    public void registerWxConfigCallback(AdEvent2 adEventListener) {
        if (wxConfigCallbacks == null) {
            wxConfigCallbacks = new CopyOnWriteArrayList<>();
        }

        if (adEventListener == null) {
            return;
        }

        if (!TextUtils.isEmpty(wxAppid)) {
            adEventListener.onMessage(wxAppid);
        } else {
            wxConfigCallbacks.add(adEventListener);
        }
    }

    public void setUserInfo(int sourceId2, HashMap<String, String> hashMap) {
        AdLifecycleListener gdtNativeAd = getInstance().getAgent(sourceId2);
        if (gdtNativeAd != null) {
            gdtNativeAd.updateConfig(hashMap);
        }
    }

    /**
     * Stores the id before notifying, so listeners that register afterwards receive it directly.
     */
    public void setWxAppid(String appid) {
        wxAppid = appid;
        notifyWxConfigCallbacks();
    }

    /**
     * Guarded and parsed like invite. The callback calls getSign on a non-null listener and
     * discards the result.
     */
    public void share(final HashMap<String, String> hashMap) {
        MainHandler.post(new Runnable() {
            public void run() {
                if (hashMap != null && hashMap.get(HexDecryptUtils.decrypt(new byte[]{}, 72)) != null) {
                    AdLifecycleListener agent = AgentManager.getInstance().getAgent(Integer.parseInt(hashMap.get(Base64DecryptUtils.decrypt(new byte[]{}, 243))));
                    if (agent != null) {
                        agent.initAd(hashMap, new ParamsCallback() {
                            @Override
                            public void onParams(AdListener adManager) {
                                if (adManager != null) {
                                    adManager.getSign();
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * A count of 0 calls dispatchAd. Any other count goes to updateState. Example: count 2 calls
     * updateState(callback, 2). Both callbacks answer with an empty map.
     */
    public void updateUserInfo(int sourceId2, int count) {
        final int i = sourceId2;
        final int i2 = count;
        MainHandler.post(new Runnable() {
            public void run() {
                AdLifecycleListener adSplash = getInstance().getAgent(i);
                if (adSplash != null) {
                    if (i2 == 0) {
                        adSplash.dispatchAd(new ParamsCallback() {
                            @Override
                            public void onParams(AdListener adManager) {
                                adManager.setParams(new HashMap<>());
                            }
                        });
                        return;
                    }
                    adSplash.updateState(new ParamsCallback() {
                        @Override
                        public void onParams(AdListener adManager) {
                            adManager.setParams(new HashMap<>());
                        }
                    }, i2);
                }
            }
        });
    }

    /**
     * Like login(int, ParamsCallback), but it calls dispatchAd. The caller's callback receives
     * null when no agent matches.
     */
    public void updateUserInfo(int sourceId2, ParamsCallback adLayout) {
        final int i = sourceId2;
        final ParamsCallback loginCallback = adLayout;

        MainHandler.post(new Runnable() {
            public void run() {
                AdLifecycleListener adSplash = getInstance().getAgent(i);
                if (adSplash != null) {
                    adSplash.dispatchAd(loginCallback);
                } else {
                    loginCallback.onParams(null);
                }
            }
        });
    }
}
