/*
 * Drives PayManager through the scripted Session. A tap on a pay button goes to the pay channels
 * kept in AdItem's loaders map, and each final Payload is collected by the callback set in start.
 * The tests reshape that map by reflection to steer the outcome, either by removing channel 10 or
 * by adding PaidChannel as channel 11. They check the fail dialog, the Payload fields, the gift
 * parameters kept per trade id and the unshipped order list.
 */
package sdk.core.pay.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.ads.network.AbstractAdLoader;
import com.fcxx.blob.hcdpp.ug.mig.R;
import com.fcxx.blob.hcdpp.ug.mig.Session;
import com.talletra.loader.AdLoader;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.sdk.task.provider.AdActivityProvider;

@RunWith(RobolectricTestRunner.class)
public class PayTest {
    private final List<Payload> results = new ArrayList<>();
    private Session session;

    /** A channel that takes the money: set to paid by the tests alone. */
    public static class PaidChannel extends AbstractAdLoader {
        @Override
        public int getAdType() {
            // Type 11 matches the key under which the paid-order test puts this channel.
            return 11;
        }

        @Override
        public int getAdPriority() {
            return 9;
        }

        @Override
        public String getAdUnitId() {
            return "test";
        }

        @Override
        public boolean isAvailable(Context context) {
            return true;
        }

        /**
         * Sets result code 0 and reports it at once through onResult, showing no page, so the
         * payment completes within the click step itself.
         */
        @Override
        public void showAd(Activity activity, AdActivityProvider request) {
            request.setResultCode(0);
            onResult(request);
        }
    }

    @Before
    public void start() {
        session = new Session(new PrintStream(new ByteArrayOutputStream())).start();
        PayManager.getInstance().setPayResultCallback(results::add);
    }

    /**
     * Returns AdItem's own loaders map rather than a copy, so removals and puts change which
     * channels the next payment can use.
     */
    @SuppressWarnings("unchecked")
    private static Map<Integer, AdLoader> channels() throws Exception {
        Field field = AdItem.class.getDeclaredField("loaders");
        field.setAccessible(true);
        return (Map<Integer, AdLoader>) field.get(AdItem.getInstance());
    }

    @Test
    public void unpaidOrderOffersTheOtherChannelsAndClosingReportsIt() {
        // With the default channels the order is not paid. After 2 s a PayFailDialog offers two
        // other channels, and no result has been reported yet.
        session.step("click:Pay item").step("wait:2000");
        PayFailDialog dialog = (PayFailDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.pay_fail_first).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.pay_fail_second).getVisibility());
        assertTrue(results.isEmpty());
        // Closing the dialog is what reports the result, as exactly one Payload.
        session.step("click:pay_fail_close");
        assertEquals(1, results.size());
        assertEquals(106, results.get(0).getPayType());
        assertEquals(2, results.get(0).getLevel());
        assertEquals(1, results.get(0).getPayId());
        assertEquals(600, results.get(0).getPrice());
    }

    @Test
    public void withOneOtherChannelTheFailedOrderIsPaidAgainOnceThenReported() throws Exception {
        // Removing channel 10 leaves one other channel. The order is then retried without a
        // dialog, and within 4 s it is reported once with level 1 and source 2.
        channels().remove(10);
        session.step("click:Pay item").step("wait:4000");
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(1, results.size());
        assertEquals(1, results.get(0).getLevel());
        assertEquals(2, results.get(0).getSource());
    }

    @Test
    public void giftParametersAreKeptByTradeIdUntilTakenAway() {
        // The gift order is failed and the dialog closed, so that a trade id is reported.
        session.step("click:Pay with gift").step("wait:2000").step("click:pay_fail_close");
        String tradeId = results.get(0).getTradeId();
        HashMap<String, String> gift = PayManager.getInstance().getPayGiftParam(tradeId, true);
        assertNotNull(gift);
        assertTrue(gift.containsValue(tradeId));
        // The second call, with false, finds nothing, so the first call (with true) removed the
        // stored map.
        assertNull(PayManager.getInstance().getPayGiftParam(tradeId, false));
    }

    @Test
    public void paidOrderIsUnshippedUntilConsumedOnce() throws Exception {
        // With PaidChannel under key 11, the order succeeds at once: level 0, and one unshipped
        // order is listed.
        channels().put(11, new PaidChannel());
        assertEquals(0, unshipped());
        session.step("click:Pay item");
        Payload paid = results.get(0);
        assertEquals(0, paid.getLevel());
        assertEquals(1, unshipped());
        assertTrue(PayManager.getInstance().consumeOrderLocked(paid.getOrderNo()).length() > 0);
        // The first consume returns text and the second returns "", and the list empties, so each
        // order can be consumed only once.
        assertEquals("", PayManager.getInstance().consumeOrderLocked(paid.getOrderNo()));
        assertEquals(0, unshipped());
    }

    /** The number of unshipped orders listed (the JSON's names are hidden strings, so all read ""). */
    private static int unshipped() throws Exception {
        return new JSONObject(PayManager.getInstance().getUnshippedOrderList()).getJSONArray("").length();
    }
}
