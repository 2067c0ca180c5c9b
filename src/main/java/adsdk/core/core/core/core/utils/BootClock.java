package adsdk.core.core.core.core.utils;

import java.util.UUID;

public final class BootClock {
    /**
     * Returns a new random id by passing a random UUID string through CommandSender.hash.
     */
    public static String generateId() {
        return CommandSender.hash(UUID.randomUUID().toString());
    }
}
