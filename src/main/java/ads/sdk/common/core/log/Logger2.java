package ads.sdk.common.core.log;

/**
 * The interstitial template's log (the template views' log).
 */
public final class Logger2 extends ad.sdk.common.lib.log.Logger2 {
    private Logger2() {
    }
}
