package app.core.ui.dialog.model;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

public class PlaceholderStub {
    public String container;
    public String adLayout;

    public String getAdLayout() {
        return adLayout;
    }

    public void setAdLayout(String adLayout) {
        this.adLayout = adLayout;
    }

    public void setContainer(String container) {
        this.container = container;
    }

    @Override
    public String toString() {
        return HexDecryptUtils.decrypt(new byte[]{}, 237) + container + '\'' +
                Base64DecryptUtils.decrypt(new byte[]{}, 153) + adLayout + '\'' +
                '}';
    }

}
