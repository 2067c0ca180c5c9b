/*
 * Stand-in for the outside ad SDK's enum of the network of an analytics event (obfuscated name): the constant the layer uses, with its
 * wire name.
 */
package com.bytedance.a.a;

import java.util.Locale;

public enum c_2 {
    NO_VALUE;

    public String a() {
        return name().toLowerCase(Locale.ROOT);
    }
}
