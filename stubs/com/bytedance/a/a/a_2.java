/*
 * Stand-in for the outside ad SDK's enum of the action of an analytics event (obfuscated name): the constant the layer uses, with its
 * wire name.
 */
package com.bytedance.a.a;

import java.util.Locale;

public enum a_2 {
    CLICK;

    public String a() {
        return name().toLowerCase(Locale.ROOT);
    }
}
