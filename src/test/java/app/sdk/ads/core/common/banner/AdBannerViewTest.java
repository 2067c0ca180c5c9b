/*
 * Pins the sizing and format checks of AdBannerView. An unnamed size gives a tall size of at least
 * 1000 pixels. The format checks answer false for empty or null input and true for 320x50.
 */
package app.sdk.ads.core.common.banner;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdBannerViewTest {
    @Test
    public void anUnnamedSizeIsAPortraitOfAtLeastAThousandPixels() {
        // the named sizes are hidden strings, so every size here takes the portrait rule
        assertArrayEquals(new int[]{562, 1000}, AdBannerView.computeBannerSize("any", 300, 200));
        // The expected pairs fit a 9:16 shape whose height is the larger of 1000 and the third
        // argument. 200 gives width 562 (562.5 rounded down) and height 1000; 1200 gives width 675
        // and height 1200.
        assertArrayEquals(new int[]{675, 1200}, AdBannerView.computeBannerSize("any", 300, 1200));
    }

    @Test
    public void emptyFormatsAreNeitherUnsupportedNorSizedAndOthersAreUnknown() {
        assertFalse(AdBannerView.isUnsupportedFormat(""));
        assertTrue(AdBannerView.isUnsupportedFormat("320x50"));
        assertFalse(AdBannerView.isUnknownFormat(null));
        assertTrue(AdBannerView.isUnknownFormat("320x50"));
        assertFalse(AdBannerView.isInvalidSize(""));
        assertTrue(AdBannerView.isInvalidSize("320x50"));
        // Width and height both come out 0 for these inputs, whether the format is empty or not.
        assertEquals(0, AdBannerView.bannerWidth(RuntimeEnvironment.getApplication(), ""));
        assertEquals(0, AdBannerView.bannerHeight(RuntimeEnvironment.getApplication(), "320x50"));
    }
}
