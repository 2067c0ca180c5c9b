/*
 * Tests how AppContext and AdEvent2 follow an ad's app download. Loading the same ad twice through
 * AppContext returns one AdEvent2 task, starts WebViewActivity and registers the task with
 * DownloadManager2's receiver. Events for the ad's package then reach the listener given in the
 * second load, while a started event for another package is not passed on. A task that is
 * requested and then cancelled reports loaded, click, status 5 and close, and leaves the
 * receiver's listener list.
 */
package app.ad.mimo.support.core.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import com.miui.zeus.landingpage.sdk.activity.WebViewActivity;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.download.manager.DownloadManager2;

@RunWith(RobolectricTestRunner.class)
public class AppContextTest {
    private final List<String> heard = new ArrayList<>();

    /**
     * Turns each callback into a word, or a word and a number, so the order of events can be
     * compared as one list.
     */
    private final AdListener listener = new AdListener() {
        public void onAdLoaded(AdEvent2 e) { heard.add("loaded"); }
        public void onAdSuccess() { heard.add("success"); }
        public void onAdFailed(int error) { heard.add("failed " + error); }
        public void onInstallStart() { heard.add("install start"); }
        public void onAdClick(AdEvent2 e, String url) { heard.add("click " + url); }
        public void onAdClose(AdEvent2 e) { heard.add("close"); }
        public void onAdStatus(AdEvent2 e, int status) { heard.add("status " + status); }
        public void onInstallSuccess() { heard.add("installed"); }
        public void onAdProgress(AdEvent2 e, int progress) { heard.add("progress " + progress); }
    };

    @Test
    @SuppressWarnings("unchecked")
    public void anAdsDownloadOpensItsPageOnceAndPassesOnTheDownloadOfItsPackageOnly() {
        // Only the action URL and package name are supplied; download events are matched against
        // this package name.
        BaseAdInfo ad = new BaseAdInfo() {
            @Override
            public String getActionUrl() {
                return "http://localhost/ad/42";
            }

            @Override
            public String getPackageName() {
                return "com.example.game";
            }
        };
        // The first load passes no listener.
        AdEvent2 task = AppContext.getInstance().load(RuntimeEnvironment.getApplication(), ad, null);
        // A second load of the same ad returns the same task instance rather than a new one.
        assertSame(task, AppContext.getInstance().load(RuntimeEnvironment.getApplication(), ad, listener));
        // The landing page activity is what the load starts.
        assertEquals(WebViewActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // The task is the first listener on the receiver.
        assertSame(task, DownloadManager2.getInstance().receiver.listeners.get(0));

        // The started event for another package is dropped; the one for com.example.game is heard
        // as status 1.
        task.onDownloadStarted("com.other.app");
        task.onDownloadStarted("com.example.game");
        // Progress is passed on as given: 40 in, progress 40 out.
        task.onDownloadProgressUpdated("com.example.game", 40);
        task.onDownloadFinished("com.example.game");
        task.onInstallSuccess("com.example.game");
        // the listener of the second load hears from then on; success and install are only logged by the wrapper
        assertEquals(List.of("status 1", "progress 40"), heard);
    }

    /** A cancelled download ends the task: the download manager lets go of it. */
    @Test
    public void aCancelledDownloadIsNoLongerFollowed() {
        AdEvent2 task = new AdEvent2(RuntimeEnvironment.getApplication());
        task.setListener(listener);
        // Request alone already reports loaded and then the click with its URL.
        task.request("http://localhost/ad/7", "com.example.game");
        // Cancelling reports status 5 and close, and removes the task from the receiver.
        task.onCancelDownload("com.example.game");
        assertEquals(List.of("loaded", "click http://localhost/ad/7", "status 5", "close"), heard);
        assertFalse(DownloadManager2.getInstance().receiver.listeners.contains(task));
    }
}
