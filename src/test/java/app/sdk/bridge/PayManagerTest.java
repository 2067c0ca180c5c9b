/*
 * Checks that GameActivity hands its launch extras, deeplink query parameters, window focus and
 * lifecycle to the SDK bridge. It also checks that PayManager.handleDeeplink passes nothing on for
 * an intent aimed at another class or one with no extras and no data. Results are read from the
 * SdkConfig, Extras and AdShowManager singletons.
 */
package app.sdk.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import androidx.lifecycle.Lifecycle;

import com.fcxx.blob.hcdpp.ug.mig.GameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.sdk.ads.config.extra.Extras;
import app.sdk.ads.core.AdShowManager;

@RunWith(RobolectricTestRunner.class)
public class PayManagerTest {
    @Test
    public void theGameForwardsItsLifecycleDeeplinksAndFocusToTheBridge() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), GameActivity.class)
                .putExtra("campaign", "spring").putExtra("level", 3);
        ActivityController<GameActivity> game = Robolectric.buildActivity(GameActivity.class, start).setup();
        assertEquals(Lifecycle.State.RESUMED, game.get().getLifecycle().getCurrentState());
        assertEquals("spring", SdkConfig.getInstance().deeplinkParams.get("campaign"));
        // The integer extra 3 arrives as the string 3, so extras are stored as text.
        assertEquals("3", SdkConfig.getInstance().deeplinkParams.get("level"));
        assertEquals("spring", Extras.getInstance().extras.get("campaign"));

        // A new intent with a data URI adds its from query parameter to the same running Activity.
        game.newIntent(new Intent(start).setData(Uri.parse("game://open?from=push")));
        assertEquals("push", SdkConfig.getInstance().deeplinkParams.get("from"));

        game.windowFocusChanged(true);
        // A focus gain must record a time above zero in AdShowManager.
        assertTrue(AdShowManager.getInstance().lastFocusTime > 0);

        game.pause().stop();
        assertEquals(Lifecycle.State.CREATED, game.get().getLifecycle().getCurrentState());
        game.destroy();
        assertEquals(Lifecycle.State.DESTROYED, game.get().getLifecycle().getCurrentState());
    }

    @Test
    public void anIntentForAnotherActivityOrWithoutExtrasPassesNoParameters() {
        // The supplier returns null, so only handleDeeplink's work on the intents themselves is
        // exercised.
        PayManager bridge = new PayManager(() -> null);
        // deeplinkParams is replaced first, so values left by another test cannot make the
        // emptiness check fail.
        SdkConfig.getInstance().deeplinkParams = new java.util.HashMap<>();
        bridge.handleDeeplink(new Intent().setClassName("other", "other.Main").putExtra("campaign", "x"));
        bridge.handleDeeplink(new Intent(RuntimeEnvironment.getApplication(), GameActivity.class));
        assertTrue(SdkConfig.getInstance().deeplinkParams.isEmpty());
    }

    @Test
    public void aDeeplinkWithoutExtrasStillPassesItsQueryParameters() {
        ActivityController<GameActivity> game = Robolectric.buildActivity(GameActivity.class).setup();
        game.newIntent(new Intent(RuntimeEnvironment.getApplication(), GameActivity.class)
                .setData(Uri.parse("game://open?from=share")));
        assertEquals("share", SdkConfig.getInstance().deeplinkParams.get("from"));
    }
}
