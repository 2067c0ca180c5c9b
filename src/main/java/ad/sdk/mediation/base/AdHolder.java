package ad.sdk.mediation.base;

import java.util.HashMap;

import sdk.core.common.base.util.Logger2;

/**
 * The state of an ad held for showing, by its ad request: the managers of each ad format load, show and close
 * the ad through it, and it tells the game's AdItem what happened.
 */
public class AdHolder implements adsdk.core.ad.data.AdTracker {
    /** What a report tells about an ad that has no holder. */
    public enum AdEvent {
        ERROR, CLICK, SHOW, EXPOSURE, CLOSE
    }

    private final AdItem item;
    private final int id;
    private boolean prepared;

    public AdHolder(AdItem item) {
        this.item = item;
        this.id = item.getId();
    }

    /** A holder for an ad that the layer asks for itself, from its request parameters. */
    public AdHolder(HashMap<String, String> params) {
        this(new AdItem("", ""));
        item.setData(params);
    }

    public AdItem getAdItem() {
        return item;
    }

    public String getType() {
        return item.getType();
    }

    /** The request's number: a load asked before the ad SDK is ready waits under it. */
    public int getIndex() {
        return id;
    }

    public int getAdId() {
        return id;
    }

    public int getKey() {
        return id;
    }

    public int getRequestId() {
        return id;
    }

    @Override
    public String getSlotId() {
        return item.getTag();
    }

    public String getPlacementId() {
        return item.getTag();
    }

    public Object getData() {
        return item.getData();
    }

    public boolean isPrepared() {
        return prepared;
    }

    public void prepare() {
        prepared = true;
    }

    public void release() {
        prepared = false;
        item.setData(null);
        AdSessionManager.getInstance().remove(id);
    }

    @Override
    public void reportError(String code, String message, String errorNo, String errorMessage) {
        item.reportError(code + errorNo, message + errorMessage);
    }

    public void reportLoadError(String code, String message, String errorNo, String errorMessage) {
        reportError(code, message, errorNo, errorMessage);
    }

    public void notifyError(String code, String message, String errorNo, String errorMessage) {
        reportError(code, message, errorNo, errorMessage);
    }

    public void notifyLoaded() {
        item.report("loaded");
    }

    public void notifyLoadFinished() {
        item.report("load finished");
    }

    public void notifyShow() {
        item.report("show");
    }

    public void notifyExposure() {
        item.report("exposure");
    }

    public void notifyClick() {
        item.report("click");
    }

    public void notifyDismiss() {
        item.report("dismiss");
    }

    public void notifyClose() {
        item.report("close");
    }

    /** The ad closed after it earned its reward. */
    public void notifyClosed() {
        item.report("reward");
    }

    public void onAdFinished() {
        item.report("finished");
    }

    /** The type's code, as the layer's type switches compare it. */
    public int getAdType() {
        return item.getType().hashCode();
    }

    public String getAdPosition() {
        return item.getTag();
    }

    public String getAdUnitId() {
        return item.getUnitId();
    }

    public String getFormat() {
        return item.getType();
    }

    /** The request's parameters, when the layer asked for the ad itself; else none. */
    @SuppressWarnings("unchecked")
    public HashMap<String, String> getExtras() {
        return item.getData() instanceof HashMap ? (HashMap<String, String>) item.getData() : new HashMap<>();
    }

    public void reportLoadFailed(String code, String message, String errorNo, String errorMessage) {
        reportLoadError(code, message, errorNo, errorMessage);
    }

    public static void report(String message, AdEvent event, String slotId) {
        Logger2.log("AdHolder", event + " of ad " + slotId + " " + message);
    }

    // As the parts of a native banner view (ad.sdk.mediation.banner.placeholder): its root and the ids of its
    // picture frame, ad mark and button.
    private ad.sdk.mediation.view.BannerHost.CertificationCallback parts;

    public AdHolder(android.view.ViewGroup root) {
        this(new AdItem("", ""));
        parts = new ad.sdk.mediation.view.BannerHost.CertificationCallback(root);
    }

    public void setId(int id) {
        parts.bind("frame", id);
    }

    public void setLogoId(int id) {
        parts.bind("mark", id);
    }

    public void setTarget(int id) {
        parts.bind("button", id);
    }

    public ad.sdk.mediation.view.BannerHost.CertificationCallback getAdTracker() {
        return parts;
    }

    // What the full-screen template view (adsdk.core.internal.view.fullscreen) reports through.
    public enum ReportType {
        RENDER_FAIL
    }

    /** The id the game hears this ad under. */
    public int getCallbackId() {
        return id;
    }

    public void notifyFailure(String code, String message) {
        item.reportError(code, message);
    }

    public AdItem.Event createReport(String name) {
        return item.buildEvent(name);
    }

    public java.util.HashMap<String, String> getReportExtra() {
        return item.getParams();
    }

    public static void sendReport(AdItem.Event report, ReportType type, java.util.Map<String, String> extra) {
        report.item.report(report.name + " " + type + " " + extra);
    }

    // What the SDK's template views (adsdk.core.ad.view.template) read and report through.
    @Override
    public int getTrackId() {
        return id;
    }

    @Override
    public String getParam(String key) {
        return item.getValue(key);
    }

    @Override
    public int getIntParam(String key) {
        return item.getInt(key);
    }

    @Override
    public void markShown() {
        notifyShow();
    }

    @Override
    public void markExposed() {
        notifyExposure();
    }

    /** The show's report to the ad network (logged). */
    @Override
    public void reportShow() {
        report("", AdEvent.SHOW, getSlotId());
    }
}
