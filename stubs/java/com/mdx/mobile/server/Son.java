// Stand-in for Son of the com.mdx.mobile framework: one method-id reply, with its error code and
// message and the built reply (a JsonData or a protobuf message builder) in build.
package com.mdx.mobile.server;

import java.io.Serializable;

public class Son implements Serializable {
	private static final long serialVersionUID = 1L;
	public Object build;
	/** The method the reply answers. */
	public String mgetmethod;
	public String metod;
	public String msg;
	public int error;
	public int type;

	public Son() {
	}

	public Son(int error, String msg, String id) {
		this.error = error;
		this.msg = msg;
		this.metod = id;
		this.mgetmethod = id;
	}

	public int getError() {
		return error;
	}
}
