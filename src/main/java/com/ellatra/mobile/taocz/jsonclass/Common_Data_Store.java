/*
 * Serializable record of one store: text identity, logo and address, a list of mark strings, and
 * integer isTcz, distance and radius.
 */
package com.ellatra.mobile.taocz.jsonclass;

import java.io.Serializable;
import java.util.List;

public class Common_Data_Store implements Serializable{
	private static final long serialVersionUID = 1L;
	
	public String storeid,storename,storelogo,storeaddress;
	
	public List<String> storemark;
	
	public int isTcz;
	
	public int distance;
	
	public int radius;
}
