/*
 * Gathers event values through chained setters, each of which stores one value and returns this
 * builder; build passes the current values to the EventParams constructor in its parameter order.
 */
package app.analytics.event.model;

import com.bytedance.a.a.a_2;
import com.bytedance.a.a.b;
import com.bytedance.a.a.c_2;

public class EventParamsBuilder {

    /**
     * If a setter is never called, its value stays at these defaults: zero, empty strings,
     * NO_VALUE for source and network, and CLICK for action.
     */
    public long timestamp = 0;
    public String label = "";
    public String category = "";
    public b source = b.NO_VALUE;
    public c_2 network = c_2.NO_VALUE;
    public a_2 action = a_2.CLICK;
    public long duration = 0;

    public EventParamsBuilder setTimestamp(long timestamp) {
        this.timestamp = timestamp;
        return this;
    }
    /**
     * Each call makes a new EventParams, so later setter calls never change an instance that was
     * already built.
     */
    public EventParams build(){
        return new EventParams(timestamp, label, category,source,network,action,duration);
    }
    public EventParamsBuilder setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public EventParamsBuilder setLabel(String label) {
        this.label = label;
        return this;
    }

    public EventParamsBuilder setAction(a_2 action) {
        this.action = action;
        return this;
    }

    public EventParamsBuilder setSource(b source) {
        this.source = source;
        return this;
    }

    public EventParamsBuilder setCategory(String category) {
        this.category = category;
        return this;
    }

    public EventParamsBuilder setNetwork(c_2 network) {
        this.network = network;
        return this;
    }
}
