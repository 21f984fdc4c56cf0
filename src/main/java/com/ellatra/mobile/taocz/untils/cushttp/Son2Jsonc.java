/*
 * Turns a server response string into a Son result. The text is parsed as a JSON object, its
 * "code" becomes the error number and its "error_msg" the message, and the object goes either to
 * the supplied JsonData builder or is kept as is. A successful body is also saved under the cache
 * id. JSON failures become error 96, an MException keeps its own code and message, and any other
 * failure becomes 97.
 */
package com.ellatra.mobile.taocz.untils.cushttp;

import android.util.Log;

import com.mdx.mobile.cache.StoreCacheManage;
import com.mdx.mobile.commons.MException;
import com.mdx.mobile.json.JsonData;
import com.mdx.mobile.log.MLog;
import com.mdx.mobile.server.Son;

import org.json.JSONException;
import org.json.JSONObject;

public class Son2Jsonc extends Son {
	private static final long serialVersionUID = 1L;

	public Son2Jsonc(int error, String object, String metod, JsonData build2) {
		super();
		this.error = error;
		this.msg = object;
		this.metod = metod;
		this.mgetmethod = metod;
		this.build = build2;
	}

	public Son2Jsonc(String object, String metod, String cacheid,
			JsonData build, int type, int errortType) {
		super();
		this.metod = metod;
		this.mgetmethod = metod;
		this.build = build;
		this.type = type;
		try {
			// A body starting with "[" loses its first and last characters, so a one-element array
			// such as [{"code":"0"}] parses as its inner object.
			if (object != null && object.length() > 0
					&& object.substring(0, 1).equals("[")) {
				object = object.substring(1, object.length() - 1);
			}
			JSONObject json = new JSONObject(object);
			if (json.has("code")) {
				String cod = json.getString("code");
				if (cod == null)
					cod = "0";
				// Non-numeric code text throws NumberFormatException, which the generic handler
				// below maps to 97.
				error = Integer.parseInt(cod);
			}
			if (json.has("error_msg")) {
				msg = json.getString("error_msg");
			}

			if (this.build == null) {
				this.build = json;
			} else {
				build.build(json);
			}
			if (cacheid != null && cacheid.length() > 0) {
				// Only a zero error is cached, and the stored bytes are the stripped object text,
				// not the original array.
				if (getError() == 0) {
					StoreCacheManage.save(cacheid, object.getBytes());
				}
			}
		} catch (JSONException e) {
			Log.e("frame", Log.getStackTraceString(e));
			error = 96;
			msg = "JsonError";
		} catch (MException e) {
			Log.e("frame", Log.getStackTraceString(e));
			error = e.getCode();
			msg = e.getMessage();
		} catch (Exception e) {
			Log.e("frame", Log.getStackTraceString(e));
			error = 97;
			msg = "error";
			MLog.p(e);
		}
	}
}
