package ad.sdk.mediation.agent;

/**
 * An ad network's agent for one ad format, as the mediation adapter base drives it. The networks' agents come
 * with their SDKs.
 */
public abstract class BaseAgent {
    /** Drops the network's pending request that timed out. */
    public abstract void clearTimeOut(Object data);
}
