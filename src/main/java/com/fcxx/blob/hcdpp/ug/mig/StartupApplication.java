/*
 * Runs the add-on layer's start-up in two passes over one list of steps. attachBaseContext sorts
 * the steps by priority and calls each one's initialize with the base context. onCreate later
 * walks the same sorted list and calls each one's onAppCreate, so both passes keep one order. Most
 * steps pass the two calls on to a manager of their own. The ad-network step also hands cache
 * trimming and pruning to a background executor, and the class serves WorkManager the
 * configuration the ad-layer step starts it with.
 */
package com.fcxx.blob.hcdpp.ug.mig;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.work.Configuration;
import androidx.work.WorkManager;

import com.bykv.vk.openvk.component.video.cache.FileCacheManager;
import com.lannolin.BaseInitializer;
import com.miui.zeus.mimo.sdk.MimoSdk;
import com.qq.ads.comm.plugin.util.ActivityStateTracker;
import com.qq.ads.comm.plugin.util.CacheCleaner;
import com.qq.ads.comm.plugin.util.CrashReporter;
import com.qq.ads.comm.plugin.util.ExecutorHolder;
import com.qq.ads.comm.plugin.util.ForegroundMonitor;
import com.qq.ads.comm.plugin.util.InstallTimeTracker;
import com.talmetec.bridge.AnalyticsManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import ads.core.plugin.AdSdkManager;
import app.core.services.api.registry.ServiceLocator;
import app.sdk.core.ads.loader.AdControllerHolder;
import app.sdk.core.ads.loader.impl.AdController;
import app.ui.core.common.stats.ReportConfig;
import app.ui.core.common.stats.report.StatsReporter;
import app.internal.launch.AppContextHolder;
import core.runtime.service.registry.api.core.LoaderService;
import sdk.core.pay.manager.PayManager;
import sdk.core.platform.service.common.lifecycle.PlaceholderStub;

/**
 * Starts the add-on layer when the game's process starts: its start-up steps run by priority, first as the
 * base context is attached, then as the Application is created.
 */
public class StartupApplication extends Application implements Configuration.Provider {
    /**
     * Listed order matters only between equal priorities: List.sort is stable, so AdLayerStep (5)
     * stays ahead of AdSdkStep (5), which is listed later. Sorted, the run is ContextStep 0,
     * AdLayerStep 5, AdSdkStep 5, AnalyticsStep 10, PayStep 20, AdPluginStep 30, ServiceStep 40,
     * AdNetworkUtilStep 50.
     */
    private final List<BaseInitializer> steps = new ArrayList<>(Arrays.asList(
            new ServiceStep(), new PayStep(), new ContextStep(), new AdPluginStep(), new AnalyticsStep(),
            new AdLayerStep(), new AdNetworkUtilStep(), new AdSdkStep()));

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Sorting here, before the first pass, fixes the order that onCreate reuses; onCreate does
        // not sort again.
        steps.sort(Comparator.comparingInt(BaseInitializer::getPriority));
        for (BaseInitializer step : steps) {
            step.initialize(this, base);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the loop, so every onAppCreate step can read the app context whatever
        // its priority.
        AppContextHolder.appContext = this;
        for (BaseInitializer step : steps) {
            step.onAppCreate(this);
        }
    }

    /** WorkManager starts on first use with this configuration (no start-up provider in this build). */
    @Override
    public Configuration getWorkManagerConfiguration() {
        // A default builder: no custom executor, worker factory or log level.
        return new Configuration.Builder().build();
    }

    /** The context holders and the activity tracker. */
    static class ContextStep extends BaseInitializer {
        @Override
        public int getPriority() {
            // The lowest priority, so the context holder is filled before any other step's
            // initialize runs.
            return 0;
        }

        @Override
        public void initialize(Application application, Context base) {
            // Set in the attach pass, so steps after this one in that pass already find the
            // context.
            AppContextHolder.appContext = application;
            initialized = true;
        }

        @Override
        public void onAppCreate(Application application) {
            PlaceholderStub.getInstance().register(application);
        }
    }

    /** The ad SDK: its context holder, then its Activity monitor. */
    static class AdSdkStep extends BaseInitializer {
        @Override
        public int getPriority() {
            // Same priority as AdLayerStep; it runs after that step only because it is listed
            // after it.
            return 5;
        }

        @Override
        public void initialize(Application application, Context base) {
            initialized = true;
        }

        @Override
        public void onAppCreate(Application application) {
            // Keeps the context, sets the ad SDK's log level and registers its install receiver;
            // this is the third call of the onCreate pass.
            MimoSdk.init(application);
        }
    }

    /** The analytics hub and its plug-ins. */
    static class AnalyticsStep extends BaseInitializer {
        @Override
        public int getPriority() {
            return 10;
        }

        @Override
        public void initialize(Application application, Context base) {
            AnalyticsManager.getInstance().applicationAttachBaseContext(application, base);
            initialized = true;
        }

        @Override
        public void onAppCreate(Application application) {
            AnalyticsManager.getInstance().applicationOnCreate(application);
        }
    }

    /** The pay core and its channels. */
    static class PayStep extends BaseInitializer {
        @Override
        public int getPriority() {
            return 20;
        }

        @Override
        public void initialize(Application application, Context base) {
            PayManager.getInstance().applicationAttachBaseContext(application, base);
            initialized = true;
        }

        @Override
        public void onAppCreate(Application application) {
            PayManager.getInstance().applicationOnCreate(application);
        }
    }

