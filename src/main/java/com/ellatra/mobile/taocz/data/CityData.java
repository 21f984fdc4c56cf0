/*
 * Builds the hard-coded city picker list in display order, as one flat ArrayList of CityModel rows
 * where section titles and places sit side by side. Rows set to type 1 are the section titles and
 * rows set to type 0 are the places, and each row's info string names the section it belongs to,
 * so a title's name and info match. A caller gets 64 rows: two themed sections, then letter
 * sections, with each title placed directly before its places. Every call builds new objects, so
 * no row is shared between calls.
 */
package com.ellatra.mobile.taocz.data;

import java.util.ArrayList;

public class CityData {
	/**
	 * Returns a new list on each call, filled one add at a time, so list order is exactly the
	 * order of the blocks below; a caller may sort or trim its list without affecting later
	 * results.
	 */
	public static ArrayList<CityModel> getCity(){
		ArrayList<CityModel> citylist = new ArrayList<CityModel>();
		
		// First title, at index 0; its arg is empty because it names a section rather than a
		// place, and its info equals its own name, which is how a title lines up with its places.
		CityModel city = new CityModel();
		city.setCityName("热门景点");
		city.setCityArg("");
		city.setCityType(1);
		city.setCityInfo("热门景点");
		citylist.add(city);
		
		// Each block must start with a new CityModel, because reusing the previous object would
		// make every list slot point at one row that holds only the last values set.
		city = new CityModel();
		// 西沙 and 南沙 both carry the arg "hainan", so two rows with different names can share one
		// arg; indices 1 to 6 hold the six places of the first section.
		city.setCityName("西沙");
		city.setCityArg("hainan");
		city.setCityType(0);
		city.setCityInfo("热门景点");
		citylist.add(city);
		
		city = new CityModel();
		city.setCityName("南沙");
		city.setCityArg("hainan");
		city.setCityType(0);
		city.setCityInfo("热门景点");
		citylist.add(city);
		
		city = new CityModel();
		city.setCityName("台湾新竹");
		city.setCityArg("taiwanxinzhu");
		city.setCityType(0);
		city.setCityInfo("热门景点");
		citylist.add(city);
		
		city = new CityModel();
		city.setCityName("海口");
		city.setCityArg("haikou");
		city.setCityType(0);
		city.setCityInfo("热门景点");
		citylist.add(city);
		
		city = new CityModel();
		city.setCityName("花果山");
		city.setCityArg("lianyungang");
		city.setCityType(0);
		city.setCityInfo("热门景点");
		citylist.add(city);
		
		city = new CityModel();
		city.setCityName("苏州园林");
		city.setCityArg("suzhou");
		city.setCityType(0);
		city.setCityInfo("热门景点");
		citylist.add(city);
		
		city = new CityModel();
		// Second title, at index 7, right after the first section's six places; its own places
		// follow at indices 8 to 13.
		city.setCityName("推荐城市");
		city.setCityArg("");
		city.setCityType(1);
		city.setCityInfo("推荐城市");
		citylist.add(city);
		
		city = new CityModel();
		// Places in this section keep an empty arg, unlike the letter sections below; 北京, 上海, 重庆
		// and 西安 also appear there as separate rows with filled args, such as "beijing" at index
		// 18.
		city.setCityName("北京");
		city.setCityArg("");
		city.setCityType(0);
		city.setCityInfo("推荐城市");
		citylist.add(city);
		
		
		city = new CityModel();
		city.setCityName("上海");
		city.setCityArg("");
		city.setCityType(0);
		city.setCityInfo("推荐城市");
		citylist.add(city);
		
		city = new CityModel();
		city.setCityName("重庆");
		city.setCityArg("");
		city.setCityType(0);
		city.setCityInfo("推荐城市");
		citylist.add(city);
		
		
		city = new CityModel();
		city.setCityName("杭州");
		city.setCityArg("");
		city.setCityType(0);
		city.setCityInfo("推荐城市");
		citylist.add(city);
		
		
		city = new CityModel();
		city.setCityName("西安");
		city.setCityArg("");
		city.setCityType(0);
		city.setCityInfo("推荐城市");
		citylist.add(city);
		
		city = new CityModel();
		city.setCityName("深圳");
		city.setCityArg("");
		city.setCityType(0);
		city.setCityInfo("推荐城市");
		citylist.add(city);
		
		city = new CityModel();
		// Letter sections start here with title A at index 14; only letters that have places get a
		// title, so there is no I, O, P, Q, R, T, U, V, W, Y or Z section.
		city.setCityName("A");
		city.setCityArg("");
		city.setCityType(1);
		city.setCityInfo("A");
		citylist.add(city);
		
		city = new CityModel();
		city.setCityName("安庆");
		city.setCityArg("anqing");
		city.setCityType(0);
		city.setCityInfo("A");
		citylist.add(city);
		
		city = new CityModel();
		city.setCityName("阿里");
		city.setCityArg("ali");
		city.setCityType(0);
		city.setCityInfo("A");
		citylist.add(city);
		
		city = new CityModel();
		city.setCityName("B");
		city.setCityArg("");
		city.setCityType(1);
		city.setCityInfo("B");
		citylist.add(city);
		
		city = new CityModel();
		// Same name as the row at index 8, but a separate object whose arg is "beijing" rather
		// than empty.
		city.setCityName("北京");
		city.setCityArg("beijing");
		city.setCityType(0);
		city.setCityInfo("B");
		citylist.add(city);
		
		city = new CityModel();
		city.setCityName("北海");
		city.setCityArg("beihai");
		city.setCityType(0);
		city.setCityInfo("B");
		citylist.add(city);
		
		city = new CityModel();
		// A title's place in the list is shown only by its position right before its places, so a
		// new city block must go after its section's title and before the next title.
		city.setCityName("C");
		city.setCityArg("");
		city.setCityType(1);
		city.setCityInfo("C");
		citylist.add(city);
		
		city = new CityModel();
		city.setCityName("重庆");
		city.setCityArg("chongqing");
		city.setCityType(0);
		city.setCityInfo("C");
		citylist.add(city);
		
		city = new CityModel();
		city.setCityName("常州");
		city.setCityArg("changzhou");
		city.setCityType(0);
		city.setCityInfo("C");
		citylist.add(city);
		
		city = new CityModel();
		city.setCityName("D");
		city.setCityArg("");
		city.setCityType(1);
		city.setCityInfo("D");
		citylist.add(city);
		
		city = new CityModel();
		city.setCityName("德州");
		city.setCityArg("dezhou");
		city.setCityType(0);
		city.setCityInfo("D");
		citylist.add(city);
		
		city = new CityModel();
		city.setCityName("东北大兴安岭");
		city.setCityArg("dezhou");
		city.setCityType(0);
		city.setCityInfo("D");
		citylist.add(city);
		
		city = new CityModel();
		city.setCityName("E");
		city.setCityArg("");
		city.setCityType(1);
		city.setCityInfo("E");
		citylist.add(city);
		
		city = new CityModel();
		city.setCityName("鄂州");
		city.setCityArg("ezhou");
		city.setCityType(0);
		city.setCityInfo("E");
		citylist.add(city);
		
		city = new CityModel();
		city.setCityName("峨眉山");
		city.setCityArg("emeishan");
		city.setCityType(0);
		city.setCityInfo("E");
		citylist.add(city);
		
		city = new CityModel();
		city.setCityName("F");
		city.setCityArg("");
		city.setCityType(1);
		city.setCityInfo("F");
		citylist.add(city);
		
		city = new CityModel();
		city.setCityName("福州");
		city.setCityArg("fuzhou");
		city.setCityType(0);
		city.setCityInfo("F");
		citylist.add(city);
		
		city = new CityModel();
		city.setCityName("福安");
		city.setCityArg("fuan");
		city.setCityType(0);
		city.setCityInfo("F");
		citylist.add(city);
		
		city = new CityModel();
		city.setCityName("G");
		city.setCityArg("");
		city.setCityType(1);
		city.setCityInfo("G");
		citylist.add(city);
		
		city = new CityModel();
		// G and H are the only sections with exactly four places each; G spans indices 32 to 36,
		// counting its title.
		city.setCityName("广州");
		city.setCityArg("guangzhou");
		city.setCityType(0);
		city.setCityInfo("G");
		citylist.add(city);
		
		city = new CityModel();
		city.setCityName("桂林");
		city.setCityArg("guilin");
		city.setCityType(0);
		city.setCityInfo("G");
		citylist.add(city);
		
		city = new CityModel();
		city.setCityName("公主岭");
		city.setCityArg("gongzhuling");
		city.setCityType(0);
		city.setCityInfo("G");
		citylist.add(city);
		
		city = new CityModel();
		city.setCityName("广水");
		city.setCityArg("guangshui");
		city.setCityType(0);
		city.setCityInfo("G");
		citylist.add(city);
		
		city = new CityModel();
		city.setCityName("H");
		city.setCityArg("");
		city.setCityType(1);
		city.setCityInfo("H");
		citylist.add(city);
		
		city = new CityModel();
		city.setCityName("黄山");
		city.setCityArg("huangshan");
		city.setCityType(0);
		city.setCityInfo("H");
		citylist.add(city);
		
		city = new CityModel();
		city.setCityName("淮北");
		city.setCityArg("beihai");
		city.setCityType(0);
		city.setCityInfo("H");
		citylist.add(city);
		
		city = new CityModel();
		city.setCityName("河北");
		city.setCityArg("beihai");
		city.setCityType(0);
		city.setCityInfo("H");
		citylist.add(city);
		
		city = new CityModel();
		// 海口 appears again here with the same arg "haikou" as the row at index 4, as a second,
		// independent object under H.
		city.setCityName("海口");
		city.setCityArg("haikou");
		city.setCityType(0);
		city.setCityInfo("H");
		citylist.add(city);
		
		city = new CityModel();
		city.setCityName("J");
		city.setCityArg("");
		city.setCityType(1);
		city.setCityInfo("J");
		citylist.add(city);
		
		city = new CityModel();
		city.setCityName("九华山");
		city.setCityArg("jiuhuashan");
		city.setCityType(0);
		city.setCityInfo("J");
		citylist.add(city);
		
		city = new CityModel();
		city.setCityName("嘉峪关");
		city.setCityArg("jiayuguan");
		city.setCityType(0);
		city.setCityInfo("J");
		citylist.add(city);
		
		city = new CityModel();
		city.setCityName("K");
		city.setCityArg("");
		city.setCityType(1);
		city.setCityInfo("K");
		citylist.add(city);
		
		city = new CityModel();
		city.setCityName("开平");
		city.setCityArg("kaiping");
		city.setCityType(0);
		city.setCityInfo("K");
		citylist.add(city);
		
		city = new CityModel();
		city.setCityName("L");
		city.setCityArg("");
		city.setCityType(1);
		city.setCityInfo("L");
		citylist.add(city);
		
		city = new CityModel();
		city.setCityName("兰州");
		city.setCityArg("lanzhou");
		city.setCityType(0);
		city.setCityInfo("L");
		citylist.add(city);
		
		city = new CityModel();
		city.setCityName("龙胜");
		city.setCityArg("longsheng");
		city.setCityType(0);
		city.setCityInfo("L");
		citylist.add(city);
		
		city = new CityModel();
		// K, M and N each hold a single place, the fewest of any section.
		city.setCityName("M");
		city.setCityArg("");
		city.setCityType(1);
		city.setCityInfo("M");
		citylist.add(city);
		
		city = new CityModel();
		city.setCityName("马鞍山");
		city.setCityArg("maanshan");
		city.setCityType(0);
		city.setCityInfo("M");
		citylist.add(city);
		
		city = new CityModel();
		city.setCityName("N");
		city.setCityArg("");
		city.setCityType(1);
		city.setCityInfo("N");
		citylist.add(city);
		
		city = new CityModel();
		city.setCityName("宁国");
		city.setCityArg("ningguo");
		city.setCityType(0);
		city.setCityInfo("N");
		citylist.add(city);
		
		city = new CityModel();
		// Title S follows N directly, at index 54; its three places take indices 55 to 57.
		city.setCityName("S");
		city.setCityArg("");
		city.setCityType(1);
		city.setCityInfo("S");
		citylist.add(city);
		
		city = new CityModel();
		city.setCityName("上海");
		city.setCityArg("shanghai");
		city.setCityType(0);
		city.setCityInfo("S");
		citylist.add(city);
		
		city = new CityModel();
		city.setCityName("苏州");
		city.setCityArg("suzhou");
		city.setCityType(0);
		city.setCityInfo("S");
		citylist.add(city);
		
		city = new CityModel();
		city.setCityName("宋沙");
		city.setCityArg("xisha");
		city.setCityType(0);
		city.setCityInfo("S");
		citylist.add(city);
		
		city = new CityModel();
		// Last title, at index 58; its five places at indices 59 to 63 end the list.
		city.setCityName("X");
		city.setCityArg("xian");
		city.setCityType(1);
		city.setCityInfo("X");
		citylist.add(city);
		
		city = new CityModel();
		city.setCityName("西安");
		city.setCityArg("xian");
		city.setCityType(0);
		city.setCityInfo("X");
		citylist.add(city);
		
		city = new CityModel();
		city.setCityName("西夏");
		city.setCityArg("xian");
		city.setCityType(0);
		city.setCityInfo("X");
		citylist.add(city);
		
		city = new CityModel();
		city.setCityName("徐州");
		city.setCityArg("xian");
		city.setCityType(0);
		city.setCityInfo("X");
		citylist.add(city);
		
		city = new CityModel();
		city.setCityName("协同古镇");
		city.setCityArg("xian");
		city.setCityType(0);
		city.setCityInfo("X");
		citylist.add(city);
		
		city = new CityModel();
		city.setCityName("西周古址");
		city.setCityArg("xian");
		city.setCityType(0);
		city.setCityInfo("X");
		citylist.add(city);
		
		// Returns 64 rows, 17 titles and 47 places; nothing is cached, so each call allocates all
		// of them again.
		return citylist;
	}
}
