/*
 * Checks how AdClickHandler routes clicks. For an app-download ad whose package is installed, the
 * handler starts the package's launcher activity, or opens the deep link once an activity accepts
 * it. Other ads open their landing page in WebViewActivity. A second launch within a second is
 * dropped. Each path is checked by the intent the Robolectric application was asked to start and
 * by the event names the Analytics tracker recorded.
 */
package misadex.sdk.core.impl.ads.click;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.GsonHolder;
import com.miui.zeus.mimo.sdk.view.WebViewActivity;
import com.xiaomi.analytics.Analytics;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.List;

import misadex.sdk.core.impl.ads.tracker.AdEventTracker;

@RunWith(RobolectricTestRunner.class)
public class AdClickHandlerTest {
    static final String GAME = "com.example.othergame";
    Application app;
    AdClickHandler<BaseAdInfo> handler;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // With checkActivities(true), a start whose intent no registered activity resolves fails.
        // The landing-page tests turn this off so that the WebViewActivity start is simply
        // recorded.
        shadowOf(app).checkActivities(true);
        // The tracker name click-test is the one events() reads back from Analytics.
        handler = new AdClickHandler<>(app, new AdEventTracker<>(app, "click-test"));
    }

    /**
     * Gson's fromJson(String) reads leniently, which lets the tests write unquoted names and
     * single-quoted strings.
     */
    static BaseAdInfo ad(String json) {
        return GsonHolder.b().fromJson(json, BaseAdInfo.class);
    }

    /**
     * Marks GAME as installed and adds an activity named GAME plus the suffix, carrying the
     * filter. A second call adds another activity to the same package.
     */
    void install(String activity, IntentFilter filter) {
        ShadowPackageManager packages = shadowOf(app.getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = GAME;
        packages.installPackage(info);
        ComponentName component = new ComponentName(GAME, GAME + activity);
        packages.addActivityIfNotPresent(component);
        packages.addIntentFilterForActivity(component, filter);
    }

    /**
     * The sent list grows across clicks, so a later check still sees events recorded by earlier
     * clicks.
     */
    List<String> events() {
        return Analytics.getInstance(app).getTracker("click-test").sent;
    }

    @Test
    public void downloadAdWithItsAppInstalledTriesTheDeepLinkThenThePackage() {
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        install(".Main", launcher);
        BaseAdInfo ad = ad("{id:7, appDownloadAd:true, packageName:'" + GAME + "', deeplink:'othergame://level/3'}");

        // No activity takes the othergame link yet, so the handler is expected to start the
        // package's launcher activity and record the package-name success event.
        handler.handleClick(ad, null);

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(new ComponentName(GAME, GAME + ".Main"), started.getComponent());
        assertTrue(events().toString().contains("APP_LAUNCH_SUCCESS_PACKAGENAME"));

        IntentFilter link = new IntentFilter(Intent.ACTION_VIEW);
        link.addCategory(Intent.CATEGORY_BROWSABLE);
        link.addCategory(Intent.CATEGORY_DEFAULT);
        link.addDataScheme("othergame");
        // Now .Level accepts VIEW intents with BROWSABLE and DEFAULT for the othergame scheme, so
        // the same click can be handled through the link.
        install(".Level", link);

        handler.handleClick(ad, null);

        started = shadowOf(app).getNextStartedActivity();
        // The started intent carries the link and is pinned to GAME's package.
        assertEquals("othergame://level/3", started.getDataString());
        assertEquals(GAME, started.getPackage());
        assertTrue(events().toString().contains("APP_LAUNCH_SUCCESS_DEEPLINK"));
    }

    @Test
    public void otherAdOpensItsLandingPageInTheSdkPage() {
        shadowOf(app).checkActivities(false);
        handler.handleClick(ad("{id:8, landingPageUrl:'http://localhost/landing'}"), null);

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
        // The click starts exactly one activity.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(events().toString().contains("APP_H5_LAUNCH_START"));
    }

    @Test
    public void launchHandlesAtMostOneClickASecond() throws InterruptedException {
        shadowOf(app).checkActivities(false);
        BaseAdInfo ad = ad("{id:9, landingPageUrl:'http://localhost/landing'}");

        // The second call comes well within a second of the first, so only one start is expected.
        // The start is checked by polling every 20 ms for up to 2 s, and a further 200 ms pause
        // gives a late second start time to appear.
        handler.launch(ad);
        handler.launch(ad);
        Intent started = null;
        for (int i = 0; i < 100 && started == null; i++) {
            Thread.sleep(20);
            started = shadowOf(app).getNextStartedActivity();
        }
        Thread.sleep(200);

        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
