package adsdk.core.internal.common;

/**
 * The ad a full-screen template view binds when it shows (the game's ad.sdk.mediation.base.AdItem).
 */
public interface AdInfo {
}
