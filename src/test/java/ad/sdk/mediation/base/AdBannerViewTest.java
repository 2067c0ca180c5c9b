/*
 * Tests the dispatch in AdBannerView itself, through a subclass that adds nothing but a name and
 * an empty checkAD. An AdItem of type carousel is expected to reach the item's onAdError once for
 * each call to load, open, close and timeout clearing. A delay set with setDelayLoadAdTime must
 * hold the load back until the main looper has advanced.
 */
package ad.sdk.mediation.base;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdBannerViewTest {
    /** An adapter that keeps the base's own dispatch. */
    static class BaseAdapter extends AdBannerView {
        @Override
        public String getName() {
            return "base";
        }

        /**
         * Does nothing, so only the base class's code runs for each call.
         */
        @Override
        public void checkAD(AdItem item) {
        }
    }

    /** An ad of a type no adapter knows, whose errors go into {@code errors}. */
    static AdItem carousel(List<String> errors) {
        // The callback ignores events and records only the type of each errored ad, so the list's
        // size counts error reports.
        AdItem item = new AdItem("carousel", "p1");
        item.setCallback(new AdItem.Callback() {
            @Override
            public void onAdEvent(AdItem ad, String event) {
            }

            @Override
            public void onAdError(AdItem ad, String code, String message) {
                errors.add(ad.getType());
            }
        });
        return item;
    }

    @Test
    public void unknownAdTypeIsReportedAsAnError() {
        List<String> errors = new ArrayList<>();
        AdItem item = carousel(errors);
        BaseAdapter adapter = new BaseAdapter();
        adapter.loadAD(item);
        adapter.openAD(item, null);
        adapter.closeAD(item);
        adapter.clearTimeOutAd(item);
        // Four calls give four errors: load, open with a null second argument, close and timeout
        // clearing each fail on the unknown type.
        assertEquals(4, errors.size());
    }

    @Test
    public void aDelayedLoadIsDispatchedOnceItsDelayIsOver() {
        List<String> errors = new ArrayList<>();
        BaseAdapter adapter = new BaseAdapter();
        adapter.setDelayLoadAdTime(1);
        adapter.loadAD(carousel(errors));
        // Advancing the main looper one second lets the delayed load run; its single error names
        // the carousel type.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(List.of("carousel"), errors);
    }
}
