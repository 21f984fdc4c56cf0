// Stand-in for InitConfig of the com.mdx.mobile framework: the method-id table (the app's
// res/xml/mdx_initconfig.xml: each <api> with its id, server method, request type, reply class and
// cache time) and the server base url (murl) the ids are read from.
package com.mdx.mobile;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.mdx.mobile.json.JsonData;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;

public class InitConfig {
	public static class InitUrl {
		public String id;
		/** The server method, also the reply's Son.mgetmethod. */
		public String method;
		public String url;
		/** Ends in 1: GET; 20 and above: cached replies. */
		public int type;
		public long cacheTime;
		/** JsonData class or protobuf message class of the reply. */
		public String cls;
	}

	private final Map<String, InitUrl> apis = new HashMap<String, InitUrl>();
	private String murl;
	private String iconUrl;
	private boolean loaded;

	public synchronized void setMurl(String murl) {
		load();
		this.murl = murl;
	}

	public synchronized String getMurl() {
		load();
		return murl;
	}

	/** The image base url; "get/" in front asks for a GET read. */
	public synchronized String getIconUrl() {
		load();
		return iconUrl != null ? iconUrl : "get/" + murl + "/image";
	}

	/** The id's url and reply settings, or null when the id is not configured. */
	public synchronized InitUrl getUrl(String id) {
		load();
		InitUrl conf = apis.get(id);
		if (conf == null) {
			return null;
		}
		InitUrl iu = new InitUrl();
		iu.id = conf.id;
		iu.method = conf.method;
		iu.type = conf.type;
		iu.cacheTime = conf.cacheTime;
		iu.cls = conf.cls;
		iu.url = murl + "/" + conf.method;
		return iu;
	}

	/** A new, empty reply object of the id's JsonData class. */
	public JsonData getJsonRequest(InitUrl iu) {
		try {
			return (JsonData) Class.forName(iu.cls).newInstance();
		} catch (Exception e) {
			throw new IllegalStateException("no JsonData class for " + iu.id, e);
		}
	}

	private void load() {
		Context context = Frame.CONTEXT;
		if (loaded || context == null) {
			return;
		}
		loaded = true;
		int res = context.getResources().getIdentifier("mdx_initconfig", "xml", context.getPackageName());
		if (res == 0) {
			return;
		}
		XmlResourceParser p = context.getResources().getXml(res);
		try {
			for (int ev = p.getEventType(); ev != XmlPullParser.END_DOCUMENT; ev = p.next()) {
				if (ev != XmlPullParser.START_TAG) {
					continue;
				}
				if ("initconfig".equals(p.getName())) {
					if (murl == null) {
						murl = p.getAttributeValue(null, "murl");
					}
					iconUrl = p.getAttributeValue(null, "iconurl");
				} else if ("api".equals(p.getName())) {
					InitUrl iu = new InitUrl();
					iu.id = p.getAttributeValue(null, "id");
					iu.method = p.getAttributeValue(null, "method");
					if (iu.method == null) {
						iu.method = iu.id;
					}
					iu.type = p.getAttributeIntValue(null, "type", 0);
					iu.cacheTime = p.getAttributeIntValue(null, "cacheTime", 0);
					iu.cls = p.getAttributeValue(null, "class");
					apis.put(iu.id, iu);
				}
			}
		} catch (Exception e) {
			throw new IllegalStateException("bad mdx_initconfig.xml", e);
		} finally {
			p.close();
		}
	}
}
