package com.miui.zeus.mimo.sdk.server.http;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import app.core.sdk.ad.lib.net.http.NameValue;

/** An HTTP request: URL, method, headers and form parameters. */
public class HttpRequest {
    public enum Method {
        GET, POST
    }

    private final String url;
    private Method method = Method.GET;
    private final List<NameValue> headers = new ArrayList<>();
    private final List<NameValue> params = new ArrayList<>();

    private HttpRequest(String url) {
        this.url = url;
    }

    public static HttpRequest a(String url) {
        return new HttpRequest(url);
    }

    /** The URL. */
    public String a() {
        return url;
    }

    public void a(Method method) {
        this.method = method;
    }

    /** Adds a header. */
    public void a(String name, String value) {
        headers.add(new NameValue(name, value == null ? "" : value));
    }

    /** Adds a form parameter. */
    public void b(String name, String value) {
        params.add(new NameValue(name, value == null ? "" : value));
    }

    /** The headers. */
    public List<NameValue> b() {
        return headers;
    }

    /** The method's name, as signed. */
    public String c() {
        return method.name();
    }

    public Method d() {
        return method;
    }

    /** The URL's path, as signed. */
    public String e() {
        return Uri.parse(url).getPath();
    }

    /** The form parameters. */
    public List<NameValue> f() {
        return params;
    }

    @Override
    public String toString() {
        return method + " " + url + " " + params;
    }
}
