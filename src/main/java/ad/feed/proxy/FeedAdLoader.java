package ad.feed.proxy;

import ad.sdk.mediation.base.ActivityBridge;
import ad.sdk.mediation.base.AdHolder;

/**
 * The native ("message") ads of the ad proxy. The mediation SDK that this layer is built against serves no
 * native format, so a native ad never loads: each load or show answers the game with an error.
 */
public class FeedAdLoader {
    static final String NO_NATIVE = "no native ads from the mediation SDK";

    public boolean init() {
        return true;
    }

    public void trackShow(AdHolder holder) {
        holder.reportLoadError("", NO_NATIVE, "", "");
    }

    public void trackClick(AdHolder holder, ActivityBridge bridge) {
        holder.reportError("", NO_NATIVE, "", "");
    }

    public void trackImpression(AdHolder holder) {
        holder.notifyClose();
    }

    public void onLoadFailed(AdHolder holder) {
        holder.reportLoadError("", "no ad for the placement", "", "");
    }

    public void reset(AdHolder holder) {
        holder.release();
    }
}
