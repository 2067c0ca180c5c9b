/*
 * Checks the size limit of the cover-bitmap cache, which is keyed by id.
 */
package AdLoadCallback2.ads.reward.core.internal.video.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlaceholderStubTest {
    @Test
    public void coverCacheKeepsTheNewestTenOnceItReachesTwenty() {
        PlaceholderStub cache = new PlaceholderStub();
        Bitmap first = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        cache.cacheBitmap(0, first);
        for (long id = 1; id < 19; id++) {
            cache.cacheBitmap(id, Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        }
        // Caching id 0 again leaves the count at 19, so a repeated key replaces its entry and
        // makes it the newest.
        cache.cacheBitmap(0, first);
        assertEquals(19, cache.adLayout.size());

        // The twentieth entry trims the cache to ten. After 1..18, 0, 19 the newest ten are
        // 11..18, 0 and 19, so 9 is gone and 0 stays.
        cache.cacheBitmap(19, Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));

        assertEquals(10, cache.adLayout.size());
        assertNull(cache.getBitmap(9));
        assertSame(first, cache.getBitmap(0));
    }
}
