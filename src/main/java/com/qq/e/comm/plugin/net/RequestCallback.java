/*
 * Callback contract for a network request: one method takes a request with its response, the other
 * an exception.
 */
package com.qq.e.comm.plugin.net;

import com.qq.e.comm.plugin.net.http.Request;
import com.qq.e.comm.plugin.net.http.Response;

public interface RequestCallback {
    void onResponse(Request request, Response response);

    void onException(Exception exception);
}
