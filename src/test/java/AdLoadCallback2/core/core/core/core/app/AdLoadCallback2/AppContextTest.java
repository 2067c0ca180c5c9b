package AdLoadCallback2.core.core.core.core.app.AdLoadCallback2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import com.miui.zeus.mimo.sdk.NativeAd;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.GsonHolder;
import com.miui.zeus.mimo.sdk.view.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppContextTest {
    @Test
    public void boundViewReportsItsShowOnceAndAtMostOneClickASecond() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        List<String> calls = new ArrayList<>();
        View view = new View(app);
        AppContext nativeAd = new AppContext();
        nativeAd.prepare(GsonHolder.b().fromJson("{id:5, landingPageUrl:'http://localhost/landing'}", BaseAdInfo.class));
        nativeAd.bindView(view, new NativeAd.NativeAdInteractionListener() {
            @Override
            public void onAdShow() {
                calls.add("show");
            }

            @Override
            public void onAdClick() {
                calls.add("click");
            }
        });

        view.performClick();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(600);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals("[click, show]", calls.toString());
        assertEquals(WebViewActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
