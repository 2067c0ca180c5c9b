package com.jaltemex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.ProgressDialog;

import com.fcxx.blob.hcdpp.ug.mig.Session;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
    @Test
    public void incompleteFormIsRefusedAndCompleteOneGoesToTheAccountServer() {
        Session session = new Session(new PrintStream(new ByteArrayOutputStream())).start();
        session.step("click:Register").step("type:e73=player1").step("type:fs8=secret").step("type:l92=secret")
                .step("type:p3r=13800000000").step("click:c06").step("click:tv_realname_register");
        assertNull("a form without an ID number is not sent", ShadowDialog.getLatestDialog());

        session.step("type:dpb=11010519491231002X").step("click:tv_realname_register");
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        session.step("wait:1500");
        assertEquals("account server not reachable", ShadowToast.getTextOfLatestToast());
        assertTrue(session.top() instanceof RegisterActivity);
    }
}
