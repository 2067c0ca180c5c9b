/*
 * Exposes four callbacks that JavaScript running in a WebView can call once this object is
 * registered as a JavaScript interface. Each callback only writes a log entry through
 * AdLog.adLoader, with a tag and message that come from the Hex or Base64 decrypt helpers. No
 * callback returns a value or changes any state.
 */
package AdLoadCallback2.PlaceholderStub.PlaceholderStub.PlaceholderStub.PlaceholderStub.ui;

import android.webkit.JavascriptInterface;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import AdLoadCallback2.PlaceholderStub.PlaceholderStub.PlaceholderStub.PlaceholderStub.util.AdLog;

public class AdListener {

    @JavascriptInterface
    public void clickAppPermission() {
        AdLog.adLoader(HexDecryptUtils.decrypt(new byte[]{}, 229), HexDecryptUtils.decrypt(new byte[]{}, 167));
    }

    @JavascriptInterface
    public void clickAppPrivacy() {
        AdLog.adLoader(HexDecryptUtils.decrypt(new byte[]{}, 7), HexDecryptUtils.decrypt(new byte[]{}, 170));
    }

    @JavascriptInterface
    public void onClick(String params) {
        // The message here comes from the Base64 helper, not the Hex helper, and the params
        // argument is not passed to the log.
        AdLog.adLoader(HexDecryptUtils.decrypt(new byte[]{}, 123), Base64DecryptUtils.decrypt(new byte[]{}, 82));
    }

    @JavascriptInterface
    public void onClose() {
        AdLog.adLoader(Base64DecryptUtils.decrypt(new byte[]{}, 226), HexDecryptUtils.decrypt(new byte[]{}, 140));
    }

}
