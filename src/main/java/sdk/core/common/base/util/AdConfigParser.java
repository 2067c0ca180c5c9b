/*
 * Reads the text of every .xml file directly inside an assets folder, as UTF-8 strings in the
 * order the asset listing gives. Both parse and parseConfig delegate to startBackgroundFetch,
 * which does all the reading on the calling thread. A null or empty folder name gives an empty
 * list, as does a folder with no .xml files. An I/O error while listing, opening or reading
 * propagates to the caller.
 */
package sdk.core.common.base.util;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Plug-in descriptors: the text of each XML file in the assets folder that a config name gives. Each
 * descriptor names one plug-in class.
 */
public final class AdConfigParser {
    private AdConfigParser() {
    }

    public static List<String> startBackgroundFetch(Context context, String configName) throws IOException {
        List<String> texts = new ArrayList<>();
        if (TextUtils.isEmpty(configName)) {
            return texts;
        }
        String[] files = context.getAssets().list(configName);
        if (files != null) {
            for (String file : files) {
                if (file.endsWith(".xml")) {
                    // Try-with-resources closes each stream even when reading it fails.
                    try (InputStream in = context.getAssets().open(configName + "/" + file)) {
                        ByteArrayOutputStream text = new ByteArrayOutputStream();
                        byte[] buffer = new byte[4096];
                        for (int n; (n = in.read(buffer)) > 0; ) {
                            text.write(buffer, 0, n);
                        }
                        texts.add(text.toString("UTF-8"));
                    }
                }
            }
        }
        return texts;
    }

    public static List<String> parse(Context context, String configName) throws IOException {
        return startBackgroundFetch(context, configName);
    }

    public static List<String> parseConfig(Application application, String configName) throws IOException {
        return startBackgroundFetch(application, configName);
    }
}
