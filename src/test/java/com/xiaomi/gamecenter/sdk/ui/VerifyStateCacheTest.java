/*
 * Checks that VerifyStateCache keeps a separate on/off flag for each key, which enable and disable
 * set and queryFlag reads back.
 */
package com.xiaomi.gamecenter.sdk.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The verify flag kept per app key. */
public class VerifyStateCacheTest {
    @Test
    public void flagIsKeptPerKeyAndUnknownKeysAreNotSet() {
        // No flag has been stored for key-a yet, so the query returns false.
        assertFalse(VerifyStateCache.queryFlag(false, "key-a"));
        VerifyStateCache.enable("key-a");
        VerifyStateCache.disable("key-b");
        assertTrue(VerifyStateCache.queryFlag(true, "key-a"));
        assertFalse(VerifyStateCache.queryFlag(false, "key-b"));
        // A disable after an enable clears the flag for that key.
        VerifyStateCache.disable("key-a");
        assertFalse(VerifyStateCache.queryFlag(false, "key-a"));
    }
}
