package com.ellatra.mobile.taocz.bean;

/**
 * 显示程序所用的城市
 */
public class City {

	/**
	 * Fields are public and the setters only assign, so any caller can change a value without a
	 * check. id is an int with no accessor, unlike the other IDs, which are strings.
	 */
	public int id;
	public String name;
	public String pinyi;// 拼音
	public String region_id; // 地区ID
	public String tel; // 地区客服电话
	public String paytype; // 地区支付方式
	public String city_id; // 地区所在城市ID
	public String area_id; // 省份ID

	/**
	 * Arguments are stored as given; null or empty strings pass through unchanged.
	 */
	public City(int id, String name, String pinyi, String region_id,
			String tel, String paytype, String city_id, String area_id) {
		super();
		this.id = id;
		this.name = name;
		this.pinyi = pinyi;
		this.region_id = region_id;
		this.tel = tel;
		this.paytype = paytype;
		this.city_id = city_id;
		this.area_id = area_id;
	}

	/**
	 * Leaves defaults: id is 0 and every string is null until set.
	 */
	public City() {
	}

	/**
	 * @return the tel
	 */
	public String getTel() {
		return tel;
	}

	/**
	 * @return the city_id
	 */
	public String getCity_id() {
		return city_id;
	}

	/**
	 * @return the paytype
	 */
	public String getPayType() {
		return paytype;
	}

	/**
	 * @return the area_id
	 */
	public String getAreaID() {
		return area_id;
	}

	/**
	 * @param area_id
	 *            the area_id to set
	 */
	public void setArea_id(String area_id) {
		this.area_id = area_id;
	}

	/**
	 * @param city_id
	 *            the city_id to set
	 */
	public void setCity_id(String city_id) {
		this.city_id = city_id;
	}

	/**
	 * @param paytype
	 *            the paytype to set
	 */
	public void setPayType(String paytype) {
		this.paytype = paytype;
	}

	/**
	 * @param tel
	 *            the tel to set
	 */
	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getName() {
		return name;
	}

	/**
	 * @return the region_id
	 */
	public String getRegion_id() {
		return region_id;
	}

	/**
	 * @param region_id
	 *            the region_id to set
	 */
	public void setRegion_id(String region_id) {
		this.region_id = region_id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPinyi() {
		return pinyi;
	}

	public void setPinyi(String pinyi) {
		this.pinyi = pinyi;
	}

}
