/*
 * Exposes the program's shared services as public static fields, so any class can reach them
 * through AdListener without passing references around. Each field is filled by calling resolve on
 * AppContext.downloadFile with the field's own declared type as the key. These calls run during
 * this class's static initialization, in the order the fields are written. Callers read the fields
 * directly, and nothing in this class sets them again.
 */
package app.ad.splash.core.listener;

import app.ad.splash.core.listener.AlriLia.LocationHelper;
import app.ad.splash.core.listener.AlriLia.AdBannerView;
import app.ad.splash.core.listener.AlriLia.PayManager;
import app.ad.splash.core.listener.AlriLia.PayResult;
import app.ad.splash.core.listener.AlriLia.AdItem;
import app.ad.splash.core.listener.AlriLia.AdActivityProvider;
import app.ad.splash.core.listener.AlriLia.ResourceIds;
import app.ad.splash.core.listener.AlriLia.AdCoreHolder;
import app.ad.splash.core.listener.AlriLia.ConfigStore;
import app.ad.splash.core.listener.AlriLia.CommandSender;
import app.ad.splash.core.listener.AlriLia.PrefsStore;
import app.ad.splash.core.listener.AlriLia.AdLog;
import app.ad.splash.core.listener.AlriLia.AssetDownloader;
import app.ad.splash.core.listener.AlriLia.MainHandler;
import app.ad.splash.core.listener.AlriLia.BootClock;
import app.ad.splash.core.listener.AlriLia.AppContextHolder;
import app.ad.splash.core.listener.AlriLia.AdConfigParser;
import app.ad.splash.core.listener.AlriLia.BackgroundExecutor;
import app.ad.splash.core.listener.AlriLia.AdEvent2;
import app.ad.splash.core.listener.AlriLia.HttpResponse;
import app.ad.splash.core.listener.AlriLia.AdRouter;
import app.ad.splash.core.listener.AlriLia.AdTracker;
import app.ad.splash.core.listener.AlriLia.AdContainer;
import app.ad.splash.core.listener.AlriLia.AdLoader;
import app.ad.splash.core.listener.AlriLia.AdCardView;
import app.ad.splash.core.listener.AlriLia.AgentConfig;
import app.ad.splash.core.listener.AlriLia.DebugConfig;
import app.ad.splash.core.listener.AlriLia.DensityUtils;

// Holds the shared instances, each resolved once from AppContext when the class loads.
public class AdListener {
        /**
         * Static initializers run top to bottom the first time AdListener is used, so every
         * resolve below happens at that moment. If any call throws, initialization fails with
         * ExceptionInInitializerError, and later uses of the class fail with NoClassDefFoundError.
         */
        public static DensityUtils container = AppContext.downloadFile.resolve(DensityUtils.class);
        public static HttpResponse adLayout = AppContext.downloadFile.resolve(HttpResponse.class);
        /**
         * The declared type, not the field name, tells which service a field holds: adLoader, for
         * example, holds the AdLog instance.
         */
        public static AdLog adLoader = AppContext.downloadFile.resolve(AdLog.class);
        public static PrefsStore adTracker = AppContext.downloadFile.resolve(PrefsStore.class);
        public static MainHandler adInfo = AppContext.downloadFile.resolve(MainHandler.class);
        public static AppContextHolder contentView = AppContext.downloadFile.resolve(AppContextHolder.class);
        public static ResourceIds certificationCallback = AppContext.downloadFile.resolve(ResourceIds.class);
        public static ConfigStore exitGameCallback = AppContext.downloadFile.resolve(ConfigStore.class);
        public static AdItem countdownSeconds = AppContext.downloadFile.resolve(AdItem.class);
        /**
         * Inside this class the bare name downloadFile means this AssetDownloader field, which is
         * why every initializer writes AppContext.downloadFile to reach the AppContext one.
         */
        public static AssetDownloader downloadFile = AppContext.downloadFile.resolve(AssetDownloader.class);
        public static LocationHelper contextInitialized =
                AppContext.downloadFile.resolve(LocationHelper.class);
        public static PayManager adContainer = AppContext.downloadFile.resolve(PayManager.class);
        public static CommandSender channelDispatcher = AppContext.downloadFile.resolve(CommandSender.class);
        /**
         * AUTO_DISMISS_DELAY_MS and FADE_DURATION_MS are not final and hold a BootClock and an
         * AdTracker, so they can be reassigned like every other field here.
         */
        public static BootClock AUTO_DISMISS_DELAY_MS = AppContext.downloadFile.resolve(BootClock.class);
        public static AdConfigParser initChannels = AppContext.downloadFile.resolve(AdConfigParser.class);
        public static AdEvent2 channelKey = AppContext.downloadFile.resolve(AdEvent2.class);
        public static AdRouter isChannelAvailable = AppContext.downloadFile.resolve(AdRouter.class);
        public static AdLoader getExitGameCallback =
                AppContext.downloadFile.resolve(AdLoader.class);
        public static AdTracker FADE_DURATION_MS = AppContext.downloadFile.resolve(AdTracker.class);
        public static AdCardView bitmap = AppContext.downloadFile.resolve(AdCardView.class);
        public static AdContainer mapPayType = AppContext.downloadFile.resolve(AdContainer.class);
        public static AdActivityProvider channelsLoaded =
                AppContext.downloadFile.resolve(AdActivityProvider.class);
        public static AdCoreHolder channelListener =
                AppContext.downloadFile.resolve(AdCoreHolder.class);
        public static AdBannerView dismissRunnable =
                AppContext.downloadFile.resolve(AdBannerView.class);
        /**
         * Every field is public and not final, so assigning one from elsewhere changes what all
         * later readers of AdListener see.
         */
        public static PayResult payResult = AppContext.downloadFile.resolve(PayResult.class);
        public static BackgroundExecutor backgroundExecutor =
                AppContext.downloadFile.resolve(BackgroundExecutor.class);
        /**
         * These configuration holders are resolved after all the fields above, so an initializer
         * earlier in this class that read them would see null.
         */
        public static AgentConfig agentConfig = AppContext.downloadFile.resolve(AgentConfig.class);
        public static DebugConfig debugConfig = AppContext.downloadFile.resolve(DebugConfig.class);
        /**
         * The fully qualified name is required here. Inside this class, the simple name AdListener
         * means this class, not the nested AlriLia.AdListener type.
         */
        public static app.ad.splash.core.listener.AlriLia.AdListener getMoreGameCallback =
                AppContext.downloadFile.resolve(app.ad.splash.core.listener.AlriLia.AdListener.class);

}
