/*
 * Returns a new random UUID as its 36-character hyphenated string.
 */
package common.core.core.core.core.util;

import java.util.UUID;

public class UuidGenerator {
    public static String randomUuid() {
        return UUID.randomUUID().toString();
    }
}
