package app.sdk.core.common.base;

import app.instance.Singleton;

/**
 * The SDK layer's name for the one-instance-per-class base (app.instance.Singleton).
 */
public abstract class instance extends Singleton {
}
