/*
 * Appends lines to a report file in the app's files directory and checks whether paths exist. The
 * directory comes from the application context, which must be set before any call.
 */
package misadex.sdk.core.impl.ads.util.file;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

import app.internal.launch.AppContextHolder;
import misadex.sdk.core.impl.ads.util.SdkLog;

/**
 * The click engine's report file (one line per launched install) and file checks.
 */
public final class FileUtils {
    public static final String REPORT_FILE = "ad_click_report.txt";

    public static File reportFile() {
        return new File(AppContextHolder.getAppContext().getFilesDir(), REPORT_FILE);
    }

    public static void record(String line) {
        // Opens in append mode and closes on each call. An I/O failure is logged and dropped, so
        // the line is lost.
        try (Writer writer = new FileWriter(reportFile(), true)) {
            writer.write(line + "\n");
        } catch (IOException e) {
            SdkLog.error("FileUtils", "record", e);
        }
    }

    public static boolean exists(String path) {
        // Returns false for a null path instead of throwing.
        return path != null && new File(path).exists();
    }
}
