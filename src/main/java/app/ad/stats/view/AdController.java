package app.ad.stats.view;

/**
 * The controller side of an ad's material.
 */
public interface AdController {
    /** Told of the material's download state; an ad view hands one in. */
    interface Callback {
    }
}
