// Stand-in for Updateone of the com.mdx.mobile framework: one method-id request. getSon reads the
// id's url from Frame.INITCONFIG and parses the protobuf reply into a builder of the id's message
// class (Son.build).
package com.mdx.mobile.manage;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.mdx.mobile.Frame;
import com.mdx.mobile.InitConfig;
import com.mdx.mobile.commons.MException;
import com.mdx.mobile.server.IntenetRead;
import com.mdx.mobile.server.Son;

public class Updateone {
	public long cacheTime;
	public int errorType;
	private String id;
	private String[][] postdata;
	private int type = -1;

	public Updateone() {
	}

	public Updateone(String id, String[][] postdata) {
		this.id = id;
		this.postdata = postdata;
	}

	public Updateone setUserid(String userid) {
		return this;
	}

	public Updateone setNamespace(String namespace) {
		return this;
	}

	public Updateone setId(String id) {
		this.id = id;
		return this;
	}

	public Updateone setPostdata(String[][] postdata) {
		this.postdata = postdata;
		return this;
	}

	public Updateone setType(int type) {
		this.type = type;
		return this;
	}

	public Son getSon() {
		InitConfig.InitUrl iu = Frame.INITCONFIG.getUrl(id);
		if (iu == null) {
			throw new IllegalStateException("api not exits!");
		}
		int t = type >= 0 ? type : iu.type;
		Son son;
		try {
			byte[] body = IntenetRead.read(iu.url, postdata, t % 10 == 1);
			MessageLite.Builder builder = (MessageLite.Builder) Class.forName(iu.cls).getMethod("newBuilder")
					.invoke(null);
			builder.mergeFrom(body);
			son = new Son(0, "", id);
			son.build = builder;
		} catch (MException e) {
			son = new Son(e.getCode(), e.getMessage(), id);
		} catch (InvalidProtocolBufferException e) {
			son = new Son(96, "ProtobufError", id);
		} catch (Exception e) {
			throw new IllegalStateException("no protobuf message class for " + id, e);
		}
		son.mgetmethod = iu.method;
		son.type = t;
		return son;
	}
}
