package com.elvonia.mobile.data;

import java.io.Serializable;

/**
 * The delivery time ("date time") chosen for one pre-sale goods spec.
 */
public class BookingGoods implements Serializable {
	public String specId;
	public String time;
}
