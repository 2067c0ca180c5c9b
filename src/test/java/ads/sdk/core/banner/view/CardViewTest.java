/*
 * Tests AdEvent2, a card built from AdMaterial. When the ad item carries 120 as a parameter, the
 * card attaches to the activity's content frame 120 pixels wide and 120 pixels from the left,
 * holding the material's 40x48 bitmap. It reports show and click, and on close it detaches,
 * reports close and clears the material's bitmap.
 */
package ads.sdk.core.banner.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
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
public class CardViewTest {
    @Test
    public void theCardStandsWhereItsSettingsSayWithItsPictureAndItsCloseReleasesIt() {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        ViewGroup content = game.findViewById(android.R.id.content);
        List<String> heard = new ArrayList<>();
        AdHolder holder = GameAds.ad("msg", "slot-2", heard);
        // This single setting, 120, is the value both the card's width and its left margin are
        // expected to take.
        holder.getAdItem().putParam("", "120");
        AdMaterial material = new AdMaterial(game, holder);
        material.setBitmap(Bitmap.createBitmap(40, 48, Bitmap.Config.ARGB_8888));

        AdEvent2 card = new AdEvent2(game, material);
        card.show(GameAds.page(game));
        assertSame(content, card.getParent());
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) card.getLayoutParams();
        assertEquals(120, params.width);
        assertEquals(120, params.leftMargin);
        // contentView holds one child once the card is shown.
        assertEquals(1, card.contentView.getChildCount());
        card.FADE_DURATION_MS.performClick();
        assertEquals(List.of("show", "click"), heard);

        // The fourth child of FADE_DURATION_MS is the control that closes the card.
        card.FADE_DURATION_MS.getChildAt(3).performClick();
        assertNull(card.getParent());
        assertEquals("close", heard.get(2));
        assertNull(material.getBitmap());
    }
}
