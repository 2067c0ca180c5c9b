package com.talmetec;

import static org.junit.Assert.assertTrue;

import com.umeng.analytics.MobclickAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsAdapterTest {
    /** The host's plain event (an id and a label) is logged as an event, not taken for an account. */
    @Test
    public void anEventWithALabelReachesTheAnalyticsSdkAsAnEvent() {
        MobclickAgent.sent.clear();
        new AnalyticsAdapter().onEvent(RuntimeEnvironment.getApplication(), "level_up", "5");
        assertTrue(MobclickAgent.sent.toString(), MobclickAgent.sent.stream().anyMatch(line -> line.startsWith("event level_up ")));
    }
}
