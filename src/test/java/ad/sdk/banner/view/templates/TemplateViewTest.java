/*
 * Robolectric tests for two banner views built from an AdMaterial: an AppContext view for style 7
 * and an AdListener view for style 0. Each test wraps a holder from GameAds.ad in material that
 * carries a 60x10 bitmap, and shows the view on a real activity through the ActivityBridge from
 * GameAds.page. The shared heard list records the holder's ad events in order. The tests cover
 * placement over the content frame, click and close reporting, refusing a second show, and giving
 * a bottom container its width back on close.
 */
package ad.sdk.banner.view.templates;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fcxx.blob.hcdpp.ug.mig.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import ad.feed.GameAds;
import ad.sdk.mediation.base.ActivityBridge;
import ad.sdk.mediation.base.AdHolder;
import ad.sdk.util.ui.DisplayUtils;
import app.ad.stats.view.AdMaterial;

@RunWith(RobolectricTestRunner.class)
public class TemplateViewTest {
    /**
     * Built through setup() so the activity is resumed and its content frame exists for the views
     * to attach to.
     */
    private final Activity game = Robolectric.buildActivity(Activity.class).setup().get();
    private final ViewGroup content = game.findViewById(android.R.id.content);
    private final List<String> heard = new ArrayList<>();
    private final ActivityBridge bridge = GameAds.page(game);

    /**
     * Builds fresh material for one style: the holder reports into heard, the style goes onto the
     * ad item as a string parameter, and the 60 by 10 bitmap gives the view a picture to draw.
     */
    private AdMaterial material(String style) {
        AdHolder holder = GameAds.ad("msg", "slot-1", heard);
        holder.getAdItem().putParam("style", style);
        AdMaterial material = new AdMaterial(game, holder);
        material.setBitmap(Bitmap.createBitmap(60, 10, Bitmap.Config.ARGB_8888));
        return material;
    }

    @Test
    public void theWideBannerShowsItsMaterialOverTheGameAndItsCloseReleasesIt() {
        AdMaterial material = material("7");
        AppContext banner = new AppContext(game, material);
        List<String> closed = new ArrayList<>();
        banner.setOnCloseListener(() -> closed.add("closed"));

        banner.show(bridge);
        // Show attaches the banner directly to the activity's content frame, at 80 dp high for
        // style 7.
        assertSame(content, banner.getParent());
        assertEquals(DisplayUtils.dpToPx(game, 80), banner.getLayoutParams().height);
        // The first child of contentView is read as the picture, and adInfo must be the very
        // bitmap the material holds, not an equal one.
        ImageView picture = (ImageView) banner.contentView.getChildAt(0);
        assertSame(material.getBitmap(), banner.adInfo);
        assertTrue(picture.getDrawable() != null);
        // The me5 layout is expected to hold exactly one view.
        assertEquals(1, ((LinearLayout) banner.findViewById(R.id.me5)).getChildCount());
        // A click on contentView is reported as click, right after the show event that showing
        // produced.
        banner.contentView.performClick();
        assertEquals(List.of("show", "click"), heard);

        // Closing detaches and empties the banner, calls the close listener once, reports close as
        // the third event and clears the material's bitmap.
        banner.closeButton.performClick();
        assertNull(banner.getParent());
        assertEquals(0, banner.getChildCount());
        assertEquals(List.of("closed"), closed);
        assertEquals("close", heard.get(2));
        assertNull(material.getBitmap());
    }

    @Test
    public void aShownViewIsNotShownTwiceAndTheGameHearsWhy() {
        // The style 0 view is shown twice: only one child may join the content frame, and the
        // second call is reported as an error right after show.
        AdListener card = new AdListener(game, material("0"));
        card.adTracker.putParam("", "{}");
        card.show(bridge);
        card.show(bridge);
        assertEquals(1, content.getChildCount());
        assertEquals(List.of("show", "error"), heard);
    }

    @Test
    public void closingTheWideBannerGivesItsContainerBackItsMatchParentWidth() {
        sdk.core.platform.service.common.lifecycle.AdItem.getInstance().trackActivity(game);
        // The bottom container is a tagged frame 10 pixels high at match-parent width, added to
        // the content frame before the banner shows.
        FrameLayout bottom = new FrameLayout(game);
        bottom.setTag("");
        content.addView(bottom, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 10));
        AppContext banner = new AppContext(game, material("7"));
        banner.show(bridge);
        banner.closeButton.performClick();
        // After close the container must be back at MATCH_PARENT width, whatever show did to it in
        // between.
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, bottom.getLayoutParams().width);
    }
}
