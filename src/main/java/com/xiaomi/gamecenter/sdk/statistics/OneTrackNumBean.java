/*
 * Collects the fields of one numbered tracking event in a string-keyed map. The nested Builder
 * fills the map of a single private instance, and build returns that same instance, so builder
 * calls made after build still change the map that build returned.
 */
package com.xiaomi.gamecenter.sdk.statistics;

import java.util.HashMap;
import java.util.Map;

/**
 * A numbered SDK event (a step of login, pay, notices...).
 */
public class OneTrackNumBean {
    /**
     * The keys used are "num", "step" and "eventType". Setting a key twice keeps the last value.
     */
    private final Map<String, Object> params = new HashMap<>();

    private OneTrackNumBean() {
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public static class Builder {
        private final OneTrackNumBean bean = new OneTrackNumBean();

        public Builder num(int num) {
            bean.params.put("num", num);
            return this;
        }

        public Builder step(String step) {
            bean.params.put("step", step);
            return this;
        }

        public Builder eventType(String eventType) {
            bean.params.put("eventType", eventType);
            return this;
        }

        public OneTrackNumBean build() {
            return bean;
        }
    }
}
