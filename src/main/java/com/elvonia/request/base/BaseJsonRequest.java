/*
 * Serves as the shared base for the JSON requests. encryptUrl appends device, platform and network
 * query parameters and an MD5 sign to the URL. The two listener factories route replies to
 * listener: a JSON reply counts as success only when its code is "0", and other replies or
 * transport errors go to onFailed. Both paths then clear listener. When LKUtils.isDebug() is true,
 * every outcome is logged with the decoded URL, the method, the parameters and the headers.
 */
package com.elvonia.request.base;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.elvonia.common.CityManager;
import com.elvonia.common.Log;
import com.elvonia.location.Location;
import com.elvonia.location.LocationManager;
import com.elvonia.network.LKJsonRequest_Taocz;
import com.elvonia.network.VolleyErrorHelper;
import com.elvonia.common.LKUtils;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mdx.mobile.commons.verify.Md5;
import com.ellatra.mobile.taocz.F;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class BaseJsonRequest extends LKJsonRequest_Taocz{

	
	public BaseJsonRequest(Context context) {
		super(context);
	}

	@Override 
	protected String encryptUrl(String url){
		ArrayList<String> params = new ArrayList<String>();
		Uri.Builder builder = Uri.parse(url).buildUpon();
		
		params.add(F.api_version);
		params.add(F.deviceId == null ? "nullId" : F.deviceId);
		params.add(F.modelId == null ? "nullModelId" : F.deviceId);
		params.add(F.network);
		params.add(F.sdkversion == null ? "nullSdkVersion" : F.sdkversion);
		String[] paramval = params.toArray(new String[params.size()]);
		// Only values enter the sign, and they are sorted first, so insertion order does not
		// matter: "b" and "a" join as "ab".
		Arrays.sort(paramval);
		StringBuilder sb = new StringBuilder();
		for(int i = 0 ; i < paramval.length ; i++){
			sb.append(paramval[i]);			//全部按String类型连接
		}
		
		String sign = "";
		try {
			// The joined text is lowercased before F.secret_key is appended unchanged. If hashing
			// throws, a toast appears and the empty sign is still appended.
			sign = Md5.md5(sb.toString().toLowerCase() + F.secret_key);
		} catch (Exception e) {
			Toast.makeText(context, "请求数据加密失败", Toast.LENGTH_SHORT).show();
		}
		// These are added after any query already in url, and Uri.Builder percent-encodes each
		// value.
		builder.appendQueryParameter("api_version", F.api_version);
		builder.appendQueryParameter("platform", F.modelId);
		builder.appendQueryParameter("system", F.sdkversion);
		builder.appendQueryParameter("app_version", F.app_version);
		builder.appendQueryParameter("openid", F.deviceId);
		builder.appendQueryParameter("network", F.network);
		
		// only a positive numeric city id is sent
		String cityId = CityManager.instance().cityId();
		if(!TextUtils.isEmpty(cityId)){
			int cId = 0;
			try{
				cId = Integer.valueOf(cityId);
			}catch(Exception e){}
			// For example, "12" is sent, while "0" and "-1" are not positive, and "bj" fails to
			// parse and leaves cId at 0.
			if(cId > 0)
				builder.appendQueryParameter("cityid", cityId);
		}
		Location l = LocationManager.instance().getLocation();
		// The located city is added only when a city exists and is not the UNSUPPORT_CITY object.
		if(l != null && l.city != null && l.city != Location.UNSUPPORT_CITY){
			builder.appendQueryParameter("locatecityid", l.city.id);
		}
		
		builder.appendQueryParameter("app_key", F.app_key);
		builder.appendQueryParameter("sign", sign);
	
		return builder.build().toString();
	}
	
	@Override
	protected Response.Listener<JSONObject> createMyReqSuccessListener() {
		return new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response){
            	if(listener == null)
        			Log.e("the request listener is null !!!");
        		else{
        			String code = response.optString("code");
        			// The code is compared as text, and optString converts a numeric 0 to "0", so
        			// that also counts as success.
        			if("0".equals(code)){
						listener.onSuccess(BaseJsonRequest.this, response);
						if(LKUtils.isDebug()){
							 Log.v(" *********** Request Success!!!  url: " + Uri.decode(encryptUrl) + methodInfo() + ";  header: " + headInfo() + ";  response: " + response.toString());
						}
            		}else{
            			String error = response.optString("error_msg");
            			listener.onFailed(BaseJsonRequest.this, TextUtils.isEmpty(error) ? "服务器未返回正确数据" : error);
            			if(LKUtils.isDebug())
            				Log.e(" ************* Request Failed, code is:" + code + " url: " + Uri.decode(encryptUrl) + methodInfo() + ";  header: " + headInfo() + ";  response: " + response.toString());
            		}
                	// Because the listener is cleared after either outcome, a second delivery
                	// finds it null and is only logged.
                	listener = null;
        		}
            }
		};
	}
	
	/**
	 * Turns the method code into a log label. PUT and POST also print jsonObj, and codes other
	 * than 0, 1 and 2 print an error marker.
	 */
	private String methodInfo(){
		String methodInfo = "";
		if(method == 2){ // PUT
			methodInfo =  ", MethodType: PUT, Put param: " + (jsonObj != null ? jsonObj.toString() : "null");
		}else if(method == 0){ // GET
			methodInfo = ", MethodType: GET ";
		}else if(method == 1){ // POST
			methodInfo = ", MethodType: POST, Post param: " + (jsonObj != null ? jsonObj.toString() : "null");
		}else{
			methodInfo = ", Error Type";
		}
		return methodInfo;
	}
	
	/**
	 * Renders headers as {key:value;  ...} in the map's iteration order.
	 */
	private String headInfo(){
		StringBuilder sbHeader = new StringBuilder();
		Iterator<Map.Entry<String, String>> iter = headers.entrySet().iterator();
		sbHeader.append("{");
		while(iter.hasNext()){
		    Map.Entry<String, String> entry = iter.next();
		    sbHeader.append(entry.getKey());
		    sbHeader.append(":");
		    sbHeader.append(entry.getValue());
		    sbHeader.append(";  ");
		}
		sbHeader.append("}");
		return sbHeader.toString();
	}
	
	@Override
	protected Response.ErrorListener createMyReqErrorListener() {
		return new Response.ErrorListener() {
    		@Override
    		public void onErrorResponse(VolleyError error) {
    			String tips = VolleyErrorHelper.getMessage(error, context);
    			// The fixed fallback makes sure onFailed always receives a non-empty message.
    			if(TextUtils.isEmpty(tips))
    				tips = "服务器出错!";
    			listener.onFailed(BaseJsonRequest.this, tips);
    			listener = null;
    			if(LKUtils.isDebug()){
    				// -1 is logged when the error carries no HTTP response.
    				int tempCode = -1;
					if(error.networkResponse != null)
						tempCode = error.networkResponse.statusCode;
					Log.e(" **************** Request Failed, http errorCode is:" + tempCode + " url: " + Uri.decode(encryptUrl) + methodInfo() + ";  header: " + headInfo() + ";  response: " + tips);
    			}
    		}
    	};
	}
}
