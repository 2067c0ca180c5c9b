package ads.core.sdk.base.core;

import sdk.core.common.base.singleton.SingletonBase;

/**
 * The ad-plugin host's base: the same one-instance-per-class contract as SingletonBase.
 */
public class PlaceholderStub extends SingletonBase {
}
