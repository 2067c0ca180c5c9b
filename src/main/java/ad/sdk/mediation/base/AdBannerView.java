/*
 * Base class for ad-network adapters that routes each AdItem to one of six agent fields (message,
 * banner, interstitial, splash, reward-video, init) according to the item's type string.
 * Subclasses fill in whichever agents they support; a null agent makes requests for that kind do
 * nothing, while an unrecognised type is reported back through the item's reportError. loadAD can
 * hold requests back, retrying while the init agent is not ready and then waiting the configured
 * delay, before dispatch picks the agent call. openAD, clearTimeOutAd and closeAD run the same
 * type matching straight away, and openSplash hands the init agent to the splash agent before
 * opening it.
 */
package ad.sdk.mediation.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import ad.sdk.mediation.base.AdLog;
import ad.sdk.core.common.utils.Scheduler;
import app.ui.page.view.BannerAgent;
import ad.sdk.mediation.agent.BaseAgent;
import app.ui.page.view.InitAgent;
import app.ui.page.view.InterstitialAgent;
import app.ui.page.view.MsgAgent;
import ad.sdk.mediation.agent.RewardVideoAgent;
import app.ui.page.view.SplashAgent;
import app.ad.stats.view.AdMaterial;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

/**
 * Only getName and checkAD are abstract; every other hook has an empty or constant default, so a
 * subclass overrides only what its network needs.
 */
public abstract class AdBannerView {

    /**
     * Agents are public and assigned by subclasses or callers; each stays null for an ad kind the
     * adapter does not support, and every routing method checks for null before calling it.
     */
    public MsgAgent baseMsgAgent;
    public BannerAgent baseBannerAgent;
    public InterstitialAgent baseIntersitialAgent;
    public SplashAgent baseSplashAgent;
    public RewardVideoAgent baseRewardVideoAgent;
    public InitAgent baseInitAgent;


    /**
     * Set during construction by calling the overridable getLogTag, so an override runs before the
     * subclass's own fields are initialised and must not depend on them.
     */
    public String TAG = getLogTag();
    /**
     * Delay in seconds that loadAD waits before dispatching; zero means dispatch at once when the
     * init agent is ready.
     */
    private int delayLoadAdTime = 0;

    public int getDelayLoadAdTime() {
        return delayLoadAdTime;
    }

    /**
     * Applies only to loadAD calls made after this point; already scheduled runnables keep the
     * delay they were built with.
     */
    public void setDelayLoadAdTime(int delayLoadAdTime) {
        this.delayLoadAdTime = delayLoadAdTime;
    }

    /**
     * 供各个子类合适的TAG,如果子类想要别的，自行修改
     */
    public String getLogTag() {
        // Default tag is the base class name, so adapters that keep this default share one tag in
        // the logs.
        return AdBannerView.class.getSimpleName();
    }

    /**
     * Abstract so that each adapter must supply its own name.
     */
    public abstract String getName();

