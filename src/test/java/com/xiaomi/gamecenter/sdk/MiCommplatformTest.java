/*
 * Before each test, disconnects the SDK connection, starts the game, calls onUserAgreed with the
 * top activity and settles both threads. Each test then calls the platform's login, pay, order
 * report or exit as the pay channel would, and reads the outcome from the codes collected by
 * callbacks, from the Robolectric log and from the session's screen. The platform object is shared
 * by all tests, which is why the disconnect comes first.
 */
package com.xiaomi.gamecenter.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.fcxx.blob.hcdpp.ug.mig.GameActivity;
import com.fcxx.blob.hcdpp.ug.mig.Session;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;
import com.xiaomi.gamecenter.sdk.entry.MiReportOrder;
import com.xiaomi.gamecenter.sdk.thread.AppExecutors;
import com.xiaomi.gamecenter.sdk.ui.PayListActivity;
import com.xiaomi.gamecenter.sdk.utils.AsyncInitUtils;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

/** The game-center SDK's jobs, called as the pay channel calls them, on the game started through Session. */
@RunWith(RobolectricTestRunner.class)
public class MiCommplatformTest {
    private final MiCommplatform platform = MiCommplatform.getInstance();
    /**
     * A thread-safe list, so callbacks can add codes from any thread while the test reads them.
     */
    private final List<Integer> codes = new CopyOnWriteArrayList<>();
    private Session session;

    @Before
    public void startSdk() throws InterruptedException {
        // Drops any connection from an earlier test, so this test's start makes its own.
        SDKConnection.getInstance().disconnect();
        session = new Session(new PrintStream(new ByteArrayOutputStream())).start();
        platform.onUserAgreed(session.top());
        settle();
    }

    /** Lets the SDK's background thread and then the main thread finish what they were given. */
    static void settle() throws InterruptedException {
        // Two rounds: the first catches work queued on the worker executor and what it posted to
        // the main thread, the second catches work that main-thread tasks queued back on the
        // worker.
        for (int round = 0; round < 2; round++) {
            CountDownLatch done = new CountDownLatch(1);
            // The latch counts down only when this task runs after the work queued before it. The
            // wait fails the test after 5 seconds.
            AppExecutors.getInstance().workerExecutor().execute(done::countDown);
            assertTrue(done.await(5, TimeUnit.SECONDS));
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static String log() {
        // Joins every log line as "tag: msg", one per line.
        return ShadowLog.getLogs().stream().map(item -> item.tag + ": " + item.msg).collect(Collectors.joining("\n"));
    }

    private static MiBuyInfo buyInfo() {
        MiBuyInfo buyInfo = new MiBuyInfo();
        buyInfo.setCpOrderId("order-1");
        buyInfo.setProductCode("gems");
        buyInfo.setCount(1);
        return buyInfo;
    }

    @Test
    public void startRunsTheInitTasksOnceAndShowsTheFloatingBall() throws InterruptedException {
        // A second onUserAgreed; the init tasks must still run only once.
        platform.onUserAgreed(session.top());
        settle();
        String log = log();
        assertTrue(log, log.contains("GameCenterService: connected"));
        assertTrue(log, log.contains("GameCenterService: anti-addiction on for " + session.top().getPackageName()));
        assertTrue(log, log.contains("GameCenterService: app opened"));
        assertTrue(log, log.contains("GameCenterServer: SDK start of " + session.top().getPackageName()
                + " from channel \"\": accepted"));
        assertTrue(log, log.contains("MiCommplatform: {\"code\":200}"));
        assertTrue(log, log.contains("MiCommplatform: no notice server"));
        assertTrue(log, log.contains("DataSDK: started for"));
        // split yields one more piece than there are matches, unless the match ends the text, so
        // this counts one "starting for".
        assertEquals(1, log.split("MiCommplatform: starting for").length - 1);
        assertTrue(session.screen(), session.screen().contains("MiFloatView #gc_float_ball shown"));
    }

    @Test
    public void loginAnswersTheAccountMadeFromTheApp() throws InterruptedException {
        List<MiAccountInfo> accounts = new CopyOnWriteArrayList<>();
        // Records each callback's code and account in arrival order.
        OnLoginProcessListener listener = (code, account) -> {
            codes.add(code);
            accounts.add(account);
        };
        platform.miLogin(session.top(), listener);
        settle();
        platform.miLogin(session.top(), listener);
        settle();
        // Both logins return code 0, and the second returns the same uid, so the account made on
        // the first login is reused.
        assertEquals(List.of(0, 0), codes);
        assertEquals(accounts.get(0).getUid(), accounts.get(1).getUid());
        assertTrue(accounts.get(0).getNikename().startsWith("player"));
        assertNotNull(accounts.get(1).getSessionId());
        assertEquals(accounts.get(1), platform.getLoginAccount());
    }

    @Test
    public void payThroughTheServiceIsNotPaidAndOnePaymentRunsAtATime() throws InterruptedException {
        // The second pay starts before settle, while the first is still running.
        platform.miUniPay(session.top(), buyInfo(), codes::add);
        platform.miUniPay(session.top(), buyInfo(), codes::add);
        settle();
        // The first pay ends with -18006 and the second with -18003.
        assertEquals(List.of(-18006, -18003), codes);
        // An empty MiBuyInfo, with no order, product or count set, also ends with -18003.
        platform.miUniPay(session.top(), new MiBuyInfo(), codes::add);
        settle();
        assertEquals(List.of(-18006, -18003, -18003), codes);
    }

    @Test
    public void payOnTheSdksOwnPageStopsAtTheRealNameCheck() throws Exception {
        // An init result with hyPay true sends the next payment to the SDK's own PayListActivity
        // page instead of the service.
        AsyncInitUtils.onInitResult(new JSONObject("{\"hyPay\":true}"), MiCommplatform.appInfo);
        platform.miUniPay(session.top(), buyInfo(), codes::add);
        session.step("wait:100");
        assertTrue(session.top() instanceof PayListActivity);
        assertTrue(session.screen().contains("Product gems, count 1"));
        // Paying there ends with -18003 at the real-name check, logged as a 404 that is not
        // verified, and the player returns to GameActivity.
        session.step("click:gc_pay_first");
        assertEquals(List.of(-18003), codes);
        assertTrue(session.top() instanceof GameActivity);
        assertTrue(log().contains("RealNameService: real-name check (404): not verified"));
    }

    @Test
    public void orderReportReachesTheServer() throws InterruptedException {
        MiReportOrder order = new MiReportOrder();
        order.setCpOrderId("order-1");
        // A report with delivery false must reach the server log with its order id and error
        // message.
        order.setDelivery(false);
        order.setErrMsg("no stock");
        platform.miReportOrder(order);
        settle();
        assertTrue(log().contains("GameCenterServer: order order-1 of " + session.top().getPackageName()
                + " not delivered: no stock"));
    }

    @Test
    public void exitAsksThePlayerAndTellsTheAnswer() throws InterruptedException {
        // Exit shows a prompt and waits for the player.
        platform.miAppExit(session.top(), codes::add);
        settle();
        session.step("click:Leave");
        settle();
        // Leave answers 10001 once, and afterwards the connect result reads -1.
        assertEquals(List.of(10001), codes);
        assertEquals(-1, SDKConnection.getConnectResult());
    }
}
