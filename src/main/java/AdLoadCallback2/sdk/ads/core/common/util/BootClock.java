package AdLoadCallback2.sdk.ads.core.common.util;

/** The device's boot time, as the signed requests send it. */
public class BootClock extends renbezo.core.base.internal.common.util.BootClock {
}
