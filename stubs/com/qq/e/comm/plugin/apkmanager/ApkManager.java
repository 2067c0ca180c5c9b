package com.qq.e.comm.plugin.apkmanager;

import com.qq.e.comm.plugin.apkmanager.install.ApkInstallChecker;
import com.qq.e.comm.plugin.core.AppContextHolder;

/** Stand-in for the outside ad engine's APK download manager: nothing downloads, so the action is open (1) or install (0). */
public class ApkManager {
    private static final ApkManager INSTANCE = new ApkManager();

    public static ApkManager getInstance() {
        return INSTANCE;
    }

    public int getActionFor(String packageName) {
        return ApkInstallChecker.isInstalled(AppContextHolder.getInstance().getContext(), packageName) ? 1 : 0;
    }
}
