/*
 * Mutable holder of integer values; AdListener.buildAction copies six of its fields into action
 * parameters.
 */
package sdk.core.platform.service.common.analytics;

public class AdEvent2 {
    public int adInfo;
    public int adListener;
    public int adLayout;
    public int adLoader;
    public int adTracker;
    public int certificationCallback;
    public int container;
    public int exitGameCallback;
}
