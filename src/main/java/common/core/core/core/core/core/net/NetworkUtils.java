/*
 * Posts a gzip-compressed form body to an HTTPS URL and returns the status code. It returns 0 when
 * params is empty or when any exception occurs, which is logged.
 */
package common.core.core.core.core.core.net;

import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.net.URL;
import java.util.zip.GZIPOutputStream;

import javax.net.ssl.HttpsURLConnection;

public class NetworkUtils {

    public static int postRequest(String url, String params) {
        //准备结果：
        int responseCode = 0;

        HttpsURLConnection conn = null;
        try {
            URL urlo = new URL(url);
            // The cast throws for a non-HTTPS URL; the catch turns that into 0.
            conn = (HttpsURLConnection) urlo.openConnection();

            conn.setRequestProperty("Accept-Encoding", "gzip");
            conn.setRequestProperty("Content-Encoding", "gzip");
            // 设置通用的请求属性
            conn.setRequestProperty("Content-Type",
                    "application/x-www-form-urlencoded; charset=UTF-8");
            conn.setRequestProperty("Connection", "close");
            conn.setUseCaches(false);
            conn.setReadTimeout(60 * 1000);
            conn.setConnectTimeout(60 * 1000);
            conn.setDoInput(true);
            conn.setDoOutput(true);

            // With empty params, no body is sent and getResponseCode is never called, so the
            // result stays 0.
            if (!TextUtils.isEmpty(params)) {
                byte[] body = params.getBytes("utf-8");
                // 获取URLConnection对象对应的输出流
                GZIPOutputStream out = new GZIPOutputStream(conn.getOutputStream());
                // 发送请求参数
                out.write(body);
                // flush输出流的缓冲
                out.flush();
                // Closing the gzip stream writes its trailer, so this must come before reading the
                // response code.
                out.close();
                // 获取响应码
                responseCode = conn.getResponseCode();
            }

            return responseCode;
        } catch (Exception ex) {
            Log.w("NetworkUtils", "postWithoutResbody: ", ex);
        } finally {
            if (null != conn) {
                try {
                    // If getInputStream throws an IOException, for example on an error status, it
                    // is printed and disconnect still runs.
                    conn.getInputStream().close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                conn.disconnect();
            }
        }

        return responseCode;
    }
}
