/*
 * Finds the Activity behind a Context or View, and offers a few app-level checks.
 * findActivity(Context) follows ContextWrapper base contexts recursively until it reaches an
 * Activity. findActivity(View) starts from the root view's context and falls back to walking the
 * view tree with findActivityInGroup. bringAppToFront reads a setting and the running task list
 * through the app context held by AppContextHolder. isActivityAlive and isGlobalSettingOn choose
 * their checks by platform API level.
 */
package com.qq.ads.comm.plugin.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.List;

import com.qq.e.comm.plugin.manager.AppContextHolder;

public class ActivityUtil {

  /**
   * Returns null as soon as the chain reaches a Context that is neither an Activity nor a
   * ContextWrapper. Otherwise it recurses on getBaseContext until an Activity turns up.
   */
  public static Activity findActivity(Context ctx) {
    if (!(ctx instanceof ContextWrapper)) {
      return null;
    }

    if (ctx instanceof Activity) {
      return (Activity) ctx;
    }

    ctx = ((ContextWrapper) ctx).getBaseContext();
    return findActivity(ctx);
  }

  public static Activity findActivity(View view) {
    Activity ret = null;
    if (view != null) {
      View rootView = view.getRootView();
      if (rootView != null) {
        ret = findActivity(rootView.getContext());
        // The view tree is searched only when the root view's own context yields no Activity.
        if (ret == null && (rootView instanceof ViewGroup)) {
          ret = findActivityInGroup((ViewGroup) rootView);
        }
      }
    }
    return ret;
  }

  public static Activity findActivityInGroup(ViewGroup viewGroup) {
    Activity ret = null;
    if (viewGroup != null) {
      int nSubView = viewGroup.getChildCount();
      // Children are visited in order. The first child whose context resolves to an Activity wins.
      // The first child that is a ViewGroup ends the loop with whatever the search inside it
      // returns, found or not.
      for (int i = 0; i < nSubView; ++i) {
        View subView = viewGroup.getChildAt(i);
        if (subView != null) {
          ret = findActivity(subView.getContext());
          if (ret != null) {
            return ret;
          }
          if (subView instanceof ViewGroup) {
            return findActivityInGroup((ViewGroup) subView);
          }
        }
      }
    }
    return ret;
  }

  @SuppressLint("MissingPermission")
  public static void bringAppToFront() {
    // A stored int setting, defaulting to 1, switches this feature; a stored 0 makes the call do
    // nothing.
    boolean enable = AppContextHolder.getInstance().getSettings().getInt(
        Base64DecryptUtils.decrypt(new byte[0], 118), 1) != 0;
    if (!enable) return;

    try {
      Context ctx = AppContextHolder.getInstance().getContext();
      ActivityManager am;
      // M 以前都可以
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M
          // M 以后在检查权限
          || (ctx.checkSelfPermission(Base64DecryptUtils.decrypt(new byte[0], 151))
          == PackageManager.PERMISSION_GRANTED)) {
        am = (ActivityManager) ctx.getSystemService(
            Base64DecryptUtils.decrypt(new byte[0], 61));
        // Looks at up to 20 running tasks and moves the first one whose top activity belongs to
        // this app's package to the front, bringing home along with it.
        List<ActivityManager.RunningTaskInfo> runningTasks = am.getRunningTasks(20);
        if (runningTasks != null) {
          for (ActivityManager.RunningTaskInfo runningTaskInfo : runningTasks) {
            if (ctx.getPackageName().equals(runningTaskInfo.topActivity.getPackageName())) {
              am.moveTaskToFront(runningTaskInfo.id, ActivityManager.MOVE_TASK_WITH_HOME);
              break;
            }
          }
        }
      }
    } catch (Exception e) {
      // Any exception, such as a SecurityException from the system calls, is logged rather than
      // thrown to the caller.
      Logger2.logException(HexDecryptUtils.decrypt(new byte[0], 251), e);
    }
  }

  public static boolean isActivityAlive(Activity activity) {
    if (activity == null) {
      return false;
    }
    // isDestroyed exists only from API 17, so older devices can check only whether the activity is
    // finishing.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
      return !activity.isFinishing();
    }
    return !activity.isFinishing() && !activity.isDestroyed();
  }

  public static boolean isGlobalSettingOn() {
    Context ctx = AppContextHolder.getInstance().getContext();
    // Below API 17 the result is false without reading anything. Otherwise only a global value
    // equal to 1 counts as on, and a missing value defaults to 0, which is off.
    return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
        && Settings.Global.getInt(ctx.getContentResolver(), HexDecryptUtils.decrypt(new byte[0], 137), 0) == 1;
  }
}
