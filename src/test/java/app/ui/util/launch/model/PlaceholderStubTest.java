package app.ui.util.launch.model;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlaceholderStubTest {
    @Test
    public void aQueueHeadWithNoMatchingNoticeShowsNoneAndNoStaleOne() {
        PlaceholderStub queue = new PlaceholderStub();
        // The list's field names are hidden ("" at run time), so the queue is filled as the parse leaves it
        queue.countdownSeconds = true;
        AdListener notice = new AdListener();
        notice.setAdId("a");
        notice.setPriority(5);
        queue.adLayout.put("a", notice);
        queue.adInfo = new Integer[]{7, 7};
        queue.dismissRunnable("{}");
        assertNull(queue.downloadFile);
        queue.downloadFile = notice; // shown before
        queue.dismissRunnable("{}");
        assertNull(queue.downloadFile);
        assertTrue(queue.adLayout.containsKey("a"));
    }
}
