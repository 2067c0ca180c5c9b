/*
 * Tests the request limit of the AdListener in this package, with MimoSdk initialised. Eleven
 * banner requests are enqueued while the queue's lock is held: ten end up running in adLayout and
 * one waits in container. Once running requests finish, the waiting one runs too. The test then
 * expects one ad for r0, error 2002 for r10 with its empty placement, and both collections empty.
 */
package adsdk.lib.core.impl.internal.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.miui.zeus.mimo.sdk.MimoSdk;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import adsdk.core.core.core.core.utils.AppContextHolder;
import adsdk.lib.core.impl.internal.loader.model.AdRequest;
import adsdk.lib.core.impl.internal.utils.error.AdError;

@RunWith(RobolectricTestRunner.class)
public class RequestQueueTest {
    /**
     * A ConcurrentHashMap, so puts from any thread are visible to the polling loop.
     */
    private final Map<String, String> answers = new ConcurrentHashMap<>();

    @Test
    public void tenRequestsRunAtOnceTheEleventhWaitsForOneToEnd() throws InterruptedException {
        AppContextHolder.container = null;
        MimoSdk.init(RuntimeEnvironment.getApplication());
        AdListener queue = new AdListener();
        synchronized (queue) {
            // Requests r0 to r9 use banner_1 and take the ten running places; r10, with no
            // placement, is the eleventh and has to wait.
            for (int i = 0; i < 11; i++) {
                queue.enqueue(request(i == 10 ? "" : "banner_1", "r" + i));
            }
            assertEquals(10, queue.adLayout.size());
            assertEquals(1, queue.container.size());
        }
        // Waits up to 250 rounds of 20 ms, about five seconds, draining the main looper each
        // round, until all eleven answers are in.
        for (int i = 0; i < 250 && answers.size() < 11; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("1 ad", answers.get("r0"));
        assertEquals("failed 2002", answers.get("r10"));
        assertTrue(queue.adLayout.isEmpty() && queue.container.isEmpty());
    }

    private AdRequest request(String placementId, final String name) {
        AdRequest request = new AdRequest();
        // paramValue carries the placement ID, and the listener files each outcome under the
        // request's name.
        request.paramValue = placementId;
        request.adType = "banner";
        request.listener = new AdRequest.Listener() {
            @Override
            public void onAdLoaded(List<BaseAdInfo> ads) {
                answers.put(name, ads.size() + " ad");
            }

            @Override
            public void onAdFailed(AdError error) {
                answers.put(name, "failed " + error.getCode());
            }
        };
        return request;
    }
}
