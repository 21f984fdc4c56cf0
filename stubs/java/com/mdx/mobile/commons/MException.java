// Stand-in for MException of the com.mdx.mobile framework: a failed read, with a code.
package com.mdx.mobile.commons;

public class MException extends Exception {
	private static final long serialVersionUID = 1L;
	/** The network could not be reached or the reply not read. */
	public static final int NETWORK = 98;
	private final int code;

	public MException(int code, String message) {
		super(message);
		this.code = code;
	}

	public int getCode() {
		return code;
	}
}
