/*
 * Stand-in for the outside analytics SDK (com.xiaomi.analytics): makes actions.
 */
package com.xiaomi.analytics;

public final class Actions {
    private Actions() {
    }

    public static Action newCustomAction() {
        return new Action("", "custom");
    }

    public static AdAction newAdAction(String name) {
        return new AdAction("", name);
    }

    public static AdAction newAdAction(String category, String name) {
        return new AdAction(category, name);
    }
}
