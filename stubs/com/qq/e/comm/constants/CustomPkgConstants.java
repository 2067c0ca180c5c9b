package com.qq.e.comm.constants;

/**
 * Stand-in for the outside ad network SDK's custom component names: the app names no Activity or Service of its
 * own for the SDK, so each is null (the SDK's defaults are used).
 */
public class CustomPkgConstants {
    public static String getDownLoadServiceName() {
        return null;
    }

    public static String getADActivityName() {
        return null;
    }

    public static String getPortraitADActivityName() {
        return null;
    }

    public static String getLandscapeADActivityName() {
        return null;
    }

    public static String getRewardvideoPortraitADActivityName() {
        return null;
    }

    public static String getRewardvideoLandscapeADActivityName() {
        return null;
    }
}
