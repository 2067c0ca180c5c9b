/*
 * Builds an ad material with a title, a description, button text and a 320 by 180 bitmap, and
 * wraps it in an AdBannerView on a live Activity. The test checks that bindMaterial puts the
 * banner into the Activity's content through the bridge and fills the vaz, mnq and l40 text views.
 * A click on the ixo view must then detach the banner and leave both animatorSet and bitmap null.
 */
package app.ad.sdk.view.banner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fcxx.blob.hcdpp.ug.mig.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ad.sdk.mediation.base.AdHolder;
import ad.sdk.mediation.base.AdItem;
import app.ad.sdk.AdCallbacks.ActivityBridge;
import app.ad.stats.view.AdMaterial;

@RunWith(RobolectricTestRunner.class)
public class AdBannerViewTest {
    @Test
    public void theBannerShowsItsMaterialAtTheBottomOfTheGameUntilClosed() {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        AdMaterial material = new AdMaterial(game, new AdHolder(new AdItem("banner", "slot-1")));
        material.setTitle("Dragon Quest");
        material.setDescription("Play free");
        material.buttonText = "Install";
        material.setBitmap(Bitmap.createBitmap(320, 180, Bitmap.Config.ARGB_8888));

        AdBannerView banner = new AdBannerView(game, material);
        ViewGroup content = game.findViewById(android.R.id.content);
        // The anonymous bridge adds the container straight to the android.R.id.content group and
        // ignores the tag, which is why the next assertion can expect content as the banner's
        // parent.
        banner.bindMaterial(new ActivityBridge() {
            @Override
            public Activity getActivity() {
                return game;
            }

            @Override
            public void addContainer(View view, String tag) {
                content.addView(view);
            }
        }, "banner_slot");
        assertSame(content, banner.getParent());
        assertEquals("Dragon Quest", ((TextView) banner.findViewById(R.id.vaz)).getText().toString());
        assertEquals("Play free", ((TextView) banner.findViewById(R.id.mnq)).getText().toString());
        assertEquals("Install", ((TextView) banner.findViewById(R.id.l40)).getText().toString());
        assertNotNull(banner.findViewById(R.id.fze));

        // The fze view is only checked to exist; the release path is driven through ixo, and it
        // must drop the banner's animator and bitmap, not only hide it.
        banner.findViewById(R.id.ixo).performClick();
        assertNull(banner.getParent());
        assertNull(banner.animatorSet);
        assertNull(banner.bitmap);
    }
}
