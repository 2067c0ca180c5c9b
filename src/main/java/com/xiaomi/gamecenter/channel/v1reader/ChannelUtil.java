package com.xiaomi.gamecenter.channel.v1reader;

import android.content.Context;

import com.xiaomi.gamecenter.channel.zipchannel.ChannelZipUtil;

import java.io.File;

/**
 * Reads the channel written into this app's own APK.
 */
public class ChannelUtil {
    /** The channel, or null when the APK holds none or it can't be read. */
    public static String readChannelId(Context context) {
        try {
            return ChannelZipUtil.readChannel(new File(context.getApplicationInfo().sourceDir));
        } catch (Exception e) {
            return null;
        }
    }
}
