package com.elvonia.mobile.data;

/**
 * An API domain (base URL) with the secret its requests are signed with.
 */
public class DomainData {
	public String domain;
	public String secret;
	public String desc;
}
