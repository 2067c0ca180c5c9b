/*
 * Checks VideoCountdownController against a VideoAdView. Progress updates set the
 * remaining-seconds text and unlock skip and exit by 30 s played, and a mute change reaches both
 * the video and the selected state of adTracker. The test supplies the two views the controller
 * writes to: adLoader for the text and adTracker for the icon.
 */
package renbezo.lib.core.ui.common.video.countdown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.ImageView;
import android.widget.TextView;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ads.base.media.player.video.view.VideoAdView;

@RunWith(RobolectricTestRunner.class)
public class VideoCountdownControllerTest {
    @Test
    public void skipShowsAfterThirtySecondsAndMuteToggles() {
        Application app = RuntimeEnvironment.getApplication();
        VideoAdView video = new VideoAdView(app);
        // The video is given an empty BaseAdInfo before the controller is built on it.
        video.adInfo = new BaseAdInfo();
        VideoCountdownController countdown = new VideoCountdownController(app, video);
        countdown.adLoader = new TextView(app);
        countdown.adTracker = new ImageView(app);

        // At 10 000 of 45 000 ms, 35 000 ms remain, which is shown as "35" seconds; at this point
        // skip and exit are both still closed.
        countdown.onVideoProgress(10_000, 45_000);
        assertEquals("35", countdown.adLoader.getText().toString());
        assertFalse(countdown.canShowSkip());
        assertFalse(countdown.isExitAllowed());

        // Skip and exit are both allowed once 30 000 ms have played.
        countdown.onVideoProgress(30_000, 45_000);
        assertTrue(countdown.canShowSkip());
        assertTrue(countdown.isExitAllowed());

        // Muting sets video.muted and leaves adTracker unselected.
        countdown.onMuteChanged(true);
        assertTrue(video.muted);
        assertFalse(countdown.adTracker.isSelected());
    }
}
