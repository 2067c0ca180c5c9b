/*
 * Stand-in for the billing SDK's pay result callback.
 */
package com.xiaomi.hy.dj;

public interface PayResultCallback {
    void onSuccess(String result);

    void onError(int code, String msg);
}
