/*
 * Submits a request at high or low priority and reports the outcome to a callback.
 */
package com.qq.e.comm.plugin.net;

import com.qq.e.comm.plugin.net.http.Request;

public interface NetworkClient {
    enum Priority {
        High, Low
    }

    void submit(Request request, Priority priority, RequestCallback callback);
}
