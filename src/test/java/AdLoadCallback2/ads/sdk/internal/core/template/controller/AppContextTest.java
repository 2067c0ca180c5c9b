/*
 * Checks the template ad controller. Loading an ad with an HTML template adds the template view to
 * the given container and reports a show, and closing it through the view's bridge removes the
 * view and reports a dismissal. An ad without a template, or no ad at all, reports failure code
 * 3008 and adds nothing.
 */
package AdLoadCallback2.ads.sdk.internal.core.template.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.FrameLayout;

import com.miui.zeus.mimo.sdk.TemplateAd;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.GsonHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import c.a.a.a.a.c.g.b;

@RunWith(RobolectricTestRunner.class)
public class AppContextTest {
    /**
     * Each listener callback appends its name here, so a test can compare the order of events as
     * one string.
     */
    final List<String> calls = new ArrayList<>();
    final TemplateAd.TemplateAdInteractionListener listener = new TemplateAd.TemplateAdInteractionListener() {
        @Override
        public void onAdShow() {
            calls.add("show");
        }

        @Override
        public void onAdClick() {
            calls.add("click");
        }

        @Override
        public void onAdDismissed() {
            calls.add("dismissed");
        }

        @Override
        public void onAdRenderFailed(int code, String msg) {
            calls.add("failed " + code);
        }
    };

    @Test
    public void templateRendersIntoItsContainerAndCloses() {
        FrameLayout container = new FrameLayout(RuntimeEnvironment.getApplication());
        AppContext controller = new AppContext();
        controller.load(GsonHolder.b().fromJson("{id:3, h5Template:'<html><body>ad</body></html>'}", BaseAdInfo.class),
                container, listener);

        assertTrue(container.getChildAt(0) instanceof b);
        assertEquals("[show]", calls.toString());

        ((b) container.getChildAt(0)).bridge.onClose();
        // The close goes through the view's bridge, as the template's page would send it; running
        // the main looper's queue lets any work it posts there finish before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, container.getChildCount());
        assertEquals("[show, dismissed]", calls.toString());
    }

    @Test
    public void noAdOrNoTemplateFailsWithItsCode() {
        FrameLayout container = new FrameLayout(RuntimeEnvironment.getApplication());
        new AppContext().load(new BaseAdInfo(), container, listener);
        // A null ad takes the same failure path as an ad without a template.
        new AppContext().load(null, container, listener);

        assertEquals("[failed 3008, failed 3008]", calls.toString());
        assertEquals(0, container.getChildCount());
    }
}
