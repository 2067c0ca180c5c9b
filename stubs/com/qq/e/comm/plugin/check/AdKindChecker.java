package com.qq.e.comm.plugin.check;

import com.qq.e.comm.plugin.model.AdData;

/** Stand-in for the outside ad engine's ad-kind test: primary kind is type 1, secondary type 4 (the ad's JSON). */
public class AdKindChecker {
    public static boolean isPrimaryKind(AdData ad) {
        return ad != null && ad.getType() == 1;
    }

    public static boolean isSecondaryKind(AdData ad) {
        return ad != null && ad.getType() == 4;
    }
}
