package ad.feed.mimo;

import ad.feed.SplashAdManager;
import ad.sdk.mediation.base.ActivityBridge;
import ad.sdk.mediation.base.AdHolder;
import ad.sdk.mediation.base.AdSdkProvider;

/**
 * Forwards ad holder operations to {@link SplashAdManager}.
 */
public class AdCardView {

    /**
     * Hands the holder to the manager.
     *
     * @param holder the ad holder
     */
    public void submit(AdHolder holder) {
        SplashAdManager.getInstance().attachHolder(holder);
    }

    /**
     * Binds the holder in the manager.
     *
     * @param holder the ad holder
     */
    public void fetch(AdHolder holder) {
        SplashAdManager.getInstance().bindAdHolder(holder);
    }

    /**
     * Releases the given holder.
     *
     * @param holder the ad holder to release
     */
    public void release(AdHolder holder) {
        holder.release();
    }

    /**
     * Binds the holder to the given activity through the manager.
     *
     * @param holder the ad holder
     * @param ActivityHost  the activity bridge
     */
    public void show(AdHolder holder, ActivityBridge ActivityHost) {
        SplashAdManager.getInstance().bindAdHolderToActivity(holder, ActivityHost);
    }

    /**
     * Always returns true.
     */
    public boolean isValid(String... params) {
        return true;
    }

    /**
     * Prepares the holder and passes its data to the SDK provider; a null holder is ignored.
     *
     * @param holder the ad holder
     */
    public void dispatch(AdHolder holder) {
        if (holder != null) {
            holder.prepare();
            AdSdkProvider.getInstance().handle(holder.getData());
        }
    }
}
