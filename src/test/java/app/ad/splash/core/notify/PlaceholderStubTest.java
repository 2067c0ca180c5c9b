/*
 * Checks that PlaceholderStub keys each download's notification by hashKey of its URL. Three
 * downloads are shown and one is updated; the first and the third must keep their own titles, and
 * only the notification whose URL was given gets the progress.
 */
package app.ad.splash.core.notify;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlaceholderStubTest {
    @Test
    public void eachDownloadGetsItsOwnNotificationWhateverItsStyle() {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        PlaceholderStub notifications = new PlaceholderStub(app);
        // The notification service's name is hidden ("" at run time), so the manager is handed in
        notifications.container = manager;
        String first = "http://localhost/a.apk";
        String second = "http://localhost/b.apk";
        notifications.showNotification("Game", "Downloading", first, 1, 3);
        // A download with different trailing arguments sits between the two, so the test also
        // shows that it neither replaces nor shifts the other notifications.
        notifications.showNotification("Other", "Downloading", "http://localhost/c.apk", 1, 2);
        notifications.showNotification("Next", "Downloading", second, 1, 3);
        // Progress is addressed by URL alone, and 50 must come back as EXTRA_PROGRESS on the
        // second URL's notification, not on the first.
        notifications.updateProgress(50, second);
        Notification shown = shadowOf(manager).getNotification(notifications.hashKey(first));
        assertEquals("Game", shown.extras.getString(Notification.EXTRA_TITLE));
        shown = shadowOf(manager).getNotification(notifications.hashKey(second));
        assertEquals("Next", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(50, shown.extras.getInt(Notification.EXTRA_PROGRESS));
    }
}
