package ads.PlaceholderStub.PlaceholderStub.PlaceholderStub.PlaceholderStub.load;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import java.util.List;

import ads.PlaceholderStub.PlaceholderStub.PlaceholderStub.PlaceholderStub.util.error.AdError;

/** Told the ads an ad request got, or its error. */
public interface LoadCallback {
    void onSuccess(List<BaseAdInfo> ads);

    void onError(AdError error);
}
