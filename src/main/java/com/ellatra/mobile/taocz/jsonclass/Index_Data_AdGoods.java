/*
 * Holder for one advertised block: a ptype string, a nested Title with three position fields, and
 * a list of nested Goods entries, none of it serializable.
 */
package com.ellatra.mobile.taocz.jsonclass;

import java.util.List;

public class Index_Data_AdGoods {
	public String ptype;//Âπø‰ΩúÁ±ªÂûã

	public Title title ;
	public static class Title{
		public String position_title;

		public String position_title_id;

		public String position_title_jtype;
	}
	public List<Goods> list;

	public static class Goods{
		public String id ;
		public String image;// ‰Ωç
		public String name;
		public String type;// 0 ÂïÜÂìÅ1Â∫óÈì∫
		
	}
}
