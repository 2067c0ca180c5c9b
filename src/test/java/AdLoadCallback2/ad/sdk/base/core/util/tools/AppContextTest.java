/*
 * Checks that hasQueryParam matches a URL's query parameters by whole name: "mode" matches, while
 * a value such as "3" or a prefix such as "slo" does not, and a URL without a query never matches.
 */
package AdLoadCallback2.ad.sdk.base.core.util.tools;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AppContextTest {
    @Test
    public void urlHasAQueryParameterOnlyByItsName() {
        assertTrue(AppContext.hasQueryParam("http://localhost/ad?slot=3&mode=b", Arrays.asList("x", "mode")));
        assertFalse(AppContext.hasQueryParam("http://localhost/ad?slot=3", Arrays.asList("3", "slo")));
        assertFalse(AppContext.hasQueryParam("http://localhost/ad", Arrays.asList("slot")));
    }
}
