package ad.feed.proxy;

import ad.sdk.mediation.base.ActivityBridge;
import ad.sdk.mediation.base.AdHolder;

/**
 * The native detail ads of the ad proxy; like the other native formats the mediation SDK serves none of them.
 */
public class AdCoreHolder {
    public boolean init() {
        return true;
    }

    public void onCloseDetail(AdHolder holder) {
        holder.reportLoadError("", FeedAdLoader.NO_NATIVE, "", "");
    }

    public void openDetail(AdHolder holder, ActivityBridge bridge) {
        holder.reportError("", FeedAdLoader.NO_NATIVE, "", "");
    }

    public void reportError(AdHolder holder) {
        holder.notifyClose();
    }

    public void cancelLoad(AdHolder holder) {
        holder.release();
    }
}