    /** The ad-plugin host. */
    static class AdPluginStep extends BaseInitializer {
        @Override
        public int getPriority() {
            return 30;
        }

        @Override
        public void initialize(Application application, Context base) {
            AdSdkManager.getInstance().applicationAttachBaseContext(application, base);
            initialized = true;
        }

        @Override
        public void onAppCreate(Application application) {
            AdSdkManager.getInstance().applicationOnCreate(application);
        }
    }

    /** The service registries, and the module they list, which follows the app's and the Activities' lifecycle. */
    static class ServiceStep extends BaseInitializer {
        @Override
        public int getPriority() {
            return 40;
        }

        @Override
        public void initialize(Application application, Context base) {
            // The registry names come from a string-array resource and are loaded in the attach
            // pass, so the LoaderService lookups here and in onAppCreate can find the module.
            ServiceLocator.load(base.getResources().getStringArray(R.array.service_registries));
            LoaderService module = ServiceLocator.get(LoaderService.class);
            // With no LoaderService registered this step does nothing more in either pass.
            if (module != null) {
                module.onApplicationAttachBaseContext(application, base);
            }
            initialized = true;
        }

        @Override
        public void onAppCreate(Application application) {
            final LoaderService module = ServiceLocator.get(LoaderService.class);
            if (module == null) {
                return;
            }
            // The module gets its create call, then initModule, then the Activity callbacks, so it
            // is set up before it hears any Activity event.
            module.onApplicationCreate(application);
            module.initModule(application);
            application.registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    module.onActivityCreated(activity);
                }

                @Override
                public void onActivityStarted(Activity activity) {
                    module.onActivityStarted(activity);
                }

                @Override
                public void onActivityResumed(Activity activity) {
                    module.onActivityResumed(activity);
                }

                @Override
                public void onActivityPaused(Activity activity) {
                    module.onActivityPaused(activity);
                }

                // Stopped, save-state and destroyed events are not passed on to the module.
                @Override
                public void onActivityStopped(Activity activity) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                }
            });
        }
    }

    /** The ad layer's holders, its background work and its initialisers. */
    static class AdLayerStep extends BaseInitializer {
        @Override
        public int getPriority() {
            return 5;
        }

        @Override
        public void initialize(Application application, Context base) {
            // These three static holders are filled in the attach pass, before any onAppCreate
            // step runs.
            app.ad.splash.core.listener.AppContext.downloadFile = new app.ad.splash.core.listener.AppContext.Services();
            AdControllerHolder.controller = new AdController();
            ReportConfig.reporter = new StatsReporter();
            Log.i("Startup", "ad layer holders set: splash services, ad controller, stats reporter");
            initialized = true;
        }

        @Override
        public void onAppCreate(Application application) {
            // Calling getInstance starts WorkManager now, with the configuration this Application
            // returns from getWorkManagerConfiguration.
            Log.i("Startup", "background work ready: " + WorkManager.getInstance(application).getClass().getSimpleName());
            // Each name in the mimo_initializers resource is a class, built through its
            // no-argument constructor and run only when it reports itself enabled; one name
            // failing is logged and the loop goes on to the rest.
            for (String name : application.getResources().getStringArray(R.array.mimo_initializers)) {
                try {
                    app.ad.mimo.support.core.init.PlaceholderStub initializer = (app.ad.mimo.support.core.init.PlaceholderStub)
                            Class.forName(name).getDeclaredConstructor().newInstance();
                    if (initializer.isEnabled()) {
                        initializer.init(application);
                    }
                    // isEnabled is asked a second time here, for the log line only.
                    Log.i("Startup", "ad initialiser " + name + (initializer.isEnabled() ? " ran" : " is disabled"));
                } catch (ClassNotFoundException e) {
                    Log.i("Startup", "ad initialiser " + name + " is not in the build");
                } catch (ReflectiveOperationException e) {
                    Log.e("Startup", "ad initialiser " + name + " failed", e);
                }
            }
        }
    }

    /**
     * The second ad network's utility layer: its context and settings first, then the activity and foreground
     * trackers and the crash check; on a background thread the SDK cache trim, the install times and the video
     * file cache prune.
     */
    static class AdNetworkUtilStep extends BaseInitializer {
        private static final String TAG = "AdNetworkUtils";

        @Override
        public int getPriority() {
            return 50;
        }

        @Override
        public void initialize(Application application, Context base) {
            initialized = true;
        }

        @Override
        public void onAppCreate(final Application application) {
            // The second network's context holder is filled first in this step, ahead of its
            // trackers and the crash check.
            com.qq.e.comm.plugin.core.AppContextHolder.getInstance().init(application);
            application.registerActivityLifecycleCallbacks(ActivityStateTracker.getInstance());
            ForegroundMonitor.getInstance().register(application);
            CrashReporter.scheduleRecheck();
            Log.i(TAG, "ad network utils: activity tracker and foreground monitor registered, crash check scheduled");
            // The trim, the install-time restore and the prune run one after another in a single
            // task on the executor, so onCreate does not wait on their file work.
            ExecutorHolder.scheduler.execute(() -> {
                new CacheCleaner().checkAndTrim();
                InstallTimeTracker.restoreInstallTimes(application);
                FileCacheManager videoCache = new FileCacheManager();
                // The video cache sits in a "video" folder under the app's cache directory; the
                // base is set before the prune runs against it.
                videoCache.setCacheDir(new File(application.getCacheDir(), "video").getPath());
                videoCache.clearExpiredCache();
                Log.i(TAG, "ad network utils: SDK cache trimmed, install times restored, video cache pruned");
            });
        }
    }
}
