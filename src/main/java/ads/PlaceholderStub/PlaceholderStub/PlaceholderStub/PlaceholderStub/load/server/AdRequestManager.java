package ads.PlaceholderStub.PlaceholderStub.PlaceholderStub.PlaceholderStub.load.server;

import com.miui.zeus.mimo.sdk.server.AdServer;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import ads.PlaceholderStub.PlaceholderStub.PlaceholderStub.PlaceholderStub.load.request.AdRequest;
import ads.PlaceholderStub.PlaceholderStub.PlaceholderStub.PlaceholderStub.util.UiThread;
import ads.PlaceholderStub.PlaceholderStub.PlaceholderStub.PlaceholderStub.util.error.AdError;

/**
 * Sends ad requests to the ad server off the main thread and tells each request's callback on the main thread;
 * a request beyond its ad count gets the first ads only.
 */
public final class AdRequestManager {
    private static final AdRequestManager INSTANCE = new AdRequestManager();
    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    public static AdRequestManager getInstance() {
        return INSTANCE;
    }

    public void load(final AdRequest request) {
        worker.execute(() -> {
            try {
                List<BaseAdInfo> ads = AdServer.ads(request.posId, request.adType);
                List<BaseAdInfo> served = ads.subList(0, Math.min(ads.size(), Math.max(request.adCount, 0)));
                UiThread.post(() -> request.callback.onSuccess(served));
            } catch (RuntimeException e) {
                UiThread.post(() -> request.callback.onError(new AdError(MimoAdError.ERROR_2002)));
            }
        });
    }
}
