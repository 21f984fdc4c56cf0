/*
 * Base state shared by the JSON and upload requests: context, timeout in milliseconds, retry
 * count, Volley method code, raw and processed URL, JSON body, query parameters and headers.
 * Subclasses fill these fields and build their transport request from them, passing the URL
 * through encryptUrl, which returns it unchanged here.
 */
package com.elvonia.network;

import android.content.Context;

import com.android.volley.Request;

import java.util.HashMap;

import org.json.JSONObject;

/**[参考Volley]
 * 应用网路请求对象，所有的网络请求对象，都必须继承此类
 *
 */
public class BaseRequest {

	public interface MethodType extends Request.Method {}
	
	/**
	 * 上下文
	 */
	protected Context context;
	
	/**
	 * 超时时间(ms)
	 */
	protected int timeout = 2500;
	
	/**
	 * 重试次数
	 */
	protected int retry = 1;
	
	/**
	 * Http method[参考com.android.volley.Request.Method]
	 * 
	 * 
	 */
	protected int method;
	
	/**
	 * API[原始]
	 * 
	 */
	protected String url;
	
	/**
	 * API[经过encryptUrl处理的]
	 * 
	 */
	protected String encryptUrl;
	
	
	/**
	 * 使用POST上传的json数据
	 */
	protected JSONObject jsonObj;
	

	/**
	 * 使用GET传递的参数
	 */
	protected HashMap<String, String> paramsMap;

	/**
	 * header
	 */
	protected HashMap<String, String> headers;
	
	/**
	 * Every request starts with these two headers; subclasses add to the same map.
	 */
	public BaseRequest(Context context) {
		
		this.context = context;
		headers = new HashMap<String, String>();
		headers.put("Charset", "UTF-8");
		headers.put("Accept-Encoding", "gzip,deflate");
	}
	
	/**
	 * url加密，当前直接返回原始url
	 * 
	 * @param originalUrl
	 */
	protected String encryptUrl(String originalUrl) {
		
		return originalUrl;
	}
}
