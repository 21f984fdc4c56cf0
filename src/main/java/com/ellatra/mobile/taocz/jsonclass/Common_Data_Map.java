/*
 * Serializable holder pairing a name string with an int field; nothing here parses JSON.
 */
package com.ellatra.mobile.taocz.jsonclass;

import java.io.Serializable;

public class Common_Data_Map implements Serializable{
	private static final long serialVersionUID = 1L;
	public String name;
	public int id;
}
