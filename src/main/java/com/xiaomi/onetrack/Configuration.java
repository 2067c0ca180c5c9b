/*
 * Holds analytics settings copied from a Builder at build time. The constructor sets only app id,
 * channel, mode and the two flags, so pluginId, adEventAppId and international keep their defaults
 * of null, null and false.
 */
package com.xiaomi.onetrack;

/**
 * Settings of one analytics instance, fixed when it is built.
 */
public class Configuration {
    private final String appId;
    private final String channel;
    private final OneTrack.Mode mode;
    private final boolean exceptionCatcherEnable;
    private final boolean autoTrackActivityAction;
    private String pluginId;
    private String adEventAppId;
    private boolean international;

    /**
     * Values are copied, so setter calls made on the Builder after build do not change a
     * Configuration already built.
     */
    private Configuration(Builder builder) {
        appId = builder.appId;
        channel = builder.channel;
        mode = builder.mode;
        exceptionCatcherEnable = builder.exceptionCatcherEnable;
        autoTrackActivityAction = builder.autoTrackActivityAction;
    }

    public String getAppId() {
        return appId;
    }

    public String getChannel() {
        return channel;
    }

    public OneTrack.Mode getMode() {
        return mode;
    }

    public String getPluginId() {
        return pluginId;
    }

    public String getAdEventAppId() {
        return adEventAppId;
    }

    public boolean isInternational() {
        return international;
    }

    /**
     * Setters return the builder for chaining and store their argument unchecked;
     * OneTrack.createInstance calls getMode().getType(), so a Builder given setMode(null) yields a
     * Configuration that makes that call throw.
     */
    public static class Builder {
        private String appId;
        private String channel;
        /**
         * Mode defaults to APP, so a Builder without setMode gives getMode().getType() of "app";
         * appId and channel start null and both flags false.
         */
        private OneTrack.Mode mode = OneTrack.Mode.APP;
        private boolean exceptionCatcherEnable;
        private boolean autoTrackActivityAction;

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        public Builder setMode(OneTrack.Mode mode) {
            this.mode = mode;
            return this;
        }

        public Builder setExceptionCatcherEnable(boolean exceptionCatcherEnable) {
            this.exceptionCatcherEnable = exceptionCatcherEnable;
            return this;
        }

        public Builder setAutoTrackActivityAction(boolean autoTrackActivityAction) {
            this.autoTrackActivityAction = autoTrackActivityAction;
            return this;
        }

        /**
         * Each call makes a new Configuration from the current values, so one Builder can build
         * several that differ after further setter calls.
         */
        public Configuration build() {
            return new Configuration(this);
        }
    }
}
