/*
 * Tests AdConfigParser as a named store of long, int and string values, after AppContextHolder is
 * reset and initialised with the application. Values written by one instance are read back through
 * a new instance of the same name. clear empties only that name and leaves the other store's value
 * of 9 in place.
 */
package adsdk.core.core.core.core.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdConfigParserTest {
    @Test
    public void valuesOutliveTheStoreThatWroteThemAndClearEmptiesTheStoreOfThatNameOnly() {
        // Resetting the static container before init gives this test its own starting point.
        AppContextHolder.container = null;
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        AdConfigParser store = new AdConfigParser("ads");
        store.putLong("shown", 42L);
        store.putInt("count", 3);
        store.putString("last", "banner_1");
        new AdConfigParser("other").putInt("count", 9);

        AdConfigParser again = new AdConfigParser("ads");
        assertEquals(42L, again.getLong("shown", 0));
        assertEquals(3, again.getInt("count", 0));
        assertEquals("banner_1", again.getString("last", ""));

        again.clear();
        assertEquals(-1, new AdConfigParser("ads").getInt("count", -1));
        assertEquals(9, new AdConfigParser("other").getInt("count", -1));
    }
}
