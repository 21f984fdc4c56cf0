/*
 * Serializable holder for a category's catename and cateid, both kept as plain strings.
 */
package com.ellatra.mobile.taocz.jsonclass;

import java.io.Serializable;

public class Common_Data_Map_Category implements Serializable{
	private static final long serialVersionUID = 1L;
	public String catename;
	public String cateid;
}
