/*
 * Describes one API call by its configured id: the URL, cache time and type come from
 * Frame.INITCONFIG, and the request pairs are collected into postdata. For type 20 and above, an
 * MD5 key of the URL and pairs is also built. getSon returns cached bytes when that key exists and
 * either the type is 20 or more or the device is offline; otherwise it reads over the network
 * through IntenetRead2Jsonc. The setters return this, so calls can be chained before getSon.
 */
package com.ellatra.mobile.taocz.untils.cushttp;

import com.mdx.mobile.Frame;
import com.mdx.mobile.InitConfig;
import com.mdx.mobile.cache.StoreCacheManage;
import com.mdx.mobile.commons.MException;
import com.mdx.mobile.commons.verify.Md5;
import com.mdx.mobile.json.JsonData;
import com.mdx.mobile.log.MLog;
import com.mdx.mobile.manage.Updateone;
import com.mdx.mobile.server.Son;

import java.util.ArrayList;

public class Updateone2jsonc extends Updateone {
	public String userid = "";
	public String namespace = "";
	public String id;
	public String md5str = "";
	public String url = "";
	public int type = 0;
	public JsonData jsonData;
	public ArrayList<String[]> postdata;

	public Updateone2jsonc(String id, String[][] posts) {
		this(id, posts, null, 0);
	}

	public Updateone2jsonc(String id2, String[][] posts2, int type) {
		this(id2, posts2, null, type);
	}

	public Updateone2jsonc(String id2, String[][] posts2, String[][] posts3,
			int type) {
		this.id = id2;
		this.type = type;
		InitConfig.InitUrl iu = Frame.INITCONFIG.getUrl(this.id);
		if (iu == null) {
			// An id missing from the configuration makes construction fail outright.
			throw new IllegalStateException("api not exits!");
		}
		// Only a positive configured cacheTime replaces the inherited default.
		if (iu.cacheTime > 0) {
			this.cacheTime = iu.cacheTime;
		}
		// A caller type of 0 means "use the configured type".
		if (this.type == 0) {
			this.type = iu.type;
		}
		this.url = iu.url;
		jsonData = Frame.INITCONFIG.getJsonRequest(iu);
		initObj(posts2, posts3);
		// Must run after initObj, because the key is built from postdata.
		setFileMd5();
	}

	private void initObj(String[][] posts, String[][] posts2) {
		MLog.D(this.id, this.url, posts, Frame.AUTOADDPARMS, posts2);
		postdata = new ArrayList<String[]>();
		if (posts != null) {
			for (String[] postr : posts) {
				// Rows with fewer than two entries are dropped; entries beyond the second are kept
				// but never used.
				if (postr.length > 1) {
					postdata.add(postr);
				}
			}
		}
		if (posts2 != null) {
			for (String[] postr : posts2) {
				if (postr.length > 1) {
					postdata.add(postr);
				}
			}
		}
	}

	private void setFileMd5() {
		// With url "U" and pairs {"p","1"},{"q","2"}, the hashed text is "U__p=1&q=2&". If hashing
		// throws, md5str keeps its old value, and while it is empty getSon skips the cache.
		if (type >= 20) {
			StringBuffer md5str2 = new StringBuffer();
			md5str2.append(this.url + "__");
			for (String[] post : postdata) {
				md5str2.append(post[0] + "=" + post[1]);
				md5str2.append("&");
			}
			try {
				md5str = Md5.md5(md5str2.toString());
			} catch (Exception e) {
			}
		}
	}

	@Override
	public Updateone2jsonc setUserid(String userid) {
		this.userid = userid;
		return this;
	}

	@Override
	public Updateone2jsonc setNamespace(String namespace) {
		this.namespace = namespace;
		return this;
	}

	@Override
	public Updateone2jsonc setId(String id) {
		// Only the id changes; url, jsonData and md5str stay as built from the constructor's id.
		this.id = id;
		return this;
	}

	/**
	 * Appends to the existing pairs and recomputes md5str, so the cache key covers all pairs.
	 */
	@Override
	public Updateone2jsonc setPostdata(String[][] postdatas) {
		if (postdatas != null) {
			for (String[] postr : postdatas) {
				if (postr.length > 1) {
					postdata.add(postr);
				}
			}
		}
		setFileMd5();
		return this;
	}

	@Override
	public Updateone2jsonc setType(int type) {
		// md5str is not recomputed here; a later setPostdata call rebuilds it using the new type.
		this.type = type;
		return this;
	}

	@Override
	public Son getSon() {
		boolean hasnetwork = Frame.checkNetWork(Frame.CONTEXT);
		Son json = null;
		// The cache is consulted for type 20 and above, or for any type while offline, provided a
		// key was built.
		if ((type >= 20 || !hasnetwork) && md5str != null && md5str.length() > 0) {
			byte[] bt = null; 
			if (hasnetwork) { 
				bt = StoreCacheManage.readByte(md5str, cacheTime);
			} else {
				bt = StoreCacheManage.readByte(md5str, System.currentTimeMillis());
			}
			if (bt != null) {
				// The cache id passed is null, so a cached hit is not saved again.
				json = new Son2Jsonc(new String(bt), this.id,
						null, jsonData, 0, errorType);
				return json;
			}
		}
		IntenetRead2Jsonc ir = new IntenetRead2Jsonc(md5str, type, id, jsonData, errorType);
		try {
			String[][] posts = new String[postdata.size()][];
			// Types ending in 1 (such as 1 or 21) use getH; all others (such as 0 or 20) use get.
			if (type % 10 == 1) {
				json = ir.getH(url,
						postdata.toArray(posts));
			} else {
				json = ir.get(url,
						postdata.toArray(posts));
			}
		} catch (MException e) {
			// A network MException becomes a plain Son carrying its code and message, not an
			// exception.
			json = new Son(e.getCode(), e.getMessage(), id);
		}
		return json;
	}

}
