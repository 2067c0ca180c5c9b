/*
 * Sends GET requests for report URLs through the shared NetworkClientImpl. The overloads default
 * to high priority, no extra headers and a callback that only logs. That default callback logs the
 * status code or the exception message and does nothing else with the response.
 */
package com.qq.ads.comm.plugin.util;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.net.NetworkClient;
import com.qq.e.comm.plugin.net.NetworkClientImpl;
import com.qq.e.comm.plugin.net.RequestCallback;
import com.qq.e.comm.plugin.net.http.DefaultRequest;
import com.qq.e.comm.plugin.net.http.Request;
import com.qq.e.comm.plugin.net.http.Response;

import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

public class UrlReporter {
	
	public static void requestGet(String url){
		requestGet(url, true, null);
	}
	
	public static void requestGet(String url, boolean isHighPriority){
		requestGet(url, isHighPriority, null);
	}
	
	public static void requestGet(String url, boolean isHighPriority, RequestCallback listener){
		requestGet(url, isHighPriority, null, listener);
	}
	
	/**
	 * An empty or null URL is logged and no request is made. Each header entry is copied onto the
	 * request one by one. A true isHighPriority maps to Priority.High and false to Low. A
	 * caller-supplied listener replaces the logging callback entirely.
	 */
	public static void requestGet(final String url, boolean isHighPriority, Map<String, String> header, RequestCallback listener){
		if(TextUtils.isEmpty(url)){
			DebugLogger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 138), new Object[0]);
			return;
		}
		DebugLogger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 83) + url, new Object[0]);
		Request request = new DefaultRequest(url, Request.Method.GET, null);
		if (header != null) {
			Iterator<Entry<String, String>> it = header.entrySet().iterator();
			while (it.hasNext()) {
				Entry<String, String> entry = it.next();
				request.addHeader(entry.getKey(), entry.getValue());
			}
		}
		String log = DebugLogger.toLogString(request);
		DebugLogger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 159), log);
		NetworkClientImpl.getInstance().submit(request, isHighPriority ? NetworkClient.Priority.High : NetworkClient.Priority.Low,
				listener != null ? listener : new RequestCallback() {

					@Override
					public void onResponse(Request urlRequest, Response response) {
						DebugLogger.debug(HexDecryptUtils.decrypt(new byte[]{}, 165) + url + Base64DecryptUtils.decrypt(new byte[]{}, 233) + response.getStatusCode(), new Object[0]);
					}

					@Override
					public void onException(Exception exp) {
						DebugLogger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 15) + url + Base64DecryptUtils.decrypt(new byte[]{}, 35) + exp.getMessage());
					}
				});
	}


}
