/*
 * Handles a click that turns the sensor feature on. It dismisses the dialog, fetches a
 * SensorManager into the manager, registers the manager's sensor listener on the first sensor of
 * type 1 and logs the outcome. It then stores true under a key in the manager's preferences and
 * finally notifies the optional dismiss callback.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import java.util.List;

public class EnableSensorClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiFloatManager manager;
    public final Dialog dialog;
    public final MiFloatManager.FloatDismissCallback callback;

    public EnableSensorClickListener(final MiFloatManager manager, final Dialog dialog, MiFloatManager.FloatDismissCallback floatDismissCallback) {
        this.manager = manager;
        this.dialog = dialog;
        this.callback = floatDismissCallback;
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1252, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        this.dialog.dismiss();
        // The service is stored on the manager, where DisableSensorClickListener reads it back to
        // unregister the same listener.
        MiFloatManager.setSensorManager(this.manager, (SensorManager) MiFloatManager.getContext(this.manager).getSystemService(Base64DecryptUtils.
                decrypt(new byte[]{}, 47)));
        boolean registered = false;
        if (MiFloatManager.getSensorManager(this.manager) != null) {
            // Type 1 is Sensor.TYPE_ACCELEROMETER. A null list and an empty list are checked
            // separately, and each logs its own message.
            List<Sensor> sensorList = MiFloatManager.getSensorManager(this.manager).getSensorList(1);
            String message;
            if (sensorList == null) {
                message = HexDecryptUtils.decrypt(new byte[]{}, 164);
            } else if (sensorList.size() != 0) {
                // Only the first matching sensor is used, at rate 2
                // (SensorManager.SENSOR_DELAY_UI). registered records whether the framework
                // accepted the listener and is appended to the log message.
                registered = MiFloatManager.getSensorManager(this.manager).registerListener(MiFloatManager.getSensorListener(this.manager), sensorList.get(0), 2);
                message = Base64DecryptUtils.decrypt(new byte[]{}, 31) + registered;
            } else {
                message = Base64DecryptUtils.decrypt(new byte[]{}, 177);
            }
            Logger.e(message);
        }
        // The flag is saved as true in every case, including when no sensor manager or sensor was
        // found, so it records the user's choice rather than whether registration succeeded.
        SharedPreferences.Editor edit = MiFloatManager.getContext(this.manager).getSharedPreferences(Base64DecryptUtils.
                decrypt(new byte[]{}, 153), 0).edit();
        edit.putBoolean(HexDecryptUtils.
                decrypt(new byte[]{},
                        183), true);
        edit.apply();
        if (this.callback != null) {
            this.callback.onDismiss();
        }
    }
}
