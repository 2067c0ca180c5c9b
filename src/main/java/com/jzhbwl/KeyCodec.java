package com.jzhbwl;

import adsdk.core.core.core.core.utils.CommandSender;

/**
 * Makes a fixed-length key of a name: its digest in hex.
 */
public final class KeyCodec {
    private KeyCodec() {
    }

    public static String encode(String name) {
        return CommandSender.hash(name);
    }
}
