package app.ad.splash.core.ad;

/**
 * Base of the splash module's helpers; they share no member.
 */
public class PlaceholderStub {
}
