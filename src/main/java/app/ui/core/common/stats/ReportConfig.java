package app.ui.core.common.stats;

import app.ui.core.common.stats.report.StatsReporter;

/**
 * Where the notice screens send their statistics; the start sets it.
 */
public final class ReportConfig {
    public static StatsReporter reporter;

    private ReportConfig() {
    }
}
