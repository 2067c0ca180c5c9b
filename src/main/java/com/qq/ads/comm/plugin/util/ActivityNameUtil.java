/*
 * Resolves the class names the ad code uses for its download service and its ad activities. Each
 * getter asks CustomPkgConstants for a configured name and falls back to a built-in name from a
 * decryption call only when that returns null. A non-null configured name, even an empty one, is
 * returned unchanged.
 */
package com.qq.ads.comm.plugin.util;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.constants.CustomPkgConstants;

public class ActivityNameUtil {
    /**
     * The getters pair different decryption helpers with different second arguments, so keep each
     * getter's helper and argument together when editing.
     */
    public static String getDownloadServiceName() {
        String name = CustomPkgConstants.getDownLoadServiceName();
        return name == null ? Base64DecryptUtils.decrypt(new byte[]{},
                86) : name;
    }

    public static String getAdActivityName() {
        String name = CustomPkgConstants.getADActivityName();
        return name == null ? Base64DecryptUtils.decrypt(new byte[]{},
                176) : name;
    }

    public static String getPortraitAdActivityName() {
        String name = CustomPkgConstants.getPortraitADActivityName();
        return name == null ? HexDecryptUtils.decrypt(new byte[]{},
                183) : name;
    }

    public static String getLandscapeAdActivityName() {
        String name = CustomPkgConstants.getLandscapeADActivityName();
        return name == null ? Base64DecryptUtils.decrypt(new byte[]{},
                51) : name;
    }

    public static String getRewardvideoPortraitAdActivityName() {
        String name = CustomPkgConstants.getRewardvideoPortraitADActivityName();
        return name == null ? HexDecryptUtils.decrypt(new byte[]{},
                92) : name;
    }

    public static String getRewardvideoLandscapeAdActivityName() {
        String name = CustomPkgConstants.getRewardvideoLandscapeADActivityName();
        return name == null ? HexDecryptUtils.decrypt(new byte[]{},
                73) : name;
    }
}
