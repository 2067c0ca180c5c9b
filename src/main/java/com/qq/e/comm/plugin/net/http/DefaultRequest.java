/*
 * Holds a request's URL, method and body as given, plus a header map that addHeader fills; getters
 * return the held objects themselves, so changing the returned body array or map changes this
 * request.
 */
package com.qq.e.comm.plugin.net.http;

import java.util.LinkedHashMap;
import java.util.Map;

public class DefaultRequest implements Request {
    private final String url;
    private final Method method;
    private final byte[] body;
    /**
     * LinkedHashMap keeps headers in the order added, which toString follows; a repeated name
     * replaces its value.
     */
    private final Map<String, String> headers = new LinkedHashMap<>();

    public DefaultRequest(String url, Method method, byte[] body) {
        this.url = url;
        this.method = method;
        this.body = body;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public Method getMethod() {
        return method;
    }

    @Override
    public byte[] getBody() {
        return body;
    }

    @Override
    public Map<String, String> getHeaders() {
        return headers;
    }

    @Override
    public void addHeader(String name, String value) {
        headers.put(name, value);
    }

    @Override
    public String toString() {
        return method + " " + url + (headers.isEmpty() ? "" : " " + headers);
    }
}
