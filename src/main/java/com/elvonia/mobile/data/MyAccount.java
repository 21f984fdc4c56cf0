package com.elvonia.mobile.data;

import java.io.Serializable;

/**
 * The member's wallet: balance, coupon count, card balance.
 */
public class MyAccount implements Serializable {
	public String vcount;
	public int couponsNum;
	public String txkNum;
}
