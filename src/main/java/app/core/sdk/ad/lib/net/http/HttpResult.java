/*
 * Carries one request outcome: status code, reason message and the response body stream, each read
 * through a getter. isSuccess is true only for status 200.
 */
package app.core.sdk.ad.lib.net.http;

import java.io.InputStream;
import java.net.HttpURLConnection;

/**
 * URL连接返回值
 * <br>
 */
public class HttpResult {

    /**
     * 请求返回码
     */
    public int statusCode;

    /**
     * 返回消息描述
     */
    public String message;

    /**
     * 字节流数据
     */
    public InputStream stream;

    /**
     * 构造方法
     */
    public HttpResult(int statusCode, String message, long size, InputStream stream) {
        this.statusCode = statusCode;
        this.message = message;
        // The stream may be null, and the loader passes null for every non-200 reply. Whoever
        // reads it must close it.
        this.stream = stream;
    }

    /**
     * 获取字节流
     */
    public InputStream getStream() {
        return stream;
    }

    /**
     * 获取连接请求的返回码
     */
    public int getStatusCode() {
        return statusCode;
    }


    /**
     * 获取请求信息描述
     */
    public String getMessage() {
        return message;
    }

    /**
     * 请求状态
     */
    public boolean isSuccess() {
        return this.statusCode == HttpURLConnection.HTTP_OK;
    }

}
