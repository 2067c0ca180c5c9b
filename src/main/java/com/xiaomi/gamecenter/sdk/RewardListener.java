package com.xiaomi.gamecenter.sdk;

/**
 * The answer to a reward request.
 */
public interface RewardListener {
    void onSuccess(String data, String extra, boolean flag);

    void onError(int code);
}
