package com.xiaomi.gamecenter.sdk;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.protocol.MessageFactory;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackNumBean;

import org.json.JSONObject;

/**
 * Requests a reward for a package and its version, parses the JSON reply and reports the outcome
 * to a RewardListener. A code of 200 calls onSuccess with the data, extra and a boolean flag. Any
 * other code calls onError with that code, and a parse failure calls onError with -1. Each outcome
 * also records its own tracking number (2051, 2052 or 2053), with the flag, the code or the
 * exception message as the step.
 */
public class RewardRequestTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiCommplatform commplatform;
    public final RewardListener listener;
    public final String packageName;
    public final PackageInfo packageInfo;

    public RewardRequestTask(MiCommplatform miCommplatform, String packageName, PackageInfo packageInfo, RewardListener rewardListener) {
        this.commplatform = miCommplatform;
        this.packageName = packageName;
        this.packageInfo = packageInfo;
        this.listener = rewardListener;
    }

    @Override
    public void run() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 182, new Class[0], Void.TYPE).isSupported) {
            Context context = MiCommplatform.sApplication;
            String appId = MiCommplatform.appInfo.getAppId();
            String name = this.packageName;
            PackageInfo info = this.packageInfo;
            // packageInfo is dereferenced here, before the try, so a null value throws out of run
            // without notifying the listener.
            String response = MessageFactory.requestReward(context, appId, name, info.versionCode, info.versionName);
            try {
                JSONObject json = new JSONObject(response);
                // optInt returns 0 when the key is missing or not numeric, so a reply with no code
                // goes to onError(0).
                int code = json.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 129));
                String rewardData = json.optString(HexDecryptUtils.decrypt(new byte[]{}, 248));
                String rewardExtra = json.optString(HexDecryptUtils.decrypt(new byte[]{}, 246));
                // A missing flag defaults to false, and the optString calls above return an empty
                // string for missing keys.
                boolean rewardFlag = json.optBoolean(HexDecryptUtils.decrypt(new byte[]{}, 195), false);
                if (200 == code) {
                    DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(2051).step(String.valueOf(rewardFlag)).build());
                    // If onSuccess throws an Exception, the catch below also runs, so the listener
                    // can then receive onError(-1) after onSuccess.
                    this.listener.onSuccess(rewardData, rewardExtra, rewardFlag);
                } else {
                    DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(2052).step(String.valueOf(code)).build());
                    this.listener.onError(code);
                }
            } catch (Exception e) {
                // getMessage can be null for some exceptions, and the step then receives null.
                DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(2053).step(e.getMessage()).build());
                e.printStackTrace();
                this.listener.onError(-1);
            }
        }
    }
}
