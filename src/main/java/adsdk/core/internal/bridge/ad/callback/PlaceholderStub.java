/*
 * Declares an empty marker interface with no methods.
 */
package adsdk.core.internal.bridge.ad.callback;

public interface PlaceholderStub {
}
