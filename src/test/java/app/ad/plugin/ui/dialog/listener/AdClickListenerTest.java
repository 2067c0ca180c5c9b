/*
 * Tests the dialog that AdClickHandler builds for an item of a given type and target, with an
 * AdListener doing the opening. Tapping the title opens an installed app (type 1) or an address
 * (type 2) at once. For a page (type 0) or an app that is not installed, the tap brings up another
 * dialog instead, and type 7 starts nothing. The open button closes the dialog, shows progress and
 * opens WebViewActivity after OPEN_DELAY_MS, unless close is pressed first.
 */
package app.ad.plugin.ui.dialog.listener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.fcxx.blob.hcdpp.ug.mig.GameActivity;
import com.fcxx.blob.hcdpp.ug.mig.R;
import com.miui.zeus.landingpage.sdk.activity.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AdClickListenerTest {
    private final Activity game = Robolectric.buildActivity(GameActivity.class).setup().get();
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Every dialog uses the same false flag, Ad text and trailing 3, so only type and target
     * change between cases.
     */
    private Dialog show(int type, String adId) {
        return new AdClickHandler(game, new AdClickHandler.Item(adId, type, false, "Ad"), new AdListener(), 3).show();
    }

    /** The last Activity started since the previous call, or null. */
    private Intent started() {
        Intent last = null;
        // Drains Robolectric's queue of started intents and keeps the last, so each call sees only
        // the starts made since the previous one.
        for (Intent next = shadowOf(app).getNextStartedActivity(); next != null; next = shadowOf(app).getNextStartedActivity()) {
            last = next;
        }
        return last;
    }

    @Test
    public void tappingTheAdOpensTheAppOrTheAddressDirectlyAndAsksFirstForAPage() {
        // Called once up front to discard any starts made while setting up the activity.
        started();
        // Type 1 with this app's own package name counts as installed, so the launched component
        // is GameActivity.
        show(1, app.getPackageName()).findViewById(R.id.plugin_ad_title).performClick();
        assertEquals(GameActivity.class.getName(), started().getComponent().getClassName());

        show(2, "http://localhost/promo").findViewById(R.id.plugin_ad_title).performClick();
        assertEquals("http://localhost/promo", started().getDataString());

        Dialog page = show(0, "http://localhost/page");
        page.findViewById(R.id.plugin_ad_title).performClick();
        // A page ad starts nothing on tap; a different dialog becomes the latest one shown.
        assertNull(started());
        assertTrue(ShadowDialog.getLatestDialog() != page);

        // Type 7 starts nothing on tap.
        show(7, "http://localhost/other").findViewById(R.id.plugin_ad_title).performClick();
        assertNull(started());
    }

    @Test
    public void openClosesTheDialogAndOpensThePageAfterItsProgressUnlessTheAdIsClosedFirst() {
        started();
        Dialog first = show(0, "http://localhost/page");
        // Open closes the dialog at once and shows progress; the page opens only after the main
        // looper has run for OPEN_DELAY_MS.
        first.findViewById(R.id.plugin_ad_open).performClick();
        assertFalse(first.isShowing());
        assertEquals(View.VISIBLE, first.findViewById(R.id.plugin_ad_progress).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AdListener.OPEN_DELAY_MS));
        assertEquals(WebViewActivity.class.getName(), started().getComponent().getClassName());

        AdClickHandler handler = new AdClickHandler(game, new AdClickHandler.Item("http://localhost/page", 0, false, "Ad"),
                new AdListener(), 3);
        Dialog second = handler.show();
        // Calls showAdDirect by hand with the second dialog's message and progress views, so an
        // open is pending before close is pressed.
        handler.listener.showAdDirect(game, "http://localhost/page", handler.adItem,
                second.findViewById(R.id.plugin_ad_message), second.findViewById(R.id.plugin_ad_progress), 3);
        second.findViewById(R.id.plugin_ad_close).performClick();
        assertFalse(second.isShowing());
        // Close must empty the pending queue; otherwise the delayed open would still start the
        // page below.
        assertTrue(handler.listener.context.pending.isEmpty());
        ShadowLooper.idleMainLooper(AdListener.OPEN_DELAY_MS, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertNull(started());
    }

    @Test
    public void anAppAdWhoseAppIsNotInstalledAsksFirstOrShowsProgress() {
        started();
        // An app that is not installed, tapped on its title, gets another dialog and starts
        // nothing.
        Dialog tapped = show(1, "com.example.notinstalled");
        tapped.findViewById(R.id.plugin_ad_title).performClick();
        assertNull(started());
        assertTrue(ShadowDialog.getLatestDialog() != tapped);

        Dialog opened = show(1, "com.example.notinstalled");
        // Open for an app that is not installed starts nothing yet but shows progress.
        opened.findViewById(R.id.plugin_ad_open).performClick();
        assertNull(started());
        assertEquals(View.VISIBLE, opened.findViewById(R.id.plugin_ad_progress).getVisibility());
    }
}
