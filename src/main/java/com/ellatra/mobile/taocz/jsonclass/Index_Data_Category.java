/*
 * Serializable record for one icon entry (title, image, type, id), plus fifteen string constants
 * whose names label the codes "1" to "15" that type can hold.
 */
package com.ellatra.mobile.taocz.jsonclass;

import java.io.Serializable;

public class Index_Data_Category implements Serializable{
	
	/**
	 * The codes are text, not numbers, so comparing them with type has to use String.equals on the
	 * exact text; for example a type of "10" equals INDEX_DATA_CATEGORY_TYPE_Logistics, while
	 * "010" equals none of them.
	 */
	public static final String INDEX_DATA_CATEGORY_TYPE_Category = "1";										//Ê†πÊçÆÂ§ßÁ±ªIDÊü•ËØ¢ÊâÄÊúâÂïÜÂìÅ
	public static final String INDEX_DATA_CATEGORY_TYPE_CommodityList = "2";								//ÊâìÂºÄÂïÜÂìÅÂàóË°®
	public static final String INDEX_DATA_CATEGORY_TYPE_Store = "3";											//Ê†πÊçÆÂ∫óÈì∫IDÊü•ËØ¢Âçï‰∏™ÔºåÊâÄÊúâÂèäÂÖ∂ÂïÜÂìÅ
	public static final String INDEX_DATA_CATEGORY_TYPE_SpecialSubject = "4";									//ÊâìÂºÄ‰∏ìÈ¢ò
	public static final String INDEX_DATA_CATEGORY_TYPE_AreaProvide = "5";									//ÊâìÂºÄÂå∫ÂüüËÆæÁΩÆ
	public static final String INDEX_DATA_CATEGORY_TYPE_TakeAway = "6";										//ÊâìÂºÄÂ§ñÂçñ
	public static final String INDEX_DATA_CATEGORY_TYPE_CityExpress = "7";									//ÊâìÂºÄÂêåÂüéÂø´ÈÄí
	public static final String INDEX_DATA_CATEGORY_TYPE_CvsStore = "8";											//ÊâìÂºÄ‰æøÂà©Â∫ó
	public static final String INDEX_DATA_CATEGORY_TYPE_Purchased = "9";										//ÊâìÂºÄÂ∑≤Ë¥≠Ë¥≠ÂàóË°®
	public static final String INDEX_DATA_CATEGORY_TYPE_Logistics = "10";									//ÊâìÂºÄÁâ©ÊµÅ‰ø°ÊÅØÈ°µ
	public static final String INDEX_DATA_CATEGORY_TYPE_Recharge = "11";										//ÊâìÂºÄÂÖÖÂÄºÈ°µÈù¢
	public static final String INDEX_DATA_CATEGORY_TYPE_StoreCategoryMore = "12";							//Â∫óÈì∫ÂàÜÁ±ªÔºàÊõ¥Â§öÔºâ
	public static final String INDEX_DATA_CATEGORY_TYPE_StoreCategory = "13";								//Â∫óÈì∫ÂàÜÁ±ªÂèäÂÖ∂Â∫óÈì∫
	public static final String INDEX_DATA_CATEGORY_TYPE_H5NotLogin = "14";									//ÊâìÂºÄH5ÁΩëÈ°µÔºå‰∏çÁôªÂΩï
	public static final String INDEX_DATA_CATEGORY_TYPE_H5MustLogin = "15";									//ÊâìÂºÄH5ÁΩëÈ°µÔºåÁôªÂΩï

	/**
	 * Java serialization rejects a stream whose UID differs, so this value must stay fixed for
	 * saved instances to remain readable.
	 */
	private static final long serialVersionUID = 1L;

	public String title;

	public String image;

	/**
	 * Holds one of the codes above exactly as parsed, such as "10" or "11".
	 */
	public String type;

	public String id;
}
