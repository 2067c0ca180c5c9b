/*
 * Starts the whole program under Robolectric through a Session whose printed trace goes into an
 * unread buffer. It then checks that the test Application and the app's context holder are both
 * StartupApplication, and that startup ends on GameActivity with "Game" shown.
 */
package com.fcxx.blob.hcdpp.ug.mig;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import app.internal.launch.AppContextHolder;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void applicationStartsAndLauncherShows() {
        Session session = new Session(new PrintStream(new ByteArrayOutputStream())).start();
        assertTrue(RuntimeEnvironment.getApplication() instanceof StartupApplication);
        assertTrue(AppContextHolder.getAppContext() instanceof StartupApplication);
        assertTrue(session.top() instanceof GameActivity);
        assertTrue(session.screen().contains("\"Game\" shown"));
    }
}