    /**
     * The default reports success without touching the activity; subclasses that need setup
     * override it.
     */
    public boolean init(Activity activity) {
        return true;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    /**
     * Returning false leaves back-press handling to the caller by default.
     */
    public boolean onBackPressed() {
        return false;
    }


    /**
     * Empty application-level hooks, giving adapters a point to run code at attachBaseContext and
     * onCreate time.
     */
    public void applicationAttachBaseContext(Application application, Context base) {
    }

    public void applicationOnCreate(Application application) {
    }

    /**
     * Abstract; every concrete adapter must say how it handles checkAD for an item.
     */
    public abstract void checkAD(AdItem item);

    /**
     * Does nothing when there is no init agent or it is already ready; otherwise asks it to load
     * the source for the card, with a callback that adds no behaviour of its own.
     */
    public void loadAdSource(final AdCardView card) {
        if (baseInitAgent != null && !baseInitAgent.ready) { // 初始化器未就绪时先拉取广告源
            baseInitAgent.loadSource(card, new InitAgent.InitCallback() {
            });
        }
    }


    // 根据广告类型把加载请求交给对应的代理
    private void dispatch(String type, AdItem item) {
        // Two-stage lookup: the hash code picks a candidate and equals confirms it, so a different
        // string that shares a hash still ends with index -1 and is reported as an error.
        int index;
        switch (type.hashCode()) {
            case -1643404568:
                index = type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 227)) ? 0 : -1;
                break;
            case -1396342996:
                index = type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 72)) ? 1 : -1;
                break;
            case -985760068:
                index = type.equals(HexDecryptUtils.decrypt(new byte[]{}, 245)) ? 2 : -1;
                break;
            case -895866265:
                index = type.equals(HexDecryptUtils.decrypt(new byte[]{}, 100)) ? 3 : -1;
                break;
            case 108417:
                index = type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 206)) ? 4 : -1;
                break;
            case 3091780:
                index = type.equals(HexDecryptUtils.decrypt(new byte[]{}, 153)) ? 5 : -1;
                break;
            case 3226745:
                index = type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 229)) ? 6 : -1;
                break;
            case 112202875:
                index = type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 0)) ? 7 : -1;
                break;
            case 115328330:
                index = type.equals(HexDecryptUtils.decrypt(new byte[]{}, 88)) ? 8 : -1;
                break;
            case 433879839:
                index = type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 60)) ? 9 : -1;
                break;
            case 797318756:
                index = type.equals(HexDecryptUtils.decrypt(new byte[]{}, 56)) ? 10 : -1;
                break;
            default:
                index = -1;
                break;
        }

        // Several indices reach the same agent with different verbs, and indices 6 and 10 share
        // one branch, so two distinct type strings both hide through the message agent.
        switch (index) {
            case 0:
                if (baseMsgAgent != null) {
                    baseMsgAgent.open(item);
                }
                break;
            case 1:
                if (baseBannerAgent != null) {
                    baseBannerAgent.open(item);
                }
                break;
            case 2:
                if (baseIntersitialAgent != null) {
                    baseIntersitialAgent.load(item);
                }
                break;
            case 3:
                if (baseSplashAgent != null) {
                    baseSplashAgent.load(item);
                }
                break;
            case 4:
                if (baseMsgAgent != null) {
                    baseMsgAgent.load(item);
                }
                break;
            case 5:
                if (baseMsgAgent != null) {
                    baseMsgAgent.close(item);
                }
                break;
            case 6:
            case 10:
                if (baseMsgAgent != null) {
                    baseMsgAgent.hide(item);
                }
                break;
            case 7:
                if (baseRewardVideoAgent != null) {
                    baseRewardVideoAgent.open(item);
                }
                break;
            case 8:
                if (baseMsgAgent != null) {
                    baseMsgAgent.show(item);
                }
                break;
            case 9:
                if (baseIntersitialAgent != null) {
                    baseIntersitialAgent.show(item);
                }
                break;
            default:
                // Only unmatched types reach here; a matched type whose agent is null is dropped
                // without any report.
                item.reportError("", Base64DecryptUtils.decrypt(new byte[]{}, 128));
                break;
        }
    }

    /**
     * Entry point for load requests; it may dispatch now, after the configured delay, or after
     * repeated 2-second readiness retries.
     */
    public void loadAD(final AdItem container) {
        AdLog.d(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 227) + container.getType());
        final String type = container.getType();

        // Readiness wins over the delay: with the agent not ready and a delay of 3, the first pass
        // retries after 2000 ms, and the next pass sees the agent ready and schedules dispatch
        // 3000 ms later, 5000 ms in total.
        if (baseInitAgent != null && !baseInitAgent.ready || delayLoadAdTime != 0) {
            AdLog.d(TAG, container.getTag() + HexDecryptUtils.decrypt(new byte[]{}, 181) + container.getType());
            long delay;
            Runnable run;
            // Retries re-run loadAD itself rather than dispatch, so readiness is checked again on
            // each pass and polling repeats every 2 seconds until the init agent reports ready.
            if (baseInitAgent != null && !baseInitAgent.ready) {
                delay = 2000;
                run = new Runnable() {
                    @Override
                    public void run() {
                        loadAD(container);
                    }
                };
            } else {
                // Converts seconds to milliseconds, for example 3 becomes 3000 ms for
                // Scheduler.postDelayed.
                delay = delayLoadAdTime * 1000;
                run = new Runnable() {
                    @Override
                    public void run() {
                        // Uses the type read before scheduling, so dispatch routes by the value
                        // getType returned when loadAD ran.
                        dispatch(type, container);
                    }
                };
            }
            // Hands the runnable to Scheduler instead of running it here, so loadAD returns before
            // any agent is called.
            Scheduler.postDelayed(run, delay);
        } else {
            dispatch(type, container);
        }
    }

    public void loadAndShowAD(AdItem container) {
    }

    /**
     * Runs at once with no readiness or delay gate; ActivityHost is passed only to the banner and
     * splash agents.
     */
    public void openAD(AdItem container, ActivityBridge ActivityHost) {
        AdLog.d(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 173) + container.getType());
        final String type = container.getType();
        int index;
        switch (type.hashCode()) {
            case -1643404568:
                index = type.equals(HexDecryptUtils.decrypt(new byte[]{}, 22)) ? 0 : -1;
                break;
            case -1396342996:
                index = type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 196)) ? 1 : -1;
                break;
            case -985760068:
                index = type.equals(HexDecryptUtils.decrypt(new byte[]{}, 66)) ? 2 : -1;
                break;
            case -895866265:
                index = type.equals(HexDecryptUtils.decrypt(new byte[]{}, 11)) ? 3 : -1;
                break;
            case 112202875:
                index = type.equals(HexDecryptUtils.decrypt(new byte[]{}, 9)) ? 4 : -1;
                break;
            case 433879839:
                index = type.equals(HexDecryptUtils.decrypt(new byte[]{}, 54)) ? 5 : -1;
                break;
            default:
                index = -1;
                break;
        }
        switch (index) {
            // This type is recognised, so it raises no error, but it has no action.
            case 0 -> {
            }
            case 1 -> {
                if (baseBannerAgent != null) {
                    baseBannerAgent.load(container, ActivityHost);
                }
            }
            case 2 -> {
                if (baseIntersitialAgent != null) {
                    baseIntersitialAgent.preload(container);
                }
            }
            case 3 -> {
                if (baseSplashAgent != null) {
                    baseSplashAgent.show(container, ActivityHost);
                }
            }
            case 4 -> {
                if (baseRewardVideoAgent != null) {
                    baseRewardVideoAgent.load(container);
                }
            }
            case 5 -> {
                if (baseIntersitialAgent != null) {
                    baseIntersitialAgent.hide(container);
                }
            }

            // Any type not matched above is reported on the item with an empty first argument.
            default -> container.reportError("", Base64DecryptUtils.decrypt(new byte[]{}, 179));
        }
    }

    /**
     * Matches a wider set of types than loadAD, then reduces them to one agent and clears its
     * timeout for the item's data.
     */
    public void clearTimeOutAd(AdItem container) {
        AdLog.d(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 6) + container.getType());
        final String type = container.getType();
        int index;
        switch (type.hashCode()) {
            case -2143881299:
                index = type.equals(HexDecryptUtils.decrypt(new byte[]{}, 125)) ? 0 : -1;
                break;
            case -1733298371:
                index = type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 207)) ? 1 : -1;
                break;
            case -1396342996:
                index = type.equals(HexDecryptUtils.decrypt(new byte[]{}, 52)) ? 2 : -1;
                break;
            case -985760068:
                index = type.equals(HexDecryptUtils.decrypt(new byte[]{}, 37)) ? 3 : -1;
                break;
            case -895866265:
                index = type.equals(HexDecryptUtils.decrypt(new byte[]{}, 84)) ? 4 : -1;
                break;
            case 108417:
                index = type.equals(HexDecryptUtils.decrypt(new byte[]{}, 34)) ? 5 : -1;
                break;
            case 3091780:
                index = type.equals(HexDecryptUtils.decrypt(new byte[]{}, 229)) ? 6 : -1;
                break;
            case 3226745:
                index = type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 169)) ? 7 : -1;
                break;
            case 112202875:
                index = type.equals(HexDecryptUtils.decrypt(new byte[]{}, 145)) ? 8 : -1;
                break;
            case 115328330:
                index = type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 136)) ? 9 : -1;
                break;
            case 433879839:
                index = type.equals(HexDecryptUtils.decrypt(new byte[]{}, 204)) ? 10 : -1;
                break;
            case 797318756:
                index = type.equals(HexDecryptUtils.decrypt(new byte[]{}, 113)) ? 11 : -1;
                break;
            case 2027751386:
                index = type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 85)) ? 12 : -1;
                break;
            default:
                index = -1;
                break;
        }
        // Declared as the shared BaseAgent type so that one clearTimeOut call below serves all
        // five agent kinds.
        BaseAgent agent;
        switch (index) {
            case 0:
            case 1:
            case 5:
            case 6:
            case 7:
            case 11:
            case 12:
                agent = baseMsgAgent;
                break;
            case 2:
                agent = baseBannerAgent;
                break;
            case 3:
            case 10:
                agent = baseIntersitialAgent;
                break;
            case 4:
                agent = baseSplashAgent;
                break;
            case 8:
                agent = baseRewardVideoAgent;
                break;
            case 9:
                agent = baseMsgAgent;
                break;
            default:
                container.reportError("", Base64DecryptUtils.decrypt(new byte[]{}, 193));
                return;
        }
        // A recognised type whose agent is not set ends here quietly, unlike the unknown-type
        // branch, which reports an error.
        if (agent == null) {
            return;
        }
        // Passes the item's data rather than the item itself, so clearTimeOut works from whatever
        // getData returns.
        agent.clearTimeOut(container.getData());
    }

    /**
     * Uses the same hash-then-equals matching as openAD, over five types, and reports unknown
     * types through the item.
     */
    public void closeAD(AdItem container) {
        AdLog.d(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 80) + container.getType());
        final String type = container.getType();
        int index;
        switch (type.hashCode()) {
            case -1396342996:
                index = type.equals(HexDecryptUtils.decrypt(new byte[]{}, 172)) ? 0 : -1;
                break;
            case -985760068:
                index = type.equals(HexDecryptUtils.decrypt(new byte[]{}, 151)) ? 1 : -1;
                break;
            case -895866265:
                index = type.equals(HexDecryptUtils.decrypt(new byte[]{}, 204)) ? 2 : -1;
                break;
            case 112202875:
                index = type.equals(HexDecryptUtils.decrypt(new byte[]{}, 167)) ? 3 : -1;
                break;
            case 433879839:
                index = type.equals(HexDecryptUtils.decrypt(new byte[]{}, 197)) ? 4 : -1;
                break;
            default:
                index = -1;
                break;
        }
        switch (index) {
            case 0 -> {
                if (baseBannerAgent != null) {
                    baseBannerAgent.close(container);
                }
            }
            case 1 -> {
                if (baseIntersitialAgent != null) {
                    baseIntersitialAgent.close(container);
                }
            }
            case 2 -> {
                if (baseSplashAgent != null) {
                    // The splash agent's close takes no item, so which splash gets closed is up to
                    // the agent itself.
                    baseSplashAgent.close();
                }

            }
            case 3 -> {
                if (baseRewardVideoAgent != null) {
                    baseRewardVideoAgent.close(container);
                }
            }
            case 4 -> {
                if (baseIntersitialAgent != null) {
                    baseIntersitialAgent.open(container);
                }
            }

            default -> container.reportError("", HexDecryptUtils.decrypt(new byte[]{}, 66));
        }
    }

    /**
     * By default no native material is available; adapters that provide native ads override this.
     */
    public AdMaterial getNativeAd(AdItem container) {
        return null;
    }


    /**
     * Opens a splash directly from app details instead of from an AdItem, so no type matching
     * takes place.
     */
    public void openSplash(String appPackageName, String posId, String appName, String iconUrl) {
        if (baseSplashAgent != null) {
            // Gives the splash agent the current init agent just before each open, so it sees any
            // replacement made since the last call.
            baseSplashAgent.initAgent = baseInitAgent;
            baseSplashAgent.open(appPackageName, posId, appName, iconUrl);
        } else {
            // Without a splash agent the request is only logged; there is no callback or error
            // report.
            AdLog.log(TAG, HexDecryptUtils.decrypt(new byte[]{}, 161));
        }
    }
}
