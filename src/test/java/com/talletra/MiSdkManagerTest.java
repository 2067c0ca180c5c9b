/*
 * Starts the game and checks that the ad loader for type 106 is MiSdkManager and that 106 is the
 * default pay type. It then checks that a payment logs a login and "not paid" under the
 * GameCenterService tag. Exiting shows a dialog. Choosing Stay keeps the game activity alive, and
 * a second exit shows a new dialog, not the old one.
 */
package com.talletra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;

import com.fcxx.blob.hcdpp.ug.mig.Session;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import sdk.core.pay.manager.AdItem;
import sdk.core.pay.manager.PayManager;

@RunWith(RobolectricTestRunner.class)
public class MiSdkManagerTest {
    @Test
    public void theGameCenterChannelLogsInToPayAndAsksThroughItsDialogBeforeExit() {
        Session session = new Session(new PrintStream(new ByteArrayOutputStream())).start();
        assertTrue(AdItem.getInstance().getAdLoader(106) instanceof MiSdkManager);
        assertEquals(106, PayManager.getInstance().getDefaultPayType());

        // Waits 2000 ms so that the login and pay attempt can finish and log.
        session.step("click:Pay item").step("wait:2000");
        assertTrue(logged("GameCenterService", "login of "));
        assertTrue(logged("GameCenterService", "not paid"));
        // Closes the pay-failure view so the exit button can be clicked.
        session.step("click:pay_fail_close");

        session.step("click:Exit game");
        AlertDialog asked = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(asked.isShowing());
        session.step("click:Stay");
        assertFalse(session.top().isFinishing());
        session.step("click:Exit game");
        // Compares references: the second exit must build a new dialog that is showing.
        assertTrue(ShadowDialog.getLatestDialog() != asked && ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Returns true as soon as any message under the tag contains the text, and false for a tag
     * with no such message.
     */
    private static boolean logged(String tag, String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }
}
