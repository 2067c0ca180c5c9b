/*
 * Looks up an installed package's version name and reports each lookup failure under event 100192,
 * with a code telling where it failed. getAppVersion passes a fixed package name and a sampling
 * ratio read from config.
 */
package com.qq.ads.comm.plugin.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.app.AppContextHolder;
import com.qq.e.comm.plugin.report.ReportManager;
import com.qq.e.comm.plugin.report.ReportParams;

import java.util.Random;

public class VersionUtil {
  public static String getAppVersion() {
    // The ratio is out of 10000, so the default 1000 reports about one in ten missing-package
    // failures.
    int ratio = AppContextHolder.getInstance().getConfig().getInt(Base64DecryptUtils.decrypt(new byte[] {}, 0x3A), 1000);
    return getPackageVersion(HexDecryptUtils.decrypt(new byte[] {}, 0x59), ratio);
  }

  public static String getPackageVersion(String packageName, int eventReportRatio) {
    ReportParams reportParas = new ReportParams();
    // Codes: 1 empty name, 2 no context, 3 no package manager, 4 no package info, 5 package not
    // installed.
    Integer failedCode;

    if (TextUtils.isEmpty(packageName)) {
      Logger2.log(Base64DecryptUtils.decrypt(new byte[] {}, 29));
      failedCode = 1;
    } else {
      reportParas.put(Base64DecryptUtils.decrypt(new byte[] {}, 188), packageName);
      Context context = AppContextHolder.getInstance().getContext();
      if (context != null) {
        try {
          PackageManager pm = context.getPackageManager();
          if (null == pm) {
            Logger2.log(Base64DecryptUtils.decrypt(new byte[] {}, 6) + packageName);
            failedCode = 3;
          } else {
            PackageInfo pi = pm.getPackageInfo(packageName, 0);
            if (null != pi) {
              // Success returns directly and reports nothing.
              return pi.versionName;
            }
            Logger2.log(HexDecryptUtils.decrypt(new byte[] {}, 0x24) + packageName);
            failedCode = 4;
          }
        } catch (PackageManager.NameNotFoundException e) {
          String errorMsg = e.toString();
          Logger2.log(Base64DecryptUtils.decrypt(new byte[] {}, 201), errorMsg);
          //only a sampled share of these failures is reported
          if (new Random().nextInt(10000) < eventReportRatio) {
            ReportManager.report(100192, null, 5, reportParas);
          }
          // Returning here skips the unconditional report below, so code 5 is never sent outside
          // the sample.
          return null;
        }
      } else {
        Logger2.log(HexDecryptUtils.decrypt(new byte[] {}, 0xF2) + packageName);
        failedCode = 2;
      }
    }
    // Codes 1 to 4 fall through to here and are always reported.
    ReportManager.report(100192, null, failedCode, reportParas);
    return null;
  }
}
