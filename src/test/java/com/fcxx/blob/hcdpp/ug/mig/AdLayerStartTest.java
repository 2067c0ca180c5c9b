/*
 * Starts the program once and checks what the start leaves in static holders: the ad controller,
 * the reporter, the splash module's container and services, and the landing page SDK's
 * Application. The Startup log must name one initialiser as disabled exactly once and report
 * another as having run.
 */
package com.fcxx.blob.hcdpp.ug.mig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.miui.zeus.landingpage.sdk.LandingPageSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import app.ad.splash.core.listener.AdListener;
import app.sdk.core.ads.loader.AdControllerHolder;
import app.ui.core.common.stats.ReportConfig;

@RunWith(RobolectricTestRunner.class)
public class AdLayerStartTest {
    @Test
    public void startSetsTheAdLayerHoldersAndRunsOnlyTheEnabledInitialisers() {
        new Session(new PrintStream(new ByteArrayOutputStream())).start();
        assertNotNull(AdControllerHolder.controller);
        assertNotNull(ReportConfig.reporter);
        // the splash module's services resolve from the container the start set, each once
        assertNotNull(AdListener.container);
        // The splash listener's adLayout must be the very object the container resolves for
        // AlriLia.HttpResponse, not a second instance.
        assertSame(AdListener.adLayout, app.ad.splash.core.listener.AppContext.downloadFile
                .resolve(app.ad.splash.core.listener.AlriLia.HttpResponse.class));
        assertSame(RuntimeEnvironment.getApplication(), LandingPageSDK.getApplication());
        // Counting to exactly 1 catches the disabled message being logged more than once.
        assertEquals(1, ShadowLog.getLogsForTag("Startup").stream()
                .filter(log -> log.msg.equals("ad initialiser app.ad.mimo.support.core.init.PayManager is disabled"))
                .count());
        assertTrue(ShadowLog.getLogsForTag("Startup").stream()
                .anyMatch(log -> log.msg.equals("ad initialiser app.ad.mimo.support.core.init.AdItem ran")));
    }
}
