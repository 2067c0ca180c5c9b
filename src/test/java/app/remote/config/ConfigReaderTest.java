/*
 * Checks ConfigReader.parse and get on top-level elements, and checks that AdEvent2.parse skips a
 * config text equal to the last one it parsed.
 */
package app.remote.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class ConfigReaderTest {
    @Test
    public void theConfigReadsEachTopLevelValueAndGivesTheDefaultOtherwise() {
        ConfigReader reader = ConfigReader.parse("<config><ad_switch>1</ad_switch><empty/><name>x</name></config>");
        assertEquals("1", reader.get("ad_switch", "-1"));
        assertEquals("x", reader.get("name", ""));
        // An element with no text counts as absent and gives the default.
        assertEquals("-1", reader.get("empty", "-1"));
        assertEquals("-1", reader.get("missing", "-1"));
        // Empty or malformed input makes parse return null instead of a reader.
        assertNull(ConfigReader.parse(""));
        assertNull(ConfigReader.parse("<config><open></config>"));
    }

    @Test
    public void theSameConfigTwiceIsParsedOnce() {
        AdEvent2 config = new AdEvent2();
        config.parse("<config/>");
        config.adLoader = new HashMap<>();
        // This is the same text as before, so adLoader keeps the map set in between. The text
        // after it means the same config but differs as a string, so it is parsed again and leaves
        // adLoader null.
        config.parse("<config/>");
        assertEquals(new HashMap<String, String>(), config.adLoader);
        config.parse("<config></config>");
        assertNull(config.adLoader);
    }
}
