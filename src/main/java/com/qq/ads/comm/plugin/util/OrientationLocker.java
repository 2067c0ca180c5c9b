/*
 * Follows the device's physical tilt through an OrientationEventListener and requests portrait,
 * landscape or reverse landscape on the held activity, notifying an OrientationCallback. This
 * happens only while the system setting read in the listener equals 1. toggleOrientation flips
 * between portrait and landscape by hand and sets autoRotateLocked, so sensor readings are ignored
 * until the device is turned to match. The listener is built in the constructor but starts only
 * after setEnabled(true); release stops it and drops the activity reference. currentState,
 * autoRotateLocked and the two pending flags are shared by the listener and toggleOrientation.
 */
package com.qq.ads.comm.plugin.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.provider.Settings;
import android.view.OrientationEventListener;

import com.android.lib.string.decrypt.Base64DecryptUtils;

import java.lang.ref.WeakReference;

public class OrientationLocker {

    /**
     * These three values are the possible values of currentState.
     */
    private static final int UNLOCKED_PORTRAIT = 0;
    private static final int UNLOCKED_LANDSCAPE_LEFT = 1;
    private static final int UNLOCKED_LANDSCAPE_RIGHT = 2;

    public boolean enabled;

    /**
     * Set by toggleOrientation and cleared by the listener once the device reaches the orientation
     * the manual choice allows.
     */
    public boolean autoRotateLocked;
    /**
     * Set when the sensor releases a manual lock in a landscape zone, and cleared when
     * toggleOrientation switches to landscape.
     */
    public boolean pendingLandscape;
    /**
     * Set when the sensor releases a manual lock in the portrait zone, and cleared when
     * toggleOrientation switches to portrait.
     */
    public boolean pendingPortrait;

    /**
     * Only sensor-driven switches update this: 1 after a switch to portrait, 0 after a switch to
     * either landscape.
     */
    public int lastOrientation;
    public int currentState;

    /**
     * A weak reference keeps the locker from holding the activity alive; every use checks both the
     * reference and its target.
     */
    public WeakReference<Activity> activityRef;
    public OrientationEventListener orientationListener;

    public OrientationCallback callback;

    public void setCallback(OrientationCallback callback) {
        this.callback = callback;
    }

    public interface OrientationCallback {
        void onReverseLandscape();

        void onPortrait();

        void onLandscape();
    }

    public OrientationLocker(Activity activity) {
        activityRef = new WeakReference<Activity>(activity);
        // The listener gets the application context, so it does not hold the activity.
        ensureListener(activity.getApplicationContext());
        
    }

    private void ensureListener(final Context context) {
        // The guard keeps a single listener per locker.
        if (orientationListener == null) {
            orientationListener = new OrientationEventListener(context) {
                @Override
                public void onOrientationChanged(int orientation) {

                    boolean systemSettingOn;
                    // The setting is read on every event and defaults to 0 when absent, which
                    // means no rotation handling at all.
                    systemSettingOn = Settings.System.getInt(context.getContentResolver(),
                            Base64DecryptUtils.decrypt(new byte[]{},187), 0) == 1;

                    if (systemSettingOn) {
                        // 竖屏为 0 度左右各 30 度，240~300 与 60~120 为横屏，其余忽略
                        if ((orientation >= 0 && orientation <= 30) || orientation >= 330) {
                            // 当前为竖屏
                            if (autoRotateLocked) {
                                // 手动切换过方向：设备转到对应方向后才解除锁定
                                if (currentState > UNLOCKED_PORTRAIT && !pendingLandscape) {
                                    return;
                                }
                                pendingPortrait = true;
                                autoRotateLocked = false;
                                currentState = UNLOCKED_PORTRAIT;
                                return;
                            }

                            // Already portrait, so the same request is not repeated and the
                            // callback does not fire again.
                            if (currentState <= UNLOCKED_PORTRAIT)
                                return;
                            
                            lastOrientation = 1;
                            if(callback != null) {
                                callback.onPortrait();
                            }
                            if(activityRef !=null && activityRef.get() != null) {
                                activityRef.get().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                                currentState = UNLOCKED_PORTRAIT;
                            }
                        } else if (orientation >= 240 && orientation <= 300) {
                            // 当前为向左旋转
                            if (autoRotateLocked) {
                                // After a toggle to landscape (state LEFT), a left tilt releases
                                // the lock; after a toggle to portrait, pendingPortrait is false
                                // and the reading is ignored.
                                if (currentState != UNLOCKED_LANDSCAPE_LEFT && !pendingPortrait) {
                                    return;
                                }
                                pendingLandscape = true;
                                autoRotateLocked = false;
                                currentState = UNLOCKED_LANDSCAPE_LEFT;
                                return;
                            }

                            // This range is inclusive at both ends (240 to 300), while the
                            // right-tilt range below is exclusive (61 to 119).
                            if (currentState == UNLOCKED_LANDSCAPE_LEFT)
                                return;

                            lastOrientation = 0;
                            if(callback != null) {
                                callback.onLandscape();
                            }
                            if(activityRef !=null && activityRef.get() != null) {
                                activityRef.get().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                                currentState = UNLOCKED_LANDSCAPE_LEFT;
                            }
                        } else if (orientation > 60 && orientation < 120) {
                            // 当前为向右旋转
                            if (autoRotateLocked) {
                                // A toggle always lands on LEFT, never RIGHT, so a manual
                                // landscape lock is not released by a right tilt unless
                                // pendingPortrait is set.
                                if (currentState != UNLOCKED_LANDSCAPE_RIGHT && !pendingPortrait) {
                                    return;
                                }
                                pendingLandscape = true;
                                autoRotateLocked = false;
                                currentState = UNLOCKED_LANDSCAPE_RIGHT;
                                return;
                            }

                            if (currentState == UNLOCKED_LANDSCAPE_RIGHT)
                                return;

                            lastOrientation = 0;
                            if(callback != null) {
                                callback.onReverseLandscape();
                            }
                            if(activityRef !=null && activityRef.get() != null) {
                                activityRef.get().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                                currentState = UNLOCKED_LANDSCAPE_RIGHT;
                            }
                        } else
                            return;
                        autoRotateLocked = false;
                    }
                }
            };
        }

    }

    /**
     * After release, toggleOrientation logs and returns because activityRef is null.
     */
    public void release(){
        if(orientationListener != null) {
            orientationListener.disable();
            activityRef = null;
        }
    }
    
    public void setEnabled(boolean enable){
        enabled = enable;
        if(enable) {
            // orientationListener is non-null here because the constructor always creates it.
            orientationListener.enable();
        } else {
            orientationListener.disable();
        }
    }


    /**
     * A portrait state goes to LANDSCAPE; a left or a right landscape state goes to PORTRAIT, so
     * RIGHT toggles to portrait, not to LEFT.
     */
    public void toggleOrientation() {
        if (activityRef == null) {
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{},51));
            return;
        }
        
        // The lock is set before switching, so the next sensor readings cannot rotate straight
        // back.
        autoRotateLocked = true;

        if(currentState == UNLOCKED_PORTRAIT) {
            if(activityRef !=null && activityRef.get() != null) {
                activityRef.get().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                if(callback != null) {
                    callback.onLandscape();
                }
                currentState = UNLOCKED_LANDSCAPE_LEFT;
                pendingLandscape = false;
            }
        } else {
            if(activityRef !=null && activityRef.get() != null) {
                activityRef.get().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                if(callback != null) {
                    callback.onPortrait();
                }
                currentState = UNLOCKED_PORTRAIT;
                pendingPortrait = false;
            }
        }
    }
}
