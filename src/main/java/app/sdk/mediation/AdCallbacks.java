package app.sdk.mediation;

/**
 * Constants of the mediation layer's ad records.
 */
public final class AdCallbacks {
    private AdCallbacks() {
    }

    public static final class AdHolder {
        /** The ad type of a record that names none. */
        public static final int TYPE_DEFAULT = 0;

        private AdHolder() {
        }
    }
}
