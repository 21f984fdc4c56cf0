package com.ellatra.mobile.taocz.jsonclass;

import java.io.Serializable;

/**
 * Serializable city entry; every field, including id and paytype, is kept as a String.
 */
public class Common_Data_City implements Serializable{

	private static final long serialVersionUID = 1L;
	/**
	 * [name] => 邯郸市
             [id] => 0310
             [enName] => hand
             [provinceName] => 河北
             [url] => 
             [paytype] => 0
             [tel] => 
             [is_h5] => 0
	 */
	public String name,id,enName, provinceName,url,paytype,tel,is_h5;
}
