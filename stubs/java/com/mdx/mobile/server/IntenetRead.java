// Part of the stand-in for the com.mdx.mobile framework: one HTTP read of a method id or image,
// GET with the pairs in the query or POST with them form-encoded, Frame.AUTOADDPARMS added.
package com.mdx.mobile.server;

import com.mdx.mobile.Frame;
import com.mdx.mobile.commons.MException;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class IntenetRead {
	public static byte[] read(String url, String[][] posts, boolean get) throws MException {
		StringBuilder q = new StringBuilder();
		try {
			for (String[][] pairs : new String[][][] { posts, Frame.AUTOADDPARMS }) {
				if (pairs == null) {
					continue;
				}
				for (String[] p : pairs) {
					if (p == null || p.length < 2 || p[0] == null) {
						continue;
					}
					q.append(q.length() > 0 ? "&" : "").append(URLEncoder.encode(p[0], "UTF-8")).append('=')
							.append(URLEncoder.encode(p[1] == null ? "" : p[1], "UTF-8"));
				}
			}
			if (get && q.length() > 0) {
				url = url + (url.contains("?") ? "&" : "?") + q;
			}
			HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
			con.setConnectTimeout(15000);
			con.setReadTimeout(30000);
			if (!get) {
				con.setDoOutput(true);
				con.setRequestMethod("POST");
				con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
				OutputStream out = con.getOutputStream();
				out.write(q.toString().getBytes("UTF-8"));
				out.close();
			}
			int status = con.getResponseCode();
			if (status != HttpURLConnection.HTTP_OK) {
				con.disconnect();
				throw new MException(status, "HTTP " + status);
			}
			InputStream in = con.getInputStream();
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			byte[] b = new byte[8192];
			for (int n; (n = in.read(b)) > 0;) {
				buf.write(b, 0, n);
			}
			in.close();
			return buf.toByteArray();
		} catch (MException e) {
			throw e;
		} catch (Exception e) {
			throw new MException(MException.NETWORK, "网络连接失败");
		}
	}
}
