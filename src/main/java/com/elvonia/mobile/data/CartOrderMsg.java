package com.elvonia.mobile.data;

import java.io.Serializable;
import java.util.List;

/**
 * What the cart hands to checkout: delivery address, store, city, buyer and delivery times.
 */
public class CartOrderMsg implements Serializable {
	public long addressId;
	public String storeId;
	public long cityId;
	public String openId;
	public ShippingTimes shippingTimes;

	public static class ShippingTimes implements Serializable {
		/** Delivery times of pre-sale goods. */
		public List<BookingGoods> booking;
		/** Delivery time of the other goods ("date time"). */
		public List<String> material;
	}
}
