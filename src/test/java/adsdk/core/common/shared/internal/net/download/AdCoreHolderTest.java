/*
 * Tests that AdCoreHolder does not keep a failed download. Loading a file URL before its file
 * exists reports failure, and loading the same URL again after the file is written reports
 * success. Results go through a DownloadListener into a blocking queue, so the test waits up to
 * ten seconds for each answer.
 */
package adsdk.core.common.shared.internal.net.download;

import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AdCoreHolderTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void aUrlThatGotNoResponseIsLoadedWhenAskedAgain() throws Exception {
        File asset = new File(dir.getRoot(), "asset.png");
        String url = asset.toURI().toString();
        // The partial-download path sits beside the asset in the same temporary folder.
        String part = new File(dir.getRoot(), "asset.part").getPath();
        BlockingQueue<String> heard = new LinkedBlockingQueue<>();
        AdCoreHolder downloader = new AdCoreHolder(RuntimeEnvironment.getApplication());
        downloader.setContainer(new DownloadListener() {
            @Override
            public void onDownloadSuccess(String u, boolean preload) {
                heard.add("success");
            }

            @Override
            public void onDownloadFailed(String u, int code) {
                heard.add("failed");
            }
        });
        // The file is not written yet, so this first load has nothing to fetch.
        downloader.load(url, part, false, false);
        assertEquals("failed", heard.poll(10, TimeUnit.SECONDS));
        // Three bytes are written before the second load; if the first failure had been kept for
        // the URL, this call could not reach success.
        Files.write(asset.toPath(), new byte[]{1, 2, 3});
        downloader.load(url, part, false, false);
        assertEquals("success", heard.poll(10, TimeUnit.SECONDS));
    }
}
