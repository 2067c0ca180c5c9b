/*
 * Stand-in for the ad network mediation SDK (com.xiaomi.ad.mediation, outside code): told once the SDK has
 * started, or failed to.
 */
package com.xiaomi.ad.mediation.internal.config;

public interface IMediationConfigInitListener {
    void onFailed(int code);

    void onSuccess();
}
