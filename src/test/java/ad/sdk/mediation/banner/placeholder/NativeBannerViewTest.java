/*
 * Robolectric tests for PlaceholderStub, a banner filled from AdMaterial texts, a 32x20 bitmap and
 * an optional view passed to setAdContainer. The banner helper builds the material for a given
 * style. Each banner is shown through GameAds.page on a real activity while heard collects the
 * holder's events. Style 2 yields a 100 dp banner with title, description, button text and a
 * picture frame. Style 10 yields an 80 dp banner that holds the given view beside the close
 * control and has no picture frame.
 */
package ad.sdk.mediation.banner.placeholder;

import static org.junit.Assert.assertEquals;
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

import java.util.ArrayList;
import java.util.List;

import ad.feed.GameAds;
import ad.sdk.mediation.base.AdHolder;
import ad.sdk.util.ui.DisplayUtils;
import app.ad.stats.view.AdMaterial;

@RunWith(RobolectricTestRunner.class)
public class NativeBannerViewTest {
    private final Activity game = Robolectric.buildActivity(Activity.class).setup().get();
    private final ViewGroup content = game.findViewById(android.R.id.content);
    private final List<String> heard = new ArrayList<>();

    /**
     * Builds a banner for one style; icon goes to setAdContainer and may be null, as the style 2
     * test passes it.
     */
    private PlaceholderStub banner(String style, View icon) {
        AdHolder holder = GameAds.ad("msg", "slot-3", heard);
        holder.getAdItem().putParam("style", style);
        AdMaterial material = new AdMaterial(game, holder);
        material.setTitle("Dragon Quest");
        material.setDescription("Play free");
        material.buttonText = "Install";
        material.setBitmap(Bitmap.createBitmap(32, 20, Bitmap.Config.ARGB_8888));
        material.setAdContainer(icon);
        return new PlaceholderStub(game, material);
    }

    @Test
    public void theBannerShowsItsTextsAndPictureAtItsStyleHeightAndItsCloseReleasesIt() {
        PlaceholderStub banner = banner("2", null);
        banner.show(GameAds.page(game));
        assertSame(content, banner.getParent());
        // Style 2 makes the banner 100 dp high.
        assertEquals(DisplayUtils.dpToPx(game, 100), banner.getLayoutParams().height);
        assertEquals("Dragon Quest", ((TextView) banner.findViewById(R.id.vaz)).getText().toString());
        // The description lands in contentView and the button text in dismissRunnable, both read
        // as TextViews.
        assertEquals("Play free", banner.contentView.getText().toString());
        assertEquals("Install", banner.dismissRunnable.getText().toString());
        // The picture frame's ratio matches the bitmap's 32 by 20 pixels, 32 / 20 = 1.6, and the
        // frame holds three children.
        assertEquals(1.6f, banner.adRoot.getRatio(), 0.001f);
        assertEquals(3, banner.adRoot.getChildCount());
        // A click on FADE_DURATION_MS is reported as click after show.
        banner.FADE_DURATION_MS.performClick();
        assertEquals(List.of("show", "click"), heard);

        // A click on iconImage closes the banner: it leaves its parent, scaleAnimator and bitmap
        // are cleared, and close follows as the third event.
        banner.iconImage.performClick();
        assertNull(banner.getParent());
        assertNull(banner.scaleAnimator);
        assertNull(banner.bitmap);
        assertEquals("close", heard.get(2));
    }

    @Test
    public void theCloseOnlyStyleShowsTheMaterialsViewBesideACloseButtonAndNoPicture() {
        View icon = new View(game);
        // Style 10 with a real view as the material's container.
        PlaceholderStub banner = banner("10", icon);
        banner.show(GameAds.page(game));
        assertSame(content, banner.getParent());
        assertEquals(DisplayUtils.dpToPx(game, 80), banner.getLayoutParams().height);
        // iconImage and the wrapper around the given view share one parent, and that wrapper is
        // stretched to MATCH_PARENT width.
        assertSame(banner.iconImage.getParent(), ((View) icon.getParent()).getParent());
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, ((View) icon.getParent()).getLayoutParams().width);
        // No picture frame is made for this style, and only the show event is reported.
        assertNull(banner.adRoot);
        assertEquals(List.of("show"), heard);
    }
}
