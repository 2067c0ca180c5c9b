/*
 * Builds the parameter map of an analytics event: each Builder call puts one page or event field
 * under its key, and build hands back the bean itself.
 */
package com.xiaomi.gamecenter.sdk.statistics;

import java.util.HashMap;
import java.util.Map;

/**
 * A page view or click on an SDK page.
 */
public class OneTrackEventBean {
    private final Map<String, Object> params = new HashMap<>();

    /**
     * Private, so beans can only come from Builder.
     */
    private OneTrackEventBean() {
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public static class Builder {
        /**
         * Each Builder fills one bean, and build returns that same instance each time, so calls
         * made after build still change it.
         */
        private final OneTrackEventBean bean = new OneTrackEventBean();

        public Builder curpageName(String name) {
            bean.params.put("curpageName", name);
            return this;
        }

        public Builder curpageId(String id) {
            bean.params.put("curpageId", id);
            return this;
        }

        public Builder curpageEventName(String name) {
            bean.params.put("curpageEventName", name);
            return this;
        }

        public Builder curpageEventId(String id) {
            bean.params.put("curpageEventId", id);
            return this;
        }

        public OneTrackEventBean build() {
            return bean;
        }
    }
}
