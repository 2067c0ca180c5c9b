/*
 * Locks an activity to the fixed orientation it is showing now and remembers what it requested
 * before, so that value can be put back later. lockOrientation acts only when the current request
 * is one of the free-rotating values in SUPPORTED_ORIENTATIONS. It then picks plain or reverse
 * landscape or portrait from the configuration orientation and the display rotation, and records
 * the old request in savedOrientations. restoreOrientations reapplies every recorded request and
 * empties the map. The Safely variants log an IllegalStateException instead of letting it
 * propagate.
 */
package com.qq.ads.comm.plugin.util;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.view.Surface;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public class ActivityOrientationHelper
{
    /**
     * Requests that let the system rotate the screen; FULL_USER joins the set only from API 18.
     * Any other request, such as a fixed portrait, is treated as already locked.
     */
    public static final Set<Integer> SUPPORTED_ORIENTATIONS = Collections.unmodifiableSet(Build.VERSION.SDK_INT >= 18
            ? new HashSet<Integer>(Arrays.asList(new Integer[]{
            ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED,
            ActivityInfo.SCREEN_ORIENTATION_USER, ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR,
            ActivityInfo.SCREEN_ORIENTATION_SENSOR, ActivityInfo.SCREEN_ORIENTATION_FULL_USER}))
            : new HashSet<Integer>(Arrays.asList(new Integer[]{
            ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED,
            ActivityInfo.SCREEN_ORIENTATION_USER, ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR,
            ActivityInfo.SCREEN_ORIENTATION_SENSOR})));

    /**
     * Weak keys let an entry go once its activity is no longer strongly reachable, so the helper
     * does not keep finished activities alive.
     */
    public Map<Activity, Integer> savedOrientations;

    public ActivityOrientationHelper() {
        super();
        this.savedOrientations = new WeakHashMap<Activity, Integer>(1);
    }

    private boolean supportsSensorRotation() {
        // At API 8 and below, lockOrientation always picks plain LANDSCAPE or PORTRAIT and never a
        // reverse variant.
        return Build.VERSION.SDK_INT > 8;
    }

    public void lockOrientationSafely(final Activity activity) {
        try {
            this.lockOrientation(activity);
        }
        catch (IllegalStateException ex) {
            // The exception is only logged, so a lock that fails leaves the activity's orientation
            // request unchanged.
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 58), (Throwable) ex);
        }
    }

    public void restoreOrientationSafely() {
        try {
            this.restoreOrientations();
        }
        catch (IllegalStateException ex) {
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 97), (Throwable) ex);
        }
    }

    public void lockOrientation(final Activity activity) {
        final int orientation = activity.getRequestedOrientation();
        if (!ActivityOrientationHelper.SUPPORTED_ORIENTATIONS.contains(orientation)) {
            return;
        }
        // Landscape or portrait comes from the current configuration, and the display rotation
        // decides between the plain and reverse variant.
        final int currentConfigOrientation = activity.getResources().getConfiguration().orientation;
        final int deviceOrientation = activity.getWindowManager().getDefaultDisplay().getRotation();

        Logger2.log(new StringBuilder().append(Base64DecryptUtils.decrypt(new byte[]{}, 238)).
                append((currentConfigOrientation == Configuration.ORIENTATION_LANDSCAPE)
                        ? HexDecryptUtils.decrypt(new byte[]{}, 11)
                        : HexDecryptUtils.decrypt(new byte[]{}, 115)).
                append(Base64DecryptUtils.decrypt(new byte[]{}, 199)).
                append(deviceOrientation).toString(), new Object[0]);

        // Example on API 9 or later: landscape with ROTATION_270 locks to REVERSE_LANDSCAPE, and
        // landscape with ROTATION_90 locks to LANDSCAPE.
        if (currentConfigOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (!this.supportsSensorRotation() || (deviceOrientation != Surface.ROTATION_180 && deviceOrientation != Surface.ROTATION_270)) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
            }
        }
        else if (!this.supportsSensorRotation() || (deviceOrientation != Surface.ROTATION_180 && deviceOrientation != Surface.ROTATION_90)) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            // Reached for portrait with ROTATION_90 or ROTATION_180; portrait with ROTATION_0
            // locks to plain PORTRAIT.
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
        }
        
        // A second lock on the same activity returns early, because the locked request is no
        // longer in the supported set, so the first saved value is kept.
        this.savedOrientations.put(activity, orientation);
    }

    public void restoreOrientations() {
        if (this.savedOrientations == null) {
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 110));
            return;
        }
        // More than one saved activity is only logged, and every entry is still restored below.
        if (this.savedOrientations.size() > 1) {
            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 22));
        }
        
        for (final Activity activity : this.savedOrientations.keySet()) {
            if (activity != null)
                activity.setRequestedOrientation(this.savedOrientations.get(activity));
        }
        // Clearing after the loop stops a later restore from reapplying stale requests.
        this.savedOrientations.clear();
    }
}
