/*
 * Tests the AssetDownloader from AssetDownloaderProvider against file URLs in the app's files
 * directory. A three-byte file that exists must load and resolve to a cached file of the same
 * length. A URL for a file that does not exist must report an error and resolve to null. The
 * listener records whether each callback's argument equals the URL that was loaded.
 */
package ads.internal.internal.internal.internal.media.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AssetDownloaderTest {
    private final List<String> heard = new ArrayList<>();

    /**
     * Polls at most 100 times, 20 ms apart, so about two seconds, and drains the main looper each
     * round so results posted there reach heard; it stops early once anything is heard.
     */
    private void waitForAnswer() throws InterruptedException {
        for (int i = 0; i < 100 && heard.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void downloadedAssetIsCachedAndAFailedOneIsAnError() throws IOException, InterruptedException {
        File asset = new File(RuntimeEnvironment.getApplication().getFilesDir(), "asset.png");
        try (FileOutputStream out = new FileOutputStream(asset)) {
            out.write(new byte[]{1, 2, 3});
        }
        String url = asset.toURI().toString();
        String missing = new File(asset.getParent(), "missing.png").toURI().toString();
        AssetDownloader downloader = AssetDownloaderProvider.get();
        downloader.addListener(new AssetDownloader.Listener() {
            @Override
            public void onLoaded(String uuid) {
                // The argument is compared with the requested URL rather than printed, so the
                // expected text stays fixed.
                heard.add("loaded " + uuid.equals(url));
            }

            @Override
            public void onError(String uuid) {
                heard.add("error " + uuid.equals(missing));
            }
        });
        downloader.load(url, false);
        waitForAnswer();
        assertEquals(List.of("loaded true"), heard);
        // The resolved file for a non-preload request holds the 3 bytes written above.
        assertEquals(3, new File(downloader.resolve(url, false)).length());
        // Cleared so the next wait stops on the second answer rather than on the first.
        heard.clear();
        downloader.load(missing, false);
        waitForAnswer();
        assertEquals(List.of("error true"), heard);
        assertNull(downloader.resolve(missing, false));
    }
}
