/*
 * Drives the registration screen through Session steps (clicks, typing into fields, waits) against
 * an account server, then checks what the app shows. A form without the dpb field is not sent. A
 * new name is stored as last_username and the screen returns to GameActivity. The same name sent
 * again gets a refusal toast. A server at an unreachable address is reported. fill runs a step
 * script and then waits until the answer is on screen.
 */
package com.jaltemex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.fcxx.blob.hcdpp.ug.mig.GameActivity;
import com.fcxx.blob.hcdpp.ug.mig.Session;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
    /** A new name each run, since another run may share the account server on this machine. */
    private static final String USER = "player" + System.nanoTime();
    /**
     * A complete form script: open Register, fill e73, fs8, l92 (with the same text in both of
     * those), p3r and dpb, click c06, then submit with tv_realname_register. Steps are split on
     * ";", so no typed value may contain a semicolon.
     */
    private static final String FORM = "click:Register;type:e73=" + USER + ";type:fs8=secret;type:l92=secret;"
            + "type:p3r=13800000000;click:c06;type:dpb=11010519491231002X;click:tv_realname_register";

    /** Carries out the steps, then lets time pass until the server has answered and the answer is shown. */
    private static Session fill(Session session, String steps) {
        // Steps run one by one in script order; each has a form such as "click:x" or
        // "type:field=value", which Session reads.
        for (String step : steps.split(";")) {
            session.step(step);
        }
        // Polls in 100 ms waits while the latest dialog is still showing, at most 100 times (about
        // 10 s). If no dialog was ever shown, the loop ends at once.
        for (int i = 0; i < 100 && ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing(); i++) {
            session.step("wait:100");
        }
        // A fixed 2500 ms after the dialog closes lets the answer's toast or screen change happen
        // before the caller asserts.
        session.step("wait:2500");
        return session;
    }

    @Test
    public void newUserIsRegisteredAndTheSameNameAgainIsRefused() {
        Session session = new Session(new PrintStream(new ByteArrayOutputStream())).start();
        // This script leaves out the dpb step, so the submit click must not open any dialog.
        fill(session, "click:Register;type:e73=" + USER + ";type:fs8=secret;type:l92=secret;type:p3r=13800000000;"
                + "click:c06;click:tv_realname_register");
        assertNull("a form without an ID number is not sent", ShadowDialog.getLatestDialog());

        // With dpb filled, the submit opens a ProgressDialog while the request runs.
        session.step("type:dpb=11010519491231002X").step("click:tv_realname_register");
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        // The single short wait only makes fill run its dialog polling and its final pause.
        fill(session, "wait:100");
        assertTrue("the screen closes", session.top() instanceof GameActivity);
        assertEquals(USER, RuntimeEnvironment.getApplication()
                .getSharedPreferences("accounts", Context.MODE_PRIVATE).getString("last_username", null));

        // The same USER goes through a fresh form a second time, so the server must refuse the
        // name.
        fill(session, FORM);
        assertEquals("user name " + USER + " is already registered", ShadowToast.getTextOfLatestToast());
        assertTrue(session.top() instanceof RegisterActivity);
    }

    @Test
    public void unreachableServerIsReported() {
        Session session = new Session(new PrintStream(new ByteArrayOutputStream())).start();
        Application app = RuntimeEnvironment.getApplication();
        // Rewrites the account_server meta-data in Robolectric's package info, so the next request
        // goes to port 1 on localhost and the connection fails.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("account_server", "http://localhost:1/register");
        fill(session, FORM);
        assertEquals("account server not reachable", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void agreeingInTheDialogKeepsAnIncompleteFormOpen() {
        Session session = new Session(new PrintStream(new ByteArrayOutputStream())).start();
        // Submitting an empty form shows an AlertDialog. Its positive button is pressed, and the
        // screen must still be RegisterActivity afterwards.
        session.step("click:Register").step("click:tv_realname_register");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        session.step("wait:100");
        assertTrue("an empty form is refused on the form's screen", session.top() instanceof RegisterActivity);
    }
}
