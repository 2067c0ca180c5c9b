package ad.sdk.mediation.base;

/**
 * One request of an ad unit that the mediation layer runs: its unit and when it started.
 */
public class AppContext {
    public final String unitId;
    public final long startedAt;

    public AppContext(String unitId, long startedAt) {
        this.unitId = unitId;
        this.startedAt = startedAt;
    }
}
