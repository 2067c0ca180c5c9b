/*
 * Checks the banner controller inside an Activity. Showing an ad puts a banner view and a close
 * view into the container and reports a render, and once a banner view is exposed in a visible
 * window it reports one show. Refreshing swaps in the next ad's view, a click opens the landing
 * page in the SDK's web page Activity, and closing empties the container and reports a dismissal.
 * The second test shows that no show is reported when the window is not visible.
 */
package AdLoadCallback2.sdk.core.internal.ad.banner.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewRootImpl;
import android.widget.FrameLayout;

import com.miui.zeus.mimo.sdk.BannerAd;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.GsonHolder;
import com.miui.zeus.mimo.sdk.view.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import ads.banner.BannerAdView2;
import ads.core.base.common.ui.widget.AdShowView;
import AdLoadCallback2.sdk.core.internal.ad.analytics.AdEventTracker;

@RunWith(RobolectricTestRunner.class)
public class AppContextTest {
    /**
     * Listener callbacks append here, so each test can compare the full order of events.
     */
    final List<String> calls = new ArrayList<>();
    final BannerAd.BannerInteractionListener listener = new BannerAd.BannerInteractionListener() {
        @Override
        public void onRenderSuccess() {
            calls.add("rendered");
        }

        @Override
        public void onRenderFail(int code, String msg) {
            calls.add("failed " + code);
        }

        @Override
        public void onAdShow() {
            calls.add("show");
        }

        @Override
        public void onAdClick() {
            calls.add("click");
        }

        @Override
        public void onAdDismiss() {
            calls.add("dismiss");
        }
    };

    /**
     * Every ad uses placement banner_1 and has a landing page, which the click opens.
     */
    static BaseAdInfo ad(long id) {
        return GsonHolder.b().fromJson("{id:" + id + ", upId:'banner_1', landingPageUrl:'http://localhost/l'}",
                BaseAdInfo.class);
    }

    /**
     * Five rounds of a 150 ms real sleep and 300 ms of main looper time let the SDK's background
     * work and delayed main-thread steps finish.
     */
    void settle() throws InterruptedException {
        for (int i = 0; i < 5; i++) {
            Thread.sleep(150);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        }
    }

    @Test
    public void bannerShowsIsExposedOnceRefreshesAndSendsItsClickToTheEngine() throws InterruptedException {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        // The window manager tells the page's window that it shows, as on a device
        ((ViewRootImpl) activity.getWindow().getDecorView().getParent()).dispatchAppVisibility(true);
        AppContext banner = new AppContext(activity, new AdEventTracker<>(activity, "banner-test"));
        // Shows the ad at scale 2 into the container; the render result reaches the listener only
        // after settle.
        banner.show(activity, ad(21), container, 2f, listener);
        settle();
        // The ad has no picture to show, so its view reports a failed load; a view that shows reports its exposure.
        BannerAdView2 first = new BannerAdView2(activity);
        banner.onExpose(first);
        settle();

        // The exposed view sits first and the close view above it.
        assertSame(first, container.getChildAt(0));
        assertTrue(container.getChildAt(1) instanceof AdShowView);
        assertEquals("[failed 3000, rendered, show]", calls.toString());

        // Refreshing with ad 22 repeats the same failed, rendered, show sequence for the new view.
        banner.refreshAd(ad(22));
        BannerAdView2 second = new BannerAdView2(activity);
        settle();
        banner.onExpose(second);
        settle();
        assertSame(second, container.getChildAt(0));
        // After the refresh the controller holds the second view and the new ad.
        assertSame(second, banner.certificationCallback);
        assertEquals(22, banner.adInfo.getId());

        banner.onElementClick(second, null);
        assertEquals(WebViewActivity.class.getName(),
                shadowOf(activity.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // Closing removes both views and adds the dismiss event after the click.
        banner.onClose();
        assertEquals(0, container.getChildCount());
        assertEquals("[failed 3000, rendered, show, failed 3000, rendered, show, click, dismiss]", calls.toString());
    }

    /**
     * Same steps as above, but the window is never marked visible, so the exposure reports no
     * show.
     */
    @Test
    public void aBannerInAWindowThatDoesNotShowIsNotExposed() throws InterruptedException {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        AppContext banner = new AppContext(activity, new AdEventTracker<>(activity, "banner-test"));
        banner.show(activity, ad(21), container, 2f, listener);
        settle();
        banner.onExpose(new BannerAdView2(activity));
        settle();
        assertEquals("[failed 3000, rendered]", calls.toString());
    }
}
