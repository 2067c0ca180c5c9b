package AdLoadCallback2.sdk.core.internal.ad.utils.report;

/** Reports the banner's render steps (the SDK's render report). */
public class RenderReporter extends AdLoadCallback2.ads.sdk.internal.core.utils.report.AdReporter {
}
