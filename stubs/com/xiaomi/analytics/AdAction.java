/*
 * Stand-in for the outside analytics SDK (com.xiaomi.analytics): an ad action.
 */
package com.xiaomi.analytics;

public class AdAction extends Action {
    AdAction(String category, String name) {
        super(category, name);
    }
}
