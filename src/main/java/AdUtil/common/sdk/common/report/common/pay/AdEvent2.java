package AdUtil.common.sdk.common.report.common.pay;

/**
 * An event that a report strategy ({@link PayManager}) sends to its sinks.
 */
public interface AdEvent2 {
}
