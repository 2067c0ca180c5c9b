/*
 * Sends an ID verification request synchronously for a MiVerifyActivity and, when the answer is
 * usable, hands the outcome to the anti-addiction SDK. The request carries the account info, app
 * id, uid, real name and ID number. The JSON reply is parsed into a MessageVerifyId, and a
 * UserInfo is built from the activity's uid, ID number and name. Only a verified reply or result
 * code 407 leads to MiAntiSDK.setUserInfo followed by startCheck; any other outcome returns
 * without calling the SDK.
 */
package com.xiaomi.gamecenter.sdk.ui;

import android.text.TextUtils;

import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.anti.MiAntiSDK;
import com.xiaomi.gamecenter.sdk.anti.bean.UserInfo;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.protocol.MessageRequestNewVerifyId;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.utils.ReporterUtils;
import com.xiaomi.gamecenter.sdk.verifyid.MessageVerifyId;

import org.json.JSONException;
import org.json.JSONObject;

public class VerifyIdTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiVerifyActivity activity;

    public VerifyIdTask(MiVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1046, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        String json = new MessageRequestNewVerifyId(activity, MiVerifyActivity.accessAccountInfo(activity), MiCommplatform.getInstance().getMiAppInfo().getAppId(), MiVerifyActivity.accessUid(activity), MiVerifyActivity.accessRealName(activity), MiVerifyActivity.accessIdNumber(activity)).request();
        // These defaults apply when the reply is empty or fails to parse: not verified, no parsed
        // message, and empty verify data.
        boolean updateLib = false;
        MessageVerifyId support = null;
        String authPaySidekick = "";
        int result;
        if (TextUtils.isEmpty(json)) {
            result = -1;
        } else {
            try {
                JSONObject object = new JSONObject(json);
                support = new MessageVerifyId(object);
                result = support.getCode();
                updateLib = support.isVerified();
                authPaySidekick = support.getVerifyData();
                Logger.e(HexDecryptUtils.decrypt(new byte[]{}, 166), String.valueOf(result));
            } catch (JSONException JSONException) {
                // A parse failure leaves support null, so the check below replaces -2 with -3.
                result = -2;
                JSONException.printStackTrace();
            }
        }
        // Every path without a parsed message ends at -3, for example an empty reply goes from -1
        // to -3. Because -3 is neither verified nor 407, the task then returns early.
        if (support == null) {
            result = -3;
        }
        UserInfo info = new UserInfo(String.valueOf(MiVerifyActivity.accessUid(activity)), String.valueOf(MiVerifyActivity.accessIdNumber(activity)), MiVerifyActivity.accessRealName(activity));
        info.setVerifyData(authPaySidekick);
        if (updateLib) {
            ReporterUtils.getInstance().report(2027);
            info.setVerified(true);
        } else if (result == 407) {
            info.setVerified(false);
        } else {
            return;
        }
        // setUserInfo comes before startCheck, so the check runs with the user info just built.
        MiAntiSDK.setUserInfo(info);
        MiAntiSDK.startCheck(activity.getPackageName());
    }

}
