package AdLoadCallback2.core.core.core.core.app.AdLoadCallback2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.miui.zeus.mimo.sdk.NativeAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdListenerTest {
    static List<String> load(String placementId) throws InterruptedException {
        List<String> calls = new ArrayList<>();
        new AdListener().load(placementId, new NativeAd.NativeAdLoadListener() {
            @Override
            public void onAdLoadSuccess(NativeAd ad) {
                calls.add("loaded " + ((LoadedNativeAd) ad).getAdInfo().getUpId());
            }

            @Override
            public void onAdLoadFailed(int code, String msg) {
                calls.add("failed " + code);
            }
        });
        for (int i = 0; i < 100 && calls.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return calls;
    }

    @Test
    public void nativeAdLoadsFromTheAdServerOrFailsWithNoAd() throws InterruptedException {
        assertEquals("[loaded native_1]", load("native_1").toString());
        assertEquals("[failed 2001]", load("unknown").toString());
    }
}
