/*
 * Shows an AdActivityProvider for an ad made by GameAds.ad, which records the ad's events into the
 * heard list, and checks where the view stands and how it is released. Showing attaches it to the
 * Activity's content. Clicking channelKey and then FADE_DURATION_MS must record show, click and
 * close in that order, detach the view and leave the material's bitmap null.
 */
package app.ads.core.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import ad.feed.GameAds;
import ad.sdk.mediation.base.AdHolder;
import app.ad.stats.view.AdMaterial;

@RunWith(RobolectricTestRunner.class)
public class AdActivityProviderTest {
    @Test
    public void thePlacementViewStandsWhereItsSettingsSayAndItsCloseReleasesIt() {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        ViewGroup content = game.findViewById(android.R.id.content);
        List<String> heard = new ArrayList<>();
        AdHolder holder = GameAds.ad("msg", "slot-4", heard);
        // The 90 put into the item's params is what the test later expects back as both the layout
        // width and the top margin.
        holder.getAdItem().putParam("", "90");
        AdMaterial material = new AdMaterial(game, holder);
        material.setBitmap(Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888));

        AdActivityProvider view = new AdActivityProvider(game, material);
        view.show(GameAds.page(game));
        assertSame(content, view.getParent());
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        assertEquals(90, params.width);
        assertEquals(90, params.topMargin);
        assertEquals(1, view.getMoreGameCallback.getChildCount());
        view.channelKey.performClick();
        assertEquals(List.of("show", "click"), heard);

        view.FADE_DURATION_MS.performClick();
        assertNull(view.getParent());
        assertEquals("close", heard.get(2));
        // After close, the material's own getBitmap returns null, so the release reaches the
        // shared material and not only the view.
        assertNull(material.getBitmap());
    }
}
