/*
 * Device-id source that reports support only when two values, looked up through ValueUtils under
 * decrypted keys, are both non-empty, and that delegates the id lookup itself to
 * ReflectiveIdReader.
 */
package com.xiaomi.ad.common.device;

import android.content.Context;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.ad.common.util.ValueUtils;

public class DeviceIdProvider extends DeviceIdBase {

    public static boolean isSupported() {
        return !TextUtils.isEmpty(ValueUtils.getValue(HexDecryptUtils.decrypt(new byte[]{},87)))
                && !TextUtils.isEmpty(ValueUtils.getValue(Base64DecryptUtils.decrypt(new byte[]{},230)));
    }

    @Override
    public String getDeviceId(Context context) {
        return ReflectiveIdReader.readDeviceId(context);
    }
}
