package AdUtil.common.sdk.common.report.common;

/**
 * A sink that a report strategy ({@link AdUtil.common.sdk.common.report.common.pay.PayManager}) sends an event to.
 */
public interface Logger2 {
}
