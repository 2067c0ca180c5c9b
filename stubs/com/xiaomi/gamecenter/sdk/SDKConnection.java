/*
 * Stand-in for the SDK's connection to the game-center service app. The service app can't be had here: the
 * connection always succeeds, to a local stand-in of the service that keeps the account of the last login
 * (made from the app's own input: its package and app id), answers every payment "not paid" (-18003), asks the
 * exit question in a dialog over the game's foreground page, and logs what it is told.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class SDKConnection {
    private static final String TAG = "GameCenterService";
    private static final SDKConnection INSTANCE = new SDKConnection();
    private static final IGameCenterSDK SERVICE = new LocalService();
    private static int connectResult = -1;
    private Callback callback;

    public interface Callback {
        void connected(IGameCenterSDK binder);

        void onTimeout();

        void onTimeoutCanceled();

        void onConnectFailed();
    }

    public static SDKConnection getInstance() {
        return INSTANCE;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /** Connects when not connected yet; 0 when connected. */
    public static synchronized int connect(boolean wait) {
        // The wait argument is ignored: any call after start or disconnect sets 0 and calls
        // connected at once on the caller's thread, whereas a bound Android service is reported
        // later through ServiceConnection.
        if (connectResult != 0) {
            connectResult = 0;
            Log.i(TAG, "connected");
            if (INSTANCE.callback != null) {
                INSTANCE.callback.connected(SERVICE);
            }
        }
        return connectResult;
    }

    public static int getConnectResult() {
        return connectResult;
    }

    public static IGameCenterSDK getService() {
        return SERVICE;
    }

    public void pause() {
        Log.i(TAG, "paused");
    }

    public synchronized void disconnect() {
        connectResult = -1;
        Log.i(TAG, "disconnected");
    }

    private static class LocalService implements IGameCenterSDK {
        private volatile String loginUid;

        @Override
        public void openAppReportForInit(MiAppInfo appInfo, String packageName) {
            Log.i(TAG, "app opened: " + packageName);
        }

        @Override
        public MiAccountInfo miLogin(MiAppInfo appInfo, String packageName) {
            // Every login of the same package and app id gets the same uid, whoever plays; a real
            // account service answers with the account signed in.
            String uid = String.valueOf(Math.abs(UUID.nameUUIDFromBytes(
                    (packageName + "/" + appInfo.getAppId()).getBytes(StandardCharsets.UTF_8)).getMostSignificantBits()));
            loginUid = uid;
            Log.i(TAG, "login of " + packageName + ": uid " + uid);
            return new MiAccountInfo(uid, "player" + uid.substring(0, 4), UUID.randomUUID().toString());
        }

        @Override
        public int miUniPay(MiBuyInfo buyInfo, String sdkVersion, Bundle extra) {
            Log.i(TAG, "pay " + buyInfo + ": not paid");
            return -18003;
        }

        @Override
        public void miAppExit(String packageName, OnExitListner listener) {
            ServiceClient.Client client = ServiceClient.getClient();
            Activity activity = client == null ? null : client.getForeGroundActivity();
            if (activity == null) {
                listener.onExit(-18004);
                return;
            }
            activity.runOnUiThread(() -> new AlertDialog.Builder(activity)
                    .setMessage("Leave the game?")
                    .setPositiveButton("Leave", (dialog, which) -> listener.onExit(10001))
                    .setNegativeButton("Stay", (dialog, which) -> listener.onExit(-18004))
                    .setCancelable(false)
                    .show());
        }

        @Override
        public String getLoginUid() {
            return loginUid;
        }

        @Override
        public void disableAnti(String packageName, boolean disable) {
            Log.i(TAG, "anti-addiction " + (disable ? "off" : "on") + " for " + packageName);
        }

        @Override
        public void disableHeartBeatReport(String packageName, boolean disable) {
            Log.i(TAG, "heartbeat report " + (disable ? "off" : "on") + " for " + packageName);
        }

        @Override
        public void sendLog(String packageName, String log) {
            Log.i(TAG, packageName + ": " + log);
        }

        @Override
        public IBinder asBinder() {
            // A real AIDL interface returns its IBinder here; this one gives null.
            return null;
        }
    }
}
