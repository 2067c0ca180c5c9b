/*
 * Stand-in for the AIDL interface of the game-center service app, which this SDK reaches over a service
 * connection. Only the calls the SDK makes are declared; SDKConnection hands out a local stand-in of the service.
 */
package com.xiaomi.gamecenter.sdk;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

public interface IGameCenterSDK extends IInterface {
    void openAppReportForInit(MiAppInfo appInfo, String packageName) throws RemoteException;

    MiAccountInfo miLogin(MiAppInfo appInfo, String packageName) throws RemoteException;

    /** The pay result code, 0 when paid. */
    int miUniPay(MiBuyInfo buyInfo, String sdkVersion, Bundle extra) throws RemoteException;

    /** Asks the player, over the game, whether to leave it; {@code listener} hears 10001 to leave, -18004 to stay. */
    void miAppExit(String packageName, OnExitListner listener) throws RemoteException;

    /** The account logged in on the service, or null. */
    String getLoginUid() throws RemoteException;

    void disableAnti(String packageName, boolean disable) throws RemoteException;

    void disableHeartBeatReport(String packageName, boolean disable) throws RemoteException;

    void sendLog(String packageName, String log) throws RemoteException;
}
