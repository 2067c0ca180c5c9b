/*
 * Drives the program through a Session. Typing an address into game_input and clicking Web page
 * must open WebViewActivity2 with that title and address, and web_close must return to
 * GameActivity. A second test expects openBrowser, given the Application, to start nothing, while
 * the in-game Browser button does open BrowserActivity.
 */
package app.sdk.core.data.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.TextView;

import com.cprnge.BrowserActivity;
import com.fcxx.blob.hcdpp.ug.mig.R;
import com.fcxx.blob.hcdpp.ug.mig.Session;
import com.web.WebViewActivity2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

@RunWith(RobolectricTestRunner.class)
public class AppContextTest {
    /**
     * JUnit makes a new test object for each test, so each test gets its own Session.
     */
    private final Session session = new Session(new PrintStream(new ByteArrayOutputStream()));

    @Test
    public void openUrlWithTitleShowsThePageUnderItsTitle() {
        session.start().step("type:game_input=http://localhost/news").step("click:Web page");
        assertTrue(session.top() instanceof WebViewActivity2);
        assertEquals("Web page", ((TextView) session.top().findViewById(R.id.web_title)).getText().toString());
        WebView page = session.top().findViewById(R.id.web_page);
        assertEquals("http://localhost/news", shadowOf(page).getLastLoadedUrl());
        session.step("click:web_close");
        assertTrue(session.top() instanceof com.fcxx.blob.hcdpp.ug.mig.GameActivity);
    }

    @Test
    public void openBrowserOpensTheBrowserOnlyFromAnActivity() {
        AppContext.get().openBrowser(session.start().top().getApplication(), "t", "http://localhost/", "r");
        // wait:0 advances no time; it only settles and reports, which is enough to pick up any
        // Activity the call asked for.
        session.step("wait:0");
        assertTrue(session.top() instanceof com.fcxx.blob.hcdpp.ug.mig.GameActivity);
        session.step("click:Browser");
        assertTrue(session.top() instanceof BrowserActivity);
    }
}
