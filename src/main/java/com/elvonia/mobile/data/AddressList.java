/*
 * A reply wrapper that holds the user's saved addresses in one list of AddressInfo.
 */
package com.elvonia.mobile.data;

import java.util.List;

/**
 * 用户的收货地址列表
 */
public class AddressList {
    public List<AddressInfo> addressList;
}
