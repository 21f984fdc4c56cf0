package com.ellatra.mobile.taocz.jsonclass;

import java.util.List;

/**
 * Plain holder with no build method and no Serializable; its sorter and city lists reuse the
 * Common_Data types.
 */
public class Configure_Data {
	
	/**
	 *             
            [id] => 1
            [name] => 海鲜水产
	 */
	public List<Common_Data_Map> goodssorters;
	
	/**
	 *             
            [id] => 3
            [name] => 全部区域
	 */
	public List<Common_Data_Map> storesorters;
	
	/**
	 *             
            [name] => 邯郸市
            [id] => 0310
            [enName] => hand
            [provinceName] => 河北
            [url] => 
	 */
	public List<Common_Data_City> citylist;
	

}
