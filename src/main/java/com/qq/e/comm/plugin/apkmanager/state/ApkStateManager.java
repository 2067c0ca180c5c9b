/*
 * One shared instance returns an app's install state as an int by unboxing ApkInstallChecker's
 * boxed answer, 1 when installed and 0 when not.
 */
package com.qq.e.comm.plugin.apkmanager.state;

import android.content.Context;

import com.qq.e.comm.plugin.apkmanager.install.ApkInstallChecker;

/** An app's install state: 1 installed, 0 not. */
public class ApkStateManager {
    private static final ApkStateManager INSTANCE = new ApkStateManager();

    public static ApkStateManager getInstance() {
        return INSTANCE;
    }

    public int getState(Context context, String packageName) {
        return (Integer) ApkInstallChecker.getInstallState(context, packageName);
    }
}
