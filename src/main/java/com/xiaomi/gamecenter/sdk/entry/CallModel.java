package com.xiaomi.gamecenter.sdk.entry;

import com.xiaomi.gamecenter.sdk.pay.PayResultCallback2;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The pay calls whose page is open, by call id: the page finds its caller's callback here.
 */
public class CallModel {
    private static final Map<String, PayResultCallback2> CALLS = new ConcurrentHashMap<>();

    public static String add(PayResultCallback2 callback) {
        String callId = UUID.randomUUID().toString();
        CALLS.put(callId, callback);
        return callId;
    }

    public static PayResultCallback2 get(String callId) {
        return callId == null ? null : CALLS.get(callId);
    }

    public static void remove(String callId) {
        if (callId != null) {
            CALLS.remove(callId);
        }
    }
}
