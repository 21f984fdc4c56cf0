package com.elvonia.mobile.data;

/**
 * The about page of the configuration.
 */
public class AboutUs {
	public String content;
	public String ceoEmail;
	public String customerPhone;
}
