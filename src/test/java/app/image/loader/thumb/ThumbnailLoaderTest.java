/*
 * Serves a 64 by 36 PNG from a local JDK HTTP server. The test checks that
 * ThumbnailLoader.loadThumbnail, given only the holder, fetches the first loader URL of the
 * material built over that holder and sets the decoded bitmap on it.
 */
package app.image.loader.thumb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.List;

import ad.sdk.mediation.base.AdHolder;
import ad.sdk.mediation.base.AdItem;
import app.ad.stats.view.AdMaterial;

@RunWith(RobolectricTestRunner.class)
public class ThumbnailLoaderTest {
    @Test
    public void theFirstImageOfTheAdsMaterialIsLoadedIntoIt() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(64, 36, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // Port 0 lets the system pick a free port, which is read back when the URL is built.
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/thumb.png", exchange -> {
            exchange.sendResponseHeaders(200, png.size());
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(png.toByteArray());
            }
        });
        server.start();
        try {
            AdHolder holder = new AdHolder(new AdItem("banner", "banner_1"));
            AdMaterial material = new AdMaterial(RuntimeEnvironment.getApplication(), holder);
            material.addLoaderItems(List.of("http://localhost:" + server.getAddress().getPort() + "/thumb.png"));
            ThumbnailLoader.loadThumbnail(holder);
            // Waits up to 100 rounds of 50 ms of real time, since the download runs off the main
            // thread. Each round idles the main looper so that a result posted to it is delivered.
            for (int i = 0; i < 100 && material.getBitmap() == null; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertNotNull(material.getBitmap());
            // A width of 64 shows that the bitmap is the served image.
            assertEquals(64, material.getBitmap().getWidth());
        } finally {
            // Stopping with delay 0 ends the server at once, including when an assertion above has
            // failed.
            server.stop(0);
        }
    }
}
