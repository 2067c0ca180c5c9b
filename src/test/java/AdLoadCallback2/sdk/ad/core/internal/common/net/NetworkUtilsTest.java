/*
 * Checks how toNetState maps telephony network types to network generations: -1 is Wi-Fi, 2 is 2G,
 * 15 is 3G, 13 is 4G, and both 0 and 20 give none.
 */
package AdLoadCallback2.sdk.ad.core.internal.common.net;

import static org.junit.Assert.assertEquals;

import com.miui.zeus.mimo.sdk.utils.network.NetState;

import org.junit.Test;

public class NetworkUtilsTest {
    @Test
    public void telephonyTypesMapToNetworkGenerations() {
        assertEquals(NetState.WIFI, NetworkUtils.toNetState(-1));
        assertEquals(NetState.NONE, NetworkUtils.toNetState(0));
        assertEquals(NetState.MN2G, NetworkUtils.toNetState(2));
        assertEquals(NetState.MN3G, NetworkUtils.toNetState(15));
        assertEquals(NetState.MN4G, NetworkUtils.toNetState(13));
        assertEquals(NetState.NONE, NetworkUtils.toNetState(20));
    }
}
