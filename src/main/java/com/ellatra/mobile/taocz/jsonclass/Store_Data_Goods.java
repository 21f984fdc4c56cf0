/*
 * Serializable record of one goods item whose fields, prices included, are all kept as unparsed
 * strings.
 */
package com.ellatra.mobile.taocz.jsonclass;

import java.io.Serializable;

public class Store_Data_Goods implements  Serializable{
	
	private static final long serialVersionUID = 1L;
	public String goodsid,goodsname,goodsimg,goodsprice,defaultSpecId,marketprice,isMultiSpec,flag,stockType,cvs_id;
}
