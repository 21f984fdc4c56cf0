// Stand-in for the Umeng social SDK's error type (sign-in service, not rebuilt).
package com.umeng.socialize.exception;

public class SocializeException extends RuntimeException {
	public SocializeException(String msg) {
		super(msg);
	}
}
