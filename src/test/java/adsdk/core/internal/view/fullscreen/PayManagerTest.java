/*
 * Tests PayManager, a full-screen template view, built without ad material. One test starts its
 * countDownTimer and advances the main looper: after 1.1 seconds contentView is visible and shows
 * 3, and 3 seconds later the view has removed itself from the content frame. The other sets the
 * package's label as plain text and checks that fillAppInfo puts it in the mbz text view.
 */
package adsdk.core.internal.view.fullscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fcxx.blob.hcdpp.ug.mig.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class PayManagerTest {
    // With material the view stops at its hidden button colours (Color.parseColor of ""), so it is built bare.
    @Test
    public void theFullScreenTemplateCountsDownOnItsCloseViewAndClosesItselfAfterFourSeconds() {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        ViewGroup content = game.findViewById(android.R.id.content);
        PayManager view = new PayManager(game, null);
        content.addView(view);

        view.countDownTimer.start();
        // With a four-second countdown, the view shows 3 at 1100 ms and must be gone by 4100 ms.
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        assertEquals(View.VISIBLE, view.contentView.getVisibility());
        assertEquals("3", view.contentView.getText().toString());
        assertSame(content, view.getParent());

        ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS);
        assertNull(view.getParent());
    }

    @Test
    public void aGameWhoseLabelIsPlainTextShowsThatLabel() {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        PackageInfo info = shadowOf(game.getPackageManager()).getInternalMutablePackageInfo(game.getPackageName());
        // With labelRes 0 and nonLocalizedLabel set, the package manager returns the plain string
        // Game as the label.
        info.applicationInfo.labelRes = 0;
        info.applicationInfo.nonLocalizedLabel = "Game";
        PayManager view = new PayManager(game, null);
        view.fillAppInfo();
        assertEquals("Game", ((TextView) view.rootView.findViewById(R.id.mbz)).getText().toString());
    }
}
