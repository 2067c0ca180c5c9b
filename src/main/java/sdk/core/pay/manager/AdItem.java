package sdk.core.pay.manager;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.paysdk.PaySdk;
import com.talletra.loader.AdLoader;
import com.fcxx.blob.hcdpp.ug.mig.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.core.services.api.registry.ServiceLocator;
import app.core.services.api.registry.service.AdBannerView;
import sdk.core.common.base.util.Logger2;
import sdk.core.common.config.store.ConfigStore;

/**
 * The pay core: loads the pay channels the app names (resource array pay_channels) by class name, keeps them by
 * pay type, forwards the lifecycle to them, reports payment results to the game, and holds the channel's
 * exit, market and real-name calls.
 */
public final class AdItem {
    private static final String TAG = "PayCore";
    private static final AdItem INSTANCE = new AdItem();
    private final Map<Integer, AdLoader> loaders = new LinkedHashMap<>();
    private final List<Runnable> exitTasks = new ArrayList<>();
    private Context context;
    private Runnable openExitGameCallback;
    private Runnable gameExitCallback;
    private Runnable privilegeCallback;
    private CertificationListener certificationListener;

    /** Told each payment's result (Payload level 0 paid, 1 failed, 2 closed). */
    public interface PayResultCallback {
        void onResult(Payload payload);
    }

    /** Told the trade id of each payment as it is placed. */
    public interface AdCoreHolder {
        void onSuccess(Payload payload);

        void onFail();
    }

    /** Told whether the player's real name is verified. */
    public interface CertificationListener {
        void onResult(boolean verified);
    }

    public static AdItem getInstance() {
        return INSTANCE;
    }

    public void applicationAttachBaseContext(Application application, Context base) {
        context = base;
        for (String className : base.getResources().getStringArray(R.array.pay_channels)) {
            try {
                AdLoader loader = (AdLoader) Class.forName(className).getDeclaredConstructor().newInstance();
                loaders.put(loader.getAdType(), loader);
                Logger2.log(TAG, "pay channel " + loader.getAdType() + ": " + className);
            } catch (ReflectiveOperationException | ClassCastException e) {
                Logger2.log(TAG, "pay channel not in this build: " + className);
            }
        }
    }

    public void applicationOnCreate(Application application) {
        context = application;
    }

    /** Sets the channels up; those that can't take payments stay out of the choice. */
    public void init(Context context) {
        for (AdLoader loader : loaders.values()) {
            Logger2.log(TAG, "pay channel " + loader.getAdType() + (loader.isEnabled() ? " ready" : " not available"));
        }
    }

    public void activityOnCreate(Activity activity) {
        for (AdLoader loader : loaders.values()) {
            loader.onCreate(activity);
        }
    }

    public void activityOnStart(Activity activity) {
        PaySdk.setHost(activity);
    }

    public void activityOnResume(Activity activity) {
        PaySdk.setHost(activity);
        for (AdLoader loader : loaders.values()) {
            loader.onResume(activity);
        }
    }

    public void activityOnPause(Activity activity) {
        Logger2.log(TAG, "game paused: payments wait for it");
    }

    public void activityOnDestroy(Activity activity) {
        for (AdLoader loader : loaders.values()) {
            loader.onStop(activity);
        }
    }

    public void activityOnNewIntent(Intent intent) {
        for (AdLoader loader : loaders.values()) {
            loader.onNewIntent(intent);
        }
    }

    public void activityOnActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        for (AdLoader loader : loaders.values()) {
            loader.onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    /** The channel of the pay type, null when the app has none. */
    public AdLoader getAdLoader(int payType) {
        return loaders.get(payType);
    }

    /** The pay type of the highest-ranked channel that can take payments, 0 when there is none. */
    public int getBestPayType() {
        AdLoader best = null;
        for (AdLoader loader : loaders.values()) {
            if ((best == null || loader.getAdPriority() > best.getAdPriority()) && loader.isEnabled()) {
                best = loader;
            }
        }
        return best == null ? 0 : best.getAdType();
    }

    /** An order whose state the order server told: kept, and its result reported. */
    public void addOrder(Payload payload) {
        AppContext.getManager().saveOrder(payload);
        notifyPayResult(payload);
    }

    public void notifyPayResult(Payload payload) {
        AppContext.getManager().saveOrder(payload);
        Logger2.log(TAG, "result " + payload);
        PaySdk.deliver(payload);
    }

    public String getConfigValue(String key) {
        return ConfigStore.getInstance().getString(key);
    }

    /** Runs the task when the game shuts down. */
    public void postExit(Runnable task) {
        exitTasks.add(task);
    }

    /** Ends the game: its exit callback, then the tasks that wait for the end. */
    public void shutdownAll() {
        Logger2.log(TAG, "shutting down");
        if (gameExitCallback != null) {
            gameExitCallback.run();
        }
        for (Runnable task : new ArrayList<>(exitTasks)) {
            task.run();
        }
        exitTasks.clear();
    }

    /** True when a channel gives its own exit dialog. */
    public boolean isExitGame() {
        return openExitGameCallback != null;
    }

    /** The channel's exit dialog, or, without one, the app's exit-dialog service. */
    public void openExitGame() {
        if (openExitGameCallback != null) {
            openExitGameCallback.run();
            return;
        }
        AdBannerView exitDialog = ServiceLocator.get(AdBannerView.class);
        if (exitDialog != null) {
            exitDialog.showExitDialog(true);
        } else {
            shutdownAll();
        }
    }

    public void setOpenExitGameCallback(Runnable callback) {
        openExitGameCallback = callback;
    }

    public void setGameExitCallback(Runnable callback) {
        gameExitCallback = callback;
    }

    /** The privilege callback runs when a channel grants the game its privilege; no channel here grants one. */
    public void setvivoPrivilegeGame(Runnable callback) {
        privilegeCallback = callback;
        Logger2.log(TAG, "privilege callback kept: " + (privilegeCallback != null));
    }

    public boolean isMoreGame() {
        return marketIntent("market://search?q=" + context.getPackageName(), null) != null;
    }

    public void openMoreGame() {
        start(marketIntent("market://search?q=" + context.getPackageName(), null));
    }

    /** Opens the game's page in the app store to rate it; false when there is no store. */
    public boolean openAppraise() {
        return start(marketIntent("market://details?id=" + context.getPackageName(), null));
    }

    /** Opens the game's page in the given store app; false when it is not installed. */
    public boolean openMarket(String marketPackage) {
        return start(marketIntent("market://details?id=" + context.getPackageName(), marketPackage));
    }

    private Intent marketIntent(String uri, String marketPackage) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (marketPackage != null) {
            intent.setPackage(marketPackage);
        }
        return intent.resolveActivity(context.getPackageManager()) == null ? null : intent;
    }

    private boolean start(Intent intent) {
        if (intent == null) {
            Logger2.log(TAG, "no app store on this device");
            return false;
        }
        context.startActivity(intent);
        return true;
    }

    public void setCCertificationListener(CertificationListener listener) {
        certificationListener = listener;
    }

    /** No channel here verifies real names: a player counts as not verified. */
    public boolean isCertificationed() {
        return false;
    }

    public void openCertification(CertificationListener listener) {
        CertificationListener target = listener != null ? listener : certificationListener;
        if (target != null) {
            target.onResult(isCertificationed());
        }
    }
}
