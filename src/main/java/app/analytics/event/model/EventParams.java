/*
 * Holds one event's values (timestamp, label, category, duration and values of types b, c_2 and
 * a_2); the constructor stores each argument in a public field, and each getter returns one field
 * unchanged.
 */
package app.analytics.event.model;

import com.bytedance.a.a.a_2;
import com.bytedance.a.a.b;
import com.bytedance.a.a.c_2;

public class EventParams {

    /**
     * The fields are public and not final, so any code holding an instance can change them after
     * construction, and the getters then return the new values.
     */
    public long timestamp;
    public String label;
    public String category;
    public b source;
    public c_2 network;
    public a_2 action;
    public long duration;


    public EventParams(long timestamp, String label, String category,
                       b source, c_2 network, a_2 action,long duration) {
        this.timestamp = timestamp;
        this.label = label;
        this.category = category;
        this.source = source;
        this.network = network;
        this.action = action;
        this.duration = duration;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public a_2 getAction() {
        return action;
    }

    public long getDuration() {
        return duration;
    }

    public c_2 getNetwork() {
        return network;
    }

    public String getLabel() {
        return label;
    }

    public String getCategory() {
        return category;
    }

    public b getSource() {
        return source;
    }
}
