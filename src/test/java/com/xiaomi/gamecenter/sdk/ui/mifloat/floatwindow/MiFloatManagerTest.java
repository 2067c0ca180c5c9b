/*
 * Drives the floating ball through a scripted Session. Before each test, the game starts, the user
 * terms are agreed to, and the ball view and page bounds are captured in fields. Each test then
 * sends drag, click, type and wait steps. It checks the ball's position, its saved position and
 * status, and the pages the ball's menu opens.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fcxx.blob.hcdpp.ug.mig.GameActivity;
import com.fcxx.blob.hcdpp.ug.mig.Session;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.anti.MiAntiSDK;
import com.xiaomi.gamecenter.sdk.ui.MiVerifyActivity;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.FloatPositionUtils;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.MiFloatPosition;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/** The floating ball over the game's page, as the player uses it. */
@RunWith(RobolectricTestRunner.class)
public class MiFloatManagerTest {
    private Session session;
    private MiFloatView ball;
    private WindowBounds page;

    @Before
    public void showBall() {
        // The session writes its log to an in-memory stream that is never read.
        session = new Session(new PrintStream(new ByteArrayOutputStream())).start();
        // The ball and page bounds are read only after the agreement and a 100 ms wait, so they
        // belong to the ball shown for this session.
        MiCommplatform.getInstance().onUserAgreed(session.top());
        session.step("wait:100");
        ball = MiFloatManager.mFloatView;
        page = MiFloatManager.getInstance().windowBounds;
    }

    @Test
    public void dragMovesTheBallWhichHidesAtTheNearestEdgeWhenIdleAndComesBackOnAClick() {
        int startY = ball.getPositionY();
        // A 1000 px drag to the right overshoots the page, so the ball is expected to stop flush
        // with the right edge, at page width minus ball width. For example, a 1080 px page and a
        // 120 px ball give 960. The 40 px downward move is kept as it is.
        session.step("drag:gc_float_ball=1000,40");
        int rightEdge = page.width - ball.getViewWidth();
        assertEquals(rightEdge, ball.getPositionX());
        assertEquals(startY + 40, ball.getPositionY());
        // The position stored under index 0 must match where the drag left the ball.
        MiFloatPosition saved = FloatPositionUtils.getPosition(session.top(), 0);
        assertEquals(rightEdge, saved.getX());
        assertEquals(startY + 40, saved.getY());

        // After 3.5 s idle, the ball is expected to be half off screen, at width minus half its
        // own width. With the same sizes that is 1020, and the status is RIGHT_HIDE.
        session.step("wait:3500");
        assertEquals(page.width - ball.getViewWidth() / 2, ball.getPositionX());
        assertEquals(MiFloatView.STATUS.RIGHT_HIDE, ball.status);

        // The first click only brings the ball back to the edge and opens no menu. The second
        // click opens the menu, whose message entry shows the empty-inbox text.
        session.step("click:gc_float_ball");
        assertEquals(rightEdge, ball.getPositionX());
        assertFalse(session.screen().contains("gc_menu_verify"));
        session.step("click:gc_float_ball");
        assertTrue(session.screen().contains("#gc_menu_message \"No new messages\" shown"));
    }

    @Test
    public void dragIntoTheHideAreaAsksOnceThenTakesTheBallAwayOnEveryPage() {
        // Subtracting half the ball's width from half the page width centres the ball
        // horizontally. The 1000 px drop takes it into the hide area, where a prompt is answered
        // with Hide.
        session.step("drag:gc_float_ball=" + (page.width / 2 - ball.getViewWidth() / 2) + ",1000");
        session.step("click:Hide");
        assertTrue(FloatPositionUtils.isHideConfirmed(session.top()));
        assertFalse(session.screen().contains("gc_float_ball"));
        // A fresh GameActivity attached after the confirmation must not get the ball, so the
        // choice outlasts the page it was made on.
        MiFloatManager.getInstance().attach(org.robolectric.Robolectric.buildActivity(GameActivity.class).setup().get());
        session.step("wait:100");
        assertFalse(MiFloatManager.isFloatAttached(MiFloatManager.getInstance()));
    }

    @Test
    public void menuOpensTheRealNameFormWhichAnswersNotVerified() {
        // The menu's verify entry opens MiVerifyActivity. Submitting the form is expected to keep
        // the typed name, leave the user unverified, show a toast and return to the game.
        session.step("click:gc_float_ball");
        session.step("click:gc_menu_verify");
        assertTrue(session.top() instanceof MiVerifyActivity);
        session.step("type:gc_verify_name=Li Lei");
        session.step("type:gc_verify_id_number=110101199001011234");
        session.step("click:gc_verify_submit");
        // The 200 ms wait lets the submit's answer arrive before the toast and the user info are
        // checked.
        session.step("wait:200");
        assertEquals("Identity not verified", ShadowToast.getTextOfLatestToast());
        assertEquals("Li Lei", MiAntiSDK.getUserInfo().getRealName());
        assertFalse(MiAntiSDK.getUserInfo().isVerified());
        assertTrue(session.top() instanceof GameActivity);
    }
}
