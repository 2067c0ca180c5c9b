package com.xiaomi.gamecenter.sdk;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

/**
 * The end of a login: code 0 with the account, -18006 while another login runs, another code for a failure.
 */
public interface OnLoginProcessListener {
    void finishLoginProcess(int code, MiAccountInfo info);
}
