/*
 * Stand-in for the outside analytics SDK (com.xiaomi.analytics): the kinds of id an event is sent under.
 */
package com.xiaomi.analytics;

public final class LogEvent {
    private LogEvent() {
    }

    public enum IdType {
        TYPE_DEFAULT, TYPE_GUID
    }
}
