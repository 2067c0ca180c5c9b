package AdLoadCallback2.sdk.core.ad.download.util;

/** Times of the download records and the install attribution. */
public final class TimeConstants {
    public static final long TIME_UNIT_MS = 1000L;
    /** How long a download record is kept when the ad names no time. */
    public static final long DEFAULT_INSTALL_CACHE_TIME_MS = 24 * 60 * 60 * TIME_UNIT_MS;
    /** An install counts for the ad when it comes within this time of the download's start. */
    public static final long INSTALL_WINDOW_MS = 30 * 60 * TIME_UNIT_MS;
}
