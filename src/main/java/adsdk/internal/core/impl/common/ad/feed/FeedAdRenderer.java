package adsdk.internal.core.impl.common.ad.feed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.miui.zeus.mimo.sdk.FeedAd;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import adsdk.core.internal.shared.common.template.feed.AdListener;

/**
 * The feed loader's renderer: the feed template (its view, its exposure, clicks and close) under the names the
 * loader calls. With refreshing off, a later createView keeps the view already made.
 */
public class FeedAdRenderer extends AdListener {
    private boolean refreshEnabled = true;

    public View createView(BaseAdInfo adInfo) {
        return refreshEnabled || this.adInfo == null ? renderView(adInfo) : this.adInfo;
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
    }

    public void bindView(Activity activity, ViewGroup container, BaseAdInfo adInfo,
                         FeedAd.FeedInteractionListener listener) {
        show(activity, container, adInfo, listener);
    }

    public void destroy() {
        dismiss();
    }
}
