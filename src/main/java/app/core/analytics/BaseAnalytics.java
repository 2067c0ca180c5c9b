package app.core.analytics;

import app.analytics.sdk.base.TrackerPlugin;

/**
 * Base of the analytics SDK plug-ins: a TrackerPlugin that can be put into its SDK's debug mode.
 */
public abstract class BaseAnalytics extends TrackerPlugin {
    public abstract void setDebugMode(boolean debug);
}
