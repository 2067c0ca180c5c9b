/*
 * Holds two boolean flags taken from a Builder at construction time. The Builder starts with
 * container false and the other five flags true, and its setters return the builder for chaining.
 * The constructor reads all six flags but stores only container and adListener, so the other four
 * have no effect on the built object.
 */
package adsdk.core.module.module.ad;

public final class AdEvent2 {
    public final boolean container;
    public final boolean adListener;

    /**
     * Values are copied, so changing the builder afterwards does not affect this object.
     */
    public AdEvent2(Builder builder) {
        this.container = Builder.getContainer(builder);
        Builder.getAdLayout(builder);
        Builder.getAdLoader(builder);
        Builder.getAdTracker(builder);
        Builder.getAdInfo(builder);
        this.adListener = Builder.getAdListener(builder);
    }

    public boolean getContainer() {
        return container;
    }

    public boolean getAdListener() {
        return adListener;
    }

    public static final class Builder {
        public boolean container = false;
        public boolean adLayout = true;
        public boolean adLoader = true;
        public boolean adTracker = true;
        public boolean adInfo = true;
        public boolean adListener = true;

        public Builder() {

        }

        /**
         * These static accessors take the builder as an argument instead of reading from this.
         */
        public static boolean getContainer(Builder builder) {
            return builder.container;
        }

        public static boolean getAdLayout(Builder builder) {
            return builder.adLayout;
        }

        public static boolean getAdLoader(Builder builder) {
            return builder.adLoader;
        }

        public static boolean getAdTracker(Builder builder) {
            return builder.adTracker;
        }

        public static boolean getAdInfo(Builder builder) {
            return builder.adInfo;
        }

        public static boolean getAdListener(Builder builder) {
            return builder.adListener;
        }

        /**
         * For example, new Builder().setContainer(true).build() yields container true and
         * adListener true.
         */
        public Builder setContainer(boolean container) {
            this.container = container;
            return this;
        }

        /**
         * Clears a flag that AdEvent2's constructor reads but does not keep.
         */
        public Builder withoutAdLayout() {
            this.adLayout = false;

            return this;
        }

        public Builder withoutAdInfo() {
            this.adInfo = false;

            return this;
        }

        /**
         * Each call makes a new snapshot, so one builder can produce several objects.
         */
        public AdEvent2 build() {
            return new AdEvent2(this);
        }

    }
}
