/*
 * A reply with a single field; the id arrives as a string, unlike the int addressId of
 * AddressInfo.
 */
package com.elvonia.mobile.data;

/**
 * 新增地址返回的地址id
 */
public class AddAddressRequsetResponse {
    public String addressId;
}
