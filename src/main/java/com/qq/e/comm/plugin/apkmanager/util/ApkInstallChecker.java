package com.qq.e.comm.plugin.apkmanager.util;

/** Whether an app is installed (see apkmanager.install.ApkInstallChecker). */
public class ApkInstallChecker extends com.qq.e.comm.plugin.apkmanager.install.ApkInstallChecker {
}
