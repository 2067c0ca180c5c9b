/*
 * Starts the program, clicks the view whose id entry name or text is Settings, and checks that a
 * SettingsActivity comes on top. Its settings_list view must contain age_tips_type = 2.
 */
package app.launch.util;

import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.app.ui.SettingsActivity;
import com.fcxx.blob.hcdpp.ug.mig.R;
import com.fcxx.blob.hcdpp.ug.mig.Session;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

@RunWith(RobolectricTestRunner.class)
public class PlaceholderStubTest {
    @Test
    public void theSettingsCallOpensTheSettingsScreenWithTheAppsSettings() {
        // step settles the started Activity onto the session's stack before it returns, so top
        // already sees it.
        Session session = new Session(new PrintStream(new ByteArrayOutputStream())).start().step("click:Settings");
        assertTrue(session.top() instanceof SettingsActivity);
        TextView list = session.top().findViewById(R.id.settings_list);
        assertTrue(list.getText().toString().contains("age_tips_type = 2"));
    }
}
