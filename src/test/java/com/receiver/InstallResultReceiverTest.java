package com.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;

import app.ad.splash.core.notify.PlaceholderStub;

@RunWith(RobolectricTestRunner.class)
public class InstallResultReceiverTest {
    @Test
    public void aTapOnAFinishedDownloadOpensItsInstallerAndBeforeThatNothing() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        Intent tap = new Intent(app, InstallResultReceiver.class)
                .putExtra(InstallResultReceiver.EXTRA_ID, "http://localhost/game.apk")
                .putExtra(InstallResultReceiver.EXTRA_NOTIFICATION_ID, 7);
        new InstallResultReceiver().onReceive(app, tap);
        // An unknown download starts nothing.
        assertNull(shadowOf(app).getNextStartedActivity());

        File apk = new File(app.getCacheDir(), "game.apk");
        assertTrue(apk.createNewFile());
        // The loader is keyed by the same URL that the tap carries in EXTRA_ID.
        PlaceholderStub.getInstance(app).adLoader.put("http://localhost/game.apk", apk);
        new InstallResultReceiver().onReceive(app, tap);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The file is handed over through a content URI with read permission granted, not a raw
        // path, so the installer activity can open it.
        assertEquals("content", install.getData().getScheme());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }
}
