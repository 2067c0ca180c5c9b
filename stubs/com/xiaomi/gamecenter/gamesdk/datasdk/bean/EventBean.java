/*
 * Stand-in for the data-upload SDK's event: its type and the values the SDK gives it, in order.
 */
package com.xiaomi.gamecenter.gamesdk.datasdk.bean;

import java.util.Arrays;

public class EventBean {
    private final String type;
    private final Object[] values;

    public EventBean(String type, Object... values) {
        this.type = type;
        this.values = values;
    }

    @Override
    public String toString() {
        return type + " " + Arrays.toString(values);
    }
}
